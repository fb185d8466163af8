package com.telsario.fs.cus.moments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.MessageItem;

import java.util.ArrayList;
import java.util.List;

/** Rows of a question list: title, time and content of each MessageItem. */
public class StudentQuestionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();

	public StudentQuestionAdapter(Activity activity, ListView listView) {
		inflater = LayoutInflater.from(activity);
	}

	public void setData(List data) {
		items = data == null ? new ArrayList() : data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			v = inflater.inflate(R.layout.item_question, parent, false);
		}
		MessageItem item = (MessageItem) items.get(position);
		((TextView) v.findViewById(R.id.tv_title)).setText(item.getTitle());
		((TextView) v.findViewById(R.id.tv_info)).setText(item.getTime());
		((TextView) v.findViewById(R.id.tv_desc)).setText(item.getContent());
		return v;
	}
}
