/*
 * Drives ChoiceDialog in a bare Activity, with the test itself as the DialogCallback, so each
 * onChoice value is added to choices. login() fills both fields and presses the login button.
 * Replies arrive asynchronously, so the tests poll for a choice or a toast before checking several
 * things: the login flag, the session user, the stored login info, and whether the dialog is still
 * showing.
 */
package com.telsario.fs.cus.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.session.AppSession;
import com.telsario.fs.cus.util.UserInfoParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialogTest extends TestSupport implements DialogCallback {
	ChoiceDialog dialog;
	final List<Integer> choices = new ArrayList<Integer>();

	@Override
	public void onChoice(int which) {
		choices.add(which);
	}

	@Before
	public void setUp() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new ChoiceDialog(activity, activity, R.style.choice_dialog, this);
		dialog.show();
	}

	void login(String account, String password) {
		((EditText) dialog.findViewById(R.id.et_account)).setText(account);
		((EditText) dialog.findViewById(R.id.et_password)).setText(password);
		dialog.findViewById(R.id.btn_login).performClick();
	}

	boolean loginState() {
		return BaseApplication.getContext().getSharedPreferences("loginMessage", Context.MODE_PRIVATE)
				.getBoolean("loginState", false);
	}

	@Test
	public void rightPasswordLogsIn() throws Exception {
		login("13800000001", "abc12345");
		waitFor(() -> !choices.isEmpty());
		// Choice 0 is what a successful password login reports.
		assertEquals(Integer.valueOf(0), choices.get(0));
		assertTrue(loginState());
		assertFalse(dialog.isShowing());
		assertEquals("abc12345", AppSession.getInstance().getUser().getPassword());
		assertEquals("13800000001", UserInfoParser.readLoginInfo(dialog.getContext()).get(UserInfoParser.KEY_ACCOUNT));
	}

	@Test
	public void wrongPasswordIsRefusedAndDialogStays() throws Exception {
		// saveLoginInfo sets loginState to true, so reading false afterwards shows that the
		// refused login cleared it.
		UserInfoParser.saveLoginInfo(dialog.getContext(), "13800000001", "abc12345", "");
		login("13800000001", "wrong999");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// After the refusal the login button is enabled again, ready for another try.
		assertTrue(dialog.findViewById(R.id.btn_login).isEnabled());
		assertTrue(choices.isEmpty());
		assertFalse(loginState());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void emptyFieldSendsNothing() {
		login("13800000001", "");
		// An empty field is caught before any request is made, so the toast is already there
		// without waiting.
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		// The button is disabled only once a login is sent.
		assertTrue(dialog.findViewById(R.id.btn_login).isEnabled());
		assertTrue(choices.isEmpty());
		assertFalse(loginState());
	}

	@Test
	public void thirdPartyIsPendingThenCancelled() throws Exception {
		dialog.findViewById(R.id.btn_third_login).performClick();
		assertTrue(dialog.isThirdPartyLogin());
		dialog.findViewById(R.id.btn_cancel).performClick();
		// Pressing third-party login reports 1 and cancel reports 2, in that order.
		waitFor(() -> choices.size() == 2);
		assertEquals("[1, 2]", choices.toString());
		assertFalse(dialog.isShowing());
	}
}
