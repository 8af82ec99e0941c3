/*
 * Drives the avatar composer end to end through AppDriver under Robolectric, with a fresh app in
 * every test. composeRedBangs builds the shared starting state, a new avatar whose second bangs
 * layer is recoloured red. The tests then check the preview canvas's layer colours, the slider
 * layout of the colour dialog, the model and PNG files written on save, and the intents of the
 * support buttons. writtenFiles and startedIntents are read once per action, and each read is
 * expected to hold only that action's results.
 */
package com.talberix.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talberix.AppDriver;
import com.talberix.avatar.drawable.AvatarCanvas;
import com.talberix.avatar.model.PartType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComposerTest {
	/**
	 * Opaque red in libGDX RGBA8888 order, the same packing that getImageColors and new Color(int)
	 * use.
	 */
	private static final int RED = 0xFF0000FF;

	/** New avatar, the second bangs on, its layer recoloured red: swatch, palette's red cell, OK. */
	private static AppDriver composeRedBangs() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		app.tap("New avatar");
		app.tap("Bangs");
		app.tap("bangs_2");
		app.tap("pixel#1");
		// The last actor that has listeners and a Button parent is kept as the palette. If nothing
		// matches, palette stays null and the tap below throws.
		Actor palette = null;
		for (Actor actor : app.actors()) {
			if (actor.getParent() instanceof Button && actor.getListeners().size > 0) palette = actor;
		}
		// The palette's red cell is pixels 55-64 across, 0-9 down of its 199x133 grid.
		app.tapAt(palette.localToStageCoordinates(new Vector2(palette.getWidth() * 60 / 199,
				palette.getHeight() * 128 / 133)));
		// Scene2d counts y upward from the bottom. Rows 0-9 from the top are therefore near
		// 123-133 from the bottom, which is why the tap used 128 of 133, and 60 of 199 for columns
		// 55-64.
		app.tap("OK");
		return app;
	}

	/**
	 * Returns the first Image, in actors() order, whose drawable is an instance of the given
	 * class, or null. Callers dereference the result directly, so a missing image fails with a
	 * NullPointerException.
	 */
	private static Image find(AppDriver app, Class<?> drawable) throws Exception {
		for (Actor actor : app.actors()) {
			if (actor instanceof Image && drawable.isInstance(((Image) actor).getDrawable())) return (Image) actor;
		}
		return null;
	}

	private static List<?> bangsLayers(AppDriver app) throws Exception {
		// Reads the colours of every BANGS image layer from the preview canvas. One recoloured
		// bangs image gives a one-element list.
		return ((AvatarCanvas) find(app, AvatarCanvas.class).getDrawable()).getImageColors(PartType.BANGS);
	}

	@Test
	public void recolouringALayerThroughThePickerShowsOnThePreview() throws Exception {
		assertEquals(Arrays.asList(RED), bangsLayers(composeRedBangs()));
	}

	@Test
	public void moreColoursOpensWithEachSliderOnTheTopOfItsStrip() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		app.tap("New avatar");
		app.tap("pixel#1");
		app.tap("More");
		for (String name : new String[] { "red", "green", "blue" }) {
			Actor slider = app.stage().getRoot().findActor(name);
			Group strips = slider.getParent();
			Actor strip = strips.getChildren().get(strips.getChildren().indexOf(slider, true) + 1);
			// The slider's vertical centre must sit on the top edge of the strip that follows it
			// among its parent's children, within half a pixel.
			assertEquals(name, strip.getY() + strip.getHeight(), slider.getY() + slider.getHeight() / 2, 0.5f);
		}
	}

	@Test
	public void savingWritesThePngOfTheChosenSizeAndItsModel() throws Exception {
		AppDriver app = composeRedBangs();
		app.tap("Eyes");
		app.tap("Right");
		app.tap("96*96");
		// The second size tap leaves 48*48 chosen, and the PNG header check below expects 48.
		app.tap("48*48");
		// Clears the written-file list so that the next read holds only what Save writes.
		app.writtenFiles();
		app.tap("Save");
		List<String> files = app.writtenFiles();
		assertEquals(2, files.size());
		assertTrue(files.get(0), files.get(0).matches("avatar/\\d+\\.mod"));
		// The model comes first and the image second under the same number, for example
		// avatar/123.mod then avatar/123.png.
		assertEquals(files.get(0).replace(".mod", ".png"), files.get(1));
		String mod = new String(Files.readAllBytes(new File(AppDriver.external(), files.get(0)).toPath()), "UTF-8");
		// Concatenating RED gives its signed decimal form, so the model stores the colour as a
		// plain int.
		assertTrue(mod, mod.contains("partName*BANGS+offsetX*0+ offsetY*0+ zorder*0+ images*1*filePath:bangs_2.png,color:" + RED));
		// One Right tap on the eyes is stored as offsetX 1.
		assertTrue(mod, mod.contains("partName*EYE+offsetX*1+"));
		assertTrue(mod, mod.contains("filePath:body_1_skin.png"));
		RandomAccessFile png = new RandomAccessFile(new File(AppDriver.external(), files.get(1)), "r");
		// A PNG's width is the big-endian int at byte 16, after the 8-byte signature and the IHDR
		// length and type. Reading 48 there confirms the chosen size.
		png.seek(16);
		assertEquals(48, png.readInt());
		png.close();
	}

	@Test
	public void loadingASavedAvatarShowsItInTheComposer() throws Exception {
		AppDriver app = composeRedBangs();
		app.tap("Save");
		app.tap("Back");
		// Switching to bangs_1 drops the red layer, so the load below has a visible change to
		// restore.
		app.tap("bangs_1");
		assertFalse(bangsLayers(app).contains(RED));
		app.tap("Load");
		app.tap("image");
		app.tap("Load");
		assertEquals(Arrays.asList(RED), bangsLayers(app));
		// The first swatch shows the loaded layer's colour too.
		assertEquals(new Color(RED), find(app, TextureRegionDrawable.class).getColor());
	}

	@Test
	public void supportRatesAndBuysProInTheStore() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		app.tap("New avatar");
		app.tap("Support");
		app.tap("Rate");
		// Both checks read index 0, so the second read must see only the intent started by Buy
		// Pro.
		assertEquals("intent android.intent.action.VIEW data=https://play.google.com/store/apps/details?id=com.talberix.avatar",
				AppDriver.describe(app.startedIntents().get(0)));
		app.tap("Buy Pro");
		assertEquals("intent android.intent.action.VIEW data=https://play.google.com/store/apps/details?id=com.talberix.avatar.pro",
				AppDriver.describe(app.startedIntents().get(0)));
	}
}
