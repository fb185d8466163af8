/*
 * Posts user id, page and size to moments; ReplyReader fills a fresh PageResult with MomentData
 * items and passes it to the PageResultCallback, or null on failure.
 */
package com.telsario.fs.cus.net;

import android.app.Dialog;

import com.telsario.fs.cus.data.MomentData;
import com.telsario.fs.cus.data.PageResult;
import com.telsario.fs.cus.request.PageResultCallback;

/** A page of moments, with the user's votes. */
public class MomentsRequest {
	public void load(String userId, String page, String size, PageResultCallback callback, Dialog dialog) {
		HttpHelper.send("moments", dialog, new ReplyReader(callback, new PageResult(), MomentData.class), "userId", userId,
				"page", page, "size", size);
	}
}
