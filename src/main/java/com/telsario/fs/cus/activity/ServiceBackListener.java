/*
 * Back button listener that calls the list screen's goBack.
 */
package com.telsario.fs.cus.activity;

import android.view.View;

class ServiceBackListener implements View.OnClickListener {
	final MasterListActivity owner;

	ServiceBackListener(MasterListActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.goBack();
	}
}
