/*
 * Encodes a sequence of Pixmaps as an animated GIF on a stream the caller supplies. Calls must go
 * start, then addFrame for each frame, then finish. The first addFrame writes the screen
 * descriptor and the loop block. Every frame then gets its own graphic control block, local colour
 * table and LZW-coded pixels. Each frame is brought down to at most 255 opaque colours, taken
 * exactly when it already has that few and otherwise through ColorQuantizer. The stream, the
 * screen size and the header flag are shared state that initialize clears.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntIntMap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes Pixmaps as the frames of a GIF89a animation that loops forever. Every frame has its own
 * colour table whose entry 0 is transparent; the logical screen background is that same entry and
 * each frame is cleared to it after its delay (disposal method 2).
 */
public final class GifEncoder {
	// Table entry for pixels with alpha below ALPHA_CUT. exactPalette relies on it being 0.
	private static final int TRANSPARENT_INDEX = 0;
	/**
	 * Alpha runs from 0 to 255: a pixel with alpha 127 becomes transparent, and one with alpha 128
	 * stays opaque.
	 */
	private static final int ALPHA_CUT = 128;

	// Hundredths of a second per frame; 20 is the editor's default of 5 frames per second.
	private int delay = 20;
	// NETSCAPE2.0 loop count, 0 meaning forever.
	private int repeat;
	/**
	 * Handed to ColorQuantizer unchanged as its sample factor.
	 */
	private int sampleFactor = 10;

	/**
	 * Null before start and after finish, which is how addFrame and finish detect calls made out
	 * of order.
	 */
	private OutputStream out;
	private boolean screenWritten;
	/**
	 * Logical screen size, taken from the first frame, or 1 by 1 when finish sees no frame.
	 */
	private int width;
	private int height;

	/**
	 * Takes frames per second and stores round(100 / fps) hundredths, at least 1.
	 */
	public void setDelay(int framesPerSecond) {
		if (framesPerSecond <= 0)
			framesPerSecond = 1;
		// Example: 5 fps gives 20, 3 fps gives round(33.3) = 33, and 300 fps gives 0, which is
		// raised to 1. The 0xffff cap keeps the value within the two bytes written per frame.
		delay = Math.min(0xffff, Math.max(1, Math.round(100f / framesPerSecond)));
	}

	/**
	 * Forgets any previous output; the delay is kept.
	 */
	public void initialize() {
		out = null;
		screenWritten = false;
		width = 0;
		height = 0;
	}

	/**
	 * Loop forever, and sample every 10th pixel when a frame has to be quantized.
	 */
	public void configure() {
		repeat = 0;
		sampleFactor = 10;
	}

	public void start(OutputStream os) {
		if (os == null)
			throw new IllegalArgumentException("No output stream");
		// Resetting here lets one encoder write several files in turn.
		initialize();
		out = os;
		try {
			writeString("GIF89a");
		} catch (IOException e) {
			throw fail(e);
		}
	}

	/**
	 * The first frame sets the logical screen size; later frames are cut to it.
	 */
	public void addFrame(Pixmap frame) {
		if (out == null)
			throw new IllegalStateException("start was not called");
		try {
			if (!screenWritten) {
				width = frame.getWidth();
				height = frame.getHeight();
				// The loop block has to follow the screen descriptor and come before the first
				// frame, so both are written only once, here.
				writeScreen();
				writeLoop();
			}
			// Example: a 100x80 screen and a 120x60 frame give a 100x60 image at the top-left
			// corner.
			int w = Math.min(width, frame.getWidth());
			int h = Math.min(height, frame.getHeight());
			// A frame of zero size writes nothing, although, if it came first, it still fixes the
			// screen size.
			if (w <= 0 || h <= 0)
				return;
			int[] rgb = readColors(frame, w, h);
			byte[] index = new byte[w * h];
			int[] palette = exactPalette(rgb, index);
			// Quantizing leaves at most 255 distinct opaque colours, so the second exactPalette
			// call always fills the table.
			if (palette == null) {
				quantize(rgb);
				palette = exactPalette(rgb, index);
			}
			writeFrame(w, h, palette, index);
		} catch (IOException e) {
			throw fail(e);
		}
	}

