/*
 * Turns typed text into an image file for the game. onValueChanged hops to the UI thread and shows
 * a dialog with one text field. On OK, the text is laid out with StaticLayout, drawn into a
 * bitmap, and written as a new PNG in the cache directory. The callback is then posted back to the
 * GL thread with that file. Cancel only closes the dialog, so the callback is never called.
 */
package com.talberix.avatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.talberix.avatar.dialogs.FileCallback;
import com.talberix.avatar.dialogs.ValueChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asks for a text in an Android dialog, renders it dark on transparent to a PNG of the requested
 * width, and hands the file to the callback on the GL thread.
 */
public final class TextImageRenderer implements ValueChangeListener {

	@Override
	public void onValueChanged(final FileCallback callback, final float width) {
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText input = new EditText(activity);
				new AlertDialog.Builder(activity).setView(input)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Rendering runs on the UI thread in the click handler. The width
								// is truncated to an int and raised to at least 1, e.g. 0.4 gives
								// 1.
								final File file = render(activity, input.getText().toString(), Math.max(1, (int) width));
								// postRunnable hands the file to the callback on the GL thread,
								// where libGDX file and texture work belongs.
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										callback.accept(Gdx.files.absolute(file.getAbsolutePath()));
									}
								});
							}
						})
						.setNegativeButton(android.R.string.cancel, null).show();
			}
		});
	}

	private static File render(Activity activity, String text, int width) {
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(32, 32, 32));
		paint.setTextSize(14);
		// Lines wrap at width pixels and are centered, with a spacing multiplier of 1, no added
		// spacing and no padding.
		StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
		// The height is raised to at least 1, because an empty text can lay out at zero height,
		// and createBitmap rejects that.
		Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
		layout.draw(new Canvas(bitmap));
		try {
			// Each text gets its own file, since textures are cached by path.
			File file = File.createTempFile("text", ".png", activity.getCacheDir());
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		} catch (IOException e) {
			// Write failures are rethrown unchecked, so the click handler needs no throws clause.
			throw new RuntimeException(e);
		}
	}
}
