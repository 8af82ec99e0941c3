/*
 * Lets the user build an avatar from library parts and recolor it, with a live preview. The
 * constructor builds a 480x320 stage with three areas: a list of part types, an options area for
 * the selected type, and a column with the preview, color swatches, pose and page pickers, and
 * action buttons. reloadParts rebuilds the options through showParts, which ends by refreshing the
 * swatches from the preview canvas. Part moves and color changes edit avatarModel, mark it
 * modified and rebuild the canvas shown in previewImage.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Blending;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talberix.avatar.AppState;
import com.talberix.avatar.drawable.AvatarCanvas;
import com.talberix.avatar.drawable.TexturePart;
import com.talberix.avatar.model.AvatarPart;
import com.talberix.avatar.model.AvatarSet;
import com.talberix.avatar.model.PartImage;
import com.talberix.avatar.model.PartLibrary;
import com.talberix.avatar.model.PartType;
import com.talberix.avatar.dialogs.ColorPicker;
import com.talberix.paint.TextureCache;

import java.util.ArrayList;

/**
 * Screen for editing the parts and colors of an avatar.
 */
public final class AvatarEditorScreen implements Screen {

	/**
	 * Caches the textures behind the part buttons; dispose releases it.
	 */
	private TextureCache resources = new TextureCache();
	private Table swatchRow = new Table();
	/**
	 * Holds the custom parts that matched the type showParts last handled, read from the external
	 * ext folder.
	 */
	private ArrayList customParts = new ArrayList();
	Skin skin;
	ColorPicker colorPicker;
	Image previewImage;
	Stage stage;
	AvatarSet avatarModel;
	AvatarCanvas preview;
	/**
	 * Selects the image layer of the selected part that setLayerColor recolors. If it is not below
	 * that part's image count, the color is ignored.
	 */
	int layerIndex = 0;
	int pose = 0;
	private Pixmap whitePixmap;
	private Texture texture;
	private TextureRegion pixelRegion;
	private Table partTable;
	private List partList;
	private Table bodyTable;
	private PartLibrary partLibrary;
	private Table optionsTable;
	private Table container;

	public AvatarEditorScreen() {
		// No model text means a new default avatar.
		this(null);
	}

