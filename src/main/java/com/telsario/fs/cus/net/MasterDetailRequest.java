/*
 * Posts the user and master ids to masterDetail; ReplyReader builds a MasterInfo from obj for the
 * callback.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MasterInfo;

/** One master's profile. */
public class MasterDetailRequest {
	public void load(String userId, String masterId, MasterCallback callback, boolean net) {
		HttpHelper.send("masterDetail", net, null, new ReplyReader(callback, null, MasterInfo.class), "userId", userId,
				"masterId", masterId);
	}
}
