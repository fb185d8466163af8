/*
 * Fills HomeFragment's category list with a page of service entries once the request returns.
 */
package com.telsario.fs.cus.detail;

import com.telsario.fs.cus.data.ServicePageInfo;
import com.telsario.fs.cus.net.ServicePageCallback;
import com.telsario.fs.cus.util.CommonUtils;

class DoctorResultHandler implements ServicePageCallback {
	final HomeFragment owner;

	DoctorResultHandler(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onResult(ServicePageInfo page, boolean hasError) {
		// Replies that arrive after the activity has started finishing are dropped.
		if (owner.activity.isFinishing())
			return;

		if (page == null || page.getItems() == null || hasError) {
			CommonUtils.showToast(owner.activity, "请求免费大师数据失败！");
			return;
		}
		System.out.println("---size----" + page.getItems().size());
		// Stored on the owner first, then its items go to the adapter before the width is
		// recomputed.
		owner.categoryData = page;
		owner.categoryAdapter.setData(owner.categoryData.getItems());
		owner.updateCategoryWidth();
	}
}
