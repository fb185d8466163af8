/*
 * Receives the services list for HomeFragment's hot-service grid. A good reply becomes
 * questionData, then updateCheckedItems runs and the grid is given checkedData's items. An empty
 * or failed reply changes nothing except a toast.
 */
package com.telsario.fs.cus.detail;

import com.telsario.fs.cus.data.MasterList;
import com.telsario.fs.cus.net.MasterListCallback;
import com.telsario.fs.cus.util.CommonUtils;

class HotServiceHandler implements MasterListCallback {
	final HomeFragment owner;

	HotServiceHandler(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onResult(MasterList data, boolean hasError) {
		// Empty, null or failed results show a toast and keep the previous questionData.
		if (data == null || data.getItems() == null || data.getItems().size() <= 0 || hasError) {
			CommonUtils.showToast(owner.activity, "请求数据失败...");
			return;
		}
		owner.questionData = data;
		// updateCheckedItems runs before checkedData's list is handed to the grid.
		owner.updateCheckedItems(false);

		owner.gridHotAdapter.setData(owner.checkedData.getItems());
	}
}
