/*
 * Empty page listener for the splash pager; the constructor ignores its argument and keeps no
 * reference to it.
 */
package com.telsario.fs.cus.activity;

import android.support.v4.view.ViewPager;

/** The splash pager's listener; the splash reacts to no page change. */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
	PagerChangeListener(LoadingActivity activity) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
