/*
 * Fills the shared row layout with each MessageItem's name, content and time, hiding the row's
 * avatar.
 */
package com.telsario.fs.cus.moments;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.adapter.ItemAdapter;
import com.telsario.fs.cus.data.MessageItem;

/** A master's comments: who wrote it, the text and the time. */
public class MasterCommentAdapter extends ItemAdapter {

	public MasterCommentAdapter(Context context, ListView listView) {
		super(context, R.layout.item_row);
	}

	@Override
	protected void bind(int position, View view) {
		MessageItem item = (MessageItem) items.get(position);
		// Hidden on every bind, so a recycled row never shows an avatar.
		view.findViewById(R.id.iv_avatar).setVisibility(View.GONE);
		text(view, R.id.tv_name, item.getName());
		text(view, R.id.tv_sign, item.getContent());
		// tv_status, which shows online state in ServiceListAdapter's rows, holds the time here.
		text(view, R.id.tv_status, item.getTime());
	}
}
