/*
 * Each send builds one HttpHelper that runs twice: first on a new thread to post the form and read
 * the reply, then, with received set, through the main-thread handler to finish. The first run
 * fills code, message, objString, data and isError; the second only dismisses the dialog and calls
 * Reply.done, so done sees what read produced. Without network the object is run once on the
 * caller's thread, so done sees isError still true and empty strings.
 */
package com.telsario.fs.cus.net;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.util.CommonUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * One request: a form POST to baseUrl + endpoint on a worker thread. The reply envelope
 * {"code","message","obj"} is read there; then, on the main thread, the dialog handed in is
 * dismissed and the reply is told the result.
 */
public class HttpHelper implements Runnable {
	/** The server's address, ending in "/"; null means the string resource base_url. */
	public static String baseUrl;
	/**
	 * Bound to the main looper, so the finishing run lands on the main thread whatever thread
	 * posted it.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/** What a request does with its reply. */
	public interface Reply {
		/** Off the main thread and for code "1" only: turns obj into the callback's data. */
		Object read(Object obj) throws Exception;

		/** On the main thread, once per request. */
		void done(HttpHelper result);
	}

	/**
	 * Stay empty when no reply was read.
	 */
	public String code = "", message = "", objString = "";
	/** What read made of obj; null unless the request succeeded. */
	public Object data;
	/** True when no readable reply came: no network, no server, or not the envelope. */
	public boolean isError = true;
	private final String endpoint;
	private final String[] params;
	private final Dialog dialog;
	private final Reply reply;
	/**
	 * False for the network run and true for the finishing run; run() branches on it.
	 */
	private boolean received;

	private HttpHelper(String endpoint, Dialog dialog, Reply reply, String[] params) {
		this.endpoint = endpoint;
		this.dialog = dialog;
		this.reply = reply;
		this.params = params;
	}

	/** True unless a reply with code "1" was read. */
	public boolean failed() {
		// e.g. a readable reply with code "0" gives true, as does any isError.
		return isError || !"1".equals(code);
	}

	/** Sends params (name, value, name, value...) if the network is available. */
	public static void send(String endpoint, Dialog dialog, Reply reply, String... params) {
		send(endpoint, CommonUtils.isNetworkAvailable(BaseApplication.getContext(), false), dialog, reply, params);
	}

	/** Sends params (name, value, ...); without network it sends nothing and fails at once. */
	public static void send(String endpoint, boolean net, Dialog dialog, Reply reply, String... params) {
		HttpHelper call = new HttpHelper(endpoint, dialog, reply, params);
		if (net) {
			new Thread(call).start();
		} else {
			// Marked received so run() skips the network and finishes at once on this thread.
			call.received = true;
			call.run();
		}
	}

	@Override
	public void run() {
		if (received) {
			if (dialog != null) {
				dialog.dismiss();
			}
			reply.done(this);
			return;
		}
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are read two at a time; a trailing name without a value is dropped, e.g. three
			// params send only the first pair.
			for (int i = 0; i + 1 < params.length; i += 2) {
				// A null value is sent as an empty string, since URLEncoder.encode fails on null.
				String value = params[i + 1] == null ? "" : params[i + 1];
				// Only values are encoded, not names; e.g. a value "a b" is sent as "a+b".
				form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			// Read on every request, so setting baseUrl affects only later requests.
			String base = baseUrl != null ? baseUrl : BaseApplication.getContext().getString(R.string.base_url);
			HttpURLConnection conn = (HttpURLConnection) new URL(base + endpoint).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// The \\A delimiter makes next() return the whole body as one token; an empty body
			// throws and counts as an error.
			Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			JSONObject json = new JSONObject(in.next());
			in.close();
			conn.disconnect();
			// getString throws when code is missing, so such a reply counts as an error.
			code = json.getString("code");
			message = json.optString("message");
			Object obj = json.opt("obj");
			// A missing obj and JSON null both give an empty objString.
			objString = obj == null || obj == JSONObject.NULL ? "" : obj.toString();
			// Set before read, so a failing read still lands in the catch and is reset to an
			// error.
			isError = false;
			if ("1".equals(code)) {
				data = reply.read(obj);
			}
		} catch (Exception e) {
			// An error status, a bad body or an exception from Reply.read all end here; code and
			// message may still hold what was parsed, but failed() is true.
			isError = true;
			data = null;
		}
		// Set before posting so the posted run takes the finishing branch.
		received = true;
		handler.post(this);
	}
}
