/*
 * Posts no parameters to startInfo; obj becomes a PicUpdateInfo that ReplyReader hands to the
 * PicInfoCallback.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.PicUpdateInfo;

/** The loading picture and the newest app version with its download address. */
public class StartInfoRequest {
	public void load(PicInfoCallback callback, boolean net) {
		HttpHelper.send("startInfo", net, null, new ReplyReader(callback, null, PicUpdateInfo.class));
	}
}
