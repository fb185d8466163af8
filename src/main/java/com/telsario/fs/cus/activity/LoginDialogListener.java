/*
 * Resumes the buy flow after the login dialog.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.widget.DialogCallback;

/** The buy button asked for the login: once logged in the purchase goes on, or recharge when coins are short. */
class LoginDialogListener implements DialogCallback {
	final MasterDetailActivity owner;

	LoginDialogListener(MasterDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onChoice(int which) {
		// Any other choice leaves the purchase undone.
		if (which == 0) {
			// Read again because the login has just replaced the session user.
			owner.appUser = BaseApplication.getCurrentUser();
			// The price string must parse as an integer, or parseInt throws.
			if (owner.isBalanceInsufficient(Integer.parseInt(owner.masterInfo.getPrice()))) {
				owner.showRechargeDialog();
			} else {
				owner.purchase(owner.masterInfo, true, 0);
			}
		}
	}
}
