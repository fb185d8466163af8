/*
 * Keeps ContainerActivity's pager in step with its TabHost by reading each tab tag as a page
 * index.
 */
package com.telsario.fs.cus.activity;

import android.widget.TabHost;

/** Moves the pager to the chosen tab; the tags "0" to "3" are the page numbers. */
class TabChangeListener implements TabHost.OnTabChangeListener {
	final ContainerActivity owner;

	TabChangeListener(ContainerActivity activity) {
		owner = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		// A tag that is not a number throws NumberFormatException here, so tags must stay plain
		// integers.
		owner.viewPager.setCurrentItem(Integer.parseInt(tabId));
	}
}
