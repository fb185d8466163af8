package com.telsario.fs.cus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.data.MomentData;
import com.telsario.fs.cus.service.MasterReplyService;
import com.telsario.fs.cus.widget.ChoiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apphost.RealTabHost;

@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class ContainerTest extends TestSupport {
	String next() {
		Intent i = shadowOf(app).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	View meView(ContainerActivity a, int id) {
		return a.pagerAdapter.me.getView().findViewById(id);
	}

	@Test
	public void tabsAndPagerInStep() {
		ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		a.tabHost.setCurrentTab(2);
		assertEquals(2, a.viewPager.getCurrentItem());
		a.viewPager.setCurrentItem(3);
		assertEquals(3, a.tabHost.getCurrentTab());
	}

	@Test
	public void exitDialogOkClosesEveryScreenCancelStays() {
		ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		Intent page = new Intent().putExtra("webview_url", "about:blank").putExtra("title", "t");
		InsideWebViewActivity other = Robolectric.buildActivity(InsideWebViewActivity.class, page).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.txtCancel).performClick();
		assertFalse(d.isShowing() || a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
		idle();
		assertTrue(a.isFinishing() && other.isFinishing());
	}

	@Test
	public void pushJumpsOfTypesOneToFour() {
		ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class).setup();
		String[] pages = {InsideWebViewActivity.class.getName(), null, MasterDetailActivity.class.getName(), MomentsDetailActivity.class.getName()};
		for (int type = 1; type <= 4; type++) {
			app.sendBroadcast(new Intent("com.telsario.fs.cus.ACTION_PUSH").putExtra("jumptype", type).putExtra("jumpdata", "1"));
			idle();
			assertEquals(ContainerActivity.class.getName(), next());
			c.pause().resume();
			assertEquals(pages[type - 1], next());
		}
		assertEquals(1, c.get().viewPager.getCurrentItem());
		assertEquals(1, c.get().tabHost.getCurrentTab());
	}

	@Test
	public void replyNoticeOnMePage() throws Exception {
		loginAs("13800000001", "abc12345");
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MasterReplyService.class), Robolectric.setupService(MasterReplyService.class).onBind(null));
		ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		waitFor(() -> a.pagerAdapter.me.getView() != null && ((TextView) meView(a, R.id.me_questions)).getText().toString().contains("2条新回复"));
	}

	@Test
	public void momentsPageListsMomentsAndDetailShowsComments() throws Exception {
		ContainerActivity a = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		waitFor(() -> a.findViewById(R.id.moments_list) != null && ((ListView) a.findViewById(R.id.moments_list)).getCount() > 0);
		MomentData m = (MomentData) ((ListView) a.findViewById(R.id.moments_list)).getItemAtPosition(1);
		MomentsDetailActivity d = Robolectric.buildActivity(MomentsDetailActivity.class, new Intent().putExtra("momentid", m.getId())).setup().get();
		waitFor(() -> ((ListView) d.findViewById(R.id.list)).getCount() > 0);
		assertEquals(m.getContent(), ((TextView) d.findViewById(R.id.tv_desc)).getText().toString());
	}

	@Test
	public void mePageLoginAndEntries() throws Exception {
		ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class).setup();
		ContainerActivity a = c.get();
		waitFor(() -> a.pagerAdapter.me.getView() != null);
		assertEquals("未登录，点击登录", ((TextView) meView(a, R.id.tv_name)).getText().toString());
		meView(a, R.id.me_password).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
		assertNull(next());
		loginAs("13800000001", "abc12345");
		c.pause().resume();
		assertEquals("张明", ((TextView) meView(a, R.id.tv_name)).getText().toString());
		assertEquals("金币：500", ((TextView) meView(a, R.id.tv_coins)).getText().toString());
		int[] ids = {R.id.me_questions, R.id.me_recharge, R.id.me_password, R.id.me_feedback};
		Class[] pages = {SubQuestionListActivity.class, RechargeActivity.class, ChangePWActivity.class, FeedbackActivity.class};
		for (int i = 0; i < ids.length; i++) {
			meView(a, ids[i]).performClick();
			assertEquals(pages[i].getName(), next());
		}
	}
}
