/*
 * Logs the server's reply to a submitted comment under the "comment" tag: the response text on
 * success and the exception message on failure.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

final class CommentResponseListener implements HttpResponseListener {
	/**
	 * Stored only; neither callback reads it.
	 */
	final SubmitCommentListener submitListener;

	CommentResponseListener(SubmitCommentListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public final void failed(Throwable t) {
		Gdx.app.log("comment", "error:" + t.getMessage());
	}

	@Override
	public final void handleHttpResponse(HttpResponse response) {
		Gdx.app.log("comment", "ok:" + response.getResultAsString());
	}
}
