/*
 * Stand-in for the app's web gallery server, which cannot be had. It does the real work on loopback
 * (127.0.0.1 only), keeping works and ratings in memory, for the requests AvatarServer sends under
 * the base path /app/avatarserver/:
 *   POST works/upload.xml          username, pngfile (Base64 PNG)      stores a work
 *   GET  works/getallworks/{owner}/{rank}/{order}/page:{n}.xml        lists 12 works a page
 *        (or .../{order}/.xml = page 1; owner "empty" = everyone; rank "nrank" = by rating,
 *        else by date; order "asc" = ascending, else descending)
 *   GET  works/image/{id}.png      the stored PNG (the "path" a listed Work carries)
 *   POST comments/addrank.xml      username, rank (1-5), info (Base64 comment), work_id
 * Every answer is computed from what was stored. Only the JDK is used. A test can have a work's
 * image go unanswered (loseImage), as a download that fails.
 */
package com.talberix.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GalleryServer {

	public static final String BASE = "/app/avatarserver/";
	public static final int PAGE_SIZE = 12;

	private static final Pattern LIST = Pattern.compile("works/getallworks/([^/]+)/([^/]+)/([^/]+)/(?:page:(\\d{1,9}))?\\.xml");
	private static final Pattern IMAGE = Pattern.compile("works/image/(\\d{1,9})\\.png");
	private static final byte[] PNG_MAGIC = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

	/** One rating as sent by comments/addrank.xml. */
	public record Rating(String username, int rank, String comment) {}

	private record Work(int id, String owner, byte[] png, List<Rating> ratings) {
		// rank = mean rating rounded to a whole number (0 if unrated); nrank = sum of the ratings,
		// so sorting by nrank favours works rated both well and often.
		int nrank() {
			return ratings.stream().mapToInt(Rating::rank).sum();
		}

		int rank() {
			return ratings.isEmpty() ? 0 : Math.round((float) nrank() / ratings.size());
		}
	}

	private final HttpServer http;
	private final List<Work> works = new ArrayList<>();
	private final List<Integer> lostImages = new ArrayList<>();

	private GalleryServer(HttpServer http) {
		this.http = http;
	}

	/** Starts a server on 127.0.0.1; port 0 picks any free port. */
	public static GalleryServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		GalleryServer server = new GalleryServer(http);
		http.createContext(BASE, server::handle);
		http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + BASE;
	}

	public void stop() {
		http.stop(0);
	}

	/** The work's {rank, nrank} (rounded mean and sum of its ratings), or null if there is no such work. */
	public synchronized int[] rank(int workId) {
		Work w = find(workId);
		return w == null ? null : new int[] {w.rank(), w.nrank()};
	}

	/** The ratings and comments given to a work, oldest first (empty if there is no such work). */
	public synchronized List<Rating> ratings(int workId) {
		Work w = find(workId);
		return w == null ? List.of() : List.copyOf(w.ratings);
	}

	/** From now on a request for this work's image gets no answer: its connection is just closed. */
	public synchronized void loseImage(int workId) {
		lostImages.add(workId);
	}

	private Work find(int id) {
		return id >= 1 && id <= works.size() ? works.get(id - 1) : null;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(BASE.length());
			String method = ex.getRequestMethod();
			Matcher m;
			if (path.equals("works/upload.xml") && method.equals("POST")) {
				Map<String, String> p = form(ex);
				byte[] png = base64(p.get("pngfile"));
				String owner = p.get("username");
				if (owner == null || owner.isEmpty() || png == null || !isPng(png)) {
					send(ex, 400, "text/xml", xml("<response><error message=\"username and a Base64 PNG pngfile are required\"/></response>"));
					return;
				}
				Work w = new Work(works.size() + 1, owner, png, new ArrayList<>());
				works.add(w);
				send(ex, 200, "text/xml", xml("<response><Work" + attrs(w) + "/></response>"));
			} else if ((m = LIST.matcher(path)).matches() && method.equals("GET")) {
				int page = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
				send(ex, 200, "text/xml", xml(list(m.group(1), m.group(2), m.group(3), page)));
			} else if ((m = IMAGE.matcher(path)).matches() && method.equals("GET")) {
				Work w = find(Integer.parseInt(m.group(1)));
				if (w == null)
					send(ex, 404, "text/plain", "no such work".getBytes(StandardCharsets.UTF_8));
				else if (!lostImages.contains(w.id))
					send(ex, 200, "image/png", w.png);
			} else if (path.equals("comments/addrank.xml") && method.equals("POST")) {
				Map<String, String> p = form(ex);
				int r = parse(p.get("rank"));
				Work w = find(parse(p.get("work_id")));
				byte[] info = base64(p.get("info"));
				if (w == null || r < 1 || r > 5 || info == null) {
					send(ex, 400, "text/xml", xml("<response><error message=\"work_id of a stored work, rank 1-5 and Base64 info are required\"/></response>"));
					return;
				}
				String comment = new String(info, StandardCharsets.UTF_8);
				w.ratings.add(new Rating(p.getOrDefault("username", ""), r, comment));
				send(ex, 200, "text/xml", xml("<response><Comment work_id=\"" + w.id + "\" rank=\"" + r
						+ "\" info=\"" + esc(comment) + "\"/><Work" + attrs(w) + "/></response>"));
			} else {
				send(ex, 404, "text/plain", ("no route: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	/** One page of the list; page 0 or below is page 1, a page past the end is the last page. */
	private String list(String owner, String rank, String order, int page) {
		List<Work> sel = new ArrayList<>();
		for (Work w : works)
			if (owner.equals("empty") || owner.equals(w.owner)) sel.add(w);
		// The chosen key (nrank or date, i.e. id) runs descending unless order is "asc"; ties on nrank go by date the same way.
		Comparator<Work> cmp = rank.equals("nrank")
				? Comparator.<Work>comparingInt(Work::nrank).thenComparingInt(Work::id)
				: Comparator.<Work>comparingInt(Work::id);
		sel.sort(order.equals("asc") ? cmp : cmp.reversed());
		int count = sel.size();
		int pages = Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
		page = Math.min(Math.max(page, 1), pages);
		int from = (page - 1) * PAGE_SIZE, to = Math.min(from + PAGE_SIZE, count);
		StringBuilder sb = new StringBuilder("<works>");
		for (int i = from; i < to; i++)
			sb.append("<_").append(i - from).append("><Work").append(attrs(sel.get(i))).append("/></_").append(i - from).append('>');
		sb.append("<Counter page=\"").append(page).append("\" pages=\"").append(pages)
				.append("\" current=\"").append(to - from).append("\" count=\"").append(count)
				.append("\" start=\"").append(to > from ? from + 1 : 0).append("\" end=\"").append(to).append("\"/></works>");
		return sb.toString();
	}

	private static String attrs(Work w) {
		return " path=\"works/image/" + w.id + ".png\" id=\"" + w.id + "\" user_id=\"" + esc(w.owner)
				+ "\" rank=\"" + w.rank() + "\" nrank=\"" + w.nrank() + "\"";
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> map = new HashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return map;
	}

	/** Decodes Base64 that may be broken into lines; null if absent or malformed. */
	private static byte[] base64(String s) {
		if (s == null) return null;
		try {
			return Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static boolean isPng(byte[] b) {
		return b.length >= PNG_MAGIC.length && Arrays.equals(Arrays.copyOf(b, PNG_MAGIC.length), PNG_MAGIC);
	}

	private static int parse(String s) {
		return s != null && s.trim().matches("\\d{1,9}") ? Integer.parseInt(s.trim()) : -1;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static byte[] xml(String body) {
		return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		GalleryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(server.baseUrl());
	}
}
