/*
 * One shared instance posts feedback text with the user id; the callback receives the server's
 * code, obj and message unparsed.
 */
package com.telsario.fs.cus.net;

import android.app.Dialog;

/** Sends the user's feedback. */
public class FeedbackApi {
	private static final FeedbackApi instance = new FeedbackApi();

	public static FeedbackApi getInstance() {
		return instance;
	}

	public void submit(String content, String userId, AssessCallback callback, Dialog dialog) {
		HttpHelper.send("feedback", dialog, new ReplyReader(callback, null, null), "content", content, "userId", userId);
	}
}
