/*
 * Plain bean carrying what the question detail page shows, Serializable so it can be passed as a
 * whole. All fields start null or false and are set one by one, as DoctorItemClickListener does
 * from a MessageItem.
 */
package com.telsario.fs.cus.data;

import java.io.Serializable;

/** What the question detail page shows. */
public class QuestionDetail implements Serializable {
	/**
	 * question tells a question from a comment; DoctorItemClickListener never sets finished, so on
	 * that path it stays false.
	 */
	private boolean question, finished;
	private String id, title, content, remark, time;

	public boolean isQuestion() {
		return question;
	}

	public void setQuestion(boolean question) {
		this.question = question;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
