/*
 * Takes each page of the slow-question list for DoctorListFragment and writes into its fields. It
 * stops the loading indicators, merges the page into doctorData, sets the footer and the total
 * line, and hands the merged items to the adapter.
 */
package com.telsario.fs.cus.detail;

import android.view.View;

import com.telsario.fs.cus.data.DoctorList;
import com.telsario.fs.cus.data.PageResult;
import com.telsario.fs.cus.request.PageResultCallback;

/**
 * Page 1 replaces the list, later pages are appended; the footer stays only while pages remain.
 */
class DoctorRequestCallback implements PageResultCallback {
	final DoctorListFragment owner;

	DoctorRequestCallback(DoctorListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onResult(PageResult result, boolean hasError) {
		// Cleared first, so even a failed reply lets the next load start.
		owner.loadingFlag = false;
		owner.refreshLayout.setRefreshing(false);
		owner.loadingLayout.setVisibility(View.GONE);
		if (result == null || hasError) {
			if (owner.listView.getFooterViewsCount() > 0) {
				owner.listView.removeFooterView(owner.footerView);
			}
			return;
		}
		// If doctorData is still null when a later page arrives, that page becomes the start of
		// the list instead of being appended to nothing.
		if (result.getPage() == 1 || owner.doctorData == null) {
			// The cast assumes the request built a DoctorList; any other PageResult type throws
			// ClassCastException.
			owner.doctorData = (DoctorList) result;
		} else {
			owner.doctorData.append(result);
		}
		owner.pageNumber = result.getPage();
		if (result.getPage() >= result.getPageCount()) {
			if (owner.listView.getFooterViewsCount() > 0) {
				owner.listView.removeFooterView(owner.footerView);
			}
		} else if (owner.listView.getFooterViewsCount() <= 0) {
			owner.listView.addFooterView(owner.footerView);
		}
		// Shows this reply's total, the same value append copies into doctorData.
		owner.titleView.setText("共" + result.getTotal() + "条");
		owner.adapter.setData(owner.doctorData.getItems());
	}
}
