/*
 * Turns a click or a drag on the canvas image into pixel edits on the canvas pixmap, according to
 * the canvas's current tool. Both handlers convert the pointer position to a pixel, clip a square
 * brush around it, and let the tool change pixels. Every changed pixel is recorded as a ColorPixel
 * in one EditStep, which goes onto the canvas history only if it is non-empty. The "pixboard"
 * texture is then re-uploaded from the pixmap. The drag handler repeats the click logic for each
 * drag event, so each event becomes its own undo step.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Reads and writes the canvas's package-level fields (pixmap, history, tool, dirty, textures,
 * colorListener) directly rather than going through methods.
 */
final class CanvasClickListener extends ClickListener {
    final PaintCanvas canvas;

    CanvasClickListener(PaintCanvas canvas) {
        super();
        this.canvas = canvas;
    }

    /**
     * The pixel mapping and brush clipping here are shared in identical form with touchDragged.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Screen units per pixel are imageWidth divided by canvas.width, in float. Example: an
        // image drawn at x=10, 320 units wide, over a 32-pixel canvas gives a scale of 10, so a
        // click at x=55 maps to (45/10)=4.5, truncated to column 4.
        int px = (int)((x - this.canvas.getImageX()) / (this.canvas.getImageWidth() / this.canvas.width));
        // Y is flipped because scene2d y grows upward while pixmap row 0 is the top. With height
        // 32 and scale 10, a click 5 units above the image bottom maps to 32-1-0 = row 31, the
        // bottom row.
        int py = this.canvas.height - 1 - (int)((y - this.canvas.getImageY()) / (this.canvas.getImageHeight() / this.canvas.height));
        // The brush covers [px-size/2, px+size-size/2) on each axis, with an exclusive end. Size 3
        // covers px-1..px+1. Size 4 covers px-2..px+1, so even sizes reach one pixel further left
        // and up.
        int stX = px + -(this.canvas.history.getBrushSize() / 2);
        int stY = py + -(this.canvas.history.getBrushSize() / 2);
        int enX = px + this.canvas.history.getBrushSize() + -(this.canvas.history.getBrushSize() / 2);
        int enY = py + this.canvas.history.getBrushSize() + -(this.canvas.history.getBrushSize() / 2);
        // Starts are clamped to 0 and ends to width/height, keeping every loop inside the pixmap.
        // A pointer entirely outside the image leaves start >= end, so the painting tools change
        // nothing.
        if(stX < 0) {
            stX = 0;
        }

        if(enX > this.canvas.width) {
            enX = this.canvas.width;
        }

        if(stY < 0) {
            stY = 0;
        }

        if(enY > this.canvas.height) {
            enY = this.canvas.height;
        }

        // One step holds all pixels changed by this single event. It stays empty when nothing
        // changes, and then nothing is pushed.
        EditStep edit = new EditStep();
        int actColor ;
        switch(this.canvas.tool) {
            // Scans column by column. A pixel is painted and recorded only if its packed RGBA8888
            // value differs from the brush colour, so repainting the same colour leaves no undo
            // entries.
            case DRAW:
                while (stX < enX) {
                    for (int i = stY; i < enY; i++) {
                        actColor = this.canvas.pixmap.getPixel(stX, i);
                        Color color = this.canvas.history.getColor();

                        if (actColor != Color.rgba8888(color)) {
                            this.canvas.pixmap.drawPixel(stX, i, Color.rgba8888(color));
                            this.canvas.dirty = true;
                            Color oldColor = new Color();
                            Color.rgba8888ToColor(oldColor, actColor);
                            // The new colour is stored as a cpy() snapshot, so the recorded step
                            // keeps the colour used now even if the history's colour object
                            // changes later.
                            edit.add(new ColorPixel(stX, i, oldColor, color.cpy()));
                        }
                    }
                    stX++;
                }
                break;
            // Writes fully transparent Color.CLEAR. Pixels already clear are skipped, so erasing
            // empty areas records nothing.
            case ERASE:
                while (stX < enX) {
                    for (int i = stY; i < enY; i++) {
                        actColor = this.canvas.pixmap.getPixel(stX, i);
                        if (actColor != Color.rgba8888(Color.CLEAR)) {
                            this.canvas.pixmap.drawPixel(stX, i, Color.rgba8888(Color.CLEAR));
                            this.canvas.dirty = true;
                            Color color = new Color();
                            Color.rgba8888ToColor(color, actColor);
                            edit.add(new ColorPixel(stX, i, color, Color.CLEAR));
                        }
                    }
                    stX++;
                }
                break;
            // Scales r, g and b by 1.2, with alpha untouched. A channel at exactly 0 is set to 0.1
            // because scaling 0 would leave it 0. Results are capped at 1. Example: 0.5 becomes
            // 0.6, and 0.9 becomes 1.08, capped to 1.
            case LIGHTEN:
                while (stX < enX) {
                    for (int i = stY; i < enY; i++) {
                        actColor = this.canvas.pixmap.getPixel(stX, i);

                        Color color = new Color();
                        Color.rgba8888ToColor(color, actColor);
                        Gdx.app.log("clr", color.toString());

                        if (color.r == 0) {
                            color.r = 0.1f;
                        } else {
                            color.r = color.r* (1.2f);
                        }

                        if (color.g == 0) {
                            color.g = 0.1f;
                        } else {
                            color.g = color.g*(1.2f);
                        }

                        if (color.b == 0) {
                            color.b = 0.1f;
                        } else {
                            color.b = color.b*(1.2f);
                        }

                        color.r = (color.r > 1) ? 1 : color.r;
                        color.g = (color.g > 1) ? 1 : color.g;
                        color.b = (color.b > 1) ? 1 : color.b;

                        Gdx.app.log("clr", color.toString());

                        final int pixelColor = Color.rgba8888(color);

                        // The comparison uses the packed 8-bit value, so a pixel whose channels
                        // pack back to the same bytes (for example pure white) is neither redrawn
                        // nor recorded.
                        if (actColor != pixelColor) {
                            this.canvas.pixmap.drawPixel(stX, i, pixelColor);
                            this.canvas.dirty = true;
                            Color oldColor = new Color();
                            Color.rgba8888ToColor(oldColor, actColor);
                            Color newColor = new Color();
                            // The new colour is unpacked from pixelColor, so the recorded value
                            // matches what was actually written, not the unrounded float.
                            Color.rgba8888ToColor(newColor, pixelColor);
                            edit.add(new ColorPixel(stX, i, oldColor, newColor));
                        }
                    }
                    stX++;
                }
                break;
            // Scales r, g and b by 0.8 with alpha untouched. For example 0.5 becomes 0.4. Black
            // stays black and is skipped by the packed comparison.
            case DARKEN:
                while (stX < enX) {
                    for (int i = stY; i < enY; i++) {
                        actColor = this.canvas.pixmap.getPixel(stX, i);
                        Color color = new Color();
                        Color.rgba8888ToColor(color, actColor);
                        Gdx.app.log("clr", color.toString());

                        color.r = color.r*(0.8f);
                        color.g = color.g*(0.8f);
                        color.b = color.b*(0.8f);

                        color.r = (color.r > 1) ? 1 : color.r;
                        color.g = (color.g > 1) ? 1 : color.g;
                        color.b = (color.b > 1) ? 1 : color.b;

                        Gdx.app.log("clr", color.toString());

                        final int pixelColor = Color.rgba8888(color);
                        if (actColor != pixelColor) {
                            this.canvas.pixmap.drawPixel(stX, i, pixelColor);
                            this.canvas.dirty = true;
                            Color oldColor = new Color();
                            Color.rgba8888ToColor(oldColor, actColor);
                            Color newColor = new Color();
                            Color.rgba8888ToColor(newColor, pixelColor);
                            edit.add(new ColorPixel(stX, i, oldColor, newColor));
                        }
                    }
                    stX++;
                }
                break;
            // Picks the colour under the unclamped pointer pixel, makes it the brush colour, tells
            // the listener if one is set, then switches back to DRAW through setTool so the tool
            // listener also hears of it. No edit is recorded.
            case EYEDROPPER:
                actColor = this.canvas.pixmap.getPixel(px, py);
                Color pickColor = new Color();
                Color.rgba8888ToColor(pickColor, actColor);
                this.canvas.history.setColor(pickColor);
                if(this.canvas.colorListener != null) {
                    this.canvas.colorListener.onColorPicked(pickColor);
                }

                this.canvas.setTool(Tool.DRAW);
            break;
            // Fills the region connected to the clicked pixel that shares its colour. If that
            // colour already equals the brush colour, the method returns before pushing or
            // redrawing. During a drag this makes every event after the first fill a no-op.
            case BUCKET:
                actColor = this.canvas.pixmap.getPixel(px,py);
                if (actColor != Color.rgba8888(this.canvas.history.getColor())) {
                    Queue<Point> queue = new LinkedList<>();
                    queue.add(new Point (px, py));
                    // The queue is seeded with the clicked pixel. floodFill adds one ColorPixel to
                    // the step for each pixel it repaints.
                    this.canvas.floodFill(this.canvas.pixmap,queue,actColor,Color.rgba8888(this.canvas.history.getColor()),edit);
                    this.canvas.dirty = true;
                    Gdx.app.log("bucket", "complete");
                } else{
                    return;
                }
                break;
        }

        if(!edit.isEmpty()) {
            this.canvas.history.push(edit);
        }

        // Runs for every tool except the bucket's early return, re-uploading the pixmap to the
        // texture shown by the canvas.
        this.canvas.textures.redraw("pixboard", this.canvas.pixmap);
    }

    /**
     * Same pipeline as clicked, run once per drag event. A stroke therefore produces many small
     * EditSteps, and each undo reverts one event's pixels. Eyedropper and bucket also act on every
     * drag event.
     */
    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        int px = (int)((x - this.canvas.getImageX()) / (this.canvas.getImageWidth() / this.canvas.width));
        // Same flipped mapping as in clicked: row 0 of the pixmap is the top of the image.
        int py = this.canvas.height - 1 - (int)((y - this.canvas.getImageY()) / (this.canvas.getImageHeight() / this.canvas.height));
        int stX = px + -(this.canvas.history.getBrushSize() / 2);
        int stY = py + -(this.canvas.history.getBrushSize() / 2);
        int enX = px + this.canvas.history.getBrushSize() + -(this.canvas.history.getBrushSize() / 2);
        int enY = py + this.canvas.history.getBrushSize() + -(this.canvas.history.getBrushSize() / 2);
        if(stX < 0) {
            stX = 0;
        }

