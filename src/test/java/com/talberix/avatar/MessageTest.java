/*
 * Tests the personalized message screen, which needs at least one saved avatar. openWithAvatar
 * writes a plain green avatar PNG and opens the screen. saved checks that exactly one message PNG
 * was written since the last read and returns it. The tests compare saved images pixel by pixel,
 * check the share intent, use the message list's share and delete actions, and check the info
 * window shown when no avatar exists.
 */
package com.talberix.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talberix.AppDriver;
import com.talberix.avatar.drawable.PngEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	/** Starts the app with one saved avatar and opens the message screen. */
	private static AppDriver openWithAvatar() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		Pixmap avatar = new Pixmap(96, 96, Pixmap.Format.RGBA8888);
		avatar.setColor(Color.GREEN);
		avatar.fill();
		// Any PNG in avatar/ counts as a saved avatar here, so no model file is needed.
		new FileHandle(new File(AppDriver.external(), "avatar/a.png")).writeBytes(PngEncoder.toPng(avatar), false);
		// Clears the written-file list so this setup write is not counted by saved().
		app.writtenFiles();
		app.tap("Personalized message");
		return app;
	}

	private static FileHandle saved(AppDriver app) {
		List<String> written = app.writtenFiles();
		assertEquals(1, written.size());
		// The name is msg followed by exactly 14 digits.
		assertTrue(written.get(0), written.get(0).matches("avatar/msg/msg\\d{14}\\.png"));
		return new FileHandle(new File(AppDriver.external(), written.get(0)));
	}

	@Test
	public void typedTextIsSavedDarkInTheBubbleTextBand() throws Exception {
		AppDriver app = openWithAvatar();
		app.tap("disk");
		// A save without text gives the baseline that the save with text is compared against.
		Pixmap plain = new Pixmap(saved(app));
		app.tap("pencil");
		app.type("Hello");
		app.tap("disk");
		Pixmap withText = new Pixmap(saved(app));
		// bubble_speech (12,12,76,50) on the 200x180 item at 80,100 of the 280 preview: the band
		// spans columns 104..256 and rows 21..112.
		int changed = 0, dark = 0;
		for (int x = 0; x < 280; x++) {
			for (int y = 0; y < 280; y++) {
				int before = plain.getPixel(x, y), after = withText.getPixel(x, y);
				if (before == after) continue;
				changed++;
				assertTrue(x + "," + y, x >= 104 && x < 256 && y >= 21 && y <= 112);
				// Pixmap pixels are RGBA8888, so after >>> 24 is the red channel, and a value
				// under 100 counts as dark.
				if ((after >>> 24) < 100) dark++;
			}
		}
		// At least 21 pixels must have changed, and more than 5 of them must be dark.
		assertTrue(changed > 20);
		assertTrue(dark > 5);
	}

	@Test
	public void shareSavesAndSendsTheMessage() throws Exception {
		AppDriver app = openWithAvatar();
		app.tap("share");
		FileHandle file = saved(app);
		Intent intent = app.startedIntents().get(0);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("image/png", intent.getType());
		// The stream extra must be the file URI of the PNG that share just saved.
		assertEquals(Uri.fromFile(file.file()), intent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void theListSharesAndDeletesItsOnlyMessage() throws Exception {
		AppDriver app = openWithAvatar();
		app.tap("disk");
		FileHandle file = saved(app);
		app.tap("pictures");
		Actor thumbnail = null;
		for (Actor actor : app.actors()) {
			// The last Image in actors() order is kept as the thumbnail. The tap at (5,5) lands
			// just inside its corner.
			if (actor instanceof Image) thumbnail = actor;
		}
		app.tapAt(thumbnail.localToStageCoordinates(new Vector2(5, 5)));
		app.tap("Share");
		assertEquals(Uri.fromFile(file.file()), app.startedIntents().get(0).getParcelableExtra(Intent.EXTRA_STREAM));
		app.tap("Delete");
		assertFalse(file.exists());
		// Delete closes its window asynchronously, so the check waits until no window is shown.
		app.waitFor(() -> !app.describe().contains("Window"));
		// After the only message is deleted, all six slots read Empty and the page label reads
		// 1/0.
		assertTrue(app.describe(), app.describe().contains("  Label: Empty\n  Label: Empty\n  Label: Empty\n"
				+ "  Label: Empty\n  Label: Empty\n  Label: Empty\n  Button: Previous\n  Label: 1/0\n"));
	}

	@Test
	public void withoutAnAvatarTheInfoWindowLeadsBack() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		app.tap("Personalized message");
		assertTrue(app.describe(), app.describe().contains("  Window: info\n"
				+ "  Label: You need to create at least one avatar to make a image message.\n  Button: OK\n"));
		app.tap("OK");
		assertTrue(app.describe(), app.describe().startsWith("[MainMenuScreen]\n  Button: New avatar\n"));
	}
}
