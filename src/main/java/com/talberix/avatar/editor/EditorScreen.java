/*
 * Builds the pixel-art editor: a 48 by 48 grid of tintable image cells stacked over a light
 * background and under a faintly tinted overlay image, plus a toolbar of tool, color, brush-size,
 * undo/redo, save and back controls. All cells share one DragSelectListener, whose
 * PixelTouchAdapter hands each touched cell to the PaintEngine that owns the grid and the active
 * tool. Toolbar listeners hold this screen and read its package-private stage, canvas and
 * colorPreview fields directly. The engine is created only after the grid is filled, and show must
 * run before the stage receives input.
 */
package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.talberix.avatar.AppState;
import com.talberix.avatar.editing.ColorPicker;
import com.talberix.avatar.editing.PaintEngine;
import com.talberix.avatar.editing.Tool;
import com.talberix.avatar.model.PartType;

public final class EditorScreen implements Screen
{
    /**
     * A fixed 480 by 320 virtual viewport that keeps its aspect ratio; resize does nothing, so all
     * sizes below are in these units.
     */
    Stage stage = new Stage(480.0f, 320.0f, true);
    Image colorPreview;
    /**
     * Indexed [x][y], column first, which matches the cell names and the coordinates passed to
     * PaintEngine.
     */
    private Actor[][] pixels;
    PaintEngine canvas;
    
