/*
 * Value object filled from one banner JSON object; each field holds that key's text, empty when
 * the key is missing, and nothing changes it after construction.
 */
package com.telsario.fs.cus.data;

import org.json.JSONObject;

/** A banner or a top-grid entry: type "1" opens its url in a web page. */
public class BannerInfo {
	private String title, imageUrl, url, type;

	public BannerInfo(JSONObject o) {
		title = o.optString("title");
		imageUrl = o.optString("imageUrl");
		url = o.optString("url");
		type = o.optString("type");
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}
}
