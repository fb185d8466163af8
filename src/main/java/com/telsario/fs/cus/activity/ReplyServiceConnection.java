/*
 * Stores the bound reply service on the main screen and clears it when the connection drops.
 */
package com.telsario.fs.cus.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telsario.fs.cus.service.MasterReplyService;

/** Keeps the bound reply service and has it check for replies at once. */
class ReplyServiceConnection implements ServiceConnection {
	final ContainerActivity owner;

	ReplyServiceConnection(ContainerActivity activity) {
		owner = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// Any other binder type is ignored, and replyService stays as it was.
		if (binder instanceof MasterReplyService.ReplyBinder) {
			owner.replyService = ((MasterReplyService.ReplyBinder) binder).getService();
			owner.replyService.checkReplies();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Cleared so that callers can test for null before using the service.
		owner.replyService = null;
	}
}
