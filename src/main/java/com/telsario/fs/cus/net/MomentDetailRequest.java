/*
 * Acts as its own Reply: read, off the main thread, keeps obj's moment in a field and returns the
 * comments list, and done hands both to the callback.
 */
package com.telsario.fs.cus.net;

import android.app.Dialog;

import com.telsario.fs.cus.data.MessageItem;
import com.telsario.fs.cus.data.MomentData;

import org.json.JSONObject;

import java.util.List;

/** One moment with its comments. */
public class MomentDetailRequest implements HttpHelper.Reply {
	/**
	 * Set by load and read by done; a second load on the same instance replaces them.
	 */
	private MomentDetailCallback callback;
	private MomentData moment;

	public void load(String momentId, String userId, MomentDetailCallback callback, Dialog dialog) {
		this.callback = callback;
		HttpHelper.send("momentDetail", dialog, this, "momentId", momentId, "userId", userId);
	}

	@Override
	public Object read(Object obj) throws Exception {
		moment = new MomentData(((JSONObject) obj).getJSONObject("moment"));
		return ReplyReader.list(MessageItem.class, ((JSONObject) obj).getJSONArray("comments"));
	}

	@Override
	public void done(HttpHelper r) {
		// moment is withheld on failure, since read may have set it before the comments failed to
		// parse.
		callback.onResult(r.failed() ? null : moment, (List) r.data, r.failed());
	}
}