	public AvatarEditorScreen(String modelJson) {
		// This is a static Pixmap setting, so it affects every later pixmap draw, not just this
		// screen's.
		Pixmap.setBlending(Blending.SourceOver);
		skin = AppState.skin;
		// The 64x64 opaque white pixmap that backs the texture below; it stays alive until
		// dispose.
		whitePixmap = new Pixmap(64, 64, Format.RGBA8888);
		whitePixmap.setColor(Color.WHITE);
		whitePixmap.fill();
		// The texture is created empty and then loaded from the white pixmap.
		this.texture = new Texture(64, 64, Pixmap.Format.RGBA8888);
	    this.texture.load(new PixmapTextureData(whitePixmap, null, false, false));
		// Covers the top-left 48x48 of the 64x64 white texture.
		pixelRegion = new TextureRegion(texture, 0, 0, 48, 48);
		// 480x320 virtual stage with aspect ratio kept.
		stage = new Stage(480f, 320f, true);
		Gdx.app.log("editor", "construct finished");
		// The stage takes input at once, and show sets it again whenever the screen is shown.
		Gdx.input.setInputProcessor(stage);
		colorPicker = createColorPicker();
		Table table = new Table();
		table.setFillParent(true);
		stage.addActor(table);

		container = new Table();
		ArrayList<String> partCaptions = new ArrayList<String>();
		// Captions follow PartType declaration order, so a list index equals an ordinal, which
		// getSelectedType relies on.
		for (PartType type : PartType.values()) {
			partCaptions.add(AppState.strings.localize(type.name()));
		}
		partList = new List(partCaptions.toArray(), skin);
		partList.addListener(new RefreshListener(this));
		ScrollPane scroller = new ScrollPane(partList);
		table.add(scroller);
		partLibrary = new PartLibrary();
		if (modelJson == null) {
			avatarModel = new AvatarSet(partLibrary);
		} else {
			// The model text is parsed against the same part library that the part grid lists.
			avatarModel = new AvatarSet(partLibrary, modelJson);
		}
		bodyTable = new Table();
		partTable = new Table();
		// Must be set before reloadParts, which reads the selection through getSelectedType.
		partList.setSelectedIndex(0);
		// The preview has to exist before reloadParts, because updateSwatches reads previewImage's
		// drawable.
		preview = new AvatarCanvas(avatarModel);
		previewImage = new Image(preview);
		optionsTable = new Table();
		reloadParts();
		table.add(optionsTable).fill().expand();
		Table controls = new Table();
		TextButton saveButton = new TextButton(AppState.strings.localize("SAVE"), skin);
        saveButton.addListener(new SaveListener(this));
        TextButton menuButton = new TextButton(AppState.strings.localize("COLOR"), skin);
        menuButton.addListener(new OpenMenuListener(this));
        SelectBox pagePicker = new SelectBox(new String[] { "1", "2", "3" }, skin);
        pagePicker.addListener(new PartSelectListener(this, pagePicker));
        SelectBox posePicker = new SelectBox(new String[]{"96*96", AppState.strings.localize("HEADONLY"), "48*48"}, skin);
        posePicker.addListener(new PoseSelectListener(this, posePicker));
        TextButton libraryButton = new TextButton(AppState.strings.localize("LOAD"), skin);
        libraryButton.addListener(new ExportListener(this));
        TextButton supportButton = new TextButton(AppState.strings.localize("SUPPORT"), skin);
        supportButton.addListener(new SupportListener(this));
        TextButton backButton = new TextButton(AppState.strings.localize("BACK"), skin);
        backButton.addListener(new ResetListener(this));
        // The preview is laid out at a fixed 96x96, spanning both control columns.
        controls.add(previewImage).size(96f, 96f).padTop(6f).colspan(2).row();
        controls.add(swatchRow).colspan(2).size(90f, 32f).padTop(6f).row();
        controls.add(posePicker).padTop(6f);
        controls.add(pagePicker).padTop(6f).row();
        controls.add(saveButton).padTop(6f).width(80f);
        controls.add(menuButton).padTop(6f).row();
        controls.add(libraryButton).padTop(6f).colspan(2).width(80f).row();
        controls.add(supportButton).padTop(6f).colspan(2).width(80f).row();
        controls.add(backButton).padTop(6f).colspan(2).width(80f);
        table.add(controls).top().padLeft(2f);
	}

	/**
	 * Replaces the model but reuses the canvas already shown; the preview field keeps pointing at
	 * that same canvas.
	 */
	public final void loadModel(String filePath) {
		// filePath goes to AvatarSet as model text, exactly as the constructor's modelJson does.
		avatarModel = new AvatarSet(partLibrary, filePath);
		AvatarCanvas drawable = (AvatarCanvas) previewImage.getDrawable();
		drawable.setModel(avatarModel);
		// Only the swatches are refreshed; the part grid keeps whatever it showed.
		updateSwatches();
	}

	@Override
	public final void dispose() {
		// Clears the shared reference before releasing resources.
		AppState.game.editorScreen = null;
		texture.dispose();
		whitePixmap.dispose();
		preview.dispose();
		colorPicker.dispose();
		resources.dispose();
		stage.dispose();
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
		Gdx.app.log("editor", "pause called from editor");
	}

