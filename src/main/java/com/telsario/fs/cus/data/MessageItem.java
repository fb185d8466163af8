/*
 * One list row or comment read from a JSON object; every field holds that key's text, empty when
 * the key is missing. DoctorItemClickListener turns a row into a QuestionDetail and uses type to
 * tell questions apart.
 */
package com.telsario.fs.cus.data;

import org.json.JSONObject;

/** A row of a question list or a comment: type "question" marks a question. */
public class MessageItem {
	private String id, type, title, content, time, name;

	public MessageItem(JSONObject o) {
		id = o.optString("id");
		type = o.optString("type");
		title = o.optString("title");
		content = o.optString("content");
		time = o.optString("time");
		name = o.optString("name");
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getName() {
		return name;
	}
}
