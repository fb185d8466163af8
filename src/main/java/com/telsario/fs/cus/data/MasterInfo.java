/*
 * Profile of a master read from a JSON object. Every text field has a default before reading, so
 * an instance made with no arguments has no null fields. Only the online state can change
 * afterwards.
 */
package com.telsario.fs.cus.data;

import org.json.JSONObject;

/** A master: profile, price in coins and online state ("yes" when online). */
public class MasterInfo {
	/**
	 * These defaults serve the no-argument constructor, which ServicePageInfo uses for its first
	 * master.
	 */
	private String id = "", name = "", signature = "", price = "0", avatarUrl = "", onlineState = "no";
	private String subtitle = "", info = "", description = "", detailUrl = "";
	private boolean purchasable;

	public MasterInfo() {
	}

	public MasterInfo(JSONObject o) {
		id = o.optString("id");
		name = o.optString("name");
		signature = o.optString("signature");
		// A missing price reads as "0" and a missing online state as "no", matching the field
		// defaults; other missing keys give empty strings.
		price = o.optString("price", "0");
		avatarUrl = o.optString("avatarUrl");
		onlineState = o.optString("onlineState", "no");
		subtitle = o.optString("subtitle");
		info = o.optString("info");
		description = o.optString("description");
		detailUrl = o.optString("detailUrl");
		// optBoolean gives false when the key is missing.
		purchasable = o.optBoolean("purchasable");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSignature() {
		return signature;
	}

	public String getPrice() {
		return price;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getOnlineState() {
		return onlineState;
	}

	public void setOnlineState(String onlineState) {
		// The only setter, so a master's online state can be updated in place without reloading
		// the profile.
		this.onlineState = onlineState;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getInfo() {
		return info;
	}

	public String getDescription() {
		return description;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public boolean isPurchasable() {
		return purchasable;
	}
}
