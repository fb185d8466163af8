/*
 * Paging state for server lists, with a subclass for each kind of list. read fills the paging
 * numbers from a reply, the caller fills items, and append merges a later page into this one, so
 * the first page object keeps growing.
 */
package com.telsario.fs.cus.data;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a server list: the page number, the page count, the total and the items. Later pages
 * are appended to the first, so items holds every page loaded so far.
 */
public class PageResult implements Serializable {
	private int page = 1;
	private int pageCount = 1;
	private int total;
	private String totalText = "";
	private List items = new ArrayList();

	/** Reads the paging fields of a reply's obj; the caller adds the items. */
	public PageResult read(JSONObject obj) {
		page = obj.optInt("page", 1);
		pageCount = obj.optInt("pageCount", 1);
		// total is read twice: once as the text the server sent, and once as a number, which is 0
		// when the value is not numeric.
		totalText = obj.optString("total", "");
		total = obj.optInt("total", 0);
		return this;
	}

	public void append(PageResult next) {
		// For example, page 1 with 10 items followed by page 2 with 10 items leaves 20 items and
		// page 2; the paging numbers always come from the newest page.
		items.addAll(next.items);
		page = next.page;
		pageCount = next.pageCount;
		total = next.total;
		totalText = next.totalText;
	}

	public List getItems() {
		// Returns the live list; adapters keep this reference, so appended pages reach them.
		return items;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getTotal() {
		return total;
	}

	public String getTotalText() {
		return totalText;
	}
}
