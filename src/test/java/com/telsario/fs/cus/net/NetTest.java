/*
 * Runs each request class against the test server and checks the failures that callers depend on.
 * Every callback hands its arguments to set(), which stores them in got. await() polls until got
 * is set, returns it and clears it, so each request waits for its own reply. The failure checks in
 * failures() read got right after the call, so they depend on the callback having run before the
 * call returns. prefs holds the loginMessage file, and stop() clears HttpHelper.baseUrl after
 * every test so the dead-port address set in failures() does not carry over.
 */
package com.telsario.fs.cus.net;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.data.*;
import com.telsario.fs.cus.request.HomeDataRequest;
import com.telsario.fs.cus.request.QuestionListRequest;
import com.telsario.fs.cus.request.ServiceListRequest;
import com.telsario.fs.cus.request.TopSectionRequest;
import com.telsario.fs.cus.session.AppSession;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Every request family against the stub server, and the failures callers rely on. */
public class NetTest extends TestSupport {
	Object[] got;
	Context ctx;
	SharedPreferences prefs;

	void set(Object... a) {
		got = a;
	}

	Object[] await() throws Exception {
		waitFor(() -> got != null);
		Object[] r = got;
		// Without this reset, the next await() would return the previous reply at once.
		got = null;
		return r;
	}

	@Before
	public void start() throws Exception {
		ctx = BaseApplication.getContext();
		prefs = ctx.getSharedPreferences("loginMessage", 0);
	}

	@After
	public void stop() {
		HttpHelper.baseUrl = null;
	}

	@Test
	public void loginAndPurchase() throws Exception {
		LoginService.getInstance().login("13800000001", "abc12345", "", false, (u, m, e) -> set(u, m, e), true);
		// The third callback value is the error flag; false here comes with the login state stored
		// and a session user holding 500 coins.
		assertEquals(false, await()[2]);
		assertTrue(prefs.getBoolean("loginState", false));
		assertEquals("500", AppSession.getInstance().getUser().getCoins());
		// The first purchase replies "1" and lowers the session balance from 500 to 470, a cost of
		// 30, with no new login needed.
		PurchaseRequest.getInstance().purchase("1", "1", (c, o, m, e) -> set(c, o, m, e), true);
		assertEquals("1", await()[0]);
		assertEquals("470", AppSession.getInstance().getUser().getCoins());
		// Logging in as the second seed user replaces the session user; that user's purchase
		// replies "2" and leaves a balance of 10.
		LoginService.getInstance().login("13800000002", "abc12345", "", false, (u, m, e) -> set(u, m, e), true);
		assertEquals("李华", ((AppUser) await()[0]).getName());
		PurchaseRequest.getInstance().purchase("1", "2", (c, o, m, e) -> set(c, o, m, e), true);
		assertEquals("2", await()[0]);
		assertEquals("10", AppSession.getInstance().getUser().getCoins());
	}

	@Test
	public void pagedLists() throws Exception {
		// Page 2 with size 5 starts at id 6, and a page count of 3 means 11 to 15 services in all.
		new ServiceListRequest().load("2", "5", (l, e) -> set(l, e), null);
		MasterList services = (MasterList) await()[0];
		assertEquals(2, services.getPage());
		assertEquals(3, services.getPageCount());
		assertEquals("6", ((ServiceInfo) services.getItems().get(0)).getId());
		// A page size of 3 gives exactly 3 items, along with the service's master.
		new ServiceMasterRequest().load("1", "1", "3", (p, e) -> set(p, e), true);
		ServicePageInfo masters = (ServicePageInfo) await()[0];
		assertEquals(3, masters.getItems().size());
		assertEquals("玄真子", masters.getMaster().getName());
		new MasterListRequest().load("1", "1", "10", (p, e) -> set(p, e), true);
		assertTrue(await()[0] instanceof MasterPageInfo);
		new QuestionListRequest().load("1", "student", "1", "10", (p, e) -> set(p, e), null);
		assertTrue(((PageResult) await()[0]).getItems().get(0) instanceof MessageItem);
		new MomentsRequest().load("1", "1", "4", (p, e) -> set(p, e), null);
		assertEquals(4, ((PageResult) await()[0]).getItems().size());
		new TopSectionRequest().load("1", (p, e) -> set(p, e), null);
		assertEquals("0", ((MasterInfo) ((PageResult) await()[0]).getItems().get(0)).getPrice());
	}

