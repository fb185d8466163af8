/*
 * Posts the master id to masterStatus; the reply's obj becomes a MasterInfo handed to the
 * callback.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MasterInfo;

/** A master's online state and whether it can be bought. */
public class MasterStatusRequest {
	public void load(String masterId, MasterCallback callback, boolean net) {
		HttpHelper.send("masterStatus", net, null, new ReplyReader(callback, null, MasterInfo.class), "masterId", masterId);
	}
}
