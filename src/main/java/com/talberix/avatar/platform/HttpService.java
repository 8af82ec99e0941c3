package com.talberix.avatar.platform;

import com.badlogic.gdx.Net.HttpResponseListener;

/**
 * Network and device operations the editor calls; each request reports its result through the
 * listener it is given.
 */
public interface HttpService {
	public void sendGet(String url, HttpResponseListener response);
	public String encodeBytes(byte[] bytes);
	public String getDeviceId();
	public void postForm(String url, String imageName, String value, HttpResponseListener listener);
	public void postFormWithTimeout(String url, String imageName, String value, int timeOut, HttpResponseListener listener);
}
