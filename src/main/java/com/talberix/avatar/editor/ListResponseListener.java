/*
 * Parses the XML reply to a gallery page request. Each child whose name starts with an underscore
 * holds an item element, and that element's path, id, user_id, rank and nrank become a
 * GalleryItem. A child named Counter replaces the screen's PageCounter and sets the page label to
 * page/pages. The collected items then go to a new thread that starts loading their images.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

final class ListResponseListener implements HttpResponseListener {
	final GalleryScreen screen;

	ListResponseListener(GalleryScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void failed(Throwable t) {
		Gdx.app.log("serverio", "error" + t.getMessage());
	}

	@Override
	public final void handleHttpResponse(HttpResponse response) {
		ArrayList items = new ArrayList();
		byte[] bytes = response.getResult();
		try {
			String text = new String(bytes, "UTF-8");
			XmlReader reader = new XmlReader();
			Element root = reader.parse(text);
			int childCount = root.getChildCount();

			for (int i = 0; i < childCount; i++) {
				Element child = root.getChild(i);
				if (child.getName().startsWith("_")) {	// item
					// Only the first child of each item entry is read.
					Element item = child.getChild(0);
					String url = item.get("path");
					String id = item.get("id");
					String owner = item.get("user_id");
					String rank = item.get("rank");
					String nrank = item.get("nrank");
					items.add(new GalleryItem(url, id, owner, rank, nrank));
				} else if (child.getName().equals("Counter")) {
					screen.pageInfo = new PageCounter(child.get("page"),
							child.get("pages"),
							child.get("current"),
							child.get("count"),
							child.get("start"),
							child.get("end"));
					// Example: page "2" and pages "5" show as 2/5.
					String pageInfoText = screen.pageInfo.page+"/"+screen.pageInfo.pages;
					screen.pageLabel.setText(pageInfoText);
				}
			}
			int counter = items.size();
			// The image chain runs off this callback's thread; ImageApplyRunnable posts the widget
			// changes back to the render thread.
			new Thread(new ListLoaderRunnable(this, counter, items)).start();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
