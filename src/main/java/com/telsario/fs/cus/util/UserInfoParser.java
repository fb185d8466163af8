/*
 * readLoginInfo and saveLoginInfo share one private preferences file and the three key constants.
 * Reading gives "" for anything never saved, so the returned map always holds all three keys.
 */
package com.telsario.fs.cus.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/** The stored login: account, password and token in the "loginMessage" preferences. */
public class UserInfoParser {
	public static final String KEY_ACCOUNT = "account";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_TOKEN = "token";
	static final String PREFS = "loginMessage";

	public static HashMap readLoginInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Holds String values in practice, and every value is non-null because of the "" defaults.
		HashMap map = new HashMap();
		map.put(KEY_ACCOUNT, prefs.getString(KEY_ACCOUNT, ""));
		map.put(KEY_PASSWORD, prefs.getString(KEY_PASSWORD, ""));
		map.put(KEY_TOKEN, prefs.getString(KEY_TOKEN, ""));
		return map;
	}

	/** Stores the credentials of a successful login and sets loginState. */
	public static void saveLoginInfo(Context context, String account, String password, String token) {
		// commit writes synchronously, so a readLoginInfo right after returns the new values;
		// loginState is written here but readLoginInfo does not read it.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ACCOUNT, account)
				.putString(KEY_PASSWORD, password).putString(KEY_TOKEN, token).putBoolean("loginState", true).commit();
	}
}
