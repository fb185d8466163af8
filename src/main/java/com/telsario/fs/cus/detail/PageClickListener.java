/*
 * Opens the tapped banner's link in InsideWebViewActivity, passing its URL and title as extras.
 */
package com.telsario.fs.cus.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telsario.fs.cus.activity.InsideWebViewActivity;
import com.telsario.fs.cus.data.BannerInfo;

class PageClickListener implements View.OnClickListener {
	final ImagePagerAdapter owner;
	private final int position;

	PageClickListener(ImagePagerAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only banners of type "1" that have a non-empty URL respond to a tap. position is the one
		// captured when ImagePagerAdapter instantiated this page.
		if (((BannerInfo) owner.owner.banners.get(position)).getType().equals("1") && !TextUtils.isEmpty(((BannerInfo) owner.owner.banners.get(position)).getUrl())) {
			try {
				Intent intent = new Intent(owner.owner.activity, InsideWebViewActivity.class);
				intent.putExtra("webview_url", ((BannerInfo) owner.owner.banners.get(position)).getUrl());
				intent.putExtra("title", ((BannerInfo) owner.owner.banners.get(position)).getTitle());
				// The activity is started through HomeFragment. Any exception while building or
				// starting the intent is dropped, so the tap then has no effect.
				owner.owner.startActivity(intent);
			} catch (Exception ex) {
				// failures to open the page are ignored
			}
		}
	}
}
