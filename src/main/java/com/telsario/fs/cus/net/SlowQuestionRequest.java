/*
 * Passes every argument unchanged to a new QuestionListRequest's loadFiltered, which sends the
 * request and calls the callback; nothing else happens here.
 */
package com.telsario.fs.cus.net;

import android.app.Dialog;

import com.telsario.fs.cus.request.PageResultCallback;
import com.telsario.fs.cus.request.QuestionListRequest;

/** A page of the user's questions of one type, as a DoctorList. */
public class SlowQuestionRequest {
	public void request(String userId, String type, String masterId, String doctorId, String page, String size,
			PageResultCallback callback, Dialog dialog) {
		new QuestionListRequest().loadFiltered(userId, type, masterId, doctorId, page, size, callback, dialog);
	}
}
