/*
 * Each purchase builds its own PurchaseRequest as the Reply. read takes obj's coins string; done,
 * on success, stores it on the session user before passing the raw reply to the callback.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.session.AppSession;

import org.json.JSONObject;

/** Buys a master's service with coins; on success the user's coins become the new balance. */
public class PurchaseRequest implements HttpHelper.Reply {
	/**
	 * Holds no callback; it only gives access to purchase.
	 */
	private static final PurchaseRequest instance = new PurchaseRequest(null);
	private final AssessCallback callback;

	private PurchaseRequest(AssessCallback callback) {
		this.callback = callback;
	}

	public static PurchaseRequest getInstance() {
		return instance;
	}

	public void purchase(String masterId, String userId, AssessCallback callback, boolean net) {
		HttpHelper.send("purchase", net, null, new PurchaseRequest(callback), "masterId", masterId, "userId", userId);
	}

	@Override
	public Object read(Object obj) throws Exception {
		// A missing coins field throws, which HttpHelper turns into an error reply.
		return ((JSONObject) obj).getString("coins");
	}

	@Override
	public void done(HttpHelper r) {
		if (!r.failed()) {
			AppSession.getInstance().getUser().setCoins((String) r.data);
		}
		callback.onResult(r.code, r.objString, r.message, r.isError);
	}
}
