/*
 * Binds ServiceInfo items to item_row rows through the ItemAdapter helpers.
 */
package com.telsario.fs.cus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.ServiceInfo;

/** Service rows (masters tab and the hot-service picker): icon, name, description, a mark when picked. */
public class QuestionListAdapter extends ItemAdapter {

	public QuestionListAdapter(Context context, ListView listView, float density) {
		super(context, R.layout.item_row);
	}

	@Override
	protected void bind(int position, View view) {
		// The cast assumes every item is a ServiceInfo; any other type throws ClassCastException.
		ServiceInfo item = (ServiceInfo) items.get(position);
		image(view, item.getIconUrl());
		text(view, R.id.tv_name, item.getName());
		text(view, R.id.tv_sign, item.getDescription());
		// Set to empty when unchecked, so a recycled row does not keep an old mark.
		text(view, R.id.tv_status, item.isChecked() ? "已选" : "");
	}
}
