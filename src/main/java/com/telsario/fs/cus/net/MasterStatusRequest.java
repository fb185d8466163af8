package com.telsario.fs.cus.net;

import android.app.Dialog;

import com.telsario.fs.cus.data.MasterInfo;

/** A master's online state and whether it can be bought; also a page of services. */
public class MasterStatusRequest {
	public void load(String masterId, MasterCallback callback, boolean net) {
		HttpHelper.send("masterStatus", net, null, new ReplyReader(callback, null, MasterInfo.class), "masterId", masterId);
	}

	public void request(String page, String size, MasterInfoCallback callback, Dialog dialog) {
		new com.telsario.fs.cus.request.MasterStatusRequest().load(page, size, callback, dialog);
	}
}
