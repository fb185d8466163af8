/*
 * Drives ContainerActivity, the main screen that pairs a tab host with a view pager, against the
 * stub server, using the RealTabHost shadows. next pops the next activity started anywhere in the
 * app and returns its class name, or null when nothing was started. meView looks up a view inside
 * the me page's fragment.
 */
package com.telsario.fs.cus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.data.MomentData;
import com.telsario.fs.cus.service.MasterReplyService;
import com.telsario.fs.cus.util.UserInfoParser;
import com.telsario.fs.cus.widget.ChoiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apphost.RealTabHost;

@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class ContainerTest extends TestSupport {
	String next() {
		Intent i = shadowOf(app).getNextStartedActivity();
		// Popping consumes the intent, so successive calls see successive starts.
		return i == null ? null : i.getComponent().getClassName();
	}

	View meView(ContainerActivity a, int id) {
		return a.pagerAdapter.me.getView().findViewById(id);
	}

	@Test
	public void tabsAndPagerInStep() {
		ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		// Checked in both directions: a tab change moves the pager, and a page change moves the
		// tab.
		a.tabHost.setCurrentTab(2);
		assertEquals(2, a.viewPager.getCurrentItem());
		a.viewPager.setCurrentItem(3);
		assertEquals(3, a.tabHost.getCurrentTab());
	}

	@Test
	public void exitDialogOkClosesEveryScreenCancelStays() {
		ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		Intent page = new Intent().putExtra("webview_url", "about:blank").putExtra("title", "t");
		// A second screen built on its own, so the test can see that OK also finishes screens
		// other than the main one.
		InsideWebViewActivity other = Robolectric.buildActivity(InsideWebViewActivity.class, page).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.txtCancel).performClick();
		// Cancel closes the dialog and leaves the main screen running.
		assertFalse(d.isShowing() || a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
		// idle runs what the OK tap posted to the main looper before the finishing is checked.
		idle();
		assertTrue(a.isFinishing() && other.isFinishing());
	}

	@Test
	public void pushJumpsOfTypesOneToFour() throws Exception {
		ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class).setup();
		// Type 2 maps to null because it starts no screen.
		String[] pages = {InsideWebViewActivity.class.getName(), null, MasterDetailActivity.class.getName(), MomentsDetailActivity.class.getName()};
		for (int type = 1; type <= 4; type++) {
			// Each push first brings the main screen forward; its jump shows up only after the
			// next resume, hence the pause and resume before reading the second start.
			app.sendBroadcast(new Intent("com.telsario.fs.cus.ACTION_PUSH").putExtra("jumptype", type).putExtra("jumpdata", "1"));
			idle();
			assertEquals(ContainerActivity.class.getName(), next());
			c.pause().resume();
			assertEquals(pages[type - 1], next());
		}
		assertEquals(1, c.get().viewPager.getCurrentItem());
		assertEquals(1, c.get().tabHost.getCurrentTab());

		// Not running (no user, a stored login): the launcher logs in, then the main screen jumps.
		UserInfoParser.saveLoginInfo(app, "13800000001", "abc12345", "t1");
		// The user is still the empty one from TestSupport, so with the stored login saved just
		// above, the push goes to the launcher.
		app.sendBroadcast(new Intent("com.telsario.fs.cus.ACTION_PUSH").putExtra("jumptype", 3).putExtra("jumpdata", "1"));
		idle();
		Intent launcher = shadowOf(app).getNextStartedActivity();
		assertEquals(LoadingActivity.class.getName(), launcher.getComponent().getClassName());
		LoadingActivity l = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
		// One second of looper time runs out the launcher's delay, then the test waits for the
		// screen the launcher starts after logging in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		// The main screen built from the launcher's intent makes the pending jump, which for type
		// 3 is the master page.
		Robolectric.buildActivity(ContainerActivity.class, shadowOf(l).getNextStartedActivity()).setup();
		assertEquals(MasterDetailActivity.class.getName(), next());
		// The session now holds the seed user taken from the stored login.
		assertEquals("张明", BaseApplication.getCurrentUser().getName());
	}

	@Test
	public void replyNoticeOnMePage() throws Exception {
		loginAs("13800000001", "abc12345");
		// bindService calls for MasterReplyService are answered with the binder of a real service
		// instance, so the main screen polls the stub server for replies.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MasterReplyService.class), Robolectric.setupService(MasterReplyService.class).onBind(null));
		ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		// Waits until the me page exists and its questions entry shows the two new replies the
		// stub server holds for this user.
		waitFor(() -> a.pagerAdapter.me.getView() != null && ((TextView) meView(a, R.id.me_questions)).getText().toString().contains("2条新回复"));
	}

	@Test
	public void momentsPageListsMomentsAndDetailShowsComments() throws Exception {
		ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class).setup();
		ContainerActivity a = c.get();
		// The list fills asynchronously, so the wait checks both that it is laid out and that it
		// has rows.
		waitFor(() -> a.findViewById(R.id.moments_list) != null && ((ListView) a.findViewById(R.id.moments_list)).getCount() > 0);
		ListView list = (ListView) a.findViewById(R.id.moments_list);
		// The item at position 1 is kept so that, after login, a different object at that position
		// proves the list was reloaded.
		MomentData m = (MomentData) list.getItemAtPosition(1);
		MomentsDetailActivity d = Robolectric.buildActivity(MomentsDetailActivity.class, new Intent().putExtra("momentid", m.getId())).setup().get();
		waitFor(() -> ((ListView) d.findViewById(R.id.list)).getCount() > 0);
		assertEquals(m.getContent(), ((TextView) d.findViewById(R.id.tv_desc)).getText().toString());

		// Logged in on the me page, the moments page votes and comments as that user.
		meView(a, R.id.tv_name).performClick();
		ChoiceDialog login = (ChoiceDialog) ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> !login.isShowing());
		a.viewPager.setCurrentItem(2);
		// Switching to page 2 reloads the list; a new MomentData object at position 1 means the
		// reload has arrived.
		waitFor(() -> list.getItemAtPosition(1) != m);
		final MomentData first = (MomentData) list.getItemAtPosition(0);
		int good = first.getGoodCount(), comments = first.getCommentCount();
		list.getAdapter().getView(0, null, list).findViewById(R.id.moments_layout_good).performClick();
		// The vote is checked on the same object, so the count must be updated in place.
		waitFor(() -> first.getGoodCount() == good + 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.moments_layout_comment).performClick();
		// The comment tap starts the comment screen, which is built from that intent.
		MomentsSendAssessActivity s = Robolectric.buildActivity(MomentsSendAssessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		((EditText) s.findViewById(R.id.assessContent)).setText("很准");
		s.findViewById(R.id.assessSubmit).performClick();
		waitFor(s::isFinishing);
		// Resuming reloads the list from the server, which must show the new comment and keep the
		// vote.
		c.pause().resume();
		waitFor(() -> ((MomentData) list.getItemAtPosition(0)).getCommentCount() == comments + 1);
		assertEquals(good + 1, ((MomentData) list.getItemAtPosition(0)).getGoodCount());
		// The row view itself, not just the data, must show the new comment count.
		assertEquals(String.valueOf(comments + 1), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.moments_butt_comment)).getText().toString());
	}

	@Test
	public void mePageLoginAndEntries() throws Exception {
		ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class).setup();
		ContainerActivity a = c.get();
		waitFor(() -> a.pagerAdapter.me.getView() != null);
		assertEquals("未登录，点击登录", ((TextView) meView(a, R.id.tv_name)).getText().toString());
		// While logged out, an entry opens the login dialog and starts no screen.
		meView(a, R.id.me_password).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
		assertNull(next());
		loginAs("13800000001", "abc12345");
		// Pause and resume make the me page show the user who logged in meanwhile.
		c.pause().resume();
		assertEquals("张明", ((TextView) meView(a, R.id.tv_name)).getText().toString());
		assertEquals("金币：500", ((TextView) meView(a, R.id.tv_coins)).getText().toString());
		// Parallel arrays: each entry's id and the screen it must open once the user is logged in.
		int[] ids = {R.id.me_questions, R.id.me_recharge, R.id.me_password, R.id.me_feedback};
		Class[] pages = {SubQuestionListActivity.class, RechargeActivity.class, ChangePWActivity.class, FeedbackActivity.class};
		for (int i = 0; i < ids.length; i++) {
			meView(a, ids[i]).performClick();
			assertEquals(pages[i].getName(), next());
		}
	}
}
