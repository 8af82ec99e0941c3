/*
 * Starts the image download chain at index 0 for a parsed page. It runs on the thread that
 * ListResponseListener creates for it.
 */
package com.talberix.avatar.editor;

import java.util.ArrayList;

final class ListLoaderRunnable implements Runnable {
	final ListResponseListener parent;
	final int count;
	final ArrayList items;

	ListLoaderRunnable(ListResponseListener parent, int count, ArrayList items) {
		this.parent = parent;
		this.count = count;
		this.items = items;
	}

	@Override
	public final void run() {
		parent.screen.loadImages(0, this.count, this.items);
	}
}
