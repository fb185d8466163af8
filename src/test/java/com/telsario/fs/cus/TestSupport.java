package com.telsario.fs.cus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telsario.fs.cus.net.HttpHelper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub server for a test and waits for replies that arrive on the main looper. */
public final class TestSupport {
	private TestSupport() {
	}

	/** A fresh server with the seed data on a free port, with the app pointed at it. */
	public static StubServer startServer() throws Exception {
		StubServer server = new StubServer(0);
		server.start();
		HttpHelper.baseUrl = "http://127.0.0.1:" + server.port() + "/";
		return server;
	}

	/** Runs the main looper until done holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
