/*
 * Builds and runs the animation-editing screen: a checkered background, the PaintCanvas and an
 * optional pixel grid stacked in one cell, beside tool, frame-slot and playback controls. The
 * listeners for those controls all reach back into this object's package-visible fields. Stored
 * frames live in frames, while frameCount counts the user's frames, including the live canvas when
 * frames is one entry short; currentFrame marks the slot shown in red. Textures come from one
 * TextureCache keyed by name, which dispose releases and resume rebuilds. The GIF constructor runs
 * the Pixmap constructor first because it needs frameTable to exist.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Blending;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import java.util.ArrayList;

public final class FrameEditor extends BaseScreen {
	/**
	 * Drawing surface; listeners read its pixmap and copy it into frames.
	 */
	PaintCanvas canvas;
	private Pixmap baseLayer;
	private Pixmap gridPixmap;
	Image gridImage;
	private Table rootTable;
	private Pixmap colorPixmap;
	Image colorSetImage;
	private Table canvasTable;
	private Image backgroundImage;
	Table frameTable;
	/**
	 * Raw list of frame Pixmaps. It can hold one fewer entry than frameCount while the frame being
	 * edited exists only on the canvas, as after the Pixmap constructor, where it starts empty.
	 */
	ArrayList frames = new ArrayList();
	/**
	 * Frame slots in use, from 1 to maxFrames. Listeners compare it with frames.size() to decide
	 * whether the canvas still needs storing.
	 */
	int frameCount = 1;
	/**
	 * Index of the frame being edited, shown red in frameTable.
	 */
	int currentFrame = 0;
	/**
	 * Number of slot images built, and the cap that AddFrameListener and the GIF constructor
	 * respect.
	 */
	int maxFrames = 10;
	TextureCache textureCache = new TextureCache();
	/**
	 * Frames per second. Playback uses 1/frameRate seconds per frame, so 5 gives 0.2 s, and the
	 * rate dropdown is preselected with this value.
	 */
	int frameRate = 5;
	
	/**
	 * Frame 0 becomes the canvas, then every decoded frame, up to maxFrames, is appended to frames
	 * and its slot tinted green.
	 */
	public FrameEditor(GifDecoder decoder){
		this(decoder.getFrame(0));
		Pixmap frame;
		// For example, a GIF with 25 frames keeps only the first 10.
		int framesTotal = Math.min(decoder.getFrameCount(), maxFrames);
		for(int i=0; i < framesTotal; i++) {
			frame = decoder.getFrame(i);
			frames.add(frame);
			frameTable.findActor("frame_" + i).setColor(Color.GREEN);
		}
		// frames.size() now equals frameCount, so listeners treat the canvas as already stored.
		frameCount = framesTotal;
		// Frame 0 is current, so its slot is turned red after the loop turned it green.
		frameTable.findActor("frame_" + 0).setColor(Color.RED);
	}
	
	public FrameEditor(Pixmap pixmap){
		Skin skin = Assets.skin;
		final int width = pixmap.getWidth();
		final int height = pixmap.getHeight();
		// The canvas reports picked colours through the bridge, which only tints the swatch.
		canvas = new PaintCanvas(pixmap, textureCache, new ColorPickerBridge(this));

		// Create an empty Pixmap image.
		baseLayer = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		// Squares are an eighth of the shorter side, at least 1 pixel. Example: 64x48 gives 6-pixel
		// squares, ceil(64/6) = 11 columns and 8 rows, so the last column and row cover the remainder.
		int checkerSize = Math.max(1, Math.min(width, height) / 8);
		final int checkerCountX = (int)Math.ceil((float)width / checkerSize);
		final int checkerCountY = (int)Math.ceil((float)height / checkerSize);
		Color color;
		for (int x = 0; x < checkerCountX; x++) {
			for (int y = 0; y < checkerCountY; y++) {
				// The parity of x + y alternates the two colours along both rows and columns.
				if ((x + y) % 2 == 0) {
					color = Color.WHITE;
				} else {
					color = Color.LIGHT_GRAY;
				}
				baseLayer.setColor(color);		
				baseLayer.fillRectangle(x * checkerSize, y * checkerSize, checkerSize, checkerSize);
			}
		}

		// Pixel grid overlay at 10x scale, only built when it fits within 1024 pixels.
		if(Math.max(width, height) * 10 <= 1024){
			// For example, a 32x32 image gives a 320x320 grid pixmap, while a side of 103 would
			// need 1030 and falls back to 1x1.
			gridPixmap = new Pixmap(width * 10, height * 10, Pixmap.Format.RGBA8888);
			gridPixmap.setColor(new Color(0, 0, 0, 0.6f));
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {			
					// Each cell gets a left and a top edge that skip the cell's corner pixel, so
					// one image pixel maps to one 10x10 cell.
					gridPixmap.drawLine(x*10, y*10+1, x*10, y*10+10-1);
					gridPixmap.drawLine(x*10+1, y*10, x*10+10-1, y*10);
				}
			}
		}
		else {
			// A blank 1x1 pixmap keeps gridPixmap non-null for the cache, resume and dispose when
			// the grid would be too large.
			gridPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		}
		gridImage = new Image(new TextureRegionDrawable(textureCache.getOrCreate("grid", gridPixmap)));
		color = gridImage.getColor();
		// The grid starts fully transparent; GridToggleListener flips the alpha between 0 and 1.
		color.a = 0;
		gridImage.setColor(color);

		rootTable = new Table();
		rootTable.setFillParent(true);
		rootTable.debug();

		// One white pixel, tinted by each actor's colour, serves as the swatch and as every frame
		// slot. All of them share the colorSet cache entry.
		colorPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		colorPixmap.setColor(Color.WHITE);
		colorPixmap.fill();
		colorSetImage = new Image(new TextureRegionDrawable(textureCache.getOrCreate("colorSet", colorPixmap)));	
		colorSetImage.setScaling(Scaling.stretch);
		// The swatch starts at the canvas brush colour.
		colorSetImage.setColor(canvas.getBrushColor());
		Button colorButton = new Button(skin);
		colorButton.add(colorSetImage).fill().expand().pad(5);
		colorButton.addListener(new ColorPickerOpenListener(this));


		// Brush sizes are offered as strings; BrushSizeListener receives the dropdown to read its
		// selection.
		final SelectBox brushSizeDropdown = new SelectBox(new String[] {"1","2","4","8"}, skin);
		brushSizeDropdown.addListener(new BrushSizeListener(this, brushSizeDropdown));

		Button brushButton = new Button(new Image(Assets.atlas.findRegion("Brush 2")), skin);
		brushButton.addListener(new DrawToolListener(this));

		Button eraseButton = new Button(new Image(Assets.atlas.findRegion("Eraser")), skin);
		eraseButton.addListener(new EraseToolListener(this));

		Button lightenButton = new Button(new Image(Assets.atlas.findRegion("brightness-medium")), skin);
		lightenButton.addListener(new LightenToolListener(this));

		Button darkenButton = new Button(new Image(Assets.atlas.findRegion("brightness-contrast")), skin);
		darkenButton.addListener(new DarkenToolListener(this));

		Button eyedropperButton = new Button(new Image(Assets.atlas.findRegion("Eyedropper")), skin);
		eyedropperButton.addListener(new EyedropperToolListener(this));

		Button bucketButton = new Button(new Image(Assets.atlas.findRegion("Paint")), skin);
		bucketButton.addListener(new BucketToolListener(this));
		
		// The listener is attached before setTool(Tool.DRAW), so any notification from that call
		// reaches it.
		canvas.setToolListener(new ToolStateListener(this, bucketButton, eyedropperButton, 
				darkenButton, lightenButton, eraseButton, brushButton));
		canvas.setTool(Tool.DRAW);

		Button redoButton = new Button(new Image(Assets.atlas.findRegion("redo2")), skin);
		redoButton.addListener(new RedoClickListener(this));
		
		Button undoButton = new Button(new Image(Assets.atlas.findRegion("undo2")), skin);
		undoButton.addListener(new UndoClickListener(this));

		Button saveButton = new Button(new Image(Assets.atlas.findRegion("disk")), skin);
		saveButton.addListener(new SaveClickListener(this));
		
		canvasTable = new Table();
		backgroundImage = new Image(new TextureRegionDrawable(textureCache.getOrCreate("imgBackground", baseLayer)));
		backgroundImage.setScaling(Scaling.fit);
		gridImage.setTouchable(Touchable.disabled);
		// Background, canvas and grid are stacked in that order in a 350-unit cell. The grid is
		// not touchable, so input reaches the canvas beneath it.
		canvasTable.stack(backgroundImage, canvas, gridImage).size(350);

		rootTable.add(canvasTable).fillX().expandX();

		Table toolsTable = new Table();
		Table mainColumn = new Table();

		toolsTable.add(colorButton).size(68, 32).colspan(2).pad(2);
		toolsTable.add(brushSizeDropdown).size(32, 32).colspan(1).pad(2).row();

		toolsTable.add(brushButton).size(32, 32).pad(2);

		toolsTable.add(eyedropperButton).size(32, 32).pad(2);

		toolsTable.add(eraseButton).size(32, 32).pad(2).row();

		toolsTable.add(lightenButton).size(32, 32).pad(2);

		toolsTable.add(darkenButton).size(32, 32).pad(2);

		toolsTable.add(bucketButton).size(32, 32).pad(2).row();

		toolsTable.add(redoButton).size(32, 32).pad(2);
		toolsTable.add(undoButton).size(32, 32).pad(2);
		toolsTable.add(saveButton).size(32, 32).pad(2).row();

		mainColumn.add(toolsTable).pad(5).row();

		frameTable = new Table();

		Button addFrameButton = new Button(new Image(Assets.atlas.findRegion("plus")), skin);
		addFrameButton.addListener(new AddFrameListener(this));

		Button removeFrameButton = new Button(new Image(Assets.atlas.findRegion("minus")), skin);
		removeFrameButton.addListener(new RemoveFrameListener(this));

		Button playButton = new Button(new Image(Assets.atlas.findRegion("play3")), skin);
		playButton.addListener(new PlayClickListener(this));

		Button playStopButton = new Button(new Image(Assets.atlas.findRegion("pause2")), skin);
		playStopButton.addListener(new StopClickListener(this));

		final SelectBox frameRateDropdown = new SelectBox(new String[] {"1","3","5","6","8","16"}, skin);
		// Preselects the current frameRate, 5, which is one of the listed options.
		frameRateDropdown.setSelection("" + frameRate);
		frameRateDropdown.addListener(new FrameRateListener(this, frameRateDropdown));

		Button gridButton = new Button(new Image(Assets.atlas.findRegion("grid")), skin);
		gridButton.addListener(new GridToggleListener(this));

		Label frameRateLabel = new Label(Assets.strings.localize("FrameRate"), skin);
		frameRateLabel.setAlignment(Align.center);

		int i;
		Label frameNumberLabel;
		// Builds maxFrames slot images named frame_0 onward, which listeners find by name and
		// FrameSelectListener parses back into an index. The row breaks after index maxFrames/2 -
		// 1, so 10 slots form two rows of five.
		for(i=0; i < maxFrames; i++) {
			Image img = new Image(new TextureRegionDrawable(textureCache.getOrCreate("colorSet", colorPixmap)));
			img.setName("frame_" + i);
			img.setColor(Color.LIGHT_GRAY);
			img.setScaling(Scaling.fit);
			img.addListener(new FrameSelectListener(this, img));
			frameNumberLabel = new Label("" + (i+1), skin);
			frameNumberLabel.setAlignment(Align.center);
			// The label sits on top in the stack and is made untouchable so clicks reach the slot
			// image.
			frameNumberLabel.setTouchable(Touchable.disabled);
			frameTable.stack(img, frameNumberLabel).size(16).pad(4);
			if(i == (maxFrames / 2) - 1) {
				frameTable.row();
			}
		}
		frameTable.row();

		TextButton backButton = new TextButton(Assets.strings.localize("Back"), skin);
		backButton.addListener(new BackClickListener(this));

		Table animateTable = new Table();
		animateTable.add(addFrameButton).size(25,25).pad(2);
		animateTable.add(removeFrameButton).size(25,25).pad(2);
		animateTable.add(playButton).size(25,25).pad(2);
		animateTable.add(playStopButton).size(25,25).pad(2);

		Table frameRateTable = new Table();
		frameRateTable.add(frameRateLabel).height(32).pad(2).padRight(0);
		frameRateTable.add(frameRateDropdown).size(40,32).pad(2).padLeft(0);

		// Slot 0 starts as the current frame.
		frameTable.findActor("frame_" + 0).setColor(Color.RED);
		mainColumn.debug();

		mainColumn.add(frameTable).left().padBottom(10).row();
		mainColumn.add(animateTable).left().padBottom(10).row();
		mainColumn.add(frameRateTable).left().padBottom(10).row();

		Table backTable = new Table();
		backTable.add(gridButton).size(32,32).padRight(5);
		backTable.add(backButton).size(72, 32).padRight(5).right().bottom();
		mainColumn.add(backTable);

		rootTable.add(mainColumn);

		stage.addActor(rootTable);
	}

	@Override
	public final void dispose () {
		super.dispose();

		// Blending is set through a static Pixmap call, so it is put back to SourceOver as the
		// editor is torn down.
		Pixmap.setBlending(Blending.SourceOver);
		
		canvas.dispose();
		baseLayer.dispose();
		gridPixmap.dispose();
		colorPixmap.dispose();
		
		// Each stored frame pixmap is disposed here; the textures built from them go with the
		// cache below.
		for(Pixmap f : (ArrayList<Pixmap>) frames){
			f.dispose();
		}
		
		// Releases every texture created through the cache, including frame textures made for
		// playback.
		textureCache.dispose();
	}

	@Override
	public final void hide() {
		// Any running playback is stopped before the screen is hidden.
		if(canvas.isAnimating())
			canvas.stopAnimation();
		super.hide();
	}

	@Override
	public final void pause() {
		// Playback is also stopped when the app pauses.
		if(canvas.isAnimating())
			canvas.stopAnimation();
		super.pause();
	}
	
	@Override
	public final void render (float delta) {
		super.render(delta);
	}

	@Override
	public final void resume () {
		super.resume();
		
		// Drops every cached texture, then rebuilds the canvas, background, grid, swatch and frame
		// slot textures from their pixmaps after the app resumes.
		textureCache.dispose();
		canvas.reloadTexture();
		
		// The background entry is redrawn from baseLayer before it is fetched for the image.
		textureCache.redraw("imgBackground", baseLayer);
		backgroundImage.setDrawable(new TextureRegionDrawable(textureCache.getOrCreate("imgBackground", baseLayer)));
		gridImage.setDrawable(new TextureRegionDrawable(textureCache.getOrCreate("grid", gridPixmap)));
		colorSetImage.setDrawable(new TextureRegionDrawable(textureCache.getOrCreate("colorSet", colorPixmap)));
		// All slots use the one-pixel swatch texture, so each gets the swatch's new drawable;
		// their tints live in actor colour and survive.
		for(int i=0; i < maxFrames; i++) {
			((Image) frameTable.findActor("frame_" + i)).setDrawable(colorSetImage.getDrawable());
		}
	}
}
