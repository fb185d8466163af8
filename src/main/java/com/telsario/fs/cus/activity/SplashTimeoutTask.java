/*
 * Runnable run after the splash delay; it holds the LoadingActivity and passes control to its
 * checkLogin.
 */
package com.telsario.fs.cus.activity;

/** After the splash delay: the login check, which leads on to the start info and the main screen. */
class SplashTimeoutTask implements Runnable {
	final LoadingActivity owner;

	SplashTimeoutTask(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		owner.checkLogin();
	}
}
