/*
 * Implements the HTTP service against the avatar server. Every request URL is the base address
 * plus a path, and POST bodies are form parameters built from a map with HttpParametersUtils.
 * Requests go out through Gdx.net asynchronously. Gallery, comment and generic GET replies reach
 * the caller's listener, while uploads report only to a ServerResponseHandler that logs the reply.
 * Uploads and comments carry the device id as username. That id comes from the host when one is
 * set, and otherwise from a UUID kept in preferences.
 */
package com.talberix.avatar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.utils.Base64Coder;
import com.talberix.avatar.platform.HttpService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AvatarServer implements HttpService {

	/** The server's base address: the "server" setting of the "avatar" preferences, else the one below. */
	private static String base() {
		return Gdx.app.getPreferences("avatar").getString("server", "http://avatars.example/app/avatarserver/");
	}

	@Override
	public final String getDeviceId() {
		String id;
		// A set host always takes precedence, and its id is not written to preferences here.
		if (AppState.host != null) {
			id = AppState.host.getUserId();
		}
		else {
			// "none" marks that no id is stored yet. A new id is flushed under "uuid" at once, so
			// later calls and later runs reuse it. Replacing the dashes with the letter a keeps
			// all 36 characters.
			Preferences prefs = Gdx.app.getPreferences("avatar");
			id = prefs.getString("uuid","none");
			if( id.equals("none")) {
				id = UUID.randomUUID().toString().replace("-", "a");
				Gdx.app.log("avatar", "new id: " + id);
				prefs.putString("uuid", id);
				prefs.flush();
			}
			else
				Gdx.app.log("avatar", "old id: " + id);
		}
		return id;
	}

	/**
	 * Sends the image bytes Base64-encoded as the "pngfile" form field, and the device id as
	 * "username", in one POST.
	 */
	@Override
	public final String uploadWork(final byte[] data) {
		HttpRequest req = new HttpRequest(HttpMethods.POST);
		req.setUrl( base() + "works/upload.xml" );
		Map<String, String> map = new HashMap<>();
		map.put("username", getDeviceId());
		map.put("pngfile", Base64Coder.encodeLines(data));
		String myParameters = HttpParametersUtils.convertHttpParameters(map);

		req.setContent(myParameters);
		Gdx.net.sendHttpRequest(req,
				new ServerResponseHandler(this));
		// The request is still in flight when this returns, so there is no server reply to hand
		// back. The result is always null, and the reply only reaches ServerResponseHandler's log.
		return null;
	}

	@Override
	public final void sendGet(final String path, final HttpResponseListener onresponse) {
		// path is appended to the base path as given.
		final String url = base() + path;
		final HttpRequest getRequest = new HttpRequest(HttpMethods.GET);
		getRequest.setUrl(url);
		Gdx.net.sendHttpRequest(getRequest, onresponse	);
	}

	@Override
	public final void requestGalleryPage(final String owner, final String rank, final String order, final int page,
										  final HttpResponseListener onresponse) {
		final HttpRequest getRequest = new HttpRequest(HttpMethods.GET);
		// This sends a GET whose parameters are path segments joined
		// as-is. For example, ("new","all","u",2) gives .../getallworks/new/all/u/page:2.xml, and
		// page 0 gives .../new/all/u/.xml.
		String url =  base() + "works/getallworks/"
				+ owner + "/" + rank
				+ "/" + order + "/";
		if(page != 0)
			url += "page:" + page +".xml";
		else
			url += ".xml";
		getRequest.setUrl(url);
		Gdx.net.sendHttpRequest(getRequest,onresponse);
	}

	@Override
	public final void submitComment(final String score, final String comment, final String workId,
							   final HttpResponseListener onresponse) {
		final HttpRequest postRequest = new HttpRequest(HttpMethods.POST);
		postRequest.setUrl(base() + "comments/addrank.xml");
		Map<String,String> map = new HashMap<>();
		// username is always the device id. The comment argument goes Base64-encoded into "info".
		map.put("username", getDeviceId());
		map.put("rank", score);
		Gdx.app.log("rank", "work_id" + workId );
		map.put("info", Base64Coder.encodeString(comment));
		map.put("work_id", workId);
		String myParameters = HttpParametersUtils.convertHttpParameters(map);
		postRequest.setContent(myParameters);
		Gdx.net.sendHttpRequest(postRequest, onresponse);
	}

}
