/*
 * Runs the change-password and feedback screens against the stub server as the seed user, who is
 * logged in by setUp. fill types the old, new and repeat texts and taps submit, so each call is
 * one attempt. The password test passes every local check in turn before the attempt that succeeds
 * and is confirmed on the server.
 */
package com.telsario.fs.cus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.util.UserInfoParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends TestSupport {
	@Before
	public void setUp() throws Exception {
		assertTrue(loginAs("13800000001", "abc12345"));
	}

	static EditText[] fill(ChangePWActivity a, String... texts) {
		EditText[] in = { (EditText) a.findViewById(R.id.cpwOldPassword), (EditText) a.findViewById(R.id.cpwNewPassword),
				(EditText) a.findViewById(R.id.cpwRepeatNewPassword) };
		for (int i = 0; i < 3; i++) {
			in[i].setText(texts[i]);
		}
		a.findViewById(R.id.cpwSubmit).performClick();
		return in;
	}

	@Test
	public void passwordChangePassesEachCheckThenChangesOnServer() throws Exception {
		ChangePWActivity a = Robolectric.buildActivity(ChangePWActivity.class).setup().get();
		// Each empty field in turn gets its own error mark, checked from the first input to the
		// third.
		assertNotNull(fill(a, "", "", "")[0].getError());
		assertNotNull(fill(a, "abc12345", "", "")[1].getError());
		assertNotNull(fill(a, "abc12345", "new12345", "")[2].getError());
		fill(a, "abc12345", "new12345", "new54321");
		assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());
		// Read with no waitFor, so the test expects this toast to be there by the time the tap
		// returns.
		fill(a, "abc99999", "new12345", "new12345");
		assertEquals("输入的原密码错误", ShadowToast.getTextOfLatestToast());
		// "new-123" has seven characters but contains a hyphen, so it fails the letters-and-digits
		// rule rather than the length.
		fill(a, "abc12345", "new-123", "new-123");
		assertEquals("密码以字母数字组成，必须大于6位小于16位", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		fill(a, "abc12345", "new12345", "new12345");
		waitFor(a::isFinishing);
		// Success updates both the session user and the stored login, and the server then refuses
		// the old password.
		assertEquals("new12345", BaseApplication.getCurrentUser().getPassword());
		assertEquals("new12345", UserInfoParser.readLoginInfo(a).get(UserInfoParser.KEY_PASSWORD));
		assertFalse(loginAs("13800000001", "abc12345"));
		assertTrue(loginAs("13800000001", "new12345"));
	}

	@Test
	public void feedbackRefusesEmptyTextAndSendsOne() throws Exception {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// Empty content gives the R.string.question toast and leaves the screen open.
		a.findViewById(R.id.feedbackSubmit).performClick();
		assertEquals(a.getString(R.string.question), ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.feedbackContent)).setText("希望多些大师");
		a.findViewById(R.id.feedbackSubmit).performClick();
		waitFor(a::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}
}
