/*
 * Watches the slow-question list; when scrolling stops with the last row in view, it calls
 * DoctorListFragment.loadNextPage, and a false return removes the footer if one is shown.
 */
package com.telsario.fs.cus.detail;

import android.widget.AbsListView;

/** Loads the next page when scrolling stops at the last row; past the last page the footer goes. */
class DoctorScrollListener implements AbsListView.OnScrollListener {
	final DoctorListFragment owner;

	DoctorScrollListener(DoctorListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			// The footer count check keeps removeFooterView from running when no footer is shown.
			if (!owner.loadNextPage() && owner.listView.getFooterViewsCount() > 0) {
				owner.listView.removeFooterView(owner.footerView);
			}
		}
	}
}
