/*
 * Shared base for list adapters that inflate one layout per row and let a subclass fill it in
 * bind. getView inflates a row only when no recycled view is passed in, then calls bind every
 * time. text and image are helpers for bind.
 */
package com.telsario.fs.cus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.telsario.fs.cus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home and master adapters: the caller's list (kept, not copied) shown through one
 * item layout whose views a subclass fills in bind.
 */
public abstract class ItemAdapter extends BaseAdapter {
	protected final Context context;
	private final int layout;
	/**
	 * Starts empty, so getCount returns 0 before setData is called.
	 */
	protected List items = new ArrayList();

	protected ItemAdapter(Context context, int layout) {
		this.context = context;
		this.layout = layout;
	}

	public void setData(List data) {
		// The list is kept by reference, so items the caller appends later show up after the next
		// notifyDataSetChanged; appended pages reach the list this way.
		items = data;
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
		// Ids are just positions, so an id does not stay with its item when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Passing parent with attachToRoot false applies the parent's layout params without
			// adding the row; the list adds the row itself.
			view = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		// Runs for both new and recycled views, so bind must set every view it uses.
		bind(position, view);
		return view;
	}

	protected abstract void bind(int position, View view);

	/** Sets the item's text (tv_name, tv_sign or tv_status) and its picture (iv_avatar). */
	protected static TextView text(View view, int id, String text) {
		// findViewById returns null when the layout lacks the id, so a layout without that view
		// fails here with a NullPointerException.
		TextView textView = (TextView) view.findViewById(id);
		textView.setText(text);
		return textView;
	}

	/**
	 * Every layout used with this helper needs an iv_avatar that is a SmartImageView, or the cast
	 * fails.
	 */
	protected static void image(View view, String url) {
		((SmartImageView) view.findViewById(R.id.iv_avatar)).setImageUrl(url, Integer.valueOf(R.drawable.default_header));
	}
}
