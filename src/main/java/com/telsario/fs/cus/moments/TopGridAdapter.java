/*
 * Binds each BannerInfo to the shared grid cell, showing its picture and title.
 */
package com.telsario.fs.cus.moments;

import android.content.Context;
import android.view.View;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.adapter.ItemAdapter;
import com.telsario.fs.cus.data.BannerInfo;

/** The home tab's top grid: picture and title of each entry. */
public class TopGridAdapter extends ItemAdapter {

	public TopGridAdapter(Context context) {
		super(context, R.layout.item_grid);
	}

	@Override
	protected void bind(int position, View view) {
		// The list must hold BannerInfo, as HomeDataRequest's lists do.
		BannerInfo item = (BannerInfo) items.get(position);
		image(view, item.getImageUrl());
		text(view, R.id.tv_name, item.getTitle());
	}
}
