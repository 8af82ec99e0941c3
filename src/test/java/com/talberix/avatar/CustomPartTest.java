/*
 * Exercises the custom part pixel editor, its list, and the use of custom parts in the composer,
 * with a fresh app per test. Grid cells are found by their actor names grid_x_y, painted by touch
 * sequences at their stage centres, and read back as RGBA8888 ints, so an unpainted cell reads 0.
 * saveHat paints a fixed run of cells and stores it as a hat. The tests then check the saved .exp
 * model and PNG on disk, the part list, and the composer's avatar canvas.
 */
package com.talberix.avatar;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talberix.AppDriver;
import com.talberix.avatar.drawable.AvatarCanvas;
import com.talberix.avatar.drawable.TexturePart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

/** The custom part list, its pixel editor, and custom parts in the composer. */
@RunWith(RobolectricTestRunner.class)
public class CustomPartTest {
	/**
	 * Opaque red in libGDX RGBA8888 order, the form returned by Color.rgba8888 for a painted cell.
	 */
	private static final int RED = 0xff0000ff;

	private static AppDriver editor() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		app.tap("Custom part");
		app.tap("Add");
		return app;
	}

	private static Actor cell(AppDriver app, int x, int y) throws Exception {
		// findActor searches every descendant of the root. A name outside the grid gives null, and
		// the callers then throw.
		return app.stage().getRoot().findActor("grid_" + x + "_" + y);
	}

	private static int shown(AppDriver app, int x, int y) throws Exception {
		// Packs the cell's tint as RGBA8888, so an empty cell reads 0 and a red one reads RED.
		return Color.rgba8888(cell(app, x, y).getColor());
	}

	private static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** Drags along grid row y from column x0 to column x1. */
	private static void drag(AppDriver app, int y, int x0, int x1) throws Exception {
		// For row 2, columns 2..5, this sends down at column 2, moves at columns 3, 4 and 5, and
		// up at column 5. The test below expects exactly those four cells painted.
		app.touch(ACTION_DOWN, centre(cell(app, x0, y)));
		for (int x = x0 + 1; x <= x1; x++) app.touch(ACTION_MOVE, centre(cell(app, x, y)));
		app.touch(ACTION_UP, centre(cell(app, x1, y)));
	}

	/** Paints columns 2..5 of row 2 red and saves them as a hat; returns the part file. */
	private static File saveHat(AppDriver app) throws Exception {
		drag(app, 2, 2, 5);
		app.tap("disk");
		app.tap("Accessories");
		app.tap("Hat");
		app.tap("OK");
		// Each test saves one part, so the first .exp file listed is that part. If none is found,
		// the indexing throws.
		return new File(AppDriver.external(), "avatar/ext").listFiles((dir, name) -> name.endsWith(".exp"))[0];
	}

	/** The first image on the screen whose drawable is of the given class. */
	private static Image imageOf(AppDriver app, Class<?> drawable) throws Exception {
		for (Actor actor : app.actors()) {
			if (actor instanceof Image && drawable.isInstance(((Image) actor).getDrawable())) return (Image) actor;
		}
		// Fails with the current screen description instead of returning null, so a missing image
		// is easy to diagnose.
		throw new AssertionError("no " + drawable.getSimpleName() + "; screen:\n" + app.describe());
	}

	@Test
	public void dragPaintsTheCellsItCrosses() throws Exception {
		AppDriver app = editor();
		drag(app, 2, 2, 5);
		assertEquals(0, shown(app, 1, 2));
		for (int x = 2; x <= 5; x++) assertEquals(RED, shown(app, x, 2));
		assertEquals(0, shown(app, 6, 2));
	}

	@Test
	public void undoTakesBackTheLastStepAndRedoPutsItBack() throws Exception {
		AppDriver app = editor();
		// Two separate taps make two undo steps, so one undo2 removes only the second cell.
		app.tapAt(centre(cell(app, 2, 2)));
		app.tapAt(centre(cell(app, 3, 2)));
		app.tap("undo2");
		assertEquals(RED, shown(app, 2, 2));
		assertEquals(0, shown(app, 3, 2));
		app.tap("redo2");
		assertEquals(RED, shown(app, 3, 2));
	}

	@Test
	public void savesAsHatWithThePaintedPixels() throws Exception {
		AppDriver app = editor();
		File part = saveHat(app);
		String name = part.getName().replace(".exp", "");
		// Writes the model first, then the image named after the model's base name plus a1.png,
		// for example 17.exp and 17a1.png.
		assertEquals("[avatar/ext/" + name + ".exp, avatar/ext/" + name + "a1.png]", app.writtenFiles().toString());
		assertTrue(new String(Files.readAllBytes(part.toPath())).startsWith(
				"partName*HAT+offsetX*0+ offsetY*0+ zorder*0+ images*1*filePath:" + name + "a1.png,"));
		BufferedImage png = ImageIO.read(new File(part.getParent(), name + "a1.png"));
		// ImageIO reports pixels as ARGB, so the editor's RGBA red reads 0xffff0000 here. Column 6
		// was never painted, so its top byte, the alpha, is 0.
		assertEquals(0xffff0000, png.getRGB(2, 2));
		assertEquals(0xffff0000, png.getRGB(5, 2));
		assertEquals(0, png.getRGB(6, 2) >>> 24);
	}

	@Test
	public void listShowsTheSavedPartAndDeleteRemovesIt() throws Exception {
		AppDriver app = editor();
		File part = saveHat(app);
		app.tap("Back");
		app.tap("Custom part");
		// The list label shows 1/1 while the part exists and 1/0 after it is deleted.
		assertTrue(app.describe(), app.describe().contains("Label: 1/1"));
		Image item = imageOf(app, TexturePart.class);
		app.tapAt(centre(item));
		app.tap("Edit");
		// Tapping the item opens the option window, and Edit must close it.
		assertFalse(app.describe().contains("Window: option"));
		app.tapAt(centre(item));
		app.tap("Delete");
		assertFalse(part.exists());
		assertTrue(app.describe(), app.describe().contains("Label: 1/0"));
		assertFalse(app.describe().contains("Window: option"));
	}

	@Test
	public void composerCustomPartBoxPutsThePartOnTheAvatar() throws Exception {
		AppDriver app = editor();
		saveHat(app);
		app.tap("Back");
		app.tap("New avatar");
		app.tap("Hat");
		app.tap("Custom part");
		app.tapAt(centre(imageOf(app, TexturePart.class)));
		// Pixel (3,2) lies in the painted run of columns 2..5 of row 2, so red there shows the hat
		// drawn at its painted position.
		assertEquals(RED, ((AvatarCanvas) imageOf(app, AvatarCanvas.class).getDrawable()).toPixmap(false, true).getPixel(3, 2));
	}
}