    public EditorScreen() {
        final Skin skin = AppState.skin;
        final Table canvasTable = new Table();
        final Table gridTable = new Table();
        final TextureAtlas.AtlasRegion atlasRegion = AppState.buttonAtlas.findRegion("pixel");
        // A single listener instance is shared by all 2304 cells.
        final DragSelectListener dragSelectListener = new DragSelectListener(new PixelTouchAdapter(this));
        this.pixels = new Actor[48][48];
        // The outer loop is the row (i) and the inner loop is the column (j), so the table fills
        // left to right and row() closes each line of 48 cells.
        for (int i = 0; i < 48; ++i) {
            for (int j = 0; j < 48; ++j) {
                final Image pixel = new Image(atlasRegion);
                gridTable.add(pixel).pad(0.0f).fill().expand();
                pixel.setTouchable(Touchable.enabled);
                // The name holds the column, then the row; PixelTouchAdapter parses it back, so
                // the format must stay grid_<x>_<y>.
                pixel.setName("grid_" + j + "_" + i);
                pixel.addListener(dragSelectListener);
                this.pixels[j][i] = pixel;
            }
            gridTable.row();
        }
        final Image overlay = new Image(AppState.iconAtlas.findRegion("pixelavatar-285"));
        // The overlay ignores touches, so presses fall through to the grid cells beneath it.
        overlay.setTouchable(Touchable.disabled);
        overlay.setColor(0.0f, 0.0f, 0.0f, 0.1f);
        final Image background = new Image(atlasRegion);
        background.setColor(0.95f, 0.95f, 0.95f, 1.0f);
        // The stack draws the background lowest and the overlay on top; 312 units spread over 48
        // cells gives each cell 6.5 units.
        canvasTable.stack(background, gridTable, overlay).size(312.0f, 312.0f).center();
        final Table root = new Table();
        root.setFillParent(true);
        root.add(canvasTable).pad(10.0f);
        final Button colorButton = new Button(skin);
        this.colorPreview = new Image(atlasRegion);
        colorButton.add(this.colorPreview).fill().expand().pad(5.0f);
        colorButton.addListener(new ColorPickerListener(this));
        // The item order must match the index cases in BrushSizeListener.
        final SelectBox selectBox = new SelectBox(new String[] { "1", "2", "4", "8" }, skin);
        selectBox.addListener(new BrushSizeListener(this, selectBox));
        final Button drawButton = new Button(new Image(AppState.buttonAtlas.findRegion("Brush 2")), skin);
        drawButton.addListener(new DrawClickListener(this));
        final Button eraseButton = new Button(new Image(AppState.buttonAtlas.findRegion("Eraser")), skin);
        eraseButton.addListener(new EraseClickListener(this));
        final Button lightenButton = new Button(new Image(AppState.buttonAtlas.findRegion("brightness-medium")), skin);
        lightenButton.addListener(new LightenClickListener(this));
        final Button darkenButton = new Button(new Image(AppState.buttonAtlas.findRegion("brightness-contrast")), skin);
        darkenButton.addListener(new DarkenClickListener(this));
        final Button eyedropperButton = new Button(new Image(AppState.buttonAtlas.findRegion("Eyedropper")), skin);
        eyedropperButton.addListener(new EyedropperClickListener(this));
        final Button bucketButton = new Button(new Image(AppState.buttonAtlas.findRegion("Paint")), skin);
        bucketButton.addListener(new BucketClickListener(this));
        final Button redoButton = new Button(new Image(AppState.buttonAtlas.findRegion("redo2")), skin);
        redoButton.addListener(new RedoListener(this));
        final Button undoButton = new Button(new Image(AppState.buttonAtlas.findRegion("undo2")), skin);
        undoButton.addListener(new UndoListener(this));
        final Button saveButton = new Button(new Image(AppState.buttonAtlas.findRegion("disk")), skin);
        saveButton.addListener(new PartSaveListener(this, skin));
        final Table toolbar = new Table();
        // Each row holds three buttons, and row() after every third starts a new line; the
        // lighten/darken row holds only two.
        toolbar.add(colorButton).size(40.0f).pad(2.0f);
        toolbar.add(selectBox).size(40.0f).pad(2.0f);
        toolbar.add(drawButton).size(40.0f).pad(2.0f).row();
        toolbar.add(eyedropperButton).size(40.0f).pad(2.0f);
        toolbar.add(eraseButton).size(40.0f).pad(2.0f);
        toolbar.add(bucketButton).size(40.0f).pad(2.0f).row();
        toolbar.add(lightenButton).size(40.0f).pad(2.0f);
        toolbar.add(darkenButton).size(40.0f).pad(2.0f).row();
        toolbar.add(redoButton).size(40.0f).pad(2.0f);
        toolbar.add(undoButton).size(40.0f).pad(2.0f);
        toolbar.add(saveButton).size(40.0f).pad(2.0f).row();
        root.add(toolbar).padLeft(10.0f).row();
        final TextButton backButton = new TextButton(AppState.strings.localize("BACK"), skin);
        backButton.addListener(new BackListener(this));
        // The back button goes in a final toolbar row that spans all three columns.
        toolbar.add(backButton).size(90.0f, 30.0f).colspan(3).center().padTop(10.0f);
        this.stage.addActor(root);

        // The engine receives the fully built grid, so it must be created after the loop above.
        this.canvas = new PaintEngine(this.pixels);
        this.canvas.setCategory(PartType.ACCESSORIES);
        // The listener is registered before the first setTool call, so any notification from that
        // call reaches the highlighter.
        this.canvas.setToolListener(new ToolHighlighter(this, bucketButton, eyedropperButton, darkenButton, lightenButton, eraseButton, drawButton));
        this.canvas.setTool(Tool.DRAW);
        // Only the swatch is tinted here; the engine's color stays at its own default until a
        // picker choice arrives.
        this.colorPreview.setColor(Color.RED);
    }
    
    /**
     * A static factory shared with ColorPickerListener; naming the window colorpicker lets stage
     * lookups by name find it.
     */
    static ColorPicker createColorPicker(final EditorScreen editor, final Skin skin) {
        final ColorPicker colorPicker = new ColorPicker("Color", skin, new ColorChangeListener(editor));
        colorPicker.getWindow().setName("colorpicker");
        return colorPicker;
    }
    
    @Override
    public final void dispose() {
        this.stage.dispose();
    }
    
    @Override
    public final void hide() {
    }
    
    @Override
    public final void pause() {
    }
    
    @Override
    public final void render(final float delta) {
        // Clears the frame to blue before the stage draws, because stage drawing does not clear
        // the screen itself.
        Gdx.gl.glClearColor(0.0f, 0.5f, 0.9f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.stage.act(delta);
        this.stage.draw();
    }
    
    @Override
    public final void resize(final int width, final int height) {
    }
    
    @Override
    public final void resume() {
    }
    
    @Override
    public final void show() {
        // Routes all input to this stage; without this call the toolbar and grid receive no
        // touches.
        Gdx.input.setInputProcessor(this.stage);
    }
}
