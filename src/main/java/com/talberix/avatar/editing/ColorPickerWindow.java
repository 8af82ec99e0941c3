/*
 * Builds an RGB picker window with three vertical colour strips, each with a draggable triangle
 * handle. Below them sit a swatch with a hex label and OK and Cancel buttons. Dragging a handle
 * goes through one shared DragHandler, which sets the matching channel field and calls updateColor
 * to refresh the swatch and label. OK reports the colour to the callback and closes the window,
 * while Cancel only closes it. All channels start at 1, so the window opens showing white at the
 * top of every strip.
 */
package com.talberix.avatar.editing;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.talberix.avatar.AppState;

public final class ColorPickerWindow extends Window {
	private Image redSlider, greenSlider, blueSlider;
	private Image swatch;
	private Label hexLabel;

	/**
	 * Channel values run from 0 to 1, where 1 is full intensity. DragHandler writes them and
	 * ConfirmListener reads them.
	 */
	float red = 1, green = 1, blue = 1;
	private ColorSelectionListener callback;
	/**
	 * The three strips share one row of slidersTable with the same expand and fill. The red
	 * strip's y and height therefore serve as the drag track for every handle in DragHandler.
	 */
	Table sliderTable = null;

	public ColorPickerWindow(final String title, final TextureAtlas buttonAtlas,
							 final Skin skin, final ColorSelectionListener callback) {
		super(title, skin);
		TextureAtlas.AtlasRegion pixel = buttonAtlas.findRegion("pixel");
		TextureAtlas.AtlasRegion triangle = buttonAtlas.findRegion("triangle");

		this.callback = callback;

		// One DragHandler serves all three handles and tells them apart by the names set below. A
		// tap square of 1 lets a drag begin after almost any movement.
		DragListener dragListener = new DragHandler(this);
		dragListener.setTapSquareSize(1f);

		Table slidersTable = new Table();
		Table redTable = new Table();
		// Stacks 255 one-row cells shading from full red at the top to near black at the bottom.
		// Cell x=0 gives 1.0 and x=254 gives 1/255, matching DragHandler, which maps the top of
		// the track to 1 and the bottom to 0.
		for (int x = 0; x < 255; ++x) {
			Image quad = new Image(pixel);
			quad.setColor((255 - x) / 255.0f, 0, 0, 1.0f);
			redTable.add(quad).expand().fill().row();
		}
		this.sliderTable = redTable;
		redSlider = new Image(triangle);
		redSlider.setName("red");
		redSlider.addListener(dragListener);
		redSlider.setColor(Color.RED);
		slidersTable.add(redSlider).size(25, 25).pad(5).padRight(0).top();
		slidersTable.add(redTable).expand().fill().pad(10).padLeft(0);

		Table greenTable = new Table();
		for (int x = 0; x < 255; ++x) {
			Image quad = new Image(pixel);
			quad.setColor(0, (255 - x) / 255.0f, 0, 1.0f);
			greenTable.add(quad).expand().fill().row();
		}
		greenSlider = new Image(triangle);
		greenSlider.setName("green");
		greenSlider.addListener(dragListener);
		greenSlider.setColor(Color.GREEN);
		slidersTable.add(greenSlider).size(25, 25).pad(5).padRight(0).top();
		slidersTable.add(greenTable).expand().fill().pad(10).padLeft(0);

		Table blueTable = new Table();
		for (int x = 0; x < 255; ++x) {
			Image quad = new Image(pixel);
			quad.setColor(0, 0, (255 - x) / 255.0f, 1.0f);
			quad.setWidth(60);
			blueTable.add(quad).expand().fill().row();
		}
		blueSlider = new Image(triangle);
		blueSlider.setName("blue");
		blueSlider.addListener(dragListener);
		blueSlider.setColor(Color.BLUE);
		slidersTable.add(blueSlider).size(25, 25).pad(5).padRight(0).top();
		slidersTable.add(blueTable).expand().fill().pad(10).padLeft(0);

		this.add(slidersTable).size(250, 150).row().left();

		Table bottom = new Table();
		this.hexLabel = new Label("0xFFFFFF", skin);
		this.hexLabel.setFontScale(1.2f);

		swatch = new Image(pixel);
		swatch.setColor(Color.WHITE);
		Table swatchTable = new Table();

		swatchTable.add(swatch).size(80, 60).pad(10).padBottom(0).row();
		swatchTable.add(hexLabel).size(80, 30).pad(10).padTop(0);

		bottom.add(swatchTable).expandX().fillX();

		Table bottomRight = new Table();
		TextButton button = new TextButton(AppState.strings.localize("OK"), skin);
		button.addListener(new ConfirmListener(this, callback));
		TextButton cancel = new TextButton(AppState.strings.localize("CANCEL"), skin);
		cancel.addListener(new CancelListener(this, callback));

		bottomRight.add(button).size(80, 30).pad(5).row();
		bottomRight.add(cancel).size(80, 30).pad(5);
		bottom.add(bottomRight).expandX().fillX();
		this.add(bottom).fillX().expandX().pad(10);

		this.setBounds(50, 50, 270, 300);

		// Lays the window out first, so the strip has its position and height. Then centres each
		// slider on the top edge of the strip, which DragHandler maps to 1.0.
		this.validate();
		this.redSlider.setY(this.sliderTable.getY() + this.sliderTable.getHeight() - this.redSlider.getHeight() / 2);
		this.greenSlider.setY(this.sliderTable.getY() + this.sliderTable.getHeight() - this.greenSlider.getHeight() / 2);
		this.blueSlider.setY(this.sliderTable.getY() + this.sliderTable.getHeight() - this.blueSlider.getHeight() / 2);
		this.updateColor();
	}

	/**
	 * Scales to 0..255, truncates, and pads to two upper-case digits. For example, 0.5 gives 127,
	 * or 7F, and 0.02 gives 5, padded to 05.
	 */
	private static String toHex(final float value) {
		String hex = Integer.toHexString((int) (255 * value)).toUpperCase();
		if (hex.length() < 2) {
			hex = "0" + hex;
		}
		return hex;
	}

	/**
	 * Runs once at construction and after each drag, keeping the swatch and label in step with the
	 * three fields. For example, red 1, green 0.5, blue 0 shows 0xFF7F00.
	 */
	final void updateColor() {
		this.swatch.setColor(red, green, blue, 1);
		String hexString = "0x" + toHex(red) + toHex(green) + toHex(blue);
		this.hexLabel.setText(hexString);
	}
}
