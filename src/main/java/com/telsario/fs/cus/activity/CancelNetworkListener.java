/*
 * Dialog button listener that has the splash call showNoNetwork, whichever button was pressed.
 */
package com.telsario.fs.cus.activity;

import android.content.DialogInterface;

class CancelNetworkListener implements DialogInterface.OnClickListener {
	final LoadingActivity owner;

	CancelNetworkListener(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showNoNetwork();
	}
}
