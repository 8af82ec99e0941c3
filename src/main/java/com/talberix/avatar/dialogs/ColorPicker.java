/*
 * Builds a colour-picker window from two pixmaps painted in the constructor: a gradient of the 216
 * colours of a 6x6x6 cube, drawn as 10x10 cells on an 11-pixel grid, and a swatch of the preset
 * colours. The static palette table holds the same cube in cell coordinates, so colorAt turns a
 * pixel position into a packed RGBA8888 colour without reading the pixmap. PickerClickListener
 * maps clicks into gradient pixels and calls select, which updates selectedColor, the hex label
 * and the preview. The OK, Cancel and More listeners read or reset that state and remove the
 * window. The pixmaps and textures are owned here and freed by dispose.
 */
package com.talberix.avatar.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.talberix.avatar.AppState;
import com.talberix.avatar.editing.ColorSelectionListener;

import java.util.ArrayList;

public final class ColorPicker implements Disposable {
	/**
	 * Package-visible so the confirm, cancel and more listeners can remove it.
	 */
	Window window;
	private Pixmap gradient;
	private Pixmap swatch;
	private Texture gradientTexture;
	private Texture swatchTexture;
	private ArrayList swatchRegions;
	ColorSelectionListener callback;
	private Label hexLabel;
	/**
	 * Packed RGBA8888 value of the last cell passed to select, read by ConfirmColorListener.
	 */
	int selectedColor = 0;
	private Image previewImage;
	/**
	 * Indexed [column][row] over 18 columns and 12 rows, one entry per 11-pixel cell of the
	 * gradient.
	 */
	private static int[][] palette = new int[18][12];
	public static int[] presetColors;


	static {
		// 6x6x6 color cube, laid out as two rows of three 6x6 blocks (RGBA8888)
		for (int i = 0; i < 6; i++) 
			for (int j = 0; j < 6; j++) 
				for (int k = 0; k < 6; k++) {
					// Levels step by 51, so indices 0 to 5 give 0, 51, 102, 153, 204 and 255.
					// Shifting 255 into the top byte makes the int negative, but only the bit
					// pattern is used.
					int red = (i * 51) << 24;
					int green = (j * 51) << 16;
					int blue = (k * 51) << 8;
					int alpha = 255;
					int color = red | green | blue | alpha;
					// Blue picks the block: k from 0 to 2 fills the top row of blocks at columns
					// 6k to 6k+5, and k from 3 to 5 fills the bottom row, with rows shifted by 6.
					// Red runs along columns and green along rows inside a block. For example,
					// i=2, j=1, k=4 lands at palette[8][7].
					if (k < 3) palette[(k * 6) + i][j] = color;
					else palette[((k - 3) * 6) + i][j + 6] = color; 
				}
		// Each preset is a packed RGBA8888 int, unpacked channel by channel when painted into the
		// swatch.
		presetColors = new int[] { 
				-132353, 
				-330241, 
				-528385, 
				-1056769, 
				-1389569, 
				-1851137, 
				-2311937, 
				-2769921, 
				-289432065, 
				-508655873, 
				-761365761, 
				-963612417, 
				-1215927041, 
				-1434490369,
				-1520809217,
				-1905244929,
				-2090191105,
				2121488895,
				1430992127,
				-1843713,
				-2502401,
				-3027201
		};
	}
	