	@Test
	public void listsAndItems() throws Exception {
		new HomeDataRequest().loadBanners("1", (l, e) -> set(l, e), null);
		assertEquals("1", ((BannerInfo) ((List) await()[0]).get(0)).getType());
		new ReplyRequest().load("1", (l, e) -> set(l, e), true);
		assertEquals(2, ((List) await()[0]).size());
		// An empty first argument is accepted; master 3's price reads "12".
		new MasterDetailRequest().load("", "3", (i, e) -> set(i, e), true);
		assertEquals("12", ((MasterInfo) await()[0]).getPrice());
		new StartInfoRequest().load((i, e) -> set(i, e), true);
		assertEquals("2", ((PicUpdateInfo) await()[0]).versionCode);
		new MomentDetailRequest().load("1", "1", (m, c, e) -> set(m, c, e), null);
		assertEquals("今天求了一签", ((MomentData) await()[0]).getContent());
	}

	@Test
	public void assessReplies() throws Exception {
		// The same vote is sent twice: the first reply's second value is empty, and the repeat
		// gives "1".
		for (int i = 0; i < 2; i++) {
			new AssessRequest().submit("1", "goodcount", "1", (c, o, m, e) -> set(c, o, m, e), null);
			assertEquals(i == 0 ? "" : "1", await()[1]);
		}
		new CommentRequest().send("1", "1", "好", (c, o, m, e) -> set(c, o, m, e), null);
		assertEquals("1", await()[0]);
		FeedbackApi.getInstance().submit("建议", "1", (c, o, m, e) -> set(c, o, m, e), null);
		assertEquals("1", await()[0]);
		// A wrong old password gives code "0", where the accepted sends above gave "1".
		PasswordApi.getInstance().changePassword("1", "wrong", "xyz98765", (c, o, m, e) -> set(c, o, m, e), null);
		assertEquals("0", await()[0]);
	}

	@Test
	public void failures() throws Exception {
		// The flag is set first so the test can show that a failed login clears it.
		prefs.edit().putBoolean("loginState", true).commit();
		LoginService.getInstance().login("13800000001", "bad", "", true, (u, m, e) -> set(u, m, e), true);
		Object[] r = await();
		assertEquals(true, r[2]);
		assertFalse(prefs.getBoolean("loginState", true));
		ServerSocket socket = new ServerSocket(0);
		// Points every request at a local socket that never accepts; the detail callback has
		// already reported an error by the time load returns.
		HttpHelper.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
		new MasterDetailRequest().load("", "1", (i, e) -> set(i, e), false);
		assertEquals(true, got[1]);
		got = null;
		// With the network cut, the request fails at once and closes the dialog it was given. The
		// socket sees no connection within 300 ms, which shows nothing was sent.
		cutNetwork();
		Dialog dialog = new Dialog(ctx);
		dialog.show();
		new MomentsRequest().load("1", "1", "10", (p, e) -> set(p, e), dialog);
		assertEquals(true, got[1]);
		assertFalse(dialog.isShowing());
		got = null;
		socket.setSoTimeout(300);
		try {
			socket.accept();
			fail("sent without network");
		} catch (SocketTimeoutException expected) {
		}
		socket.close();
		// This load fails too: baseUrl still points at the now-closed port and the network is
		// still cut.
		new ReplyRequest().load("1", (l, e) -> set(l, e), true);
		assertEquals(true, await()[1]);
	}
}
