/*
 * Handles a search reply for DoctorListFragment. On success, doctorData becomes the result and the
 * footer goes, so scrolling cannot load more. On failure, a toast shows and the list stays as it
 * was.
 */
package com.telsario.fs.cus.detail;

import com.telsario.fs.cus.data.DoctorList;
import com.telsario.fs.cus.data.PageResult;
import com.telsario.fs.cus.request.PageResultCallback;
import com.telsario.fs.cus.util.CommonUtils;

/** A name search replaces the list with its matches, all on one page. */
class DoctorSearchCallback implements PageResultCallback {
	final DoctorListFragment owner;

	DoctorSearchCallback(DoctorListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onResult(PageResult result, boolean hasError) {
		if (result == null || hasError) {
			CommonUtils.showToast(owner.activity, "查询失败");
			return;
		}
		owner.doctorData = (DoctorList) result;
		if (owner.listView.getFooterViewsCount() > 0) {
			owner.listView.removeFooterView(owner.footerView);
		}
		// Passes the result's own list, the same one doctorData now holds.
		owner.adapter.setData(result.getItems());
	}
}
