/*
 * Cancel button that only dismisses the list screen's recharge dialog.
 */
package com.telsario.fs.cus.activity;

import android.view.View;

class RechargeCancelListener implements View.OnClickListener {
	final MasterListActivity owner;

	RechargeCancelListener(MasterListActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.rechargeDialog.dismiss();
	}
}
