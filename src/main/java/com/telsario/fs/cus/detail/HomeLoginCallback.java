/*
 * Reacts to the login dialog's choice for HomeFragment; on choice 0 it replays the click that the
 * dialog interrupted.
 */
package com.telsario.fs.cus.detail;

import android.view.View;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.widget.DialogCallback;

class HomeLoginCallback implements DialogCallback {
	final HomeFragment owner;

	HomeLoginCallback(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onChoice(int index) {
		// Choice 0 reloads the current user and replays the stored click, found by its view id.
		if (0 == index) {
			owner.currentUser = BaseApplication.getCurrentUser();
			if (owner.pendingViewId != 0) {
				View view = owner.activity.findViewById(owner.pendingViewId);
				// The stored id must still name a view in the activity, because the lookup result
				// goes straight to onClick.
				owner.onClick(view);
				owner.pendingViewId = 0;
			}
		}

		// Every choice except 1 clears the stored view id; choice 1 keeps it for later.
		if (1 != index) {
			owner.pendingViewId = 0;
		}
	}
}
