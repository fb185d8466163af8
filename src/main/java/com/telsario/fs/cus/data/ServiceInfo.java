/*
 * A service read from JSON, plus a local checked flag that is not in the reply; the hot-service
 * picker flips the flag. Being Serializable lets lists of services travel in intents as
 * "listdata".
 */
package com.telsario.fs.cus.data;

import org.json.JSONObject;

import java.io.Serializable;

/** A service that masters offer; checked marks it as one of the user's hot services. */
public class ServiceInfo implements Serializable {
	private String id, name, iconUrl, description;
	/**
	 * Not read from JSON, so every parsed service starts unchecked.
	 */
	private boolean checked;

	public ServiceInfo(JSONObject o) {
		id = o.optString("id");
		name = o.optString("name");
		iconUrl = o.optString("iconUrl");
		description = o.optString("description");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getDescription() {
		return description;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
