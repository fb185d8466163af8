/*
 * Reuses StudentQuestionAdapter's rows unchanged, adding only a loaded flag.
 */
package com.telsario.fs.cus.moments;

import android.app.Activity;

/** The quick questions' rows, the same as the student list's. */
public class QuickQuestionAdapter extends StudentQuestionAdapter {
	/**
	 * Package-visible, so other moments classes can read it directly.
	 */
	boolean loaded;

	public QuickQuestionAdapter(Activity activity) {
		super(activity, null);
	}

	/** Cleared while a page is requested. */
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
