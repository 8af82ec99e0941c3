/*
 * Runs one scripted session against either app. It prints the visible screen, together with the
 * intents and files produced since the previous report, once after start and again after each
 * step.
 */
package com.talberix;

import android.content.Intent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Vector2;
import com.talberix.avatar.MainActivity;
import com.talberix.paint.PaintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see the README): starts an app, then taps and types the given steps,
 * printing the screen, the intents started and the files written after each one.
 * -Dapp=paint starts the paint app; -Dsteps="CAPTION;type:TEXT;at:X,Y;..." lists the steps
 * (at: presses at a stage point, moves through any further points and lifts at the last).
 * -Dserver=URL points the avatar app's gallery server setting at URL (e.g. the stand-in's base).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() throws Exception {
		// Any value of app other than paint, or no value, starts the avatar app.
		Class<? extends AndroidApplication> activity = "paint".equals(System.getProperty("app"))
				? PaintActivity.class : MainActivity.class;
		if (System.getProperty("server") != null) {
			// Written before the activity starts, under the key server in the avatar preferences.
			RuntimeEnvironment.getApplication().getSharedPreferences("avatar", 0).edit()
					.putString("server", System.getProperty("server")).commit();
		}
		AppDriver app = AppDriver.start(activity);
		report(app, "start " + activity.getSimpleName());
		String steps = System.getProperty("steps", "");
		// Steps are split on ';', so no step's text can contain one, and an empty property runs no
		// steps.
		for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
			if (step.startsWith("type:")) {
				app.type(step.substring(5));
			} else if (step.startsWith("at:")) {
				String[] n = step.substring(3).split(",");
				Vector2 point = null;
				// Example: at:10,20,30,40 presses at (10,20), moves to (30,40) and lifts there; a
				// trailing odd number is ignored.
				for (int i = 0; i + 1 < n.length; i += 2) {
					app.touch(point == null ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
							point = new Vector2(Float.parseFloat(n[i]), Float.parseFloat(n[i + 1])));
				}
				app.touch(MotionEvent.ACTION_UP, point);
			} else {
				app.tap(step);
			}
			// Half a second more, for answers from the network and other threads.
			for (int i = 0; i < 50; i++) {
				app.pump(1);
				Thread.sleep(10);
			}
			report(app, step);
		}
	}

	private static void report(AppDriver app, String step) throws Exception {
		StringBuilder text = new StringBuilder("\n== " + step + " ==\n").append(app.describe());
		// startedIntents and writtenFiles drain what they report, so each block lists only what
		// the last step caused.
		for (Intent intent : app.startedIntents()) {
			text.append("  ").append(AppDriver.describe(intent)).append('\n');
		}
		for (String file : app.writtenFiles()) {
			text.append("  wrote ").append(file).append('\n');
		}
		System.out.print(text);
	}
}