	public ColorPicker (String title, Skin skin, ColorSelectionListener callback) {
		window = new Window(title, skin);
		this.callback = callback;
		hexLabel = new Label("Original Color", skin);
		int txSize;
		// Smallest power of two covering both 199 and 133, which is 256. reloadTextures repeats
		// the same calculation for the texture.
		for (txSize = 1; !(txSize >= 199 && txSize >= 133); txSize *= 2) { }
		gradient = new Pixmap(txSize, txSize,  Pixmap.Format.RGBA8888);
		for (int i = 0 ; i < 6; i++) 
			for (int j = 0 ; j < 6; j++) 
				for (int k = 0 ; k < 6; k++) {
					
					int red = (i * 51);
					int green = (j * 51);
					int blue = (k * 51);
					int alpha = 255;
					int color = red << 24 | green << 16 | blue << 8 | alpha;
					int x,y;
					// Each 6-cell block is 66 pixels wide, and blue selects the block. For
					// example, i=2, j=1, k=4 starts its cell at x=22+66=88, y=11+66=77.
					if (k < 3) {
						x = i * 11 + (66 * k); 
						y = j * 11; 
					}
					else {
						x = i * 11 + (66 * (k - 3)); 
						y = j * 11 + 11 * 6; 
					}
					
					// Cross-checks that colorAt, using the static palette, gives the same colour
					// for this cell's top-left pixel: 88/11=8 and 77/11=7 reach palette[8][7]. A
					// mismatch only logs.
					if (colorAt(x, y) != color) {
						Gdx.app.log("color picker", "ue i=" + i + "j=" + j + "k=" + k);
					}
					float r = red / 255f;
					float g = green / 255f;
					float bb = blue / 255f;
					gradient.setColor(r, g, bb, 1);
					gradient.fillRectangle(x, y, 10, 10);
			}	

		// The 22 presets give maxW = ceil(sqrt(22)) = 5 columns and maxH = ceil(22/5) = 5 rows.
		// That is a 50x50 area, rounded up to a 64x64 pixmap.
		int maxW = (int) Math.ceil(Math.sqrt(presetColors.length));
		int maxH = (int) Math.ceil(presetColors.length / (float) maxW);
		int sW = maxW * 10;
		int sH = maxH * 10;
		int swatchTXSize;
		for (swatchTXSize = 1; !(swatchTXSize >= sW && swatchTXSize >= sH); swatchTXSize *= 2) { }
		swatch = new Pixmap(swatchTXSize, swatchTXSize,  Pixmap.Format.RGBA8888);
		for (int i = 0 ; i < presetColors.length; i++) {
			// Preset i goes to row i / maxW and column i mod maxW, so i=7 is painted at pixel (20,
			// 10).
			int r = i / maxW;
			// Unpacks red, green, blue and alpha from the top byte down. The mask after each shift
			// removes sign extension from negative presets.
			swatch.setColor((presetColors[i] >> 24 & 0xff) / 255f, (presetColors[i] >> 16 & 0xff) / 255f, (presetColors[i] >> 8 & 0xff) / 255f, (presetColors[i] & 0xff) / 255f);
			swatch.fillRectangle((i - (r * maxW)) * 10, r * 10, 10, 10);
		}
		
		// Needs both pixmaps fully painted, since the textures are loaded from their current
		// pixels.
		reloadTextures();
		
		// Shows only the 199x133 corner of the 256x256 texture that holds the cells.
		TextureRegion tr = new TextureRegion(gradientTexture, 0, 0, 199, 133);
		
		previewImage = new Image();
		// Starts on the first cell, which is black because i, j and k are all 0 there.
		previewImage.setDrawable(new TextureRegionDrawable(new TextureRegion(gradientTexture, 0, 0, 10, 10)));
		hexLabel.setText("0x000000");
		hexLabel.setAlignment(Align.center);
		
		Image image = new Image(tr);
		image.setScaling(com.badlogic.gdx.utils.Scaling.stretch);
		Button gradientButton = new Button(skin);
		gradientButton.add(image).fill().expand().center().pad(10);
		image.addListener(new PickerClickListener(this, image, gradientButton));
		

		TextButton ok = new TextButton(AppState.strings.localize("OK"), skin);
		ok.addListener(new ConfirmColorListener(this));

		TextButton cancel = new TextButton(AppState.strings.localize("CANCEL"), skin);
		cancel.addListener(new CancelColorListener(this));

		TextButton more = new TextButton(AppState.strings.localize("MORE"), skin);
		more.addListener(new MoreColorListener(this, callback));

		// The gradient spans the five cells of the row below: hex label, preview and the three
		// buttons.
		window.add(gradientButton).colspan(5).fill().expand().row();
		window.add(hexLabel).prefSize(60, 40).pad(5).right();
		window.add(previewImage).prefSize(50, 50).pad(5).right();
		window.add(ok).prefSize(90, 40).pad(5);
		window.add(cancel).prefSize(90, 40).pad(5);
		window.add(more).prefSize(90, 40).pad(5);
		
		window.setSize(360, 270);
		window.setFillParent(true);
		// Sets the initial state through the same path as a click, so selectedColor, label and
		// preview agree.
		select(0,0);
	}
	
