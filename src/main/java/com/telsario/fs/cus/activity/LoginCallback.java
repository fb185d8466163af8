/*
 * Splash-side chain: any login answer, failed or not, starts StartInfoRequest with the current
 * network state. Its PicUpdateInfo answer drives the picture, the update and the move to the main
 * screen.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.data.PicUpdateInfo;
import com.telsario.fs.cus.net.LoginListener;
import com.telsario.fs.cus.net.PicInfoCallback;
import com.telsario.fs.cus.net.StartInfoRequest;
import com.telsario.fs.cus.util.CommonUtils;

/**
 * The auto-login's answer, whatever it is, asks for the start info; that answer updates the
 * loading picture, queues a newer app and opens the main screen.
 */
class LoginCallback implements LoginListener, PicInfoCallback {
	final LoadingActivity owner;

	LoginCallback(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void onResult(AppUser user, String message, boolean isError) {
		new StartInfoRequest().load(this, CommonUtils.isNetworkAvailable(owner, false));
	}

	@Override
	public void onResult(PicUpdateInfo info, boolean hasError) {
		if (!hasError) {
			// On success the loading picture is updated first, then the version is compared.
			owner.updateLoadingPic(info);
			try {
				// For example a server versionCode of "12" against an installed 11 starts the
				// download. A non-numeric value, or a failed package lookup, is caught and only
				// skips the download.
				if (Integer.parseInt(info.versionCode) > owner.getPackageManager().getPackageInfo(owner.getPackageName(), 0).versionCode) {
					owner.startDownload(info.apkUrl);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached on error too, so the main screen always opens.
		owner.openMainScreen();
	}
}
