/*
 * Round-trips a two-frame 4x3 animation through GifEncoder and back through GifDecoder, and checks
 * that the frame count, each frame's delay and every pixel come back unchanged, transparent ones
 * included. The encoder is driven in the order setDelay, initialize, configure, start, one
 * addFrame per frame, then finish. The same frame helper builds both the encoder's input and the
 * pixmaps the decoded frames are compared against.
 */
package com.talberix.paint;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class GifEncoderTest {
	private static final int CLEAR = 0x00000000;

	// Each frame: {x, y, RGBA8888} for its opaque pixels; every other pixel stays transparent.
	private static final int[][][] FRAMES = {
		{ {1, 1, 0xff0000ff}, {2, 0, 0x00ff00ff} },
		{ {0, 2, 0x0000ffff}, {3, 1, 0x102030ff}, {2, 2, 0x000000ff} },
	};

	@Test
	public void framesComeBackWithDelayAndAlpha() {
		// Loads the native code that Pixmap needs when the test runs on a plain JVM.
		GdxNativesLoader.load();
		// GifDecoder logs through Gdx.app from its second frame on.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class[] { Application.class }, (proxy, method, args) -> null);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GifEncoder encoder = new GifEncoder();
		encoder.setDelay(5);
		encoder.initialize();
		encoder.configure();
		encoder.start(bytes);
		for (int[][] pixels : FRAMES)
			encoder.addFrame(frame(pixels));
		encoder.finish();

		GifDecoder decoder = new GifDecoder();
		// A 0 from read is taken as a stream that decoded without error.
		assertEquals(0, decoder.read(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals(2, decoder.getFrameCount());
		for (int f = 0; f < FRAMES.length; f++) {
			// 5 fps is 20 hundredths, which GifDecoder reports in milliseconds.
			assertEquals(200, decoder.getDelay(f));
			Pixmap expected = frame(FRAMES[f]);
			Pixmap actual = decoder.getFrame(f);
			// The bounds match the 4x3 pixmaps that frame builds, so every pixel is compared, not
			// only the opaque ones.
			for (int y = 0; y < 3; y++)
				for (int x = 0; x < 4; x++)
					assertEquals("frame " + f + " at " + x + "," + y,
							Integer.toHexString(expected.getPixel(x, y)),
							Integer.toHexString(actual.getPixel(x, y)));
		}
	}

	private static Pixmap frame(int[][] pixels) {
		Pixmap.Blending blending = Pixmap.getBlending();
		// Blending is switched off so fill and drawPixel store each RGBA value exactly as given;
		// the setting is static, so the previous value is put back before returning.
		Pixmap.setBlending(Pixmap.Blending.None);
		Pixmap pixmap = new Pixmap(4, 3, Pixmap.Format.RGBA8888);
		pixmap.setColor(CLEAR);
		pixmap.fill();
		for (int[] p : pixels)
			pixmap.drawPixel(p[0], p[1], p[2]);
		Pixmap.setBlending(blending);
		return pixmap;
	}
}
