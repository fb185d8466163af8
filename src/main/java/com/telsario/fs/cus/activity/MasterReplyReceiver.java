/*
 * Receiver that adds a reply count to the me page.
 */
package com.telsario.fs.cus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the count of new master replies to the me page. */
class MasterReplyReceiver extends BroadcastReceiver {
	final ContainerActivity owner;

	MasterReplyReceiver(ContainerActivity activity) {
		owner = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Adds 0 when the broadcast has no "count" extra.
		owner.pagerAdapter.me.addReplies(intent.getIntExtra("count", 0));
	}
}
