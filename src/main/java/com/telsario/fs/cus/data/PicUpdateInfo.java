/*
 * Reads one JSON reply into the picture's update time and URL plus the version code and APK URL;
 * missing keys leave empty strings, and UpdatePicTask uses the picture part.
 */
package com.telsario.fs.cus.data;

import org.json.JSONObject;

/** The server's loading picture and the newest app version with its download address. */
public class PicUpdateInfo {
	public PicInfo picInfo = new PicInfo();
	public String versionCode = "", apkUrl = "";

	public static class PicInfo {
		public String updateTime = "", picUrl = "";
	}

	public PicUpdateInfo(JSONObject o) {
		picInfo.updateTime = o.optString("updateTime");
		picInfo.picUrl = o.optString("picUrl");
		versionCode = o.optString("versionCode");
		apkUrl = o.optString("apkUrl");
	}
}
