/*
 * One eagerly created instance holds the user, and the field starts as an empty AppUser, so
 * getUser returns null only after setUser(null).
 */
package com.telsario.fs.cus.session;

import com.telsario.fs.cus.data.AppUser;

/** Holds the current user: an empty one until a login sets it. */
public class AppSession {
	private static final AppSession instance = new AppSession();
	private AppUser user = new AppUser();

	public static AppSession getInstance() {
		return instance;
	}

	public AppUser getUser() {
		return user;
	}

	public void setUser(AppUser user) {
		this.user = user;
	}
}