	/**
	 * Expects gradient pixel coordinates inside the cell grid, as PickerClickListener checks
	 * before calling.
	 */
	final void select(int x, int y) {
		selectedColor = colorAt(x, y);
		// drop the alpha byte, keep RGB
		int rgb = (selectedColor >> 8 & 0xFFFFFF);
		String hex = Integer.toHexString(rgb);
		// toHexString drops leading zeros, so zero bytes are padded back. Every palette channel is
		// 0 or at least 0x33, so each nonzero byte prints two digits. For example, rgb 0x003300
		// prints 3300 and becomes 003300.
		if ((rgb & 0xFFFFFF) == 0) hex = "000000";
		else if ((rgb & 0xFFFF00) == 0) hex = "0000" + hex;
		else if ((rgb & 0xFF0000) == 0) hex = "00" + hex;
		String text = "0x" + hex;
		hexLabel.setText(text);
		// Snaps the point to its cell's top-left pixel so the preview shows the whole 10x10 cell.
		// For example, (25, 40) becomes (22, 33).
		int gridX = x / 11;
		int gridY = y / 11;
		int fx = gridX * 11;
		int fy = gridY * 11;
		
		previewImage.setDrawable(new TextureRegionDrawable(new TextureRegion(gradientTexture, fx, fy, 10, 10)));		
	}
	
	private static int colorAt(int x, int y) {
		// Integer division maps every pixel of a cell, and the 1-pixel gap after it, to the same
		// entry. x up to 197 and y up to 131 stay inside the 18x12 table.
		int gridX = x / 11;
		int gridY = y / 11;
		int result = palette[gridX][gridY];
		return result;
	}
	
	private void reloadTextures() {
		Gdx.app.log("colorpicker", "reload");
		int txSize ;
		int w = 199;
		int h = 133;
		for (txSize = 1; !(txSize >= w && txSize >= h); txSize *= 2) { }		
		Gdx.app.log("color picker", "txSize=" + txSize + "w=" + w + " h=" + h);
		// Frees the previous texture before replacing it, so repeated calls do not keep old GPU
		// textures alive.
		if (gradientTexture != null) gradientTexture.dispose();
		gradientTexture = new Texture(txSize, txSize,  Pixmap.Format.RGBA8888);
		// The pixmap data is created with disposePixmap false, so the pixmap stays owned here and
		// is freed in dispose.
		gradientTexture.load(new PixmapTextureData(gradient, null, false, false));
		
		// Rebuilt on each call so the regions point at the current swatch texture rather than a
		// disposed one.
		swatchRegions = new ArrayList();
		int maxW = (int) Math.ceil(Math.sqrt(presetColors.length));
		int maxH = (int) Math.ceil(presetColors.length / (float) maxW);
		int sW = maxW * 10;
		int sH = maxH * 10;
		int swatchTXSize;
		for (swatchTXSize = 1; !(swatchTXSize >= sW && swatchTXSize >= sH); swatchTXSize *= 2) { }	
		if (swatchTexture != null) swatchTexture.dispose();
		swatchTexture = new Texture(swatchTXSize, swatchTXSize,  Pixmap.Format.RGBA8888);		
		swatchTexture.load(new PixmapTextureData(swatch, null, false, false));		
		for (int i = 0 ; i < presetColors.length; i++) {
			int r = i / maxW;
			// Cuts the same 10x10 cell that the constructor painted for preset i.
			TextureRegion s = new TextureRegion(swatchTexture, (i - r * maxW) * 10, r * 10, 10, 10);
			swatchRegions.add(s);
		}
	}

	public final Window getWindow() {
		return window;
	}

	public final ArrayList getSwatchRegions() {
		// Returns the live list, which the next reloadTextures call replaces with a new one.
		return swatchRegions;
	}

	/**
	 * Frees both pixmaps and both textures, which nothing else disposes.
	 */
	public final void dispose() {
		swatch.dispose();
		gradient.dispose();
		gradientTexture.dispose();
		swatchTexture.dispose();
	}
}
