/*
 * Holds the application context in a static field set in onCreate, so getContext returns null
 * before that runs; the current user is read on each call from the AppSession singleton.
 */
package com.telsario.fs.cus;

import android.app.Application;
import android.content.Context;

import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.session.AppSession;

/** The application; it hands out its context and the current user. */
public class BaseApplication extends Application {
	private static Context context;

	public static Context getContext() {
		return context;
	}

	/** The logged-in user, or an empty user before any login. */
	public static AppUser getCurrentUser() {
		return AppSession.getInstance().getUser();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}
}
