/*
 * One Runnable runs twice. The pool runs it first to fetch the bitmap and set loaded. The loader's
 * main handler then runs the same object, which now calls show. The fields carry the request and
 * the fetched bitmap between the two runs.
 */
package com.telsario.fs.cus.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Runs first on a worker thread to load, then on the main thread to show. */
class ImageTask implements Runnable {
	final ImageLoader loader;
	final String url;
	final ImageView view;
	final boolean fade;
	final ImageLoadListener listener;
	Bitmap bitmap;
	private boolean loaded;

	ImageTask(ImageLoader loader, String url, ImageView view, boolean fade, ImageLoadListener listener) {
		this.loader = loader;
		this.url = url;
		this.view = view;
		this.fade = fade;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (!loaded) {
			bitmap = loader.fetch(url);
			loaded = true;
			loader.handler.post(this);
		} else {
			loader.show(this);
		}
	}
}
