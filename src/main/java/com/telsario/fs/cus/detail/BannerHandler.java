/*
 * Moves the home banner pager to the owner's currentBanner index with a smooth scroll whenever a
 * message arrives, and ignores messages until the pager exists.
 */
package com.telsario.fs.cus.detail;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final HomeFragment owner;
    
    BannerHandler(HomeFragment homefragment) {
        super();
        owner = homefragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if(owner.bannerPager != null) owner.bannerPager.setCurrentItem(owner.currentBanner, true);  
    }
}
