/*
 * Runs a libGDX activity under Robolectric and operates it through its scene2d stage. start builds
 * the activity and waits past loading screens, and pump advances the main looper and draws frames.
 * tap, touch and type turn captions or stage points into Android touch events or text input, and
 * describe renders the visible actors as text. The files map is a snapshot of external storage
 * that writtenFiles compares against and then replaces. startedIntents drains Robolectric's record
 * of started activities. Both of them therefore report only what happened since their previous
 * call.
 */
package com.talberix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talberix.stubs.DeviceGL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Drives a started activity as a person would: reads what the screen shows, taps controls by
 * caption (or, for an icon, by the atlas region it shows), types text, and collects the intents
 * the app starts and the files it writes.
 */
public final class AppDriver {
	/**
	 * Public so tests can reach Android views such as the content layout directly.
	 */
	public final AndroidApplication activity;
	/**
	 * pump calls its frame method once per frame.
	 */
	private final DeviceGL device;
	private final View view;
	/**
	 * Maps each path to a signature built from its modification time and length, for every file
	 * under external storage at the last snapshot.
	 */
	private Map<String, Long> files = new HashMap<String, Long>();

	private AppDriver(AndroidApplication activity) throws Exception {
		this.activity = activity;
		this.view = ((com.badlogic.gdx.backends.android.AndroidGraphics) activity.getGraphics()).getView();
		this.device = new DeviceGL(activity);
		// Taken before the loading loop, so files the app writes while starting up appear in the
		// first writtenFiles call.
		files = snapshot();
		// The loading screens load their assets over many frames.
		for (int i = 0; i < 400 && screen().getClass().getSimpleName().contains("Loading"); i++) {
			// At most 400 single frames with 5 ms sleeps. The loop ends as soon as the screen's
			// class name no longer contains Loading, and the driver goes on even if it still does.
			pump(1);
			Thread.sleep(5);
		}
		pump(10);
	}

	/**
	 * Robolectric's setup takes the activity through creation and resume before the driver is
	 * built.
	 */
	public static AppDriver start(Class<? extends AndroidApplication> activityClass) throws Exception {
		// A device has an id; Robolectric's has none until one is set.
		if (Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
			// The value is written only when absent, so an id a test set earlier is kept.
			Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		}
		return new AppDriver(Robolectric.buildActivity(activityClass).setup().get());
	}

