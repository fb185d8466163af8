/*
 * Keeps the tab bar on the same index as the main ViewPager.
 */
package com.telsario.fs.cus.activity;

import android.support.v4.view.ViewPager;

/** Moves the tab bar to the page the pager shows. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ContainerActivity owner;

	PageChangeListener(ContainerActivity activity) {
		owner = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Page positions and tab indexes must be in the same order.
		owner.tabHost.setCurrentTab(position);
	}
}
