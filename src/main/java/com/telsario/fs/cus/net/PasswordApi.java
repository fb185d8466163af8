/*
 * One shared instance posts the user id with the old and new passwords to changePassword. The
 * AssessCallback gets the code, obj and message unparsed, so success is code "1".
 */
package com.telsario.fs.cus.net;

import android.app.Dialog;

/** Changes the user's password; the server checks the old one. */
public class PasswordApi {
	private static final PasswordApi instance = new PasswordApi();

	public static PasswordApi getInstance() {
		return instance;
	}

	public void changePassword(String userId, String oldPwd, String newPwd, AssessCallback callback, Dialog dialog) {
		HttpHelper.send("changePassword", dialog, new ReplyReader(callback, null, null), "userId", userId,
				"oldPwd", oldPwd, "newPwd", newPwd);
	}
}
