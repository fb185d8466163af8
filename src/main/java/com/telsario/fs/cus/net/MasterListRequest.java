/*
 * Posts master id, page and size to masterComments; ReplyReader fills a new MasterPageInfo with
 * its paging fields and MessageItem items, then passes it to a PageResultCallback.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MasterPageInfo;
import com.telsario.fs.cus.data.MessageItem;
import com.telsario.fs.cus.request.PageResultCallback;

/** A page of a master's comments, as a MasterPageInfo. */
public class MasterListRequest {
	public void load(String masterId, String page, String size, PageResultCallback callback, boolean net) {
		HttpHelper.send("masterComments", net, null, new ReplyReader(callback, new MasterPageInfo(), MessageItem.class),
				"masterId", masterId, "page", page, "size", size);
	}
}
