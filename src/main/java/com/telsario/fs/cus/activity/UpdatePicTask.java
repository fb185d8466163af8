/*
 * Runnable that fetches the loading picture through LoadingActivity.downloadPic and then saves the
 * picture's update time in picPrefs.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.data.PicUpdateInfo;

/** Downloads the server's loading picture, then stores its update time. */
class UpdatePicTask implements Runnable {
	final LoadingActivity owner;
	final PicUpdateInfo info;

	UpdatePicTask(LoadingActivity activity, PicUpdateInfo info) {
		owner = activity;
		this.info = info;
	}

	@Override
	public void run() {
		try {
			owner.downloadPic(info.picInfo.picUrl);
			// Reached only when the download returns without throwing, so the time is stored only
			// after a download; any exception is printed and nothing is stored.
			owner.picPrefs.edit().putString("lastupdatetime", info.picInfo.updateTime).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
