/*
 * Runs LoadingActivity, the splash screen, against the test server until it hands over to
 * ContainerActivity. The tests cover four things: a start with and without stored login, the
 * dialog shown when the network is cut, the splash picture update kept in preferences and files,
 * and the app update that queues a DownloadManager request and opens the installer. start()
 * advances the main looper by a second and then polls, because part of the splash's work finishes
 * off the main thread. Login info or preferences written inside a test feed the next start within
 * that same test.
 */
package com.telsario.fs.cus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.util.UserInfoParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class StartTest extends TestSupport {
	/** Runs the splash until it opens the main screen. */
	LoadingActivity start() throws Exception {
		LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// idleFor runs the runnables posted with delays up to one second; waitFor then covers work
		// that completes on other threads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		// getNextStartedActivity also removes the intent, so callers see only activities started
		// after this point.
		assertEquals(ContainerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		return a;
	}

	@Test
	public void startsToMainScreenWithAndWithoutStoredLogin() throws Exception {
		LoadingActivity a = start();
		// Nothing is saved yet, so this first run has no login.
		assertFalse(a.isLoggedIn());
		// Two more seconds let the splash finish itself without starting anything further.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		// With saved login info, the second start ends with the seed user set as the current user.
		UserInfoParser.saveLoginInfo(app, "13800000001", "abc12345", "t1");
		start();
		assertEquals("张明", BaseApplication.getCurrentUser().getName());
	}

	@Test
	public void noNetworkDialogButtons() {
		cutNetwork();
		// Counts down from BUTTON_POSITIVE (-1) to BUTTON_NEGATIVE (-2), so the loop runs twice:
		// positive first, then negative.
		for (int button = AlertDialog.BUTTON_POSITIVE; button >= AlertDialog.BUTTON_NEGATIVE; button--) {
			LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
			// The looper step lets the splash run its network check and show the dialog.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			idle();
			assertTrue(a.isFinishing());
			// Both buttons finish the splash, but only the positive one opens the wireless
			// settings.
			if (button == AlertDialog.BUTTON_POSITIVE) {
				assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
			}
		}
		// Checked once after the loop, so this proves only that the latest run showed the toast.
		assertEquals("无网络，请先设置网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pictureUpdateIsStoredAndShownNextStart() throws Exception {
		// Seeds an older update stamp; the start below must replace it with the newer stamp, which
		// the next line polls for.
		app.getSharedPreferences("loadingpic", 0).edit().putString("lastupdatetime", "20000101").commit();
		start();
		waitFor(() -> "20240601".equals(app.getSharedPreferences("loadingpic", 0).getString("lastupdatetime", "")));
		// The downloaded picture is written under the app's files dir at this path.
		assertTrue(new File(app.getFilesDir(), "ForeSee_Cus/loadpic/loading.png").length() > 0);
		LoadingActivity next = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// A fresh splash shows the saved picture as its window background, which the test checks
		// through the expected bitmap width.
		assertEquals(120, ((BitmapDrawable) next.getWindow().getDecorView().getBackground()).getBitmap().getWidth());
	}

	@Test
	public void appUpdateQueuesDownloadAndOpensInstaller() throws Exception {
		// By the time start() returns, the update download is already queued, so the first query
		// row is that request.
		LoadingActivity a = start();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor c = dm.query(new DownloadManager.Query());
		assertTrue(c.moveToFirst());
		long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
		// The request must target the test server's port and end in an .apk path.
		assertEquals(server.port(), shadowOf(shadowOf(dm).getRequest(id)).getUri().getPort());
		assertTrue(shadowOf(shadowOf(dm).getRequest(id)).getUri().getPath().endsWith(".apk"));
		// The status is set and the completion broadcast sent by hand, carrying the queued id; the
		// activity then starts an ACTION_VIEW with the package-archive type.
		shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		idle();
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
