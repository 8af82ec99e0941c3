/*
 * Tests the My avatars work list, which reads PNG and GIF works from external avatar/. writeWork
 * creates test works in place, and openWork opens the window of the first listed work. The tests
 * cover paging, Set as and Share intents, loading a work's saved model into the avatar editor,
 * opening a work in the frame editor, and deleting a work. The helpers are public and static, so
 * the paint tests reuse them to set up their editor.
 */
package com.talberix.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talberix.AppDriver;
import com.talberix.avatar.drawable.AvatarCanvas;
import com.talberix.avatar.drawable.PngEncoder;
import com.talberix.avatar.model.PartType;
import com.talberix.paint.AnimatedGif;
import com.talberix.paint.GifEncoder;
import com.talberix.paint.PaintCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WorkListTest {

	/** Writes a 16x16 work into external avatar/: a PNG of one colour, or a GIF of a frame a colour. */
	public static File writeWork(String name, int... colors) throws Exception {
		// The name decides the format: a name ending in .gif gets one frame per colour, and any
		// other name gets PNG data.
		File file = new File(AppDriver.external(), "avatar/" + name);
		// Creates avatar/ if needed, so a work can be written before the app has saved anything.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		GifEncoder gif = new GifEncoder();
		if (name.endsWith(".gif")) gif.start(out);
		for (int color : colors) {
			Pixmap pixmap = new Pixmap(16, 16, Pixmap.Format.RGBA8888);
			// Colours are RGBA8888 ints, as libGDX's Color(int) expects.
			pixmap.setColor(new Color(color));
			pixmap.fill();
			if (name.endsWith(".gif")) gif.addFrame(pixmap); else out.write(PngEncoder.toPng(pixmap));
		}
		gif.finish();
		out.close();
		return file;
	}

	/** Opens My avatars and the window of the first work listed. */
	public static void openWork(AppDriver app) throws Exception {
		app.tap("My avatars");
		for (Actor actor : app.actors()) {
			if (actor instanceof Image) {
				// Only the first Image in actors() order is tapped, and the break stops there.
				app.tapAt(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
				break;
			}
		}
		assertTrue(app.describe(), app.describe().contains("Window: Set as"));
	}

	@Test
	public void pagesOverMoreThanTwelveWorksGifsFirst() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		for (int i = 10; i < 22; i++) writeWork(i + ".png", 0xff0000ff);
		// Twelve PNGs plus one GIF make thirteen works. At twelve per page that gives two pages,
		// with the GIF on page 1 and a single plain image on page 2.
		writeWork("a.gif", 0x00ff00ff, 0x0000ffff);
		app.tap("My avatars");
		assertTrue(app.describe(), app.describe().contains("Label: 1/2"));
		assertTrue(app.actors().stream().anyMatch(a -> a instanceof AnimatedGif));
		app.tap("Next");
		assertTrue(app.describe(), app.describe().contains("Label: 2/2"));
		assertFalse(app.actors().stream().anyMatch(a -> a instanceof AnimatedGif));
		assertEquals(1, app.actors().stream().filter(a -> a instanceof Image).count());
		app.tap("Previous");
		assertTrue(app.describe().contains("Label: 1/2"));
		app.tap("Back");
		assertTrue(app.describe().startsWith("[MainMenuScreen]"));
	}

	@Test
	public void setAsAndShareStartTheirIntentsWithTheWork() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		File work = writeWork("w.png", 0xff0000ff);
		openWork(app);
		app.tap("Set");
		Intent setAs = app.startedIntents().get(0);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		// Set as passes the work's file URI as the intent data, while Share below passes it as the
		// stream extra.
		assertEquals(Uri.fromFile(work), setAs.getData());
		app.tap("Share");
		Intent share = app.startedIntents().get(0);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(work), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void loadRestoresTheAvatar() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		writeWork("w.png", 0xff0000ff);
		// The model w.mod shares the work's base name, which is how Load finds it. -16776961 is
		// 0xff0000ff read as a signed int.
		new java.io.FileWriter(new File(AppDriver.external(), "avatar/w.mod")).append(
				"partName*BODY+offsetX*0+ offsetY*0+ zorder*0+ images*1*filePath:body_1_skin.png,color:0, group:1\n"
				+ "partName*HAT+offsetX*0+ offsetY*0+ zorder*0+ images*1*filePath:hat_1_crown.png,color:-16776961, group:1\n").close();
		openWork(app);
		app.tap("Load");
		assertTrue(app.describe().startsWith("[AvatarEditorScreen]"));
		AvatarCanvas preview = null;
		for (Actor actor : app.actors()) {
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof AvatarCanvas) {
				preview = (AvatarCanvas) ((Image) actor).getDrawable();
			}
		}
		// The hat layer's colour must come back exactly as stored in the model.
		assertEquals(-16776961, preview.getImageColors(PartType.HAT).get(0));
	}

	@Test
	public void animateOpensTheEditorOnTheWork() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		writeWork("w.png", 0xff0000ff);
		openWork(app);
		app.tap("Animate");
		assertTrue(app.describe().startsWith("[FrameEditor]"));
		PaintCanvas canvas = null;
		for (Actor actor : app.actors()) {
			if (actor instanceof PaintCanvas) canvas = (PaintCanvas) actor;
		}
		// The work's single red colour fills the canvas, so any pixel, such as (3,3), must read
		// red.
		assertEquals(0xff0000ff, canvas.copyPixmap().getPixel(3, 3));
		app.tap("Back");
		// Back from the frame editor returns to the work list, not the main menu.
		assertTrue(app.describe().startsWith("[WorkListScreen]"));
	}

	@Test
	public void deleteRemovesTheFile() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		File work = writeWork("w.png", 0xff0000ff);
		openWork(app);
		app.tap("Delete");
		assertFalse(work.exists());
		// Deleting the only work leaves the page label at 1/0.
		assertTrue(app.describe(), app.describe().contains("Label: 1/0"));
	}
}
