/*
 * Logs the outcome of an upload under the "serverio" tag: the failure message on error, otherwise
 * the whole response body. Nothing is passed back to the AvatarServer it holds.
 */
package com.talberix.avatar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.io.UnsupportedEncodingException;

final class ServerResponseHandler implements HttpResponseListener {
	final AvatarServer server;

	ServerResponseHandler(final AvatarServer server) {
		this.server = server;
	}

	@Override
	public final void failed(final Throwable t) {
		Gdx.app.log("serverio", "error" + t.getMessage());
	}


	@Override
	public final void handleHttpResponse(final HttpResponse httpResponse) {
		byte[] result = httpResponse.getResult();
		try {
			// The body is decoded as UTF-8, which every JVM supports.
			String resultString = new String(result,"UTF-8");
			Gdx.app.log("serverio", resultString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
