/*
 * ImageLoader.show passes errorCode 1 whenever the bitmap is null, so a listener can test either
 * the code or the bitmap.
 */
package com.telsario.fs.cus.util;

import android.graphics.Bitmap;
import android.view.View;

/** Told by ImageLoader on the main thread; errorCode 0 and a bitmap on success, else null. */
public interface ImageLoadListener {
	void onProgress(String imageUri, int percent, Bitmap bitmap);

	void onComplete(String imageUri, View view, int errorCode, Bitmap bitmap);
}
