/*
 * Applies one page of hot-service results to HotServiceFragment. It clears the loading flag,
 * updates the count text, replaces or extends the data, shows the load-more footer only while
 * pages remain, and always hides the loading dialog.
 */
package com.telsario.fs.cus.detail;

import com.telsario.fs.cus.request.PageResultCallback;

class HotServiceLoadCallback implements PageResultCallback {
    final HotServiceFragment owner;
    
    
    HotServiceLoadCallback(HotServiceFragment fragment) {
        
        super();
        owner = fragment;
    }
    
    @Override
    public void onResult(com.telsario.fs.cus.data.PageResult result, boolean hasError) {
        owner.loading = false;
        if(result == null || result.getItems() == null || hasError) {
            if(owner.listView.getFooterViewsCount() > 0) {
                owner.listView.removeFooterView(owner.footerView);
            }
        } else {
            // An empty total text shows 0; otherwise the numeric total is shown.
            if("".equals(result.getTotalText())) {
                owner.countView.setText("0");
            } else {
            owner.countView.setText(String.valueOf(result.getTotal()));
            }
            // Page 1 replaces the list, so a refresh drops earlier pages; later pages append to
            // it.
            if(result.getPage() == 1) {
                owner.data = result;
            } else {
                owner.data.append(result);
            }
            
            owner.page = result.getPage();
            
            // Example: page 2 of 3 keeps or adds the footer; page 3 of 3 removes it.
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
        
        com.telsario.fs.cus.util.CommonUtils.hideLoading();
    }
}
