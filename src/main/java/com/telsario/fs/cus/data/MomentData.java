/*
 * A moment read from JSON, holding its text, its vote and comment counts and its images as
 * QuesAskImage objects. The vote counts and assessState have setters, so a like or dislike can be
 * applied to the object in place. The comment count and the images stay fixed after construction.
 */
package com.telsario.fs.cus.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A moment with its vote counts; assessState is "1" after a like, "0" after a dislike and empty
 * before any vote.
 */
public class MomentData {
	private String id, nickname, time, content, avatarUrl, assessState;
	private int goodCount, badCount, commentCount;
	private List images = new ArrayList();

	public MomentData(JSONObject o) {
		id = o.optString("id");
		nickname = o.optString("nickname");
		time = o.optString("time");
		content = o.optString("content");
		avatarUrl = o.optString("avatarUrl");
		assessState = o.optString("assessState");
		// optInt gives 0 for a count that is missing or not a number.
		goodCount = o.optInt("goodCount");
		badCount = o.optInt("badCount");
		commentCount = o.optInt("commentCount");
		// images may be absent; the null check in the loop condition then skips the loop and
		// leaves the list empty.
		JSONArray urls = o.optJSONArray("images");
		for (int i = 0; urls != null && i < urls.length(); i++) {
			// For example, an array of two URLs gives two QuesAskImage objects in the same order.
			images.add(new QuesAskImage(urls.optString(i)));
		}
	}

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getAssessState() {
		return assessState;
	}

	public void setAssessState(String assessState) {
		this.assessState = assessState;
	}

	public int getGoodCount() {
		return goodCount;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	public int getBadCount() {
		return badCount;
	}

	public void setBadCount(int badCount) {
		this.badCount = badCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public List getImages() {
		// Returns the list itself, so a caller that changes it changes the moment.
		return images;
	}
}
