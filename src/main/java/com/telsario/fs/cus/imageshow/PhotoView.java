/*
 * An ImageView subclass with only the two constructors needed to create it in code or from a
 * layout.
 */
package com.telsario.fs.cus.imageshow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The full-size picture on an image page. */
public class PhotoView extends ImageView {
	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
