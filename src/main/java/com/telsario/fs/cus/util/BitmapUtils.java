/*
 * Compresses at JPEG quality 90 into an in-memory stream, so any alpha channel of the bitmap is
 * lost in the returned bytes.
 */
package com.telsario.fs.cus.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
	/** The bitmap as JPEG bytes. */
	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
