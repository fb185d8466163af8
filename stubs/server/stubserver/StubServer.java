/*
 * Stand-in for the app's server, which can't be had: keeps stubs/server/seed.json (or -Dstub.seed)
 * in memory, answers "/"+endpoint with {"code","message","obj"} and makes the files under /files/.
 */
package stubserver;

import com.sun.net.httpserver.*;

import org.json.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {
	static final String MASTER = "id,name,signature,price,avatarUrl,onlineState,subtitle,info,description,detailUrl,purchasable";
	static final String MSG = "id,type,title,content,time,name";
	final HttpServer server;
	final String base;
	final JSONObject start;
	/** The seed's tables by name. */
	final Map<String, List<JSONObject>> t = new HashMap<>();
	final List<String> feedback = new ArrayList<>();
	/** momentId/userId to the vote, "1" like or "0" dislike. */
	final Map<String, String> votes = new HashMap<>();
	int nextId = 1000;
	/** The form params of the request being answered. */
	Map<String, String> p;

	public StubServer(int port) {
		try {
			server = HttpServer.create(new InetSocketAddress(port), 0);
			server.createContext("/", this);
			base = "http://127.0.0.1:" + port() + "/";
			byte[] text = Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
			JSONObject seed = new JSONObject(new String(text, "UTF-8").replace("{f}", base + "files/")), qs = seed.getJSONObject("questions");
			start = seed.getJSONObject("start");
			for (Iterator<String> i = seed.keys(); i.hasNext();) {
				String k = i.next();
				t.put(k, seed.opt(k) instanceof JSONArray ? table(seed.getJSONArray(k)) : new ArrayList<JSONObject>());
			}
			// questions: {type: table}; name is the master who answered
			for (Iterator<String> i = qs.keys(); i.hasNext();) {
				String cat = i.next();
				for (JSONObject q : table(qs.getJSONArray(cat))) {
					t.get("questions").add(q.put("cat", cat).put("id", "" + nextId++).put("type", q.optString("name").length() == 0 ? "question" : "answer"));
				}
			}
			for (JSONObject m : t.get("masters")) {
				m.put("avatarUrl", base + "files/m" + m.get("id") + ".png").put("detailUrl", base + "files/d" + m.get("id") + ".png");
				m.put("purchasable", "yes".equals(m.get("onlineState")));
			}
			for (JSONObject m : t.get("moments")) {
				m.put("avatarUrl", base + "files/u" + m.get("id") + ".png");
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public static void main(String[] args) {
		StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		s.start();
		System.out.println("Stub server at " + s.base);
	}

	/** A seed table: ["col,col,...", [row], [row], ...] to one object per row; id is the row number. */
	static List<JSONObject> table(JSONArray a) throws JSONException {
		String[] cols = a.getString(0).split(",");
		List<JSONObject> list = new ArrayList<>();
		for (int i = 1; i < a.length(); i++) {
			JSONObject o = new JSONObject().put("id", "" + i);
			for (int c = 0; c < cols.length; c++) {
				o.put(cols[c], a.getJSONArray(i).get(c));
			}
			list.add(o);
		}
		return list;
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		try {
			if (path.startsWith("/files/")) {
				String name = path.substring(7);
				if (name.endsWith(".apk")) {
					body = Arrays.copyOf("PK\5\6".getBytes(), 22); // an empty zip
				} else { // any other name: a 120x80 PNG in a colour of its own
					BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
					int[] px = new int[120 * 80];
					Arrays.fill(px, name.hashCode() & 0xffffff);
					img.setRGB(0, 0, 120, 80, px, 0, 120);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					ImageIO.write(img, "png", out);
					body = out.toByteArray();
				}
			} else {
				p = new HashMap<>(); // requests are answered one at a time, on the server's one thread
				String q = ex.getRequestURI().getRawQuery();
				q = (q == null ? "" : q) + "&" + new String(ex.getRequestBody().readAllBytes(), "UTF-8");
				for (String kv : q.split("&")) {
					int i = kv.indexOf('=');
					if (i > 0) {
						p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
					}
				}
				ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
				body = answer(path.substring(path.lastIndexOf('/') + 1)).toString().getBytes("UTF-8");
			}
		} catch (Exception e) {
			body = "{\"code\":\"0\",\"message\":\"error\"}".getBytes();
		}
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	static JSONObject reply(String code, String message, Object obj) throws JSONException {
		return new JSONObject().put("code", code).put("message", message).put("obj", obj);
	}

	static JSONObject ok(Object obj) throws JSONException {
		return reply("1", "", obj);
	}

	/** A form param, "" when missing. */
	String g(String key) {
		return p.containsKey(key) ? p.get(key) : "";
	}

	int num(String key, int dflt) {
		try {
			return Math.max(1, Integer.parseInt(p.get(key)));
		} catch (Exception e) {
			return dflt;
		}
	}

	/** Rows whose key holds value, or holds it among comma-separated values ("1,2,3"). */
	List<JSONObject> where(String table, String key, String value) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : t.get(table)) {
			if (("," + o.optString(key) + ",").contains("," + value + ",")) {
				out.add(o);
			}
		}
		return out;
	}

	JSONObject find(String table, String key, String value) {
		List<JSONObject> l = where(table, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	/** A copy with the given fields only; a field the row lacks is "". */
	static JSONObject pick(JSONObject o, String fields) throws JSONException {
		JSONObject r = new JSONObject();
		for (String f : fields.split(",")) {
			r.put(f, o.has(f) ? o.get(f) : "");
		}
		return r;
	}

	static JSONArray items(List<JSONObject> list, String fields) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject o : list) {
			a.put(fields == null ? o : pick(o, fields));
		}
		return a;
	}

	/** One page of list by the params page (from 1) and size (default: all). */
	JSONObject paged(List<JSONObject> list, String fields) throws JSONException {
		int n = list.size(), page = num("page", 1), size = num("size", Math.max(1, n));
		int from = (int) Math.min(n, (page - 1L) * size);
		return new JSONObject().put("page", page).put("pageCount", Math.max(1, (n + size - 1) / size)).put("total", n)
				.put("items", items(list.subList(from, (int) Math.min(n, (long) from + size)), fields));
	}

	JSONObject moment(JSONObject m) throws JSONException {
		String vote = votes.get(m.get("id") + "/" + g("userId"));
		return pick(m, "id,nickname,time,content,avatarUrl,goodCount,badCount").put("assessState", vote == null ? "" : vote)
				.put("commentCount", where("talks", "momentId", m.getString("id")).size()).put("images", new JSONArray(m.getString("images").split(" ")));
	}

	JSONObject answer(String name) throws JSONException {
		JSONObject user = find("users", "userId", g("userId")), master = find("masters", "id", g("masterId"));
		JSONObject mo = find("moments", "id", g("momentId"));
		List<JSONObject> list = new ArrayList<>();
		switch (name) {
		case "login":
			user = find("users", "account", g("account"));
			if (user == null || !user.getString("password").equals(g("password"))) {
				return reply("0", "账号或密码错误", "");
			}
			return reply("1", "登录成功", pick(user, "userId,name,coins").put("token", g("token").length() > 0 ? g("token") : "t" + user.get("userId")));
		case "banners":
			return ok(items(where("banners", "place", g("type")), "title,imageUrl,url,type"));
		case "topList":
			return ok(paged(where("banners", "place", g("type")), "title,imageUrl,url,type").get("items"));
		case "freeMasters":
			return ok(paged(where("masters", "price", "0"), MASTER));
		case "services":
			return ok(paged(t.get("services"), "id,name,iconUrl,description"));
		case "serviceMasters":
			list = where("masters", "svc", g("serviceId"));
			return find("services", "id", g("serviceId")) == null ? reply("0", "服务不存在", "") : ok(paged(list, MASTER).put("master", list.isEmpty() ? new JSONObject() : pick(list.get(0), MASTER)));
		case "startInfo":
			return ok(start);
		case "replies":
			for (JSONObject r : where("replies", "userId", g("userId"))) {
				if (!r.has("read")) {
					list.add(r.put("read", true));
				}
			}
			return ok(items(list, MSG));
		case "questions":
		case "doctorSearch":
			boolean search = name.equals("doctorSearch"), answered = search || g("masterId").equals("yes") && g("doctorId").equals("no");
			for (JSONObject q : where("questions", "userId", g("userId"))) {
				String by = q.optString("name");
				if (q.get("cat").equals(search ? "slowquestion" : g("type")) && (!answered || by.length() > 0) && by.contains(search ? g("name") : "")) {
					list.add(q);
				}
			}
			return ok(paged(list, MSG));
		case "feedback":
			if (g("content").trim().length() == 0) {
				return reply("0", "请填写反馈内容", "");
			}
			feedback.add(g("userId") + ": " + g("content"));
			return reply("1", "感谢您的反馈", "");
		case "moments":
			for (JSONObject m : t.get("moments")) {
				list.add(moment(m));
			}
			return ok(paged(list, null));
		case "momentDetail":
			return mo == null ? reply("0", "动态不存在", "") : ok(new JSONObject().put("moment", moment(mo))
					.put("comments", items(where("talks", "momentId", mo.getString("id")), MSG)));
		case "masterDetail":
		case "masterStatus":
		case "masterComments":
			if (master == null) {
				return reply("0", "大师不存在", "");
			} else if (name.equals("masterComments")) {
				return ok(paged(where("comments", "masterId", master.getString("id")), MSG));
			}
			return ok(pick(master, name.equals("masterDetail") ? MASTER : "id,onlineState,purchasable"));
		case "changePassword":
		case "purchase":
		case "assess":
		case "comment":
			break;
		default:
			return reply("0", "无此接口", "");
		}
		if (user == null) {
			return reply("0", "请先登录", "");
		} else if (name.equals("changePassword")) {
			if (!user.getString("password").equals(g("oldPwd"))) {
				return reply("0", "原密码错误", "");
			}
			user.put("password", g("newPwd"));
			return reply("1", "密码修改成功", "");
		} else if (name.equals("purchase")) {
			if (master == null || !master.getBoolean("purchasable")) {
				return reply("0", "大师不在线", "");
			}
			int coins = user.getInt("coins"), price = master.getInt("price");
			if (coins < price) {
				return reply("2", "金币不足，请充值", new JSONObject().put("coins", "" + coins));
			}
			user.put("coins", "" + (coins - price));
			return reply("1", "购买成功", new JSONObject().put("coins", "" + (coins - price)));
		} else if (mo == null) {
			return reply("0", "动态不存在", "");
		} else if (name.equals("assess")) {
			String key = mo.get("id") + "/" + user.get("userId"), type = g("type").equals("goodcount") ? "goodCount" : "badCount";
			if (!g("type").matches("goodcount|badcount")) {
				return reply("0", "参数错误", "");
			} else if (votes.containsKey(key)) {
				return reply("1", "您已经评价过了", votes.get(key));
			}
			votes.put(key, type.equals("goodCount") ? "1" : "0");
			mo.put(type, mo.getInt(type) + 1);
			return reply("1", "评价成功", "");
		} else if (g("content").trim().length() == 0) {
			return reply("0", "评论内容不能为空", "");
		}
		JSONObject c = new JSONObject().put("id", "" + nextId++).put("momentId", mo.get("id")).put("name", user.get("name"));
		t.get("talks").add(c.put("content", g("content")).put("time", new SimpleDateFormat("MM-dd HH:mm").format(new Date())));
		return reply("1", "评论成功", pick(c, MSG));
	}
}
