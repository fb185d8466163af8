/*
 * ChoiceDialog calls onChoice once for each login success, third-party tap or cancel.
 */
package com.telsario.fs.cus.widget;

/** The login dialog's outcome: 0 logged in, 1 third-party login pending, 2 cancelled. */
public interface DialogCallback {
	void onChoice(int which);
}
