/*
 * Shows one full-size photo. A thumbnail decoded from bytes serves as the placeholder while
 * ImageLoader fetches imageUrl into the PhotoView, and ImageLoadCallback swaps the two when the
 * bitmap arrives. setImageData must be called before onCreateView, which reads pendingBitmap and
 * imageUrl, and onCreate must already have created imageLoader. The loaded bitmap is kept in
 * currentBitmap, which the rotate methods replace and onDestroy recycles.
 */
package com.telsario.fs.cus.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.imageshow.PhotoView;
import com.telsario.fs.cus.util.ImageLoader;

public class PhotoFragment extends Fragment {
	/**
	 * Null until ImageLoadCallback stores a loaded bitmap; while it is null, both rotate methods
	 * return at once.
	 */
	Bitmap currentBitmap;
	private View rootView;
	ImageView placeholder;
	ProgressBar progressBar;
	PhotoView photoView;
	private ImageLoader imageLoader;
	private String imageUrl;
	private Bitmap pendingBitmap;
	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_photo, container, false);
		placeholder = (ImageView) rootView.findViewById(R.id.iv_photo_placeholder);
		photoView = (PhotoView) rootView.findViewById(R.id.pv_photo);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		// Kept hidden so that the placeholder and progress bar show until the load callback makes
		// it visible.
		photoView.setVisibility(View.GONE);
		if (pendingBitmap != null) {
			placeholder.setImageBitmap(pendingBitmap);
		}
		imageLoader.display(imageUrl, photoView, 0, true, new ImageLoadCallback(this));
		return rootView;
	}

	public void setImageData(byte[] thumbData, String imageUrl) {
		if (thumbData != null) {
			// A null thumbData leaves pendingBitmap unchanged, so no thumbnail is set unless one
			// was given earlier.
			pendingBitmap = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
		}
		this.imageUrl = imageUrl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		imageLoader = new ImageLoader();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			currentBitmap.recycle();
		}
		imageLoader.release();
	}

	public void rotateClockwise() {
		if (currentBitmap == null) {
			return;
		}
		// Setup matrix for clockwise rotation
		Matrix matrix = new Matrix();
		matrix.postRotate(90);

		// Recreate bitmap
		int width = currentBitmap.getWidth();
		int height = currentBitmap.getHeight();
		// A 90-degree turn swaps the sides, so a 400x300 bitmap comes back as 300x400. The true
		// argument turns on filtering while the bitmap is resampled.
		Bitmap rotatedBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, width, height, matrix, true);

		// The old bitmap is recycled only after createBitmap has read from it.
		currentBitmap.recycle();
		currentBitmap = rotatedBitmap;

		// Update imageview
		photoView.setImageBitmap(currentBitmap);
	}

	public void rotateCounterClockwise() {
		if (currentBitmap == null) {
			return;
		}
		// Setup matrix for counter-clockwise rotation
		Matrix matrix = new Matrix();
		matrix.postRotate(-90);

		// Recreate bitmap
		int width = currentBitmap.getWidth();
		int height = currentBitmap.getHeight();
		Bitmap rotatedBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, width, height, matrix, true);

		currentBitmap.recycle();
		currentBitmap = rotatedBitmap;

		// Update imageview
		photoView.setImageBitmap(currentBitmap);
	}
}
