/*
 * Sends page and size to the "services" endpoint; a ReplyReader fills a MasterList with
 * ServiceInfo items and hands it to the callback, and the dialog goes along to HttpHelper.
 */
package com.telsario.fs.cus.request;

import android.app.Dialog;

import com.telsario.fs.cus.data.MasterList;
import com.telsario.fs.cus.data.ServiceInfo;
import com.telsario.fs.cus.net.HttpHelper;
import com.telsario.fs.cus.net.MasterListCallback;
import com.telsario.fs.cus.net.ReplyReader;

/** A page of services, as a MasterList. */
public class ServiceListRequest {
	public void load(String page, String size, MasterListCallback callback, Dialog dialog) {
		HttpHelper.send("services", dialog, new ReplyReader(callback, new MasterList(), ServiceInfo.class), "page", page,
				"size", size);
	}
}