	/**
	 * Writes the trailer and flushes; the stream stays open for its owner.
	 */
	public void finish() {
		if (out == null)
			return;
		try {
			if (!screenWritten) {
				// With no frames a 1x1 screen is written, so the file still has a header, a
				// descriptor and a trailer but no loop block.
				width = 1;
				height = 1;
				writeScreen();
			}
			out.write(0x3b);
			out.flush();
		} catch (IOException e) {
			throw fail(e);
		} finally {
			// Cleared even on failure, so a second finish returns at once and addFrame throws
			// until start is called again.
			out = null;
		}
	}

	// 0xRRGGBB per pixel, row by row from the top, or -1 where the pixel counts as transparent.
	private static int[] readColors(Pixmap frame, int w, int h) {
		int[] rgb = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// getPixel answers RGBA8888 whatever the Pixmap's format.
				int c = frame.getPixel(x, y);
				// The packed value holds R, G, B and A from the high byte to the low byte, so
				// alpha is the low byte and the shift keeps RRGGBB. Example: 0xff000080 has alpha
				// 128 and gives 0xff0000.
				rgb[y * w + x] = (c & 0xff) < ALPHA_CUT ? -1 : c >>> 8;
			}
		}
		return rgb;
	}

	/**
	 * Fills index with each pixel's table entry and returns the table, entry 0 transparent and
	 * then the colours in order of first use. Returns null when there are more than 255 colours.
	 */
	private static int[] exactPalette(int[] rgb, byte[] index) {
		IntIntMap slots = new IntIntMap();
		int[] table = new int[256];
		// Slot 0 is reserved, so opaque colours take slots 1 to 255.
		int count = TRANSPARENT_INDEX + 1;
		for (int i = 0; i < rgb.length; i++) {
			int c = rgb[i];
			if (c < 0) {
				index[i] = TRANSPARENT_INDEX;
				continue;
			}
			int slot = slots.get(c, -1);
			if (slot < 0) {
				// A new colour arriving when all 255 slots are full means the frame must be
				// quantized.
				if (count == table.length)
					return null;
				slot = count++;
				slots.put(c, slot);
				table[slot] = c;
			}
			index[i] = (byte) slot;
		}
		// The table is trimmed to the slots in use, so a fully transparent frame yields a
		// one-entry table.
		int[] palette = new int[count];
		System.arraycopy(table, 0, palette, 0, count);
		return palette;
	}

	// Replaces the opaque colours by at most 255 colours of a ColorQuantizer palette.
	private void quantize(int[] rgb) {
		// Only opaque pixels feed the quantizer, as R, G, B byte triples, and transparent ones
		// stay -1 throughout. This runs only after exactPalette found more than 255 colours, so
		// there is always at least one opaque pixel.
		int opaque = 0;
		for (int c : rgb)
			if (c >= 0)
				opaque++;
		byte[] bytes = new byte[opaque * 3];
		int k = 0;
		for (int c : rgb) {
			if (c >= 0) {
				bytes[k++] = (byte) (c >> 16);
				bytes[k++] = (byte) (c >> 8);
				bytes[k++] = (byte) c;
			}
		}
		ColorQuantizer quantizer = new ColorQuantizer(bytes, bytes.length, sampleFactor);
		quantizer.learn();
		quantizer.unbias();
		quantizer.buildIndex();
		byte[] map = quantizer.getColorMap();

		// node keeps each pixel's network index so the merge below can remap the pixel without
		// asking the quantizer again.
		int[] node = new int[rgb.length];
		boolean[] used = new boolean[256];
		int usedCount = 0;
		for (int i = 0; i < rgb.length; i++) {
			int c = rgb[i];
			if (c < 0)
				continue;
			int n = quantizer.nearestIndex((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff);
			node[i] = n;
			if (!used[n]) {
				used[n] = true;
				usedCount++;
			}
		}

		// The network has 256 nodes but entry 0 is taken by transparency: when every node is in
		// use, the pixels of one of the two closest nodes move to the other.
		int from = -1;
		int to = -1;
		if (usedCount == 256) {
			// Checks all 32640 pairs by squared RGB distance. The strict comparison keeps the
			// first closest pair found, and the higher index b is folded into a.
			int best = Integer.MAX_VALUE;
			for (int a = 0; a < 256; a++) {
				for (int b = a + 1; b < 256; b++) {
					int dr = (map[a * 3] & 0xff) - (map[b * 3] & 0xff);
					int dg = (map[a * 3 + 1] & 0xff) - (map[b * 3 + 1] & 0xff);
					int db = (map[a * 3 + 2] & 0xff) - (map[b * 3 + 2] & 0xff);
					int d = dr * dr + dg * dg + db * db;
					if (d < best) {
						best = d;
						from = b;
						to = a;
					}
				}
			}
		}

		for (int i = 0; i < rgb.length; i++) {
			if (rgb[i] < 0)
				continue;
			// When fewer than 256 nodes are in use, from stays -1 and no pixel is remapped.
			int n = node[i] == from ? to : node[i];
			// The pixel takes its node's colour from the map, which is read as R, G, B triples.
			// Distinct nodes that have equal colours end up sharing one slot in exactPalette.
			rgb[i] = (map[n * 3] & 0xff) << 16 | (map[n * 3 + 1] & 0xff) << 8 | (map[n * 3 + 2] & 0xff);
		}
	}

	// Logical screen descriptor without a global table; the background is the transparent entry.
	private void writeScreen() throws IOException {
		writeShort(width);
		writeShort(height);
		// No global colour table, 8 bits of colour resolution.
		out.write(0x70);
		// Background colour index, followed by 0 for no pixel aspect ratio.
		out.write(TRANSPARENT_INDEX);
		out.write(0);
		screenWritten = true;
	}

	/**
	 * Application extension named NETSCAPE2.0: a 3-byte sub-block holding 1 and then the
	 * little-endian loop count, followed by the block terminator.
	 */
	private void writeLoop() throws IOException {
		out.write(0x21);
		out.write(0xff);
		out.write(11);
		writeString("NETSCAPE2.0");
		out.write(3);
		out.write(1);
		writeShort(repeat);
		out.write(0);
	}

	private void writeFrame(int w, int h, int[] palette, byte[] index) throws IOException {
		// Graphic control extension: disposal 2 (restore to background), transparent flag set.
		out.write(0x21);
		out.write(0xf9);
		out.write(4);
		// 2 << 2 | 1 is 9: disposal 2 sits in bits 2 to 4 and the transparent-colour flag in bit
		// 0.
		out.write(2 << 2 | 1);
		// Delay in hundredths of a second, then the transparent index and the block terminator.
		writeShort(delay);
		out.write(TRANSPARENT_INDEX);
		out.write(0);

		// The local table holds 2^bits entries, bits from 1 to 8.
		int bits = 1;
		// Example: 3 entries give bits 2, a 4-entry table, and 200 entries give 8. A one-entry
		// palette still gets a 2-entry table because bits starts at 1.
		while ((1 << bits) < palette.length)
			bits++;

		out.write(0x2c);
		// Every frame is placed at the top-left corner of the screen.
		writeShort(0);
		writeShort(0);
		writeShort(w);
		writeShort(h);
		// Local colour table present, not interlaced, not sorted.
		out.write(0x80 | (bits - 1));

		// Three bytes per entry; entries past the palette stay zero as padding.
		byte[] table = new byte[3 << bits];
		for (int i = 0; i < palette.length; i++) {
			table[i * 3] = (byte) (palette[i] >> 16);
			table[i * 3 + 1] = (byte) (palette[i] >> 8);
			table[i * 3 + 2] = (byte) palette[i];
		}
		out.write(table);

		// LzwEncoder receives the index array with the same bit count as the table.
		new LzwEncoder(w, h, index, bits).encode(out);
	}

	/**
	 * Little-endian, like every two-byte GIF field; only the low 16 bits are kept.
	 */
	private void writeShort(int value) throws IOException {
		out.write(value & 0xff);
		out.write((value >> 8) & 0xff);
	}

	/**
	 * Writes one byte per char, keeping only its low 8 bits, so only ASCII text comes out
	 * unchanged.
	 */
	private void writeString(String s) throws IOException {
		for (int i = 0; i < s.length(); i++)
			out.write((byte) s.charAt(i));
	}

	/**
	 * Wraps I/O failures in an unchecked exception, keeping the cause, so the public methods need
	 * no throws clause.
	 */
	private static GdxRuntimeException fail(IOException e) {
		return new GdxRuntimeException("Could not write the GIF", e);
	}
}
