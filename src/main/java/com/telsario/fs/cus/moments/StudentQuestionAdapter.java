/*
 * Binds each MessageItem of a question list into the item_question row; QuickQuestionAdapter
 * reuses it.
 */
package com.telsario.fs.cus.moments;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.adapter.ItemAdapter;
import com.telsario.fs.cus.data.MessageItem;

/** Rows of a question list: title, time and content of each MessageItem. */
public class StudentQuestionAdapter extends ItemAdapter {
	public StudentQuestionAdapter(Activity activity, ListView listView) {
		super(activity, R.layout.item_question);
	}

	@Override
	protected void bind(int position, View v) {
		// Items must be MessageItem; others fail this cast when the row is bound.
		MessageItem item = (MessageItem) items.get(position);
		text(v, R.id.tv_title, item.getTitle());
		text(v, R.id.tv_info, item.getTime());
		text(v, R.id.tv_desc, item.getContent());
	}
}
