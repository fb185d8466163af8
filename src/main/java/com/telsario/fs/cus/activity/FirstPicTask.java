/*
 * Subclass of UpdatePicTask with no behaviour of its own; everything comes from the parent
 * constructor.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.data.PicUpdateInfo;

/** The first loading picture, when no update time is stored yet. */
class FirstPicTask extends UpdatePicTask {
	FirstPicTask(LoadingActivity activity, PicUpdateInfo info) {
		super(activity, info);
	}
}
