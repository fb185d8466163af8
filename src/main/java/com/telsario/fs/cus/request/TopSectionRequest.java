/*
 * Sends only the type to the "freeMasters" endpoint; a ReplyReader parses the reply into a
 * ServicePageInfo of MasterInfo items for the ServicePageCallback, and the dialog goes along to
 * HttpHelper.
 */
package com.telsario.fs.cus.request;

import android.app.Dialog;

import com.telsario.fs.cus.data.MasterInfo;
import com.telsario.fs.cus.data.ServicePageInfo;
import com.telsario.fs.cus.net.ServicePageCallback;
import com.telsario.fs.cus.net.HttpHelper;
import com.telsario.fs.cus.net.ReplyReader;

/** The home page's free masters, a page of MasterInfo. */
public class TopSectionRequest {
	public void load(String type, ServicePageCallback callback, Dialog dialog) {
		HttpHelper.send("freeMasters", dialog, new ReplyReader(callback, new ServicePageInfo(), MasterInfo.class), "type",
				type);
	}
}
