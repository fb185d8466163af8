/*
 * HttpHelper calls read off the main thread and done on it. read picks one shape from the
 * constructor arguments: a page when page is set, obj unchanged when itemClass is null, a list
 * when obj is an array, else one object. Items are built by reflection through each class's
 * JSONObject constructor, and done casts data to whichever callback interface it was given.
 */
package com.telsario.fs.cus.net;

import com.telsario.fs.cus.data.MasterInfo;
import com.telsario.fs.cus.data.MasterList;
import com.telsario.fs.cus.data.PageResult;
import com.telsario.fs.cus.data.PicUpdateInfo;
import com.telsario.fs.cus.data.ServicePageInfo;
import com.telsario.fs.cus.request.PageResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The usual reply: obj read into page (its paging fields and items), or as a list, or as one
 * itemClass, then handed to the callback, whichever callback type it is. A failure hands on null
 * and the error flag; an AssessCallback gets the code, obj and message as they came.
 */
public class ReplyReader implements HttpHelper.Reply {
	private final Object callback;
	/**
	 * A fresh page per request; read fills and returns this same object, so one ReplyReader serves
	 * one request.
	 */
	private final PageResult page;
	private final Class itemClass;

	public ReplyReader(Object callback, PageResult page, Class itemClass) {
		this.callback = callback;
		this.page = page;
		this.itemClass = itemClass;
	}

	/** An itemClass made from each object of the array. */
	public static List list(Class itemClass, JSONArray array) throws Exception {
		// Each itemClass needs a public constructor taking a JSONObject, or getConstructor throws
		// and the request fails.
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			list.add(itemClass.getConstructor(JSONObject.class).newInstance(array.getJSONObject(i)));
		}
		return list;
	}

	@Override
	public Object read(Object obj) throws Exception {
		if (page != null) {
			JSONObject o = (JSONObject) obj;
			// page.read parses the paging fields and the parsed items go into the list from
			// getItems; a missing items array throws and fails the request.
			page.read(o).getItems().addAll(list(itemClass, o.getJSONArray("items")));
			// Only ServiceMasterRequest passes a ServicePageInfo, whose top master comes in this
			// field.
			if (o.has("master")) {
				((ServicePageInfo) page).setMaster(new MasterInfo(o.getJSONObject("master")));
			}
			return page;
		}
		if (itemClass == null) {
			// The AssessCallback requests take this path; their callbacks read objString instead
			// of data.
			return obj;
		}
		// An array becomes a list, as the ListCallback requests expect; an object becomes one
		// item.
		if (obj instanceof JSONArray) {
			return list(itemClass, (JSONArray) obj);
		}
		return itemClass.getConstructor(JSONObject.class).newInstance((JSONObject) obj);
	}

	@Override
	public void done(HttpHelper r) {
		// failed() is true for errors and for any code other than "1"; data is then null.
		boolean e = r.failed();
		Object d = r.data;
		// The first matching interface wins, so the order matters only for a callback that
		// implements several.
		if (callback instanceof AssessCallback) {
			((AssessCallback) callback).onResult(r.code, r.objString, r.message, r.isError);
		} else if (callback instanceof PageResultCallback) {
			((PageResultCallback) callback).onResult((PageResult) d, e);
		} else if (callback instanceof MasterListCallback) {
			((MasterListCallback) callback).onResult((MasterList) d, e);
		} else if (callback instanceof ServicePageCallback) {
			((ServicePageCallback) callback).onResult((ServicePageInfo) d, e);
		} else if (callback instanceof ListCallback) {
			((ListCallback) callback).onResult((List) d, e);
		} else if (callback instanceof MasterCallback) {
			((MasterCallback) callback).onResult((MasterInfo) d, e);
		} else {
			((PicInfoCallback) callback).onResult((PicUpdateInfo) d, e);
		}
	}
}