        if(enX > this.canvas.width) {
            enX = this.canvas.width;
        }

        if(stY < 0) {
            stY = 0;
        }

        if(enY > this.canvas.height) {
            enY = this.canvas.height;
        }

        // A fresh step per drag event; pixels already painted by an earlier event in the same
        // stroke match the brush colour and are not recorded again.
        EditStep edit = new EditStep();
        int actColor ;
        switch(this.canvas.tool) {
            case DRAW:
                while (stX < enX) {
                    for (int i = stY; i < enY; i++) {
                        actColor = this.canvas.pixmap.getPixel(stX, i);
                        Color color = this.canvas.history.getColor();

                        if (actColor != Color.rgba8888(color)) {
                            this.canvas.pixmap.drawPixel(stX, i, Color.rgba8888(color));
                            this.canvas.dirty = true;
                            Color oldColor = new Color();
                            Color.rgba8888ToColor(oldColor, actColor);
                            edit.add(new ColorPixel(stX, i, oldColor, color.cpy()));
                        }
                    }
                    stX++;
                }
                break;
            case ERASE:
                while (stX < enX) {
                    for (int i = stY; i < enY; i++) {
                        actColor = this.canvas.pixmap.getPixel(stX, i);
                        if (actColor != Color.rgba8888(Color.CLEAR)) {
                            this.canvas.pixmap.drawPixel(stX, i, Color.rgba8888(Color.CLEAR));
                            this.canvas.dirty = true;
                            Color color = new Color();
                            Color.rgba8888ToColor(color, actColor);
                            edit.add(new ColorPixel(stX, i, color, Color.CLEAR));
                        }
                    }
                    stX++;
                }
                break;
            // Lighten runs on every drag event. Dragging across the same pixels repeatedly
            // brightens them once per event until they cap at 1.
            case LIGHTEN:
                while (stX < enX) {
                    for (int i = stY; i < enY; i++) {
                        actColor = this.canvas.pixmap.getPixel(stX, i);
                        Color color = new Color();
                        Color.rgba8888ToColor(color, actColor);
                        Gdx.app.log("clr", color.toString());
                        if (color.r == 0) {
                            color.r = 0.1f;
                        } else {
                            color.r = color.r* (1.2f);
                        }

                        if (color.g == 0) {
                            color.g = 0.1f;
                        } else {
                            color.g = color.g*(1.2f);
                        }

                        if (color.b == 0) {
                            color.b = 0.1f;
                        } else {
                            color.b = color.b*(1.2f);
                        }

                        color.r = (color.r > 1) ? 1 : color.r;
                        color.g = (color.g > 1) ? 1 : color.g;
                        color.b = (color.b > 1) ? 1 : color.b;

                        Gdx.app.log("clr", color.toString());

                        final int pixelColor = Color.rgba8888(color);

                        if (actColor != pixelColor) {
                            this.canvas.pixmap.drawPixel(stX, i, pixelColor);
                            this.canvas.dirty = true;
                            Color oldColor = new Color();
                            Color.rgba8888ToColor(oldColor, actColor);
                            Color newColor = new Color();
                            Color.rgba8888ToColor(newColor, pixelColor);
                            edit.add(new ColorPixel(stX, i, oldColor, newColor));
                        }
                    }
                    stX++;
                }
                break;
            // Likewise darkens repeatedly on each event that covers a pixel.
            case DARKEN:
                while (stX < enX) {
                    for (int i = stY; i < enY; i++) {
                        actColor = this.canvas.pixmap.getPixel(stX, i);
                        Color color = new Color();
                        Color.rgba8888ToColor(color, actColor);
                        Gdx.app.log("clr", color.toString());

                        color.r = color.r*(0.8f);
                        color.g = color.g*(0.8f);
                        color.b = color.b*(0.8f);

                        color.r = (color.r > 1) ? 1 : color.r;
                        color.g = (color.g > 1) ? 1 : color.g;
                        color.b = (color.b > 1) ? 1 : color.b;

                        Gdx.app.log("clr", color.toString());

                        final int pixelColor = Color.rgba8888(color);
                        if (actColor != pixelColor) {
                            this.canvas.pixmap.drawPixel(stX, i, pixelColor);
                            this.canvas.dirty = true;
                            Color oldColor = new Color();
                            Color.rgba8888ToColor(oldColor, actColor);
                            Color newColor = new Color();
                            Color.rgba8888ToColor(newColor, pixelColor);
                            edit.add(new ColorPixel(stX, i, oldColor, newColor));
                        }
                    }
                    stX++;
                }
                break;
            case EYEDROPPER:
                actColor = this.canvas.pixmap.getPixel(px, py);
                Color pickColor = new Color();
                Color.rgba8888ToColor(pickColor, actColor);
                this.canvas.history.setColor(pickColor);
                if(this.canvas.colorListener != null) {
                    this.canvas.colorListener.onColorPicked(pickColor);
                }

                this.canvas.setTool(Tool.DRAW);
                break;
            // The bucket acts again on each drag position. Once the first fill has set a region to
            // the brush colour, later events over it return early.
            case BUCKET:
                actColor = this.canvas.pixmap.getPixel(px,py);
                if (actColor != Color.rgba8888(this.canvas.history.getColor())) {
                    Queue<Point> queue = new LinkedList<>();
                    queue.add(new Point (px, py));
                    this.canvas.floodFill(this.canvas.pixmap,queue,actColor,Color.rgba8888(this.canvas.history.getColor()),edit);
                    this.canvas.dirty = true;
                    Gdx.app.log("bucket", "complete");
                } else{
                    return;
                }
                break;
        }

        if(!edit.isEmpty()) {
            this.canvas.history.push(edit);
        }

        // The texture is refreshed after each drag event so the stroke is visible as it is drawn.
        this.canvas.textures.redraw("pixboard", this.canvas.pixmap);
    }
}
