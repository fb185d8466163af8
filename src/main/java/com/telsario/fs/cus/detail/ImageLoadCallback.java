/*
 * Receives ImageLoader results for PhotoFragment, swapping the placeholder for the loaded photo or
 * reporting a failure.
 */
package com.telsario.fs.cus.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.util.ImageLoadListener;

class ImageLoadCallback implements ImageLoadListener {
	final PhotoFragment owner;

	ImageLoadCallback(PhotoFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onProgress(String imageUri, int percent, Bitmap bitmap) {
	}

	@Override
	public void onComplete(String imageUri, View view, int errorCode, Bitmap bitmap) {
		if (bitmap != null) {
			// Stored so that the fragment's rotate methods and onDestroy have a bitmap to work on.
			owner.currentBitmap = bitmap;
			owner.photoView.setVisibility(View.VISIBLE);
			owner.photoView.setImageBitmap(bitmap);
			owner.placeholder.setVisibility(View.GONE);
			owner.progressBar.setVisibility(View.GONE);
		} else {
			// On failure only the progress bar is hidden, so the placeholder stays in view and
			// photoView stays hidden.
			CommonUtils.showToast(owner.activity, "加载失败");
			owner.progressBar.setVisibility(View.GONE);
		}
	}
}
