/*
 * Covers the master list, master detail and recharge screens against the stub server's seed data.
 * The helpers read a view's text, the title of the latest dialog (null when that dialog has no
 * title view) and the session user's coins, which the purchase checks watch change.
 */
package com.telsario.fs.cus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telsario.fs.cus.R;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.data.ServiceInfo;
import com.telsario.fs.cus.session.AppSession;
import com.telsario.fs.cus.widget.ChoiceDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MasterTest extends TestSupport {
	/**
	 * Title of the dialog shown when coins run short; a list tap and a refused purchase both lead
	 * to it.
	 */
	static final String SHORT = "您的金币少于支付金额，请及时充值！";

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String dialogTitle() {
		View title = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle);
		return title == null ? null : ((TextView) title).getText().toString();
	}

	static String coins() {
		return AppSession.getInstance().getUser().getCoins();
	}

	@Test
	public void serviceMastersRefreshPageMarksAndRecharge() throws Exception {
		// Without the servicedata extra the list screen finishes at once.
		assertTrue(Robolectric.buildActivity(MasterListActivity.class).setup().get().isFinishing());
		Intent intent = new Intent().putExtra("servicedata", new ServiceInfo(new JSONObject("{id:'1'}")));
		final MasterListActivity a = Robolectric.buildActivity(MasterListActivity.class, intent).setup().get();
		waitFor(() -> a.adapter.getCount() == 10);
		ListView list = a.listView;
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("玄真子 在线", text(header, R.id.tv_name) + " " + text(header, R.id.tv_status));
		assertEquals("离线", text(a.adapter.getView(2, null, list), R.id.tv_status));
		// The second page adds 3 items for 13 in all; after that the footer is removed and
		// loadMore returns false.
		assertTrue(a.loadMore());
		waitFor(() -> a.adapter.getCount() == 13);
		assertEquals(0, list.getFooterViewsCount());
		assertFalse(a.loadMore());
		// Refresh drops the extra page and reloads the first 10.
		a.onRefresh();
		waitFor(() -> a.adapter.getCount() == 10);
		// Position 2 opens the detail of master "2"; position 1 starts nothing and shows the
		// short-of-coins dialog for the empty user.
		list.performItemClick(null, 2, 2);
		assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("masterid"));
		list.performItemClick(null, 1, 1);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(SHORT, dialogTitle());
	}

	@Test
	public void masterPageProfileCommentsAndBuying() throws Exception {
		final MasterDetailActivity a = Robolectric.buildActivity(MasterDetailActivity.class,
				new Intent().putExtra("masterid", "1")).setup().get();
		// Waits until master "1" is loaded and the page info has arrived.
		waitFor(() -> a.masterInfo.getId().equals("1") && a.pageInfo != null);
		View root = a.getWindow().getDecorView();
		assertEquals("玄真子 八字专家", text(root, R.id.tv_title) + " " + text(root, R.id.tv_subtitle));
		assertEquals(a.masterInfo.getDetailUrl(), shadowOf((WebView) a.findViewById(R.id.master_webview)).getLastLoadedUrl());
		assertEquals(10, a.commentAdapter.getCount());
		// The comments are reached by scrolling the page to its end.
		a.findViewById(R.id.tab_comment).performClick();
		ScrollView page = (ScrollView) a.findViewById(R.id.master_scroll);
		// One second of looper time lets what the tab tap posted run before the manual scrolls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		page.scrollTo(0, page.getChildAt(0).getHeight());
		page.scrollTo(0, 0);
		// The page ends at the bottom, and the test then waits for the comment load to finish.
		page.scrollTo(0, page.getChildAt(0).getHeight());
		waitFor(() -> !a.loading);
		// 10 comments plus 3 more, and the footer is removed once all are shown.
		assertEquals(13, a.commentAdapter.getCount());
		assertEquals(0, a.commentList.getFooterViewsCount());
		// Logged out, buying asks for the login; the login goes on to the purchase.
		a.findViewById(R.id.btn_buy).performClick();
		ChoiceDialog login = (ChoiceDialog) ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
		login.findViewById(R.id.btn_login).performClick();
		// The seed user's 500 coins drop to 470 once the purchase that follows the login goes
		// through.
		waitFor(() -> "470".equals(coins()));
		// The poor user is refused by the server: the recharge dialog.
		loginAs("13800000002", "abc12345");
		// The open screen reads the session user, who is now the second account after loginAs.
		a.findViewById(R.id.btn_buy).performClick();
		waitFor(() -> SHORT.equals(dialogTitle()));
		// The refused purchase leaves the second user's 10 coins unchanged.
		assertEquals("10", coins());
	}

	@Test
	public void rechargeAnswersUnpaid() throws Exception {
		// A user with 10 coins is set directly, with no login.
		AppSession.getInstance().setUser(new AppUser(new JSONObject("{userId:'2',coins:'10'}"), ""));
		Activity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		assertEquals("我的金币：10", text(a.getWindow().getDecorView(), R.id.tv_coins));
		((ViewGroup) a.findViewById(R.id.content_layout)).getChildAt(0).performClick();
		// The first recharge option was tapped; the payment does not complete here, so the unpaid
		// toast shows and the coins stay at 10.
		assertEquals("支付未完成，金币未变", ShadowToast.getTextOfLatestToast());
		assertEquals("10", coins());
	}
}
