/*
 * Checks that each button on the About screen and in the promote window starts the expected
 * Android intent. The expected strings are built from the app's own string resources rather than
 * literals, so they follow the configured store type and package names. setting looks up a
 * resource by name, storePage fills the store-specific page template with a package, and tap and
 * intents turn the intents started by a tap into AppDriver.describe strings.
 */
package com.talberix.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talberix.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	private AppDriver app;

	@Before
	public void start() throws Exception {
		app = AppDriver.start(MainActivity.class);
	}

	/** The res/values string of that name. */
	private String setting(String name) {
		// getIdentifier returns 0 for an unknown name, and getString then throws, so a misspelled
		// setting name fails the test.
		return app.activity.getString(app.activity.getResources().getIdentifier(name, "string", app.activity.getPackageName()));
	}

	private String storePage(String packageSetting) {
		// Two lookups are chained: store_type selects which store_page_ template is used, and the
		// package string fills that template's format placeholder.
		return String.format(setting("store_page_" + setting("store_type")), setting(packageSetting));
	}

	/** Taps the caption and returns the intents that started. */
	private List<String> tap(String caption) throws Exception {
		app.tap(caption);
		return intents();
	}

	private List<String> intents() {
		// Each tap's list is expected to hold a single entry, so every read sees only the intents
		// of the latest tap.
		List<String> out = new ArrayList<String>();
		for (Intent intent : app.startedIntents()) out.add(AppDriver.describe(intent));
		return out;
	}

	@Test
	public void eachHelpButtonStartsItsIntent() throws Exception {
		app.tap("About");
		String mail = "intent android.intent.action.SENDTO data=mailto:" + setting("feedback_address")
				+ " android.intent.extra.SUBJECT=" + setting("app_name");
		assertEquals(Arrays.asList("intent android.intent.action.VIEW data=" + storePage("app_package")), tap("Rate"));
		assertEquals(Arrays.asList(mail), tap("Improve"));
		assertEquals(Arrays.asList("intent android.intent.action.VIEW data=" + storePage("pro_package")), tap("Buy Pro"));
		assertEquals(Arrays.asList("intent android.intent.action.SEND type=text/plain android.intent.extra.TEXT="
				+ storePage("app_package")), tap("Help us"));
		// Translate reuses the feedback mail, with ": " and the default locale's display language
		// appended to the subject.
		assertEquals(Arrays.asList(mail + ": " + Locale.getDefault().getDisplayLanguage()), tap("Translate"));
		tap("Back");
		assertTrue(app.describe().startsWith("[MainMenuScreen]"));
	}

	@Test
	public void thePromoteWindowsButtonsStartTheirIntents() throws Exception {
		app.tap("Learn more");
		List<Actor> learnMore = new ArrayList<Actor>();
		for (Actor actor : app.actors())
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals("Learn more")) learnMore.add(actor);
		// Three buttons carry the caption Learn more, and the one at index 1 is the one tapped.
		assertEquals(3, learnMore.size());
		Actor first = learnMore.get(1);
		app.tapAt(first.localToStageCoordinates(new Vector2(first.getWidth() / 2, first.getHeight() / 2)));
		assertEquals(Arrays.asList("intent android.intent.action.VIEW data=" + storePage("promote_package")), intents());
		app.tap("Learn more");
		assertEquals(Arrays.asList("intent android.intent.action.VIEW data=" + storePage("promote_second_package")), tap("Learn more"));
		app.tap("Learn more");
		app.tap("Back");
		// After Back, no promote window may remain on screen.
		assertFalse(app.describe().contains("Window: New APP"));
	}
}
