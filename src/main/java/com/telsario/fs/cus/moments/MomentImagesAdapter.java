/*
 * Gives a GridView one ImageView per QuesAskImage in the list it was handed, each a fixed square
 * cropped to fill. Pictures are fetched through the ImageLoader passed in.
 */
package com.telsario.fs.cus.moments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.QuesAskImage;
import com.telsario.fs.cus.util.ImageLoader;

import java.util.List;

/** A moment's pictures as square cells of its grid, loaded through the list's ImageLoader. */
public class MomentImagesAdapter extends BaseAdapter {
	private final Activity activity;
	/**
	 * The caller's list itself, read on every call, so changes to it show once the grid asks
	 * again.
	 */
	private final List images;
	private final ImageLoader imageLoader;
	/**
	 * Cell side in pixels: 96 dp times the density, e.g. 288 at density 3.0.
	 */
	private final int size;

	public MomentImagesAdapter(Activity activity, GridView grid, List images, ImageLoader imageLoader) {
		this.activity = activity;
		this.images = images;
		this.imageLoader = imageLoader;
		size = (int) (96 * activity.getResources().getDisplayMetrics().density);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ImageView iv = (ImageView) v;
		// A recycled view is already sized and cropped, so only a new view is set up.
		if (iv == null) {
			iv = new ImageView(activity);
			iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Runs for recycled views too, so each cell is pointed at its own image URL.
		imageLoader.display(((QuesAskImage) images.get(position)).getImageUrl(), iv, R.drawable.default_header, true, null);
		return iv;
	}
}
