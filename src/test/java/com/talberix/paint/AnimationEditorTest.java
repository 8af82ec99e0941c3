/*
 * Tests the frame editor, which is reached from a saved work in the avatar app's work list.
 * openEditor and openEditorOn write a work, open it and tap Animate. canvas, tapPixel and
 * pickColor address the editor's PaintCanvas and colour palette in image pixels and palette levels
 * rather than stage coordinates. savedGif saves and decodes the result. The tests cover drawing
 * across frames, undo and redo, frame-count limits, small and disposal-kept GIF input, sharing,
 * and texture restoration after pause and resume.
 */
package com.talberix.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talberix.AppDriver;
import com.talberix.avatar.MainActivity;
import com.talberix.avatar.WorkListTest;
import com.talberix.avatar.drawable.PngEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AnimationEditorTest {
	/**
	 * Colours in libGDX RGBA8888 order, the order copyPixmap and GifDecoder frames return pixels
	 * in.
	 */
	static final int RED = 0xff0000ff, GREEN = 0x00ff00ff, BLUE = 0x0000ffff;

	/** Starts the avatar app with one saved work, a PNG of one colour or a GIF of more, and animates it. */
	static AppDriver openEditor(int... frames) throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		// A single colour gives a PNG work, and two or more give a GIF with one frame per colour.
		WorkListTest.writeWork(frames.length == 1 ? "work.png" : "work.gif", frames);
		WorkListTest.openWork(app);
		app.tap("Animate");
		// Clears the written-file list so that savedGif's index 0 is the editor's own save.
		app.writtenFiles();
		return app;
	}

	/** Starts the avatar app with the given file as its one saved work, and animates it. */
	static AppDriver openEditorOn(String name, byte[] bytes) throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		Files.write(new File(AppDriver.external(), "avatar/" + name).toPath(), bytes);
		WorkListTest.openWork(app);
		app.tap("Animate");
		return app;
	}

	static PaintCanvas canvas(AppDriver app) throws Exception {
		return ((FrameEditor) app.screen()).canvas;
	}

	static void tapPixel(AppDriver app, int px, int py) throws Exception {
		PaintCanvas c = canvas(app);
		// Maps an image pixel to the canvas centre of that pixel, flipping y because pixel rows
		// count down from the top while scene2d counts up. For example, on a 16-pixel image drawn
		// 160 units high, py 2 lands (16-2-0.5)*10 = 135 units above the image bottom.
		float x = c.getImageX() + (px + 0.5f) * c.getImageWidth() / c.width;
		float y = c.getImageY() + (c.height - py - 0.5f) * c.getImageHeight() / c.height;
		app.tapAt(c.localToStageCoordinates(new Vector2(x, y)));
	}

	/** Opens the colour swatch and picks the web palette cell of that red, green and blue level (0..5). */
	static void pickColor(AppDriver app, int red, int green, int blue) throws Exception {
		Actor swatch = ((FrameEditor) app.screen()).colorSetImage;
		app.tapAt(swatch.localToStageCoordinates(new Vector2(swatch.getWidth() / 2, swatch.getHeight() / 2)));
		Actor palette = null;
		for (Actor actor : app.actors()) {
			// The last actor whose first listener is a PaletteClickListener is kept as the
			// palette.
			if (actor.getListeners().size > 0 && actor.getListeners().get(0) instanceof PaletteClickListener) palette = actor;
		}
		// Blue picks a 66-unit block, with levels 0..2 in the top band and 3..5 below. Red steps
		// 11 across within the block, green steps 11 down, and +5 centres the cell. Red 5 gives px
		// 60, py 5, and blue 5 gives px 137, py 71. Those values are flipped against the 132 top
		// row and scaled to the palette's drawn size.
		float px = (blue % 3) * 66 + red * 11 + 5, py = green * 11 + (blue < 3 ? 0 : 66) + 5;
		app.tapAt(palette.localToStageCoordinates(new Vector2(px * palette.getWidth() / 199,
				(132 - py) * palette.getHeight() / 133)));
		app.tap("OK");
	}

	static GifDecoder savedGif(AppDriver app) throws Exception {
		app.tap("disk");
		GifDecoder decoder = new GifDecoder();
		// The decoded file is the first one written since the list was last cleared.
		decoder.read(new FileInputStream(new File(AppDriver.external(), app.writtenFiles().get(0))));
		return decoder;
	}

	@Test
	public void drawsTwoColoursOnTwoFramesAndSavesTheGif() throws Exception {
		// A colour of 0 makes one fully transparent frame to draw on.
		AppDriver app = openEditor(0);
		pickColor(app, 5, 0, 0);
		tapPixel(app, 2, 2);
		app.tap("plus");
		pickColor(app, 0, 0, 5);
		tapPixel(app, 5, 5);
		app.tap("1"); // back to the first frame, already stored
		tapPixel(app, 8, 8);
		app.tap("5"); // the frame rate box
		app.tap("8");
		GifDecoder gif = savedGif(app);
		assertEquals(2, gif.getFrameCount());
		assertEquals(130, gif.getDelay(0));
		Pixmap first = gif.getFrame(0), second = gif.getFrame(1);
		assertEquals(RED, first.getPixel(2, 2));
		assertEquals(BLUE, first.getPixel(8, 8));
		// The second frame was started from the first as it stood when plus was tapped. It
		// therefore has red at (2,2), while blue at (8,8) went only onto frame 1.
		assertEquals(0, first.getPixel(5, 5));
		assertEquals(RED, second.getPixel(2, 2));
		assertEquals(BLUE, second.getPixel(5, 5));
		assertEquals(0, second.getPixel(8, 8));
	}

	@Test
	public void undoThenRedo() throws Exception {
		AppDriver app = openEditor(GREEN);
		tapPixel(app, 3, 3);
		// With no colour picked, the tap paints opaque black.
		assertEquals(0x000000ff, canvas(app).copyPixmap().getPixel(3, 3));
		app.tap("undo2");
		assertEquals(GREEN, canvas(app).copyPixmap().getPixel(3, 3));
		app.tap("redo2");
		assertEquals(0x000000ff, canvas(app).copyPixmap().getPixel(3, 3));
	}

	@Test
	public void aSavedThreeFrameGifOpensAsThreeFrames() throws Exception {
		AppDriver app = openEditor(RED, GREEN, BLUE);
		assertEquals(RED, canvas(app).copyPixmap().getPixel(0, 0));
		app.tap("3");
		assertEquals(BLUE, canvas(app).copyPixmap().getPixel(0, 0));
		assertEquals(3, savedGif(app).getFrameCount());
	}

	@Test
	public void anElevenFrameGifOpensWithTheTenThatHaveSlots() throws Exception {
		AppDriver app = openEditor(RED, GREEN, BLUE, RED, GREEN, BLUE, RED, GREEN, BLUE, RED, GREEN);
		app.tap("10");
		// In the eleven-colour list, the tenth colour is RED, and slot 10 shows it.
		assertEquals(RED, canvas(app).copyPixmap().getPixel(0, 0));
		// Only the ten frames that have slots are loaded and saved again.
		assertEquals(10, savedGif(app).getFrameCount());
	}

	@Test
	public void shareAfterSaveSendsTheSavedFile() throws Exception {
		AppDriver app = openEditor(RED);
		app.tap("disk");
		// Share must send exactly the file that the preceding save wrote.
		File saved = new File(AppDriver.external(), app.writtenFiles().get(0));
		app.tap("Share");
		Intent share = app.startedIntents().get(0);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aPictureUnderEightPixelsOpens() throws Exception {
		AppDriver app = openEditorOn("tiny.png", PngEncoder.toPng(new Pixmap(4, 4, Pixmap.Format.RGBA8888)));
		// The canvas keeps the picture's own 4-pixel width.
		assertEquals(4, canvas(app).width);
	}

	@Test
	public void blackKeptFromTheFrameBeforeStaysOpaque() throws Exception {
		// An 8x8 GIF, colours 0 (transparent), 1 black, 2 white, 3 red. Frame 1 is black and white in
		// its top-left 2x1 and is kept (disposal 1); frame 2 draws red to the right and leaves the
		// black showing through its transparent pixel.
		int[] gif = {'G', 'I', 'F', '8', '9', 'a', 8, 0, 8, 0, 0x81, 0, 0,
				0, 0, 0, 0, 0, 0, 255, 255, 255, 255, 0, 0,
				0x21, 0xf9, 4, 5, 10, 0, 0, 0, 0x2c, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x8c, 0x0a, 0,
				0x21, 0xf9, 4, 5, 10, 0, 0, 0, 0x2c, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0xc4, 0x0a, 0, 0x3b};
		// The table is kept as ints so values above 127 can be written plainly, and the cast wraps
		// them into signed bytes.
		byte[] bytes = new byte[gif.length];
		for (int i = 0; i < gif.length; i++) bytes[i] = (byte) gif[i];
		AppDriver app = openEditorOn("kept.gif", bytes);
		// Selects the second frame, whose transparent pixel at (0,0) must show the black kept from
		// frame 1.
		app.tap("2");
		assertEquals(0x000000ff, canvas(app).copyPixmap().getPixel(0, 0));
		assertEquals(RED, canvas(app).copyPixmap().getPixel(1, 0));
	}

	@Test
	public void afterAResumeEveryPictureHasALiveTexture() throws Exception {
		AppDriver app = openEditor(RED, GREEN);
		FrameEditor editor = (FrameEditor) app.screen();
		((Game) Gdx.app.getApplicationListener()).pause();
		((Game) Gdx.app.getApplicationListener()).resume();
		// Pumps two frames after resume, so the screen has a chance to restore its textures before
		// they are checked.
		app.pump(2);
		for (Image image : new Image[] { editor.gridImage, editor.colorSetImage, (Image) editor.frameTable.findActor("frame_1") }) {
			// A texture object handle of 0 would mean the texture was not recreated after the
			// resume.
			assertTrue(((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().getTextureObjectHandle() != 0);
		}
	}
}
