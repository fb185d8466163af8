/*
 * Maps a list row to a MasterInfo, then opens that master's detail or the recharge dialog.
 */
package com.telsario.fs.cus.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.data.MasterInfo;

/**
 * Row 0 is the header (the service's top master), then the list's masters; the footer does
 * nothing. A master whose price the user's coins can't cover shows the recharge dialog instead.
 */
class ServiceItemClickListener implements AdapterView.OnItemClickListener {
	final MasterListActivity owner;

	ServiceItemClickListener(MasterListActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, with 10 items rows 0 to 10 are handled and row 11, the footer, is ignored;
		// nothing happens before the first page arrives.
		if (owner.pageInfo == null || position > owner.pageInfo.getItems().size()) {
			return;
		}
		// List rows are shifted by one because of the header.
		MasterInfo info = position == 0 ? owner.masterInfo : (MasterInfo) owner.pageInfo.getItems().get(position - 1);
		if (owner.isBalanceInsufficient(Integer.parseInt(info.getPrice()))) {
			owner.showRechargeDialog();
		} else {
			MasterDetailActivity.start(owner, info.getId());
		}
	}
}
