/*
 * Shows one page of server gallery items as a 4x3 grid of buttons beside a toolbar with a page
 * label, three filter select boxes and next, previous and back buttons. The filter listeners write
 * into the shared FilterState and call loadPage, which puts "wait..." labels on the buttons and
 * asks the server for the page. ListResponseListener parses the reply and starts loadImages, which
 * fetches item images one at a time. Each image is drawn into its own cell of one 512x512 texture
 * and shown through the matching TextureRegion.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import com.talberix.avatar.AppState;

import java.util.ArrayList;

public final class GalleryScreen implements Screen { 

	/**
	 * The 480x320 stage size is also what the item dialog uses to center itself.
	 */
	Stage stage = new Stage(480, 320, true);
	/**
	 * Holds the grid's Buttons; index i links a page's item i, button i and texture region i.
	 */
	ArrayList buttons = new ArrayList();

	Skin skin;
	Texture texture;
	/**
	 * Sixteen 96x96 regions in row-major order: region k covers x = (k % 4) * 96, y = (k / 4) *
	 * 96, so region 5 starts at (96, 96).
	 */
	ArrayList regions;
    FilterState filter = new FilterState();
	/**
	 * All-zero strings until a list reply replaces this counter.
	 */
	PageCounter pageInfo = new PageCounter("0", "0", "0", "0", "0", "0");
	Label pageLabel;
	private Table root = new Table();
	private Table itemTable = new Table();
	private Table toolbar = new Table();

	public GalleryScreen() {   	
    	root.setFillParent(true);
    	skin = AppState.skin;
    	
    	texture = new Texture(512, 512, Format.RGBA8888);
    	
    	regions = new ArrayList();
    	for (int i=0;i<4;i++) {
	    	for (int j=0;j<4;j++) {
	    		TextureRegion region = new TextureRegion(texture,j*96,i*96,96,96);
	    		regions.add(region);
	    	}
    	}
    	
    	pageLabel = new Label("0/0", skin);
    	// In each select box, index 0 means no filter; the listeners map any other index to a
    	// filter value.
    	String[] ownerOptions = new String[]{AppState.strings.localize("ALL"),AppState.strings.localize("MINE")};
        SelectBox ownerSelectBox = new SelectBox(ownerOptions, skin);
        ownerSelectBox.addListener(new OwnerFilterListener(this, ownerSelectBox));   
    	
    	String[] rankOptions = new String[]{AppState.strings.localize("DATE"),AppState.strings.localize("RATE")};
        SelectBox rankSelectBox = new SelectBox(rankOptions, skin);
        rankSelectBox.addListener(new RankFilterListener(this, rankSelectBox));   
        
        String[] orderOptions = new String[]{AppState.strings.localize("DESC"),AppState.strings.localize("ASC")};
        SelectBox orderSelectBox = new SelectBox(orderOptions, skin);
        orderSelectBox.addListener(new OrderFilterListener(this, orderSelectBox));         
        
        Button nextPageButton = new TextButton(AppState.strings.localize("NEXT"),skin);
        nextPageButton.addListener(new GalleryNextPageListener(this));
        
        Button previousPageButton = new TextButton(AppState.strings.localize("PREVIOUS"),skin);
        previousPageButton.addListener(new GalleryPreviousPageListener(this));
        
        Button backButton = new TextButton(AppState.strings.localize("BACK"),skin);
        backButton.addListener(new GalleryBackListener(this));
        
        toolbar.add(pageLabel).height(26).expandX().center().pad(5).row();
        toolbar.add(ownerSelectBox).height(26).expandX().fillX().center().pad(5).row();
        toolbar.add(rankSelectBox).height(26).expandX().fillX().center().pad(5).row();
        toolbar.add(orderSelectBox).height(26).expandX().fillX().center().pad(5).row();
        
    	toolbar.add(nextPageButton).size(80,26).pad(5).uniform().row();
        toolbar.add(previousPageButton).size(80,26).pad(5).uniform().row();
    	toolbar.add(backButton).size(80,26).pad(5).uniform();
    	
        root.add(itemTable).fillY().expandY().padRight(6);
        root.add(toolbar);
        
        stage.addActor(root);
    	
		// The buttons must exist before loadPage, which loops over them to add the wait labels.
		createItemButtons();
		loadPage(0);
	}
	
	/**
	 * Builds 12 buttons of 80 px; a row break follows every fourth one (i = 3, 7, 11), giving 3
	 * rows of 4.
	 */
	private void createItemButtons() {
		itemTable.clear();
		int columns = 4;
		int rows = 3;
		int i=0;
		for (i=0;i<columns*rows;i++) {
			Button itemButton = new Button(skin);
			itemButton.addListener(new ItemClickListener(GalleryScreen.this, itemButton));
			buttons.add(itemButton);
			itemTable.add(itemButton).size(80).pad(4);
			if (i % columns == columns-1) itemTable.row();
		}
	}

	/**
	 * The filter listeners always pass 0, so any filter change returns to the first page.
	 */
	final void loadPage(int page) {
		for (int i=0;i<buttons.size();i++) {
			((Button)buttons.get(i)).clearChildren();
			Label wait = new Label("wait...", skin);
			wait.setAlignment(Align.center);
			wait.setFillParent(true);
			((Button)buttons.get(i)).add(wait).fill().expand();
		}
		AppState.serverApi.requestGalleryPage(filter.owner,filter.rank,filter.order,page, new ListResponseListener(GalleryScreen.this));
	}
	
	// downloads the images one after another; each response requests the next one
	final void loadImages(int index, int total, ArrayList items) {
		Gdx.app.log("net", "coounter=" + total + " j=" + index);
		// The chain stops when index reaches total, so a page with no items requests nothing.
		if (index != total) {
			// This index's request is sent here; the next index is requested only from this
			// request's response listener.
			final GalleryItem item = (GalleryItem)items.get(index);
			AppState.serverApi.sendGet(item.path, new ImageResponseListener(GalleryScreen.this, index, total, items));
		}
	}

	@Override
	public final void dispose() {
		texture.dispose();
    	stage.dispose();
	}

	@Override
	public final void hide() {
		
	}

	@Override
	public final void pause() {
		
	}

	@Override
	public final void render(float delta) {
        Gdx.gl.glClearColor(0, 0.5f, 0.9f, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
	}

	@Override
	public final void resize(int width, int height) {
		
	}

	@Override
	public final void resume() {
		
	}

	@Override
	public final  void show() {
		// Routes input to the stage so its buttons and select boxes get touches while this screen
		// is shown.
		Gdx.input.setInputProcessor(stage);
	}
}
