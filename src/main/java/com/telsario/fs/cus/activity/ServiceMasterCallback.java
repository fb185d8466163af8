/*
 * Handles the reply for one page of a service's masters and writes the result straight into
 * MasterListActivity's fields. It first stops the loading flag and the refresh spinner. It then
 * merges the page into pageInfo, records the page number, sets the footer and hands the merged
 * items to the adapter. A failed reply only shows a toast and leaves the list as it was.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.data.ServicePageInfo;
import com.telsario.fs.cus.net.ServicePageCallback;
import com.telsario.fs.cus.util.CommonUtils;

/** A page of a service's masters: page 1 replaces the list and the header, later pages append. */
class ServiceMasterCallback implements ServicePageCallback {
	final MasterListActivity owner;

	ServiceMasterCallback(MasterListActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onResult(ServicePageInfo result, boolean hasError) {
		// Cleared before the error check, so a failed reply still lets another load start.
		owner.loading = false;
		owner.refreshLayout.setRefreshing(false);
		if (result == null || hasError) {
			CommonUtils.showToast(owner, "请求数据失败...");
			return;
		}
		if (result.getPage() == 1) {
			owner.pageInfo = result;
			owner.masterInfo = result.getMaster();
			owner.bindMaster();
		} else {
			// Appends into the page-1 object, so pageInfo must already hold a first page; for
			// example, pages 1 and 2 of 20 items each leave 40 items there.
			owner.pageInfo.append(result);
		}
		owner.page = result.getPage();
		// The footer stays only while pages remain.
		if (result.getPage() >= result.getPageCount()) {
			owner.listView.removeFooterView(owner.footerView);
		} else if (owner.listView.getFooterViewsCount() <= 0) {
			owner.listView.addFooterView(owner.footerView);
		}
		owner.adapter.setData(owner.pageInfo.getItems());
	}
}
