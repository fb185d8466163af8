/*
 * Runnable that only finishes the splash activity when it runs.
 */
package com.telsario.fs.cus.activity;

/** Closes the splash once the main screen is up. */
class DelayedNextTask implements Runnable {
	final LoadingActivity owner;

	DelayedNextTask(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		owner.finish();
	}
}
