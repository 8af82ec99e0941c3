/*
 * Runs the web gallery screens against a local GalleryServer whose base URL is stored in the app's
 * preferences before the app starts. upload posts works through AppState.serverApi under a chosen
 * device id. Works are numbered 1, 2, 3 and so on in upload order across calls, which is what the
 * shown thumbnail ids are compared against. Loading is asynchronous, so every check waits with
 * waitFor until the thumbnails and page label match.
 */
package com.talberix.avatar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talberix.AppDriver;
import com.talberix.avatar.drawable.PngEncoder;
import com.talberix.stubs.GalleryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebGalleryTest {
	private GalleryServer server;
	private AppDriver app;
	/**
	 * Running count of uploaded works, which is also the id of the newest work.
	 */
	private int uploaded;

	@Before
	public void startAgainstTheStandIn() throws Exception {
		server = GalleryServer.start(0);
		// Committed before AppDriver.start, so the server URL is already stored when the app
		// starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("avatar", 0).edit()
				.putString("server", server.baseUrl()).commit();
		app = AppDriver.start(MainActivity.class);
	}

	@After
	public void stop() {
		// Stops the server after each test, so every test starts from an empty gallery.
		server.stop();
	}

	/** Uploads works through the app's upload call, as the device with the given id. */
	private void upload(String deviceId, int works) throws Exception {
		// Setting ANDROID_ID decides which device the following uploads belong to, which the Mine
		// filter depends on.
		Settings.Secure.putString(app.activity.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		byte[] png = PngEncoder.toPng(new Pixmap(4, 4, Pixmap.Format.RGBA8888));
		for (int i = 0; i < works; i++) AppState.serverApi.uploadWork(png);
		uploaded += works;
		// Uploads may finish later, so this waits until the server knows the newest work's id.
		app.waitFor(() -> server.rank(uploaded) != null);
	}

	/** The ids of the works whose thumbnails the gallery shows, in order. */
	private List<String> shown() throws Exception {
		List<String> ids = new ArrayList<String>();
		for (Actor actor : app.actors())
			if (actor instanceof Image && actor.getParent().getName() != null) ids.add(actor.getParent().getName());
		return ids;
	}

	private void showsWorks(String page, String... ids) throws Exception {
		// Waits until both the ids in order and the page label match, because thumbnails arrive
		// asynchronously.
		app.waitFor(() -> shown().equals(Arrays.asList(ids)) && app.describe().contains("Label: " + page + "\n"));
	}

	@Test
	public void thirteenWorksGiveTwoPages() throws Exception {
		upload("device-a", 13);
		app.tap("Web gallery");
		// With twelve works per page, thirteen works give page 1 with ids 13..2, newest first, and
		// page 2 with id 1.
		showsWorks("1/2", "13", "12", "11", "10", "9", "8", "7", "6", "5", "4", "3", "2");
		app.tap("Next");
		showsWorks("2/2", "1");
		app.tap("Previous");
		showsWorks("1/2", "13", "12", "11", "10", "9", "8", "7", "6", "5", "4", "3", "2");
		app.tap("Back");
		assertTrue(app.describe().startsWith("[MainMenuScreen]"));
	}

	@Test
	public void mineListsOnlyThisDevicesWorks() throws Exception {
		upload("device-b", 2);
		upload("device-a", 1);
		app.tap("Web gallery");
		showsWorks("1/1", "3", "2", "1");
		app.tap("Newest");
		app.tap("Oldest");
		showsWorks("1/1", "1", "2", "3");
		app.tap("All");
		app.tap("Mine");
		// Only work 3 was uploaded as device-a, which is the id set last, so Mine shows only it.
		showsWorks("1/1", "3");
	}

	@Test
	public void aFailedThumbnailDoesNotStopTheOnesAfterIt() throws Exception {
		upload("device-a", 3);
		server.loseImage(3);
		app.tap("Web gallery");
		// Work 3's image is missing on the server, yet works 2 and 1 still show.
		showsWorks("1/1", "2", "1");
	}

	@Test
	public void aRatingAndCommentReachTheServerAndChangeTheRank() throws Exception {
		upload("device-a", 2);
		app.tap("Web gallery");
		showsWorks("1/1", "2", "1");
		tapWork("1");
		app.tap("Back");
		assertFalse(app.describe().contains("Window: Gallery"));
		tapWork("1");
		app.tap("1");
		// Of the two rating taps, the later one, 4, is the rating sent with the comment.
		app.tap("4");
		app.tap("your comment here");
		app.type("Nice hair");
		app.tap("Submit");
		app.waitFor(() -> server.ratings(1).size() == 1);
		assertEquals(new GalleryServer.Rating("device-a", 4, "Nice hair"), server.ratings(1).get(0));
		assertArrayEquals(new int[] {4, 4}, server.rank(1));
		assertFalse(app.describe().contains("Window: Gallery"));
		app.tap("Date");
		app.tap("Rate");
		// Sorting by rating puts work 1, the only rated work, ahead of work 2.
		showsWorks("1/1", "1", "2");
	}

	private void tapWork(String id) throws Exception {
		// Taps every Button named with the id, then requires the Gallery window to be open.
		for (Actor actor : app.actors())
			if (actor instanceof Button && id.equals(actor.getName()))
				app.tapAt(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		assertTrue(app.describe().contains("Window: Gallery"));
	}
}
