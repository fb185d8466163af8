/*
 * Receiver that turns a finished download's id into a content URI and starts the package installer
 * on it.
 */
package com.telsario.fs.cus.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the installer for the APK whose download has just finished. */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final Context owner;

	DownloadCompleteReceiver(Context context) {
		owner = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to -1 when the broadcast carries no id.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		Uri uri = ((DownloadManager) owner.getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(id);
		// DownloadManager gives null for an unknown or unfinished download, so no installer is
		// opened then.
		if (uri != null) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(uri, "application/vnd.android.package-archive");
			// The installer reads the file through the content URI, so it needs this read grant.
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			owner.startActivity(install);
		}
	}
}
