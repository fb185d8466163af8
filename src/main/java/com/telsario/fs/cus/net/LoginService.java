/*
 * Each login call creates its own LoginService holding the account, password, token and listener,
 * and hands it to HttpHelper as the Reply. read, off the main thread, takes a new token if obj has
 * one and builds the AppUser; done then saves or clears the login state before calling the
 * listener.
 */
package com.telsario.fs.cus.net;

import android.content.Context;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.session.AppSession;
import com.telsario.fs.cus.util.UserInfoParser;

import org.json.JSONObject;

/**
 * Logs in. On success the credentials (with the server's token) are saved and the user becomes the
 * session's user; on a refusal the login state is cleared. Then the listener is called.
 */
public class LoginService implements HttpHelper.Reply {
	/**
	 * Holds no credentials; it only gives access to login, which builds a fresh instance per
	 * request.
	 */
	private static final LoginService instance = new LoginService(null, null, null, null);
	private final String account, password;
	/**
	 * Not final: read may replace it with the server's token, and done saves that value.
	 */
	private String token;
	private final LoginListener listener;

	private LoginService(String account, String password, String token, LoginListener listener) {
		this.account = account;
		this.password = password;
		this.token = token;
		this.listener = listener;
	}

	public static LoginService getInstance() {
		return instance;
	}

	public void login(String account, String password, String token, boolean loggedIn, LoginListener l, boolean net) {
		HttpHelper.send("login", net, null, new LoginService(account, password, token, l), "account", account,
				"password", password, "token", token, "loggedIn", String.valueOf(loggedIn));
	}

	@Override
	public Object read(Object obj) {
		// optString falls back to the token that was sent, so a reply without one keeps it.
		token = ((JSONObject) obj).optString("token", token);
		return new AppUser((JSONObject) obj, password);
	}

	@Override
	public void done(HttpHelper r) {
		Context context = BaseApplication.getContext();
		if (!r.failed()) {
			UserInfoParser.saveLoginInfo(context, account, password, token);
			AppSession.getInstance().setUser((AppUser) r.data);
		} else if (!r.isError) {
			context.getSharedPreferences("loginMessage", Context.MODE_PRIVATE).edit().putBoolean("loginState", false).commit();
		}
		// On any failure data is null, so the listener gets a null user.
		listener.onResult((AppUser) r.data, r.message, r.failed());
	}
}
