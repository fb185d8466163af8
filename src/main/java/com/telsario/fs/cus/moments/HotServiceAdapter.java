/*
 * Grid adapter over ServiceInfo items that adds one trailing cell after them, so the count is
 * always one more than the number of items.
 */
package com.telsario.fs.cus.moments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.adapter.ItemAdapter;
import com.telsario.fs.cus.data.ServiceInfo;

/** The picked hot services, then one extra cell, "更多", that opens the full list. */
public class HotServiceAdapter extends ItemAdapter {
	/**
	 * Minimum cell height in pixels: 80 dp times the density, e.g. 160 at density 2.0.
	 */
	private final int cellHeight;

	public HotServiceAdapter(Context context, float density) {
		super(context, R.layout.item_grid);
		cellHeight = (int) (80 * density);
	}

	@Override
	public int getCount() {
		return items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The trailing cell has no item, so getItem returns null there.
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	protected void bind(int position, View view) {
		view.setMinimumHeight(cellHeight);
		// position equals items.size() only for the extra last cell; with no items it is the only
		// cell.
		if (position == items.size()) {
			((ImageView) view.findViewById(R.id.iv_avatar)).setImageResource(R.drawable.ic_launcher);
			text(view, R.id.tv_name, "更多");
		} else {
			image(view, ((ServiceInfo) items.get(position)).getIconUrl());
			text(view, R.id.tv_name, ((ServiceInfo) items.get(position)).getName());
		}
	}
}
