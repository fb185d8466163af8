/*
 * Binds each ServiceInfo to the shared grid cell, loading its icon and showing its name.
 */
package com.telsario.fs.cus.moments;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.adapter.ItemAdapter;
import com.telsario.fs.cus.data.ServiceInfo;

/** The services grid on a master's page: icon and name. */
public class MasterGridAdapter extends ItemAdapter {

	public MasterGridAdapter(Context context, GridView gridView) {
		super(context, R.layout.item_grid);
	}

	@Override
	protected void bind(int position, View view) {
		// Items must be ServiceInfo; others fail this cast when the cell is bound.
		ServiceInfo item = (ServiceInfo) items.get(position);
		image(view, item.getIconUrl());
		text(view, R.id.tv_name, item.getName());
	}
}
