/*
 * Both methods end in one HttpHelper.send call to the "questions" endpoint, whose reply a
 * ReplyReader parses into a DoctorList of MessageItem entries for the callback.
 */
package com.telsario.fs.cus.request;

import android.app.Dialog;

import com.telsario.fs.cus.data.DoctorList;
import com.telsario.fs.cus.data.MessageItem;
import com.telsario.fs.cus.net.HttpHelper;
import com.telsario.fs.cus.net.ReplyReader;

/** A page of the user's questions of one type, as a DoctorList; masterId and doctorId filter it. */
public class QuestionListRequest {
	public void load(String userId, String type, String page, String size, PageResultCallback callback, Dialog dialog) {
		// Passes empty strings for masterId and doctorId, so the request still carries every
		// filter parameter when no filter is wanted.
		loadFiltered(userId, type, "", "", page, size, callback, dialog);
	}

	public void loadFiltered(String userId, String type, String masterId, String doctorId, String page, String size,
			PageResultCallback callback, Dialog dialog) {
		// The trailing arguments are name, value pairs taken in order.
		HttpHelper.send("questions", dialog, new ReplyReader(callback, new DoctorList(), MessageItem.class), "userId",
				userId, "type", type, "masterId", masterId, "doctorId", doctorId, "page", page, "size", size);
	}
}
