/*
 * Asks StudentQuestionFragment for the next page when scrolling stops on the list's last row, with
 * the footer counted as a row.
 */
package com.telsario.fs.cus.detail;

import android.widget.AbsListView;

class StudentScrollListener implements AbsListView.OnScrollListener {
    final StudentQuestionFragment owner;
    
    StudentScrollListener(StudentQuestionFragment studentquestionfragment) {
        
        super();
        owner = studentquestionfragment;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if(view.getLastVisiblePosition() == view.getCount() -1) {
                boolean hasMore = owner.loadMore(); 
                // At the last page the footer is removed and a toast says the bottom of the list
                // has been reached; the toast appears again on every later idle stop at the end.
                if(!hasMore) {
                    if(owner.listView.getFooterViewsCount() > 0) {
                        owner.listView.removeFooterView(owner.footerView);
                    }
                    com.telsario.fs.cus.util.CommonUtils.showToast(owner.activity, "已加载到列表底部");
                }
            }
        }
    }
}
