/*
 * Keeps HomeFragment's current banner index and its indicator views in step with the selected
 * ViewPager page.
 */
package com.telsario.fs.cus.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeFragment owner;
	private final List indicators;

	PageChangeListener(HomeFragment fragment, List list) {
		this.owner = fragment;
		this.indicators = list;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Stored so that PageRotateTask advances from the page the user landed on.
		owner.currentBanner = position;
		// With a single banner the indicators are left as they are. Otherwise only the view at the
		// selected index is selected; for example, position 1 of 3 selects the second indicator.
		if (owner.banners.size() > 1) {
			for (int i = 0; i < indicators.size(); i++) {
				if (i == position) {
					((View) indicators.get(i)).setSelected(true);
				} else {
					((View) indicators.get(i)).setSelected(false);
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
