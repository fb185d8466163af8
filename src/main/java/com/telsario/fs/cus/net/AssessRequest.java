/*
 * Posts a moment vote to the assess endpoint; the callback gets the raw reply without item
 * parsing.
 */
package com.telsario.fs.cus.net;

import android.app.Dialog;

/** A like ("goodcount") or dislike ("badcount") of a moment. */
public class AssessRequest {
	public void submit(String momentId, String type, String userId, AssessCallback callback, Dialog dialog) {
		HttpHelper.send("assess", dialog, new ReplyReader(callback, null, null), "momentId", momentId, "type", type,
				"userId", userId);
	}
}
