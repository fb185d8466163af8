/*
 * Reports its outcome to DialogCallback as a code. The login button goes through login to
 * LoginService, whose answer comes back in onResult. The third-party button starts
 * ThirdPartySignIn and reports 1. Cancel and back reach onCancel and report 2. Success uses
 * dismiss, which does not fire the cancel listener, so one login never reports both 0 and 2.
 */
package com.telsario.fs.cus.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.net.LoginListener;
import com.telsario.fs.cus.net.LoginService;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.util.StringUtils;

import signin.ThirdPartySignIn;

/** The login dialog: 0 when logged in (LoginService stores the user), 1 third-party pending, 2 cancelled. */
public class ChoiceDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener, LoginListener {
	final Context context;
	final DialogCallback callback;
	final View loginButton;
	final EditText accountInput;
	final EditText passwordInput;
	/**
	 * Null until the third-party button is tapped; isThirdPartyLogin tests only that.
	 */
	ThirdPartySignIn thirdPartyHandler;

	public ChoiceDialog(Context context, Activity activity, int theme, DialogCallback callback) {
		super(context, theme);
		this.context = context;
		this.callback = callback;
		setContentView(R.layout.dialog_login);
		accountInput = (EditText) findViewById(R.id.et_account);
		passwordInput = (EditText) findViewById(R.id.et_password);
		loginButton = findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		findViewById(R.id.btn_third_login).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		// Routes both back and cancel() to one place, so both report the same code.
		setOnCancelListener(this);
	}

	public boolean isThirdPartyLogin() {
		return thirdPartyHandler != null;
	}

	public ThirdPartySignIn getThirdPartyHandler() {
		return thirdPartyHandler;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login) {
			login();
		} else if (v.getId() == R.id.btn_third_login) {
			// A new handler is made on each tap; the dialog is not dismissed here and reports 1
			// right after signIn returns.
			thirdPartyHandler = new ThirdPartySignIn();
			thirdPartyHandler.signIn();
			callback.onChoice(1);
		} else {
			cancel();
		}
	}

	/** Back and the cancel button end here. */
	@Override
	public void onCancel(DialogInterface dialog) {
		callback.onChoice(2);
	}

	/** An empty field is refused and nothing is sent. */
	private void login() {
		// Trimmed, so a field holding only spaces counts as empty.
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
			CommonUtils.showToast(context, "请输入账号和密码");
			return;
		}
		CommonUtils.hideKeyboard(context, passwordInput);
		// Disabled until the reply, so one tap sends one login.
		loginButton.setEnabled(false);
		// The network state is read without a toast and passed to LoginService, which answers
		// through onResult.
		LoginService.getInstance().login(account, password, "", false, this, CommonUtils.isNetworkAvailable(context, false));
	}

	/** A refusal shows the server's message and the dialog stays open. */
	@Override
	public void onResult(AppUser user, String message, boolean isError) {
		if (!isError && user != null) {
			// Dismissed before the callback, so the screen that reacts to 0 finds no dialog open.
			dismiss();
			callback.onChoice(0);
		} else {
			// Re-enabled so the user can retry; a null or empty message is replaced with a fixed
			// failure text.
			loginButton.setEnabled(true);
			CommonUtils.showToast(context, StringUtils.isEmpty(message) ? "登录失败，请检查网络" : message);
		}
	}
}
