/*
 * user is null on failure; message is the server's text and may be empty.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.AppUser;

/** A login's result; isError on a refusal too. */
public interface LoginListener {
	void onResult(AppUser user, String message, boolean isError);
}
