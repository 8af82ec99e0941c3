package com.talberix.avatar.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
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

/**
 * Pixel editor screen. It holds a 48x48 grid of touchable pixel images over a light background, a
 * toolbar, and a PaintEngine that paints on that grid.
 */
public final class EditorScreen implements Screen
{
    /**
     * The viewport is a fixed 480x320 stage and the true flag keeps its aspect ratio. resize()
     * leaves it unchanged.
     */
    Stage stage = new Stage(480.0f, 320.0f, true);
    Image colorPreview;
    private Actor[][] pixels;
    PaintEngine canvas;
    
    public EditorScreen() {
        final Skin skin = AppState.skin;
        final Table table = new Table();
        final Table table2 = new Table();
        final TextureAtlas.AtlasRegion atlasRegion = AppState.buttonAtlas.findRegion("pixel");
        // A single listener instance is shared by all 2304 pixels, and every selected pixel ends
        // up in PixelTouchAdapter.
        final DragSelectListener dragSelectListener = new DragSelectListener(new PixelTouchAdapter(this));
        // The array is indexed pixels[x][y]. The outer loop i walks rows (y) and the inner loop j
        // walks columns (x).
        this.pixels = new Actor[48][48];
        for (int i = 0; i < 48; ++i) {
            for (int j = 0; j < 48; ++j) {
                final Image pixel = new Image(atlasRegion);
                table2.add(pixel).pad(0.0f).fill().expand();
                pixel.setTouchable(Touchable.enabled);
                // The name holds the column, then the row. PixelTouchAdapter parses it back, so
                // the grid_<x>_<y> format must not change.
                pixel.setName("grid_" + j + "_" + i);
                pixel.addListener(dragSelectListener);
                this.pixels[j][i] = pixel;
            }
            table2.row();
        }
        // The overlay is 10% black on top of the grid. It takes no touches, so taps still reach
        // the pixels below.
        final Image overlay = new Image(AppState.iconAtlas.findRegion("pixelavatar-285"));
        overlay.setTouchable(Touchable.disabled);
        overlay.setColor(0.0f, 0.0f, 0.0f, 0.1f);
        final Image background = new Image(atlasRegion);
        background.setColor(0.95f, 0.95f, 0.95f, 1.0f);
        // The stack draws back to front: background first, then the pixel grid, then the overlay.
        table.stack(background, table2, overlay).size(312.0f, 312.0f).center();
        final Table table3 = new Table();
        table3.setFillParent(true);
        table3.add(table).pad(10.0f);
        final Button button = new Button(skin);
        this.colorPreview = new Image(atlasRegion);
        button.add(this.colorPreview).fill().expand().pad(5.0f);
        button.addListener(new ColorPickerListener(this));
        final SelectBox selectBox = new SelectBox(new String[] { "1", "2", "4", "8" }, skin);
        selectBox.addListener(new BrushSizeListener(this, selectBox));
        final Button button2 = new Button(new Image(AppState.buttonAtlas.findRegion("Brush 2")), skin);
        button2.addListener(new DrawClickListener(this));
        final Button button3 = new Button(new Image(AppState.buttonAtlas.findRegion("Eraser")), skin);
        button3.addListener(new EraseClickListener(this));
        final Button button4 = new Button(new Image(AppState.buttonAtlas.findRegion("brightness-medium")), skin);
        button4.addListener(new LightenClickListener(this));
        final Button button5 = new Button(new Image(AppState.buttonAtlas.findRegion("brightness-contrast")), skin);
        button5.addListener(new DarkenClickListener(this));
        final Button button6 = new Button(new Image(AppState.buttonAtlas.findRegion("Eyedropper")), skin);
        button6.addListener(new EyedropperClickListener(this));
        final Button button7 = new Button(new Image(AppState.buttonAtlas.findRegion("Paint")), skin);
        button7.addListener(new BucketClickListener(this));
        final Button button8 = new Button(new Image(AppState.buttonAtlas.findRegion("redo2")), skin);
        button8.addListener(new RedoListener(this));
        final Button button9 = new Button(new Image(AppState.buttonAtlas.findRegion("undo2")), skin);
        button9.addListener(new UndoListener(this));
        final Button button10 = new Button(new Image(AppState.buttonAtlas.findRegion("disk")), skin);
        button10.addListener(new PartSaveListener(this, skin));
        final Table table4 = new Table();
        table4.add(button).size(40.0f).pad(2.0f);
        table4.add(selectBox).size(40.0f).pad(2.0f);
        table4.add(button2).size(40.0f).pad(2.0f).row();
        table4.add(button6).size(40.0f).pad(2.0f);
        table4.add(button3).size(40.0f).pad(2.0f);
        table4.add(button7).size(40.0f).pad(2.0f).row();
        table4.add(button4).size(40.0f).pad(2.0f);
        table4.add(button5).size(40.0f).pad(2.0f).row();
        table4.add(button8).size(40.0f).pad(2.0f);
        table4.add(button9).size(40.0f).pad(2.0f);
        table4.add(button10).size(40.0f).pad(2.0f).row();
        table3.add(table4).padLeft(10.0f).row();
        final TextButton textButton = new TextButton(AppState.strings.localize("BACK"), skin);
        textButton.addListener(new BackListener(this));
        table4.add(textButton).size(90.0f, 30.0f).colspan(3).center().padTop(10.0f);
        this.stage.addActor(table3);

        // The engine gets the same array that the pixel names index, so the grid must be fully
        // built before this call.
        this.canvas = new PaintEngine(this.pixels);
        final PartType partType = PartType.ACCESSORIES;
        this.canvas.setCategory(partType);
        // The buttons must be passed in the order of ToolHighlighter's parameters: bucket,
        // eyedropper, darken, lighten, erase, draw.
        this.canvas.setToolListener(new ToolHighlighter(this, button7, button6, button5, button4, button3, button2));
        // The tool is set only after the tool listener is attached, so the listener is already in
        // place for this first change.
        this.canvas.setTool(Tool.DRAW);
        // The preview starts red and is later kept in step with picks by ColorChangeListener.
        this.colorPreview.setColor(Color.RED);
    }
    
    /**
     * Builds a new picker on every call. The window is named "colorpicker", and each pick goes
     * through this editor's ColorChangeListener.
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
        Gdx.gl.glClearColor(0.0f, 0.5f, 0.9f, 1.0f);
        // 16384 is GL_COLOR_BUFFER_BIT, so only the color buffer is cleared each frame.
        Gdx.gl.glClear(16384);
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
        // The stage receives input only from the moment this screen is shown.
        Gdx.input.setInputProcessor(this.stage);
    }
}
