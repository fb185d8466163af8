/*
 * Calls QuestionListFragment.loadNextPage when scrolling stops with the last row in view.
 */
package com.telsario.fs.cus.detail;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
	final QuestionListFragment owner;

	ScrollLoadListener(QuestionListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 滚动到底部
			// getCount includes the footer, so while the footer is attached, the footer itself
			// must be in view. The check runs only once scrolling has stopped.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				boolean loadMore = owner.loadNextPage();
				if (!loadMore && owner.listView.getFooterViewsCount() > 0) {
					owner.listView.removeFooterView(owner.footerView); // 没有更多数据，移除FOOTER
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
