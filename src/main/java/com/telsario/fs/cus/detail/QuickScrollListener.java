/*
 * Triggers QuickQuestionFragment paging when scrolling stops with the last row visible.
 */
package com.telsario.fs.cus.detail;

import android.widget.AbsListView;

class QuickScrollListener implements AbsListView.OnScrollListener {
    final QuickQuestionFragment owner;
    
    QuickScrollListener(QuickQuestionFragment quickquestionfragment) {
        super();
        owner = quickquestionfragment;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // getCount includes the footer, so with 10 items plus the footer this matches when the
            // last visible position is 10.
            if(view.getLastVisiblePosition() == view.getCount() -1) {
                boolean hasMore = owner.loadMore(); 
                // When no pages remain the footer is removed, so the list no longer ends in a
                // load-more row.
                if(!hasMore && owner.listView.getFooterViewsCount() > 0) {
                    owner.listView.removeFooterView(owner.footerView);
                }
            }
        }
    }
}
