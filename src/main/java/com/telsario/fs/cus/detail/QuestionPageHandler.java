/*
 * Receives each page of the service list for QuestionListFragment, merges it into pageData, and
 * keeps the load-more footer only while more pages remain.
 */
package com.telsario.fs.cus.detail;

import android.view.View;

import com.telsario.fs.cus.data.MasterList;
import com.telsario.fs.cus.net.MasterListCallback;

class QuestionPageHandler implements MasterListCallback {
	final QuestionListFragment owner;

	QuestionPageHandler(QuestionListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onResult(MasterList data, boolean hasError) {
		// Cleared first, so even a failed or empty reply lets loadNextPage start another request.
		owner.loadingFlag = false;
		if (data == null || data.getItems() == null || data.getItems().size() <= 0 || hasError) {
			if (owner.listView.getFooterViewsCount() > 0) {
				owner.listView.removeFooterView(owner.footerView);
			}
		} else {
			// Page 1 replaces whatever was loaded before, and every later page is appended to it.
			if (data.getPage() == 1) {
				owner.pageData = data;
			} else {
				owner.pageData.append(data);
			}

			owner.pageNumber = data.getPage();
			// Example: page 3 of 3 removes the footer, while page 2 of 3 adds it back if it had
			// been removed.
			if (data.getPage() >= data.getPageCount()) {
				if (owner.listView.getFooterViewsCount() > 0) {
					owner.listView.removeFooterView(owner.footerView);
				}
			} else {
				if (owner.listView.getFooterViewsCount() <= 0) {
					owner.listView.addFooterView(owner.footerView);
				}
			}
			owner.adapter.setData(owner.pageData.getItems());
		}

		owner.loadingLayout.setVisibility(View.GONE);
	}
}
