/*
 * Watches the masters list and, when scrolling settles on the last row, asks
 * MasterListActivity.loadMore for another page; a false result from loadMore removes the footer.
 */
package com.telsario.fs.cus.activity;

import android.widget.AbsListView;

/** Asks for the next page when scrolling stops at the last row; drops the footer when none is left. */
class ServiceScrollListener implements AbsListView.OnScrollListener {
	final MasterListActivity owner;

	ServiceScrollListener(MasterListActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The && order means loadMore is called only when the list is idle and the last row is
		// visible, and the footer is removed only when that call returns false.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& !owner.loadMore()) {
			owner.listView.removeFooterView(owner.footerView);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
