/*
 * Runs once the password-change request answers: the server's message, or a fixed failure text, is
 * always toasted.
 */
package com.telsario.fs.cus.activity;

import com.telsario.fs.cus.net.AssessCallback;
import com.telsario.fs.cus.session.AppSession;
import com.telsario.fs.cus.util.UserInfoParser;

import java.util.HashMap;

/** On success the stored password and the session's become the new one, and the page closes. */
class ChangePasswordCallback implements AssessCallback {
	final ChangePWActivity owner;
	private final String newPwd;

	ChangePasswordCallback(ChangePWActivity activity, String newPassword) {
		owner = activity;
		newPwd = newPassword;
	}

	@Override
	public void onResult(String code, String objString, String message, boolean isError) {
		owner.showToast(isError ? "密码修改失败" : message);
		// Only code "1" with no error saves anything; any other code still shows the server's
		// message.
		if ("1".equals(code) && !isError) {
			// The stored account and token are read back and written again unchanged, so only the
			// password differs.
			HashMap info = UserInfoParser.readLoginInfo(owner);
			UserInfoParser.saveLoginInfo(owner, (String) info.get(UserInfoParser.KEY_ACCOUNT), newPwd,
					(String) info.get(UserInfoParser.KEY_TOKEN));
			AppSession.getInstance().getUser().setPassword(newPwd);
			owner.finish();
		}
	}
}
