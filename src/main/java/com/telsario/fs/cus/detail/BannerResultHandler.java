/*
 * Receives the home banner list for HomeFragment, stores it in banners and asks the fragment to
 * redraw them.
 */
package com.telsario.fs.cus.detail;

import com.telsario.fs.cus.net.ListCallback;

import java.util.List;

class BannerResultHandler implements ListCallback {
	final HomeFragment owner;

	BannerResultHandler(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onResult(List data, boolean hasError) {
		// Empty, failed or late results are ignored and the current banners stay in place.
		if (owner.activity.isFinishing() || data == null || data.size() <= 0 || hasError) {
			return;
		}
		// The list is kept by reference and replaces the previous banners entirely.
		owner.banners = data;
		owner.bindBanners();
	}
}
