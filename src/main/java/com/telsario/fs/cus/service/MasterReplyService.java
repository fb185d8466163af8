/*
 * Polls through a Handler loop that reschedules itself: checkReplies sends a ReplyRequest for the
 * current user and posts this Runnable again a minute later, and run just calls checkReplies. The
 * answer arrives in onResult, which broadcasts the list size. Nothing here starts the loop, so a
 * client gets the service through ReplyBinder.getService and calls checkReplies itself.
 */
package com.telsario.fs.cus.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.net.ListCallback;
import com.telsario.fs.cus.net.ReplyRequest;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.util.StringUtils;

import java.util.List;

/**
 * Bound by the main screen. Asks the server every minute for new master replies to the logged-in
 * user and broadcasts their count ("master_reply_receiver", extra "count").
 */
public class MasterReplyService extends Service implements ListCallback, Runnable {
	private final IBinder binder = new ReplyBinder(this);
	private final Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void checkReplies() {
		// Dropping any pending run first keeps a single check scheduled, however often
		// checkReplies is called from outside.
		handler.removeCallbacks(this);
		String userId = BaseApplication.getCurrentUser().getUserId();
		if (!StringUtils.isEmpty(userId)) {
			new ReplyRequest().load(userId, this, CommonUtils.isNetworkAvailable(this, false));
		}
		// Rescheduled even when no user is logged in, so polling picks up by itself once a login
		// sets a userId.
		handler.postDelayed(this, 60000L);
	}

	@Override
	public void run() {
		checkReplies();
	}

	@Override
	public void onResult(List data, boolean hasError) {
		// A failed or null result broadcasts nothing, so receivers keep their last count.
		if (!hasError && data != null) {
			sendBroadcast(new Intent("master_reply_receiver").putExtra("count", data.size()));
		}
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	public static class ReplyBinder extends Binder {
		final MasterReplyService service;

		ReplyBinder(MasterReplyService service) {
			this.service = service;
		}

		public MasterReplyService getService() {
			return service;
		}
	}
}
