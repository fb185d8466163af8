/*
 * Posts the user id to replies; the reply's array becomes a MessageItem list for the ListCallback.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MessageItem;

/** Masters' new replies to the user. */
public class ReplyRequest {
	public void load(String userId, ListCallback callback, boolean net) {
		HttpHelper.send("replies", net, null, new ReplyReader(callback, null, MessageItem.class), "userId", userId);
	}
}
