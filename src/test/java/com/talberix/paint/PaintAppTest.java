/*
 * Drives the whole PaintActivity under Robolectric through AppDriver, tapping widgets by their
 * label and checking the screen that follows, the GIF files the app writes and the Android intents
 * it starts. Each test starts a fresh app. Saved GIFs are read back with GifDecoder from
 * AppDriver's external folder. Images that a test needs are written into that folder with ImageIO
 * before the app is asked to look for them.
 */
package com.talberix.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talberix.AppDriver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaintAppTest {

	@Test
	public void newAnimationOf32SavesA32GifAndBackReturnsToMenu() throws Exception {
		AppDriver app = AppDriver.start(PaintActivity.class);
		app.tap("New Animation");
		app.tap("32*32");
		app.tap("Start");
		app.tap("disk");
		// Paths come back relative to AppDriver.external(), which decode joins them to.
		List<String> written = app.writtenFiles();
		assertEquals(1, written.size());
		Pixmap frame = decode(written.get(0)).getFrame(0);
		assertEquals(32, frame.getWidth());
		assertEquals(32, frame.getHeight());
		app.tap("Later");
		app.tap("Back");
		// The screen description doubles as the failure message, so a wrong screen shows what was
		// on it.
		assertTrue(app.describe(), app.describe().startsWith("[MainMenuScreen]"));
	}

	@Test
	public void fileChosenInChooserOpensStretchedInEditor() throws Exception {
		AppDriver app = AppDriver.start(PaintActivity.class);
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xffff0000);
		image.setRGB(1, 0, 0xff0000ff);
		File folder = new File(AppDriver.external(), "pics");
		folder.mkdirs();
		ImageIO.write(image, "png", new File(folder, "two.png"));
		app.tap("New Animation");
		app.tap("64*64");
		app.tap("Start from Empty");
		app.tap("Start from a file");
		app.tap("Start");
		app.tap("Enter");
		app.tap("two.png");
		app.tap("OK");
		assertTrue(app.describe(), app.describe().startsWith("[FrameEditor]"));
		app.writtenFiles();
		app.tap("disk");
		Pixmap frame = decode(app.writtenFiles().get(0)).getFrame(0);
		assertEquals(64, frame.getWidth());
		// Pixel (0, 63) is the bottom-left corner; full red in RGBA8888 reads 0xff0000ff, so the
		// left edge must stay pure red after stretching.
		assertEquals("ff0000ff", Integer.toHexString(frame.getPixel(0, 63)));
		// The 2-pixel picture is stretched (smoothly) over the page: red at the left, blue at the right.
		int right = frame.getPixel(63, 0);
		// In RGBA8888 the top byte is red and bits 8 to 15 are blue, so the check wants almost no
		// red (below 0x10) and almost full blue (above 0xf0), allowing for the smoothing.
		assertTrue(Integer.toHexString(right), right >>> 24 < 0x10 && (right >>> 8 & 0xff) > 0xf0);
	}

	@Test
	public void anAfternoonSaveIsNamedByTheTwentyFourHourClock() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// A zone where it is now 14:00 or so, whatever the hour here.
		int offset = (14 - (int) (System.currentTimeMillis() / 3600000 % 24) + 24) % 24;
		// The default zone is process-wide, so it is put back in the finally block to keep other
		// tests on the host's zone.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + offset));
		try {
			AppDriver app = AppDriver.start(PaintActivity.class);
			app.tap("New Animation");
			app.tap("Start");
			app.tap("disk");
			String name = app.writtenFiles().get(0);
			// The two characters that follow the first eight of the file name, after the avatar/
			// folder, are read as the hour; 14 passes, while a 12-hour clock would give 02 and
			// fail.
			assertTrue(name, Integer.parseInt(name.substring("avatar/".length() + 8, "avatar/".length() + 10)) >= 12);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void aCheckedFolderGivesItsImagesWhateverTheCaseOfTheirExtension() throws Exception {
		AppDriver app = AppDriver.start(PaintActivity.class);
		File folder = new File(AppDriver.external(), "camera");
		folder.mkdirs();
		// The upper-case .PNG extension is the point of this test, so the blank 2x2 content does
		// not matter.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", new File(folder, "SHOT.PNG"));
		app.tap("New Animation");
		app.tap("Start from Empty");
		app.tap("Start from a file");
		app.tap("Start");
		app.tap("camera");
		app.tap("OK");
		assertTrue(app.describe(), app.describe().startsWith("[FrameEditor]"));
	}

	@Test
	public void previousInAnEmptyGalleryStaysOnItsOnlyPage() throws Exception {
		AppDriver app = AppDriver.start(PaintActivity.class);
		app.tap("My Gallery");
		app.tap("Previous");
		// An empty gallery shows page 1 of 0, and Previous must leave that label as it is;
		// describe puts one widget per line with a two-space indent.
		assertTrue(app.describe(), app.describe().contains("Button: Previous\n  Label: 1/0\n"));
	}

	@Test
	public void galleryListsSavedGifsAndSharesOne() throws Exception {
		AppDriver app = AppDriver.start(PaintActivity.class);
		app.tap("New Animation");
		app.tap("Start");
		app.tap("disk");
		String gif = app.writtenFiles().get(0);
		app.tap("Later");
		app.tap("Back");
		app.tap("My Gallery");
		Actor thumbnail = null;
		// If several AnimatedGif actors are present, the last one found is the one that gets
		// tapped.
		for (Actor actor : app.actors()) {
			if (actor instanceof AnimatedGif) thumbnail = actor;
		}
		// One saved GIF fills the first slot, so the remaining three slots read Empty and there is
		// a single page, 1/1.
		assertTrue(app.describe(), app.describe().contains("Label: Empty\n  Label: Empty\n  Label: Empty\n  Button: Previous\n  Label: 1/1\n"));
		// (5, 5) is a point inside the thumbnail in its own coordinates, converted to stage
		// coordinates for the tap.
		app.tapAt(thumbnail.localToStageCoordinates(new Vector2(5, 5)));
		app.tap("Share");
		Intent share = app.startedIntents().get(0);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/gif", share.getType());
		// The shared stream must be a file URI for the very GIF that was saved under external
		// storage.
		assertEquals(Uri.fromFile(new File(AppDriver.external(), gif)), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void eachFeedbackButtonStartsItsIntent() throws Exception {
		AppDriver app = AppDriver.start(PaintActivity.class);
		app.tap("Like or Hate it");
		StringBuilder started = new StringBuilder();
		for (String button : new String[] { "Like it", "Improve", "Buy Pro", "Help us" }) {
			app.tap(button);
			for (Intent intent : app.startedIntents()) started.append(AppDriver.describe(intent)).append('\n');
		}
		String store = "https://play.google.com/store/apps/details?id=com.talberix.avatar";
		// The expected text has one intent per button, in tap order; Buy Pro opens the same store
		// link with .pro appended.
		assertEquals("intent android.intent.action.VIEW data=" + store + "\n"
				+ "intent android.intent.action.SENDTO data=mailto:feedback@talberix.example android.intent.extra.SUBJECT=Avatar Maker\n"
				+ "intent android.intent.action.VIEW data=" + store + ".pro\n"
				+ "intent android.intent.action.SEND type=text/plain android.intent.extra.TEXT=" + store + "\n",
				started.toString());
		app.tap("Back");
		assertTrue(app.describe(), app.describe().startsWith("[MainMenuScreen]"));
	}

	/**
	 * Paths from writtenFiles are resolved against AppDriver.external(), as the app writes them
	 * there.
	 */
	private static GifDecoder decode(String path) throws Exception {
		GifDecoder decoder = new GifDecoder();
		decoder.read(new FileInputStream(new File(AppDriver.external(), path)));
		return decoder;
	}
}
