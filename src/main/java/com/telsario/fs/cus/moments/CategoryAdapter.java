/*
 * Binds each MasterInfo item to the shared grid cell through ItemAdapter's image and text helpers.
 */
package com.telsario.fs.cus.moments;

import android.content.Context;
import android.view.View;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.adapter.ItemAdapter;
import com.telsario.fs.cus.data.MasterInfo;

/** The home tab's free-master strip: avatar and name. */
public class CategoryAdapter extends ItemAdapter {

	public CategoryAdapter(Context context) {
		super(context, R.layout.item_grid);
	}

	@Override
	public MasterInfo getItem(int position) {
		// Narrows getItem to MasterInfo; an item of another type fails this cast.
		return (MasterInfo) items.get(position);
	}

	@Override
	protected void bind(int position, View view) {
		image(view, getItem(position).getAvatarUrl());
		text(view, R.id.tv_name, getItem(position).getName());
	}
}
