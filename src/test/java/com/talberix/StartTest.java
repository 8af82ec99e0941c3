/*
 * Starts each app under Robolectric and compares its first screen, as rendered by
 * AppDriver.describe, with the expected menu.
 */
package com.talberix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.talberix.avatar.AvatarGame;
import com.talberix.avatar.MainActivity;
import com.talberix.paint.PaintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void avatarAppShowsItsMenuAndAnAdWhenUnpaid() throws Exception {
		AppDriver app = AppDriver.start(MainActivity.class);
		// The whole text is pinned, including the screen class name and the order of the actors.
		assertEquals("[MainMenuScreen]\n  Button: New avatar\n  Button: My avatars\n  Button: Personalized message\n"
				+ "  Button: Custom part\n  Button: Web gallery\n  Button: About\n"
				+ "  Label: Try our other apps\n  Button: Learn more\n", app.describe());
		assertFalse(AvatarGame.isPaid());
		ViewGroup layout = (ViewGroup) app.activity.findViewById(android.R.id.content);
		ViewGroup root = (ViewGroup) layout.getChildAt(0);
		// The ad is expected as the last child view of the content view's first child, showing the
		// text Ad.
		assertEquals("Ad", ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());
	}

	@Test
	public void paintAppShowsItsMenu() throws Exception {
		AppDriver app = AppDriver.start(PaintActivity.class);
		// Only the end of the text is checked, and the full description serves as the failure
		// message.
		assertTrue(app.describe(), app.describe().endsWith(
				"  Button: New Animation\n  Button: My Gallery\n  Button: Like or Hate it\n"));
	}
}
