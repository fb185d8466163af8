/*
 * Dialog button listener that starts the wireless settings screen and then finishes the splash.
 */
package com.telsario.fs.cus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system's network settings and leaves the splash. */
class OpenNetworkSettingsListener implements DialogInterface.OnClickListener {
	final LoadingActivity owner;

	OpenNetworkSettingsListener(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		// Finishes the splash, so coming back from settings does not return to it.
		owner.finish();
	}
}
