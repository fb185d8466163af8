/*
 * Opens the URL of the tapped BannerInfo from HomeFragment.topList in InsideWebViewActivity.
 */
package com.telsario.fs.cus.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telsario.fs.cus.activity.InsideWebViewActivity;
import com.telsario.fs.cus.data.BannerInfo;

class WebViewItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment owner;

	WebViewItemClickListener(HomeFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.activity, InsideWebViewActivity.class);
		// position indexes topList directly, and the title extra is a fixed string rather than the
		// banner's own title.
		intent.putExtra("webview_url", ((BannerInfo) owner.topList.get(position)).getUrl());
		intent.putExtra("title", "称骨算命");
		owner.startActivity(intent);
	}
}
