/*
 * Applies one page of quick-question results to QuickQuestionFragment, stopping the refresh
 * spinner and hiding its loading view before anything else.
 */
package com.telsario.fs.cus.detail;

import android.view.View;

import com.telsario.fs.cus.request.PageResultCallback;

class QuickLoadCallback implements PageResultCallback {
    final QuickQuestionFragment owner;
    
    QuickLoadCallback(QuickQuestionFragment quickquestionfragment) {
        super();
        owner = quickquestionfragment;
    }
    
    @Override
    public void onResult(com.telsario.fs.cus.data.PageResult result, boolean hasError) {
        owner.loading = false;
        owner.refreshLayout.setRefreshing(false);
        owner.loadingView.setVisibility(View.GONE);
        // On error or missing items the footer is removed and any previously loaded data stays.
        if(result == null || result.getItems() == null || hasError) {
            if(owner.listView.getFooterViewsCount() > 0) {
                owner.listView.removeFooterView(owner.footerView);
            }
        } else {
            // A first page replaces the data and scrolls back to the top, as after a
            // pull-to-refresh.
            if(result.getPage() == 1) {
                owner.data = result;
                owner.listView.setSelection(0);
            } else {
                owner.data.append(result);
            }
            
            owner.page = result.getPage();
            // The footer stays only while later pages exist; for example, page 2 of 3 keeps it and
            // page 3 of 3 removes it.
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
        } 
        // The empty view follows the data held after this result, so it also shows after an error
        // when nothing was loaded before.
        if(owner.data == null || owner.data.getItems().size() == 0) {
            owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.emptyView.setVisibility(View.GONE);
        }
        
    }
}
