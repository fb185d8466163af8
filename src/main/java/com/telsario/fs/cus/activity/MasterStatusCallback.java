/*
 * Shows or hides the buy button from each successful status answer.
 */
package com.telsario.fs.cus.activity;

import android.view.View;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.MasterInfo;
import com.telsario.fs.cus.net.MasterCallback;

/** The master's current status decides whether the buy button shows. */
class MasterStatusCallback implements MasterCallback {
	final MasterDetailActivity owner;

	MasterStatusCallback(MasterDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onResult(MasterInfo info, boolean hasError) {
		// A failed or empty answer leaves the button as it was.
		if (info != null && !hasError) {
			owner.findViewById(R.id.btn_buy).setVisibility(info.isPurchasable() ? View.VISIBLE : View.GONE);
		}
	}
}
