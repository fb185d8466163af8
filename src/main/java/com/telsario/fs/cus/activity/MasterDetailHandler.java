/*
 * Runs on the thread that created it, so the image view is set there and not on the worker thread.
 */
package com.telsario.fs.cus.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/** Shows the avatar LoadAvatarTask fetched; a failed fetch is tried again, twice at most. */
class MasterDetailHandler extends Handler {
	final MasterDetailActivity owner;

	MasterDetailHandler(MasterDetailActivity activity) {
		// The no-argument Handler binds to the current thread's Looper, so it must be built on the
		// main thread.
		super();
		this.owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			owner.avatarView.setImageBitmap((Bitmap) msg.obj);
		} else if (owner.retryCount++ < 2) {
			new Thread(owner.avatarTask).start();
		}
	}
}
