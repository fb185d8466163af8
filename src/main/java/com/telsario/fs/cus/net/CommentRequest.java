/*
 * Posts a comment to the comment endpoint and passes the server's raw reply to an AssessCallback.
 */
package com.telsario.fs.cus.net;

import android.app.Dialog;

/** A comment on a moment. */
public class CommentRequest {
	public void send(String momentId, String userId, String content, AssessCallback callback, Dialog dialog) {
		HttpHelper.send("comment", dialog, new ReplyReader(callback, null, null), "momentId", momentId, "userId", userId,
				"content", content);
	}
}
