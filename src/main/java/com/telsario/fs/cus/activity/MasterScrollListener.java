package com.telsario.fs.cus.activity;

import android.widget.AbsListView;

/** Asks for the next comment page when scrolling stops at the last row; drops the footer at the end. */
class MasterScrollListener implements AbsListView.OnScrollListener {
	final MasterDetailActivity owner;

	MasterScrollListener(MasterDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& !owner.loadMore()) {
			owner.commentList.removeFooterView(owner.footerView);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
