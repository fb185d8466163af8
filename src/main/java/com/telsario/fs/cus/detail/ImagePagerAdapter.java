/*
 * Supplies HomeFragment's banner pager with prebuilt SmartImageView pages, attaching a
 * PageClickListener to each page when it is instantiated.
 */
package com.telsario.fs.cus.detail;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.image.SmartImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
	final HomeFragment owner;
	private List pageViews;

	public ImagePagerAdapter(HomeFragment fragment, List pageViews) {
		super();
		this.owner = fragment;
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its own view, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Every entry of pageViews must be a SmartImageView for the cast below, and the listener
		// is attached again each time the page is instantiated.
		container.addView((View) pageViews.get(position), 0);
		((SmartImageView) pageViews.get(position)).setOnClickListener(new PageClickListener(this, position));
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) pageViews.get(position));
	}
}
