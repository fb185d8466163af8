/*
 * Both scroll sources call loadMore, and a false result removes the footer.
 */
package com.telsario.fs.cus.activity;

import android.view.View;
import android.widget.AbsListView;

import com.telsario.fs.cus.R;

/**
 * Asks for the next comment page when scrolling stops at the last row, or when the page's scroll
 * view, which holds the comments at full height, is scrolled to its end; drops the footer at the end.
 */
class MasterScrollListener implements AbsListView.OnScrollListener, View.OnScrollChangeListener {
	final MasterDetailActivity owner;

	MasterScrollListener(MasterDetailActivity activity) {
		this.owner = activity;
		// Registers itself on the outer scroll view; the owner must already have its content view
		// set.
		activity.findViewById(R.id.master_scroll).setOnScrollChangeListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts only once scrolling has stopped with the last row visible, footer included.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& !owner.loadMore()) {
			owner.commentList.removeFooterView(owner.footerView);
		}
	}

	@Override
	public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
		// isShown limits this to the comments tab, and canScrollVertically(1) is false at the
		// bottom.
		if (owner.commentList.isShown() && !v.canScrollVertically(1) && !owner.loadMore()) {
			owner.commentList.removeFooterView(owner.footerView);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
