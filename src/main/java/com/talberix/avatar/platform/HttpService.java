/*
 * Declares the network calls: GET requests, comments and gallery pages report through an
 * HttpResponseListener, while uploadWork and getDeviceId return strings.
 */
package com.talberix.avatar.platform;

import com.badlogic.gdx.Net.HttpResponseListener;

public interface HttpService {
	public void sendGet(String path, HttpResponseListener response);
	public String uploadWork(byte[] bytes);
	public String getDeviceId();
	public void submitComment(String score, String comment, String workId, HttpResponseListener listener);
	public void requestGalleryPage(String owner, String rank, String order, int page, HttpResponseListener listener);
}
