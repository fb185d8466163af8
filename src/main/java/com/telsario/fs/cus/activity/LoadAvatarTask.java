/*
 * Sends a message with what 0 and the bitmap as obj; MasterDetailHandler reads only obj.
 */
package com.telsario.fs.cus.activity;

/** Runs off the main thread: fetches the avatar and hands it (or null) to the handler. */
class LoadAvatarTask implements Runnable {
	final MasterDetailActivity owner;

	LoadAvatarTask(MasterDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		owner.handler.obtainMessage(0, owner.getAvatarBitmap()).sendToTarget();
	}
}
