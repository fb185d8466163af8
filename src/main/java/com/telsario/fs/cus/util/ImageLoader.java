/*
 * display queues an ImageTask on a pool of three threads. The task takes the bitmap from the cache
 * or the network, then posts itself to the main-thread handler, where show puts it into the view.
 * The latest map ties each view to its newest task so stale results are dropped. After release
 * stops the pool and empties the cache, show does nothing.
 */
package com.telsario.fs.cus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images off the main thread into views and keeps the loaded ones in a small cache. */
public class ImageLoader {
	/**
	 * Bound to the main looper, so ImageTask's second run, and with it show, always happens on the
	 * UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	/**
	 * sizeOf is not overridden, so the limit counts entries: at most 40 bitmaps, with the least
	 * recently used evicted first.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
	/** The latest load of each view: a recycled view shows only its latest image. */
	private final Map<ImageView, ImageTask> latest = Collections.synchronizedMap(new WeakHashMap<ImageView, ImageTask>());

	public void display(String url, ImageView view, int defaultRes, boolean fade, ImageLoadListener listener) {
		if (defaultRes != 0) {
			// A zero defaultRes leaves whatever the view already showed until the new image
			// arrives.
			view.setImageResource(defaultRes);
		}
		ImageTask task = new ImageTask(this, url, view, fade, listener);
		// Registered before the task runs, so any older task for the same view fails the identity
		// check in show.
		latest.put(view, task);
		pool.execute(task);
	}

	/** The cached bitmap of an image already loaded, else null; never goes to the network. */
	public Bitmap loadBitmap(String url) {
		Bitmap bmp = url == null ? null : cache.get(url);
		return bmp == null || bmp.isRecycled() ? null : bmp;
	}

	public void release() {
		pool.shutdownNow();
		cache.evictAll();
	}

	/** On a worker thread: the cached or downloaded bitmap, else null. */
	Bitmap fetch(String url) {
		Bitmap bmp = loadBitmap(url);
		// An empty url returns null here without trying the network.
		if (bmp != null || StringUtils.isEmpty(url)) {
			return bmp;
		}
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			bmp = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			// Any failure, such as a malformed url or a timeout, gives null, and nothing is
			// cached.
			return null;
		}
		if (bmp != null) {
			cache.put(url, bmp);
		}
		return bmp;
	}

	void show(ImageTask task) {
		// After release, results that still arrive are dropped, and the listener is not told
		// either.
		if (pool.isShutdown()) {
			return;
		}
		ImageView view = task.view;
		if (latest.get(view) == task && task.bitmap != null) {
			view.setImageBitmap(task.bitmap);
			if (task.fade) {
				AlphaAnimation anim = new AlphaAnimation(0f, 1f);
				anim.setDuration(300);
				view.startAnimation(anim);
			}
		}
		if (task.listener != null) {
			// The listener hears stale tasks too, even though their bitmaps were not put into the
			// view.
			task.listener.onComplete(task.url, view, task.bitmap == null ? 1 : 0, task.bitmap);
		}
	}
}
