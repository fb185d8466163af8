/*
 * Opens MasterDetailActivity for the tapped entry of HomeFragment's category list.
 */
package com.telsario.fs.cus.detail;

import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.activity.MasterDetailActivity;
import com.telsario.fs.cus.data.MasterInfo;

class MasterItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment owner;

	MasterItemClickListener(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MasterInfo data = owner.categoryAdapter.getItem(position);
		// A null item opens nothing.
		if (data != null) {
			MasterDetailActivity.start(owner.activity, data.getId());
		}
	}
}
