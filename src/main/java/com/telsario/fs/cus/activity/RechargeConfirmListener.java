/*
 * Confirm button that dismisses the recharge dialog and opens RechargeActivity.
 */
package com.telsario.fs.cus.activity;

import android.view.View;

class RechargeConfirmListener implements View.OnClickListener {
	final MasterListActivity owner;

	RechargeConfirmListener(MasterListActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.rechargeDialog.dismiss();
		RechargeActivity.start(owner);
	}
}
