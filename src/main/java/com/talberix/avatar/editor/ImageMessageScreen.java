/*
 * Builds the screen where an avatar picture and a speech or thought bubble from the effect atlas
 * are combined into an image message. The constructor lays out four columns: an avatar pager, a
 * bubble pager, a square preview and a button bar. It then reads the text placement table. The
 * listener classes change this screen's package fields directly: the chosen files, itemName, the
 * preview images and the unsaved flag. Saving and sharing render from those fields, so the preview
 * actors' bounds decide where each layer lands in the output picture.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talberix.avatar.AppState;
import com.talberix.avatar.AvatarGame;
import com.talberix.avatar.dialogs.AtlasPager;
import com.talberix.avatar.dialogs.FilePager;
import com.talberix.paint.TextureCache;

import java.util.HashMap;

public final class ImageMessageScreen implements Screen {

	Table partTable, avatarTable, previewTable;
	private FilePager avatarPanel;
	private AtlasPager partPicker;
	Image avatarImage, itemImage, overlayImage;
	FileHandle avatarFile, overlayFile, savedFile;
	String itemName;
	
	/**
	 * Fixed 480 by 320 virtual stage; all hard-coded positions and sizes below are in these units.
	 */
	private Stage stage = new Stage(480, 320, false);
	/**
	 * Loads the textures for the avatar pager, the avatar preview and the overlay; resume disposes
	 * it and reloads what is shown.
	 */
	TextureCache imageLoader = new TextureCache();
	
	//coords to draw avatar at
	private int previewX = 10;
	private int previewY = 20;
	/**
	 * Bounds of the bubble image inside the preview table, in stage units, with y measured from
	 * the bottom.
	 */
	private int overlayX = 80;
	private int overlayY = 100;
	private int overlayWidth = 200;
	private int overlayHeight = 180;
	/**
	 * Side length of the square preview cell.
	 */
	private int previewHeight = 280;
	
	/**
	 * Maps a bubble region name to its DialogInfo; it is raw, so readers must cast what get
	 * returns.
	 */
	HashMap dialogInfo = new HashMap();
	
	//Set to false in listeners when the picture has been saved
	boolean unsaved = true;
	
	public ImageMessageScreen() {
		Table table = new Table();
		stage.addActor(table);
		table.setFillParent(true);

		partTable = new Table();
		avatarTable = new Table();
		previewTable = new Table();
		
		// Must run after avatarTable exists, because the new pager is added to it.
		refreshAvatarPanel(); //creates and adds avatar panel
		partPicker = new AtlasPager(AppState.skin, AppState.effectAtlas, new PartSelectedCallback(this));
		partTable.add(partPicker).fill().expand();
		// The picker's initial selection gives itemName a value before the user picks anything, so
		// save and edit can look it up.
		itemImage = new Image(partPicker.getSelectedRegion());
		itemName = partPicker.getSelectedRegion().name;
		
		avatarFile = avatarPanel.getSelectedFile();
		// With no avatar file there is nothing to preview. Instead a dialog appears whose OK
		// button leaves the screen, and avatarImage stays null.
		if (avatarFile == null) {
			Window dialog = new Window("info", AppState.skin);
			Label label = new Label("You need to create at least one avatar to make a image message.", AppState.skin);
			label.setWrap(true);
			dialog.add(label).fill().expand().row().pad(10.0f);
			TextButton button = new TextButton("OK", AppState.skin);
			button.addListener(new OkClickListener(this, dialog));
			dialog.add(button).size(90.0f, 27.0f).pad(10.0f);
			float width = stage.getWidth();
			float height = stage.getHeight();
			stage.addActor(dialog);
			// The dialog covers the middle 80% of the stage: on 480 by 320 that is 384 by 256
			// placed at (48, 32).
			dialog.setBounds(width * 0.1f, height * 0.1f, width * 0.8f, height * 0.8f);
		} else {
			avatarImage = new Image(imageLoader.load(avatarFile));
			previewTable.setBackground(new TextureRegionDrawable(AppState.buttonAtlas.findRegion("pixel")));
			previewTable.addActor(avatarImage);
			// The avatar is drawn 96 units square at (10, 20) inside the preview, in the lower
			// left corner.
			avatarImage.setBounds(previewX, previewY, 96.0f, 96.0f);
			previewTable.addActor(itemImage);
			itemImage.setBounds(overlayX, overlayY, overlayWidth, overlayHeight);
		}
		
		Table bar = new Table();
		
		Button editButton = new Button(new Image(AppState.frameAtlas.findRegion("pencil")), AppState.skin);
		editButton.addListener(new EditClickListener(this));
		Button saveButton = new Button(new Image(AppState.frameAtlas.findRegion("disk")), AppState.skin);
		saveButton.addListener(new SaveClickListener(this));
		Button shareButton = new Button(new Image(AppState.frameAtlas.findRegion("share")), AppState.skin);
		shareButton.addListener(new ShareClickListener(this));
		Button picturesButton = new Button(new Image(AppState.frameAtlas.findRegion("pictures")), AppState.skin);
		picturesButton.addListener(new PicturesClickListener(this));
		Button homeButton = new Button(new Image(AppState.frameAtlas.findRegion("house")), AppState.skin);
		homeButton.addListener(new HomeClickListener(this));
		
		bar.add(editButton).pad(5.0f).row();
		bar.add(saveButton).pad(5.0f).row();
		bar.add(shareButton).pad(5.0f).row();
		bar.add(picturesButton).pad(5.0f).row();
		bar.add(homeButton).pad(5.0f).row();
		
		table.add(avatarTable).width(60.0f);
		table.add(partTable).width(60.0f);
		// size sets both width and height, so the preview cell is 280 square. Its children are
		// placed by setBounds rather than by the table layout.
		table.add(previewTable).size(previewHeight).pad(5.0f);
		table.add(bar).width(60.0f);
		loadDialogInfo();
	}
	
	/**
	 * Recreates the avatar select panel and adds it to the avatar table
	 */
	private void refreshAvatarPanel() {
		if (avatarPanel != null) {avatarPanel.remove();}
		avatarPanel = new FilePager(AppState.skin, imageLoader, new AvatarFileCallback(this));
		avatarTable.add(avatarPanel).fill().expand();
	}
	
	/**
	 * Loads the data from the info file that indicates where the text for each message image should be placed
	 */
	private void loadDialogInfo() {
		// Each line is name,x,y,width,height, the last four being integer percentages. A line with
		// fewer than five fields, or a non-number, stops loading with an exception, and a repeated
		// name keeps its last entry.
		String[] lines = (Gdx.files.internal("data/dialog-info.txt").readString()).split("\n");
		for (String line : lines) {
			line = line.trim();
			String[] bits = line.split(",");
			dialogInfo.put(bits[0], new DialogInfo(this, bits[1], bits[2], bits[3], bits[4]));
		}
		
	}
	
	protected final void shareImage() {
		// savedFile is set by the save and share listeners when they write a PNG.
		AvatarGame.shareImage(savedFile);
	}

	@Override
	public final void dispose() {
		stage.dispose();
		imageLoader.dispose();
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void render(float delta) {
		// Clears to a solid blue before drawing the stage each frame.
		Gdx.gl.glClearColor(0, 0.5f, 0.9f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void resume() {
		// The cache is disposed and the pager rebuilt, then the avatar and overlay images are
		// reloaded from their files. This way every texture shown after a resume comes from a
		// fresh load.
		if (imageLoader != null) {imageLoader.dispose();}
		refreshAvatarPanel();
		if (avatarImage != null) {
			avatarImage.setDrawable(new TextureRegionDrawable(imageLoader.load(avatarFile)));
		}
		// overlayImage is non-null here, because ImageLoadedCallback sets it together with
		// overlayFile.
		if (overlayFile != null) {
			overlayImage.setDrawable(new TextureRegionDrawable(imageLoader.load(overlayFile)));
		}
	}

	@Override
	public final void show() {
		// Routes input to this stage whenever the screen becomes current.
		Gdx.input.setInputProcessor(stage);
	}
}
