/*
 * Applies one page of student-question results to StudentQuestionFragment. It hides the loading
 * dialog, clears the loading flag and the spinner, replaces or extends the data, and updates the
 * footer and the empty view.
 */
package com.telsario.fs.cus.detail;

import android.view.View;

import com.telsario.fs.cus.request.PageResultCallback;

class StudentLoadCallback implements PageResultCallback {
    final StudentQuestionFragment owner;
    
    StudentLoadCallback(StudentQuestionFragment studentquestionfragment) {
        super();
        owner = studentquestionfragment;
    }
    
    @Override
    public void onResult(com.telsario.fs.cus.data.PageResult result, boolean hasError) {
        com.telsario.fs.cus.util.CommonUtils.hideLoading();
        owner.loading = false;
        owner.refreshLayout.setRefreshing(false);
        owner.loadingView.setVisibility(View.GONE);
        // Errors keep whatever was loaded before and only remove the footer.
        if(result == null || result.getItems() == null || hasError) {
            if(owner.listView.getFooterViewsCount() > 0) {
                owner.listView.removeFooterView(owner.footerView);
            }
        } else {
            // Page 1 replaces the data and later pages append; the footer stays only while
            // result.getPage() is below getPageCount().
            if(result.getPage() == 1) {
                owner.data = result;
            } else {
                owner.data.append(result);
            }
            
            owner.page = result.getPage();
            if(result.getPage() >= result.getPageCount()) {
                if(owner.listView.getFooterViewsCount() > 0) {
                    owner.listView.removeFooterView(owner.footerView);
                }
            } else {
                if(owner.listView.getFooterViewsCount() <= 0) {
                    owner.listView.addFooterView(owner.footerView);
                }
            }
            
            owner.adapter.setData(owner.data.getItems());
            // An empty list after merging also removes the footer and shows a toast saying there
            // are no new replies.
            if(owner.adapter.getCount() == 0) {
                if(owner.listView.getFooterViewsCount() > 0) {
                    owner.listView.removeFooterView(owner.footerView);
                }
                com.telsario.fs.cus.util.CommonUtils.showToast(owner.activity, "您没有新的回复");
            }
        } 
        // The empty view is shown whenever no items are held, including after a failed first load.
        if(owner.data == null || owner.data.getItems().size() == 0) {
            owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.emptyView.setVisibility(View.GONE);
        }
        
    }
}
