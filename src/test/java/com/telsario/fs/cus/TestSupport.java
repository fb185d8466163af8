/*
 * Each test in a subclass gets its own stub server, with HttpHelper pointed at it and the current
 * user reset to an empty AppUser; the server stops after each test. The static helpers let tests
 * act through the real LoginService and then pump the main looper until the asynchronous reply has
 * been handled.
 */
package com.telsario.fs.cus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.net.HttpHelper;
import com.telsario.fs.cus.net.LoginService;
import com.telsario.fs.cus.session.AppSession;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of the tests that talk to the stub server: each test gets a fresh server and starts with an empty user.
 * Also waits for replies that arrive on the main looper. Subclasses' own @Before run after this one's.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
	protected final Application app = RuntimeEnvironment.getApplication();
	protected StubServer server;

	@Before
	public final void startServerWithEmptyUser() throws Exception {
		server = startServer();
		// Reset on every start because AppSession is a process-wide singleton that outlives a
		// single test.
		AppSession.getInstance().setUser(new AppUser());
	}

	@After
	public final void stopServer() {
		server.stop();
	}

	/** A fresh server with the seed data on a free port, with the app pointed at it. */
	public static StubServer startServer() throws Exception {
		// Port 0 lets the server pick a free port, which port() reads back.
		StubServer server = new StubServer(0);
		server.start();
		// A static field, so every request class uses this server until the next test changes it.
		HttpHelper.baseUrl = "http://127.0.0.1:" + server.port() + "/";
		return server;
	}

	/** Logs in through LoginService and waits for the answer; true unless it was refused or failed. */
	public static boolean loginAs(String account, String password) throws InterruptedException {
		// A one-element array, because the lambda may only write through an effectively final
		// local; null means no answer yet.
		final Boolean[] ok = { null };
		// The last argument reports the network as available.
		LoginService.getInstance().login(account, password, "", false, (u, m, e) -> ok[0] = !e, true);
		waitFor(() -> ok[0] != null);
		return ok[0];
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Makes the app see no active network. */
	public static void cutNetwork() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** Runs the main looper until done holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Sleeping between polls lets replies from other threads reach the looper.
			Thread.sleep(20);
		}
	}
}
