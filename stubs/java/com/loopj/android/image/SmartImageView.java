/*
 * Stand-in for the loopj SmartImageView (not served): loads a URL's image off the main thread and
 * shows the fallback resource when that fails.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {
	private static final ExecutorService pool = Executors.newFixedThreadPool(4);
	/** The load last asked for; an older one that ends later is dropped. */
	Runnable task;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		setImageUrl(url, null);
	}

	/**
	 * Fetches anew every call, unlike the loopj class, which caches fetched images in memory and
	 * on disk.
	 */
	public void setImageUrl(String url, Integer fallbackResource) {
		task = new UrlImageTask(this, url, fallbackResource);
		pool.execute(task);
	}

	/** Shapes a loaded bitmap before it is shown; subclasses crop it. */
	protected Bitmap shape(Bitmap bitmap) {
		return bitmap;
	}
}
