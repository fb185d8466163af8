/*
 * Posts a name search to doctorSearch; ReplyReader fills a fresh DoctorList with the reply's
 * MessageItem items and hands it to the page callback.
 */
package com.telsario.fs.cus.net;

import android.app.Dialog;

import com.telsario.fs.cus.data.DoctorList;
import com.telsario.fs.cus.data.MessageItem;
import com.telsario.fs.cus.request.PageResultCallback;

/** The user's questions to masters whose name holds name, as a DoctorList. */
public class DoctorSearchRequest {
	public void request(String userId, String name, PageResultCallback callback, Dialog dialog) {
		HttpHelper.send("doctorSearch", dialog, new ReplyReader(callback, new DoctorList(), MessageItem.class),
				"userId", userId, "name", name);
	}
}