	@Override
	public final void render(float dt) {
		// Each frame clears to a fixed blue before the stage is updated and drawn.
		Gdx.gl.glClearColor(0, 0.5f, 0.9f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(dt);
		stage.draw();
		Table.drawDebug(stage);
	}

	@Override
	public final void resize(int width, int height) {}

	@Override
	public final void resume() {
		Gdx.app.log("editor", "resume called from editor");
		// The color picker and preview canvas are rebuilt rather than reused, and the part grid is
		// rebuilt so its buttons get fresh drawables.
		if (colorPicker != null) {
			// The old picker is disposed before a new one takes its place.
			colorPicker.dispose();
			colorPicker = createColorPicker();
		}
		if (previewImage != null) {
			if (preview != null) { preview.dispose(); }
			// The new canvas is built from the current model, so edits made before the pause carry
			// over.
			preview = new AvatarCanvas(avatarModel);
			previewImage.setDrawable(preview);
			previewImage.invalidate();
		}
		// reloadParts passes false, so a custom-part view falls back to the library parts on
		// resume.
		reloadParts();
	}

	/**
	 * Rebuilds the option area for one part type. When custom is true the grid lists customParts as
	 * filled by the previous call, because that list is only cleared and refilled further down.
	 */
	final void showParts(PartType type, boolean custom) {
		// All three tables are cleared first, so nothing from the previous type remains.
		partTable.clear();
		bodyTable.clear();
		optionsTable.clear();
		int i = 0;
		ArrayList<AvatarPart> parts;
		// Head types get no NONE button, so their parts start in the first cell.
		if (!AvatarPart.isHeadType(type)) {
			TextButton removeItemButton = new TextButton(AppState.strings.localize("NONE"), skin);
			i++;
			partTable.add(removeItemButton).pad(1f).uniform().fill();
			removeItemButton.addListener(new RemovePartListener(this));
		}
		if (custom) {
			parts = customParts;
		} else {
			parts = partLibrary.getParts(type);
		}
		for (AvatarPart part : parts) {
			TexturePart texturePart = new TexturePart(part, resources);
			Image image = new Image(texturePart);
			Button button = new Button(image, skin);
			button.addListener(new ApplyPartListener(this, part));
			partTable.add(button).pad(1f).uniform();
			i++;
			// i also counts the NONE button, so non-head types get NONE plus three parts in the
			// first row, while head types get four parts per row.
			if (i % 4 == 0) {
				partTable.row();
			}
		}
		if (type.equals(PartType.BODY)) {
			int colorIndex = 0;
			// One button per swatch region; each sets the color from the preset with the same
			// index.
			for (TextureRegion region : (ArrayList<TextureRegion>) colorPicker.getSwatchRegions()) {
				Image image = new Image(new TextureRegionDrawable(region));
				image.setScaling(Scaling.stretch);
				Button button = new Button(skin);
				button.add(image).size(36f, 20f);
				// presetColors is indexed in step with the swatch regions, so it needs at least as
				// many entries as getSwatchRegions returns.
				int color = ColorPicker.presetColors[colorIndex];
				button.addListener(new ColorButtonListener(this, color));
				colorIndex++;
				bodyTable.add(button).pad(1f).uniform().size(48f, 32f);
				// Body color buttons wrap every five, e.g. 12 swatches give rows of 5, 5 and 2.
				if (colorIndex % 5 == 0) {
					bodyTable.row();
				}
			}
		}
		// check for custom parts
		FileHandle path = Gdx.files.external("avatar/ext");
        // list("exp") keeps files whose names end in exp. Each file is parsed, and kept only if
        // its type matches and all its images loaded.
        FileHandle[] listFiles = path.list("exp");
        customParts.clear();
        for (FileHandle file : listFiles) {
        	AvatarPart part = new AvatarPart();
        	part.parse(file.readString());
        	if (part.getType().equals(type) && part.allImagesLoaded()) {
        		customParts.add(part);
        	}
        }
        // An empty list leaves out the checkbox, so the user cannot switch to custom view.
        boolean hasCustomParts = customParts.size() > 0;
        // The checkbox only appears when matching custom parts exist, and its checked state
        // mirrors custom.
        if (hasCustomParts) {
        	final CheckBox checkBox = new CheckBox(AppState.strings.localize("CUSTOM_PART"), skin);
    		optionsTable.add(checkBox).fillX().expandX().row();
    		checkBox.setChecked(custom);
    		checkBox.addListener(new CheckBoxListener(this, checkBox, type));
		}

		Table table = new Table();
		table.add(partTable).padBottom(10f).row();
		table.add(bodyTable);

		// The part grid and the color grid scroll together in one pane.
		ScrollPane scroller = new ScrollPane(table, AppState.skin);
		optionsTable.add(scroller).fill().expand().row();

		boolean eyeArea = AvatarPart.isEyeAreaType(type);
		boolean face = AvatarPart.isFaceType(type);
		if (eyeArea || face) {
			Table nudgeRow = new Table();
			TextButton leftButton = new TextButton(AppState.strings.localize("LEFT"), AppState.skin);
			leftButton.addListener(new NudgeListener(this, Direction.LEFT));
			TextButton rightButton = new TextButton(AppState.strings.localize("RIGHT"), AppState.skin);
			rightButton.addListener(new NudgeListener(this, Direction.RIGHT));
			TextButton upButton = new TextButton(AppState.strings.localize("UP"), AppState.skin);
			upButton.addListener(new NudgeListener(this, Direction.UP));
			TextButton downButton = new TextButton(AppState.strings.localize("DOWN"), AppState.skin);
			downButton.addListener(new NudgeListener(this, Direction.DOWN));
			// Hidden buttons stay in nudgeRow so the row keeps its four cells. Eye-area types move
			// sideways, face types move up and down.
			if (!eyeArea) {
				leftButton.setVisible(false);
				rightButton.setVisible(false);
			}
			if (!face) {
				upButton.setVisible(false);
				downButton.setVisible(false);
			}
			nudgeRow.add(upButton).pad(2f).size(60f, 26f);
			nudgeRow.add(downButton).pad(2f).size(60f, 26f);
			nudgeRow.add(leftButton).pad(2f).size(60f, 26f);
			nudgeRow.add(rightButton).pad(2f).size(60f, 26f);
			optionsTable.add(nudgeRow).bottom().padTop(2f).padBottom(2f);
		}
		// Runs last so the swatches match the type that was just shown.
		updateSwatches();
		// The logged count includes the NONE button when one was added.
		Gdx.app.log("editor", "parts number=" + i);
	}

	/** Moves the part of the selected type by the given offset and redraws the preview. */
	final void moveSelectedPart(int dx, int dy) {
		PartType type = getSelectedType();
		// If the model has no part of the selected type, nothing moves and the model is not marked
		// modified.
		if (avatarModel.getPartsByType().containsKey(type)) {
			((AvatarPart) avatarModel.getPartsByType().get(type)).addOffset(dx, dy);
			avatarModel.setModified(true);
			((AvatarCanvas) previewImage.getDrawable()).rebuild();
		}
	}

    private ColorPicker createColorPicker() {
        // Color picks are reported to ColorPickedListener for this screen.
        return new ColorPicker(AppState.strings.localize("COLOR_PICKER"), skin,
                new ColorPickedListener(this));
    }

	@Override
	public final void show() {
		Gdx.input.setInputProcessor(stage);
	}

	/**
	 * Maps the list index to the enum constant with that ordinal and falls back to BODY when none
	 * matches, e.g. index -1 with nothing selected.
	 */
	final PartType getSelectedType() {
		int i = partList.getSelectedIndex();
		for (PartType candidate : PartType.values()) {
			if (candidate.ordinal() == i) {
				return candidate;
			}
		}
		return PartType.BODY;
	}

	final void reloadParts() {
		showParts(getSelectedType(), false);
	}

	/**
	 * Always lays out four swatch cells. Only the first min(4, size) are tinted and clickable,
	 * each value read as packed RGBA8888, e.g. 0xFF0000FF gives opaque red.
	 */
	final void updateSwatches() {
		// clearChildren drops the previous swatches, so rows do not build up across calls.
		swatchRow.clearChildren();
		PartType type = getSelectedType();
		AvatarCanvas preview = (AvatarCanvas) previewImage.getDrawable();
		// Null when the canvas gives no colors for this type; then all four swatches stay untinted
		// and inert.
		ArrayList layerColors = preview.getImageColors(type);
		Image swatches[] = new Image[4];
		for (int i = 0; i < 4; i++) {
			// Every cell starts as the plain pixel region and is tinted only below if a color
			// exists.
			Image swatch = new Image(AppState.buttonAtlas.findRegion("pixel"));
			swatchRow.add(swatch).size(20f, 30f).pad(2f);
			swatches[i] = swatch;
		}
		if (layerColors != null) {
			int size = layerColors.size();
			Color c = new Color();
			for (int i = 0; i < 4 && i < size; i++) {
				Color.rgba8888ToColor(c, (Integer) layerColors.get(i));
				swatches[i].setColor(c);
				// Each tinted swatch opens the panel for its layer, e.g. the third swatch passes
				// 2.
				swatches[i].addListener(new OpenPanelListener(this, i));
			}
		}
	}

	/** Sets the color of the current layer of the selected part and redraws the preview. */
	final void setLayerColor(int color) {
		PartType type = getSelectedType();
		// Both checks must hold: the model has a part of this type, and layerIndex is within its
		// images. For example, layerIndex 2 on a part with two images is ignored.
		if (avatarModel.getPartsByType().containsKey(type)
				&& layerIndex < ((AvatarPart) avatarModel.getPartsByType().get(type)).getImages().size()) {
			((PartImage) ((AvatarPart) avatarModel.getPartsByType().get(type)).getImages().get(layerIndex)).setColor(color);
			avatarModel.setModified(true);
			((AvatarCanvas) previewImage.getDrawable()).rebuild();
		}
	}

}
