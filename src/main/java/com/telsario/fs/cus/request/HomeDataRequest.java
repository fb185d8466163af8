/*
 * Both calls post to their own endpoint and have ReplyReader turn obj into a BannerInfo list for a
 * ListCallback. loadList also sends page and size, as strings passed through unchanged.
 */
package com.telsario.fs.cus.request;

import android.app.Dialog;

import com.telsario.fs.cus.data.BannerInfo;
import com.telsario.fs.cus.net.HttpHelper;
import com.telsario.fs.cus.net.ListCallback;
import com.telsario.fs.cus.net.ReplyReader;

/** The home page's banners and its top grid, both lists of BannerInfo. */
public class HomeDataRequest {
	public void loadBanners(String type, ListCallback callback, Dialog dialog) {
		// On failure the callback gets null with hasError true.
		HttpHelper.send("banners", dialog, new ReplyReader(callback, null, BannerInfo.class), "type", type);
	}

	public void loadList(String type, String page, String size, ListCallback callback, Dialog dialog) {
		HttpHelper.send("topList", dialog, new ReplyReader(callback, null, BannerInfo.class), "type", type, "page", page,
				"size", size);
	}
}
