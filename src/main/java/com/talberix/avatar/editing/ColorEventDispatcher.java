/*
 * Keeps a list of PixelPaint listeners and broadcasts to them in the order they were added.
 * fireChange calls apply with the grid on each one, and fireEnd calls revert on each. The active
 * flag is only stored and read back, and affects neither broadcast.
 */
package com.talberix.avatar.editing;

import java.util.ArrayList;

public final class ColorEventDispatcher {
	private ArrayList listeners = new ArrayList();
	private boolean active = false;

	public final void fireChange(final PixelGrid grid) {
		for (PixelPaint listener : (ArrayList<PixelPaint>) this.listeners) {
			listener.apply(grid);
		}
	}

	public final void addListener(final PixelPaint listener) {
		this.listeners.add(listener);
	}

	public final void setActive(final boolean active) {
		this.active = active;
	}

	public final boolean isEmpty() {
		return this.listeners.size() == 0;
	}

	public final void fireEnd(final PixelGrid grid) {
		for (PixelPaint listener : (ArrayList<PixelPaint>) this.listeners) {
			listener.revert(grid);
		}
	}

	public final boolean isActive() {
		return this.active;
	}
}
