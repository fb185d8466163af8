/* Part of the SmartImageView stand-in: loads on a worker thread, then shows on the main thread. */
package com.loopj.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class UrlImageTask implements Runnable {
	final SmartImageView view;
	final String url;
	final Integer fallback;
	private Bitmap bitmap;
	private boolean loaded;

	UrlImageTask(SmartImageView view, String url, Integer fallback) {
		this.view = view;
		this.url = url;
		this.fallback = fallback;
	}

	@Override
	public void run() {
		if (!loaded) {
			try {
				// Each task downloads anew with no cache; loopj's WebImage keeps fetched images in
				// a memory and disk cache.
				URLConnection conn = new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(20000);
				InputStream in = conn.getInputStream();
				Bitmap bmp = BitmapFactory.decodeStream(in);
				in.close();
				bitmap = bmp == null ? null : view.shape(bmp);
			} catch (Exception e) {
				bitmap = null;
			}
			loaded = true;
			new Handler(Looper.getMainLooper()).post(this);
		} else if (view.task == this) {
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else if (fallback != null) {
				view.setImageResource(fallback.intValue());
			}
		}
	}
}