	/** Draws the given number of frames, running the main looper between them. */
	public void pump(int frames) throws Exception {
		for (int i = 0; i < frames; i++) {
			// Idling first runs anything posted to the main thread before the frame is drawn.
			shadowOf(Looper.getMainLooper()).idle();
			device.frame();
		}
		// The final idle runs whatever the last frame posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pumps frames until the condition holds, for at most ten seconds. */
	public void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// The limit is wall-clock time, so the real sleeps below count toward it; each failed
		// check costs one frame and 10 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; screen:\n" + describe());
			}
			pump(1);
			Thread.sleep(10);
		}
	}

	public Object screen() {
		// Works only when the application listener is a Game; otherwise the cast throws.
		return ((Game) Gdx.app.getApplicationListener()).getScreen();
	}

	public Stage stage() throws Exception {
		// Searches the screen's class, then each superclass, and returns the first field whose
		// type is Stage or a subclass. Reflection does not promise field order, so a screen with
		// two such fields may give either one.
		for (Class<?> c = screen().getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Stage.class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					return (Stage) f.get(screen());
				}
			}
		}
		throw new IllegalStateException("no stage on " + screen());
	}

	/** The visible actors of the stage, in drawing order. */
	public java.util.List<Actor> actors() throws Exception {
		java.util.List<Actor> out = new ArrayList<Actor>();
		// Starts at the stage root, which is itself the first entry.
		collect(stage().getRoot(), out);
		return out;
	}

	private static void collect(Actor actor, java.util.List<Actor> out) {
		// An invisible actor hides its whole subtree, matching what is drawn.
		if (!actor.isVisible()) return;
		out.add(actor);
		// Children are visited after their parent and in child order, which is the order a Group
		// draws them.
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, out);
			}
		}
	}

	/** The atlas region an image or icon button shows, or null. */
	static String regionName(Actor actor) {
		// Only Image and ImageButton are examined; any other actor leaves drawable null and the
		// method returns null.
		Drawable drawable = null;
		if (actor instanceof Image) {
			drawable = ((Image) actor).getDrawable();
		} else if (actor instanceof ImageButton) {
			drawable = ((ImageButton) actor).getImage().getDrawable();
		}
		// A plain region drawable gives its atlas region name directly.
		if (drawable instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) drawable).getRegion() instanceof AtlasRegion) {
			return ((AtlasRegion) ((TextureRegionDrawable) drawable).getRegion()).name;
		}
		// A drawable that stacks atlas regions (a list field) shows its first one.
		for (Field f : drawable == null ? new Field[0] : drawable.getClass().getDeclaredFields()) {
			// Only the drawable class's own fields are read, not inherited ones.
			try {
				f.setAccessible(true);
				Object value = f.get(drawable);
				// The first element decides, so an empty list or a list of other objects is passed
				// over.
				if (value instanceof java.util.List && !((java.util.List<?>) value).isEmpty()
						&& ((java.util.List<?>) value).get(0) instanceof AtlasRegion) {
					return ((AtlasRegion) ((java.util.List<?>) value).get(0)).name;
				}
			} catch (Exception e) {
				// not readable: not a region list
			}
		}
		return null;
	}

	/** The captions an actor shows: its text, title, items or icon region. */
	static java.util.List<String> captions(Actor actor) {
		java.util.List<String> out = new ArrayList<String>();
		// Only the first matching branch adds a caption, so a TextButton reports its text and not
		// its inner Label.
		if (actor instanceof TextButton) {
			out.add(((TextButton) actor).getText().toString());
		} else if (actor instanceof Label) {
			out.add(((Label) actor).getText().toString());
		} else if (actor instanceof Window) {
			out.add(((Window) actor).getTitle());
		} else if (actor instanceof List) {
			// A List contributes every item, so tap can find an item and its index.
			for (String item : ((List) actor).getItems()) out.add(item);
		} else if (actor instanceof SelectBox) {
			// A SelectBox contributes only its current selection, not its other choices.
			out.add(((SelectBox) actor).getSelection());
		} else if (actor instanceof TextField) {
			out.add(((TextField) actor).getText());
		} else if (regionName(actor) != null) {
			// Any other actor that shows an atlas region, such as an ImageButton, is captioned
			// with the region name.
			out.add(regionName(actor));
		} else if (actor instanceof Image && (actor.getListeners().size > 0 || actor.getParent() instanceof Button)) {
			out.add("image"); // a tappable picture that is no atlas region
		}
		return out;
	}

	/** One line an actor: its kind and what it shows. */
	public String describe() throws Exception {
		// The header holds the screen class name, so a check for Loading in this text also matches
		// loading screens by their class name.
		StringBuilder text = new StringBuilder("[" + screen().getClass().getSimpleName() + "]\n");
		for (Actor actor : actors()) {
			java.util.List<String> shown = captions(actor);
			// Actors showing nothing are left out. A TextButton's own Label is skipped because the
			// button already reports its text.
			if (shown.isEmpty() || actor instanceof Label && actor.getParent() instanceof TextButton) continue;
			// The order of checks matters: a TextButton or an ImageButton is a Button, and any
			// other captioned actor, such as an icon, is labelled Image.
			String kind = actor instanceof SelectBox ? "SelectBox" : actor instanceof List ? "List"
					: actor instanceof Window ? "Window" : actor instanceof Label ? "Label"
					: actor instanceof TextField ? "TextField" : actor instanceof Button ? "Button" : "Image";
			// Example: a TextButton captioned New avatar gives "  Button: New avatar", and several
			// captions are joined with " | ".
			text.append("  ").append(kind).append(": ").append(String.join(" | ", shown)).append('\n');
		}
		return text.toString();
	}

	/**
	 * Taps the last visible control that shows the caption (the topmost one); "caption#n" taps
	 * the n-th one (from 1, in drawing order).
	 */
	public void tap(String caption) throws Exception {
		Actor target = null;
		int item = -1;
		// Example: Save#2 gives nth 2 and caption Save; a caption without '#' and digits at its
		// end gives nth 0.
		int nth = caption.matches(".*#\\d+") ? Integer.parseInt(caption.substring(caption.lastIndexOf('#') + 1)) : 0;
		caption = nth > 0 ? caption.substring(0, caption.lastIndexOf('#')) : caption;
		int seen = 0;
		// With nth 0 every match overwrites target, so the last match in drawing order, the one
		// drawn on top, wins.
		for (Actor actor : actors()) {
			if (actor instanceof Label && actor.getParent() instanceof TextButton) continue;
			java.util.List<String> shown = captions(actor);
			// seen is counted only when nth is set and only for matching actors. Once the n-th is
			// found, later matches push seen past nth and are ignored.
			if (shown.contains(caption) && (nth == 0 || ++seen == nth)) {
				target = actor;
				// For a List the item's position picks the row to tap; any other actor is tapped
				// at its centre.
				item = actor instanceof List ? shown.indexOf(caption) : -1;
			}
		}
		if (target == null) {
			throw new AssertionError("nothing shows \"" + caption + "\"; screen:\n" + describe());
		}
		float y = target.getHeight() / 2;
		if (item >= 0) {
			List list = (List) target;
			// Actor y grows upward, so row i's centre lies (i + 0.5) item heights below the top.
			// Example: height 100, item height 20 and item 1 give y 70.
			y = list.getHeight() - (item + 0.5f) * list.getItemHeight();
			for (Actor parent = list.getParent(); parent != null; parent = parent.getParent()) {
				// Only the nearest enclosing ScrollPane is scrolled, to bring a one-pixel-high
				// strip at that row into view, and 30 frames follow the scroll.
				if (parent instanceof ScrollPane) {
					((ScrollPane) parent).scrollTo(0, y, list.getWidth(), 1);
					pump(30);
					break;
				}
			}
		}
		// The stage point is computed after any scrolling, so it follows the row to where it now
		// sits.
		tapAt(target.localToStageCoordinates(new Vector2(target.getWidth() / 2, y)));
	}

	/** Presses and releases at a point of the stage. */
	public void tapAt(Vector2 stagePoint) throws Exception {
		touch(MotionEvent.ACTION_DOWN, stagePoint);
		touch(MotionEvent.ACTION_UP, stagePoint);
	}

	/** Sends a touch event at a point of the stage and lets the game handle it. */
	public void touch(int action, Vector2 stagePoint) throws Exception {
		// Stage coordinates are converted to screen pixels, which is what a MotionEvent carries.
		Vector2 screen = stage().stageToScreenCoordinates(new Vector2(stagePoint));
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, screen.x, screen.y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// A release is followed by 40 frames so that whatever the tap starts can run; a press or a
		// move gets 2.
		pump(action == MotionEvent.ACTION_UP ? 40 : 2);
		// A screen that shows "Loading" after a tap is waited for, as a person would.
		if (action == MotionEvent.ACTION_UP && describe().contains("Loading")) {
			// describe is consulted here, so a screen whose class name contains Loading is waited
			// for too, within waitFor's ten-second limit.
			waitFor(() -> !describe().contains("Loading"));
			pump(10);
		}
	}

	/** Types into the Android dialog that asks for text and confirms it, or into the focused field. */
	public void type(String text) throws Exception {
		// Robolectric remembers the last dialog shown, and the isShowing check passes over a
		// dismissed one. Without a showing dialog, the text replaces that of the stage's keyboard
		// focus, which must then be a TextField.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			// The dialog must be an AlertDialog with an EditText somewhere among its views; its
			// positive button confirms the entry.
			findEditText(dialog.getWindow().getDecorView()).setText(text);
			((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			pump(40);
		} else {
			((TextField) stage().getKeyboardFocus()).setText(text);
		}
	}

	/**
	 * Depth-first search that returns the first EditText found, or null.
	 */
	private static EditText findEditText(View view) {
		if (view instanceof EditText) return (EditText) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = findEditText(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The intents the app started, oldest first, since the last call. */
	public java.util.List<Intent> startedIntents() {
		java.util.List<Intent> out = new ArrayList<Intent>();
		// getNextStartedActivity removes each intent it returns, so later calls see only newer
		// ones.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
			// Robolectric hands the newest first.
			out.add(0, intent);
		}
		return out;
	}

	public static String describe(Intent intent) {
		// Action first, then type, data and each extra as key=value, in the order of the extras'
		// key set.
		StringBuilder text = new StringBuilder("intent " + intent.getAction());
		if (intent.getType() != null) text.append(" type=").append(intent.getType());
		if (intent.getData() != null) text.append(" data=").append(intent.getData());
		if (intent.getExtras() != null) {
			for (String key : intent.getExtras().keySet()) {
				text.append(' ').append(key).append('=').append(intent.getExtras().get(key));
			}
		}
		return text.toString();
	}

	/** The external storage folder the app writes in. */
	public static File external() {
		return Environment.getExternalStorageDirectory();
	}

	private static Map<String, Long> snapshot() {
		Map<String, Long> out = new HashMap<String, Long>();
		snapshot(external(), out);
		return out;
	}

	private static void snapshot(File file, Map<String, Long> out) {
		// listFiles gives null for an unreadable folder or a plain file, which ends that branch.
		File[] children = file.listFiles();
		if (children == null) return;
		for (File child : children) {
			if (child.isDirectory()) {
				snapshot(child, out);
			} else {
				// Example: a file modified at 1000 with 5 bytes gives 31005, and a change to
				// either value normally changes the signature.
				out.put(child.getPath(), child.lastModified() * 31 + child.length());
			}
		}
	}

	/** The files under external storage written since the last call, as paths below it. */
	public java.util.List<String> writtenFiles() {
		Map<String, Long> now = snapshot();
		java.util.List<String> out = new ArrayList<String>();
		for (Map.Entry<String, Long> entry : now.entrySet()) {
			// A new path has no old value and equals(null) is false, so it is reported; deleted
			// files are not listed.
			if (!entry.getValue().equals(files.get(entry.getKey()))) {
				// Strips the storage path and its separator. Example: storage /storage and file
				// /storage/Pictures/a.gif give Pictures/a.gif.
				out.add(entry.getKey().substring(external().getPath().length() + 1));
			}
		}
		// The new snapshot becomes the baseline for the next call.
		files = now;
		// Sorted so the output does not depend on HashMap order.
		java.util.Collections.sort(out);
		return out;
	}
}
