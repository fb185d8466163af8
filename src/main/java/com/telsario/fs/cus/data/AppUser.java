/*
 * Holds the logged-in user's fields read from a server JSON object, plus the password the caller
 * passes in; it is Serializable, so it can be stored or passed as a whole.
 */
package com.telsario.fs.cus.data;

import org.json.JSONObject;

import java.io.Serializable;

/** The logged-in user as the server sends it; the password is the one used to log in. */
public class AppUser implements Serializable {
	private String userId = "";
	private String name = "";
	/**
	 * Coins are kept as text and default to "0", both for a new object and for a reply without
	 * coins.
	 */
	private String coins = "0";
	private String password = "";

	public AppUser() {
	}

	public AppUser(JSONObject o, String password) {
		// optString gives an empty string when a key is missing, so a missing key never leaves
		// userId or name null.
		userId = o.optString("userId");
		name = o.optString("name");
		coins = o.optString("coins", "0");
		this.password = password;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getCoins() {
		return coins;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
