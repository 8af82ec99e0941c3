/*
 * Shows an editable RGBA8888 copy of a source image as a scene2d Image, through a texture cached
 * under "pixboard". CanvasClickListener edits the pixmap and pushes EditSteps to the history. undo
 * and redo replay those steps, and every pixmap change is followed by re-uploading the texture.
 * The canvas can also show an animation in place of the image, restoring the saved drawable when a
 * non-looping animation ends or is stopped. The dirty flag records edits until the owner calls
 * clearDirty.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;

import java.util.Queue;

/**
 * Draw and Tools on canvas
 */

public final class PaintCanvas extends Image implements Disposable {
    /**
     * Holds both the undo/redo steps and the current brush colour and size.
     */
    EditHistory history;
    Tool tool;
    int width;
    int height;
    boolean dirty;
    TextureCache textures;
    Pixmap pixmap;
    ColorListener colorListener;
    private ToolListener toolListener;
    private Animation animation;
    private boolean animating;
    private float animTime;
    private Drawable savedDrawable;

    /**
     * Copies the source into a pixmap the canvas owns and frees in dispose; the source itself is
     * not kept.
     */
    private PaintCanvas(Pixmap source, TextureCache textures) {
        this.history = new EditHistory();
        this.tool = Tool.DRAW;
        this.dirty = false;
        this.animating = false;
        this.animTime = 0.0F;
        this.textures = textures;
        this.width = source.getWidth();
        this.height = source.getHeight();
        this.pixmap = new Pixmap(this.width, this.height, Pixmap.Format.RGBA8888);
        // A static setting that affects all pixmaps. With no blending, drawPixel and drawPixmap
        // overwrite alpha too, so erasing to CLEAR writes transparent pixels instead of blending
        // over them.
        Pixmap.setBlending(Pixmap.Blending.None);
        this.pixmap.drawPixmap(source, 0, 0);
        TextureRegion region = textures.getOrCreate("pixboard", this.pixmap);
        this.setDrawable(new TextureRegionDrawable(region));
        this.setScaling(Scaling.fit);
        this.addListener(new CanvasClickListener(this));
    }

    public PaintCanvas(Pixmap source, TextureCache textures, ColorListener colorListener) {
        this(source, textures);
        this.colorListener = colorListener;
    }


    public final void clearDirty() {
        this.dirty = false;
    }

    public final void setBrushSize(int size) {
        this.history.setBrushSize(size);
    }

    public final void setBrushColor(Color color) {
        this.history.setColor(color);
    }

    /**
     * Draws over the current content at 0,0 without resizing, recording history or setting dirty.
     */
    public final void setPixmap(Pixmap source) {
        this.pixmap.drawPixmap(source, 0, 0);
        this.textures.redraw("pixboard", this.pixmap);
    }

    /**
     * Saves the current drawable so act or stopAnimation can put it back.
     */
    public final void playAnimation(Animation animation) {
        this.animation = animation;
        this.animTime = 0.0F;
        this.savedDrawable = this.getDrawable();
        this.animating = true;
    }

    public final void setTool(Tool tool) {
        this.tool = tool;
        if(this.toolListener != null) {
            this.toolListener.onToolChanged(tool);
        }

    }

    public final void setToolListener(ToolListener toolListener) {
        this.toolListener = toolListener;
    }

    /**
     * animTime advances even while idle, but playAnimation resets it. A looping animation keeps
     * playing until stopAnimation.
     */
    public final void act(float delta) {
        super.act(delta);
        this.animTime += delta;
        if(this.animating) {
            if(this.animation.getPlayMode() != Animation.LOOP && this.animation.isAnimationFinished(this.animTime)) {
                this.setDrawable(this.savedDrawable);
                this.animating = false;
            } else {
                TextureRegion frame = this.animation.getKeyFrame(this.animTime, true);
                this.setDrawable(new TextureRegionDrawable(frame));
            }
        }

    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final Color getBrushColor() {
        return this.history.getColor();
    }

    /**
     * A null step means there is nothing to undo. Otherwise its old colours are written back and
     * the texture refreshed. dirty is left unchanged.
     */
    public final void undo() {
        EditStep edit = this.history.undo();
        if(edit != null) {
            edit.undoAll(this.pixmap);
            this.textures.redraw("pixboard", this.pixmap);
        }
    }

    public final void dispose() {
        this.pixmap.dispose();
    }

    public final void redo() {
        EditStep edit = this.history.redo();
        if(edit != null) {
            edit.applyAll(this.pixmap);
            this.textures.redraw("pixboard", this.pixmap);
        }

    }

    /**
     * Re-uploads, then fetches the cached region again and wraps it in a new drawable.
     */
    public final void reloadTexture() {
        this.textures.redraw("pixboard", this.pixmap);
        TextureRegion region = this.textures.getOrCreate("pixboard", this.pixmap);
        this.setDrawable(new TextureRegionDrawable(region));
    }

    /**
     * Returns a new pixmap of the same size and format; the caller owns it and must dispose it.
     */
    public final Pixmap copyPixmap() {
        Pixmap copy = new Pixmap(this.pixmap.getWidth(), this.pixmap.getHeight(), this.pixmap.getFormat());
        copy.drawPixmap(this.pixmap, 0, 0);
        return copy;
    }

    public final boolean isAnimating() {
        return this.animating;
    }

    public final void stopAnimation() {
        if (this.animating) {
            this.animating = false;
            this.setDrawable(this.savedDrawable);
        }

    }

    /**
     * Breadth-first fill over 4-connected neighbours. Every pixel reachable from the seeds through
     * targetColor is set to replacementColor and recorded in the step with its old and new
     * colours.
     */
    static void floodFill (Pixmap pixmap, Queue<Point> pQueue, int targetColor, int replacementColor, EditStep edit){
        Point pPoint;
        // Reused scratch points for the four neighbours; a new Point is queued so queued entries
        // are not overwritten on the next pass.
        Point[] pointArray = new Point[4];
        int i;

        for (i = 0; i < pointArray.length; i++) {
            pointArray[i] = new Point(0, 0);
        }

        while (!pQueue.isEmpty()) {
            pPoint = pQueue.poll();
            // Skips points that no longer hold the target colour, including a seed that never did.
            if (pixmap.getPixel(pPoint.x, pPoint.y) != targetColor) {
                continue;
            } else {

                pixmap.drawPixel(pPoint.x, pPoint.y, replacementColor);
                edit.add(new ColorPixel(pPoint.x,pPoint.y, new Color(targetColor), new Color(replacementColor)));
            }
            pointArray[0].x = pPoint.x; //north
            pointArray[0].y = pPoint.y - 1;

            pointArray[1].x = pPoint.x; // south
            pointArray[1].y = pPoint.y + 1;

            pointArray[2].x = pPoint.x - 1; // west
            pointArray[2].y = pPoint.y;

            pointArray[3].x = pPoint.x + 1; // east
            pointArray[3].y = pPoint.y;

            for (Point p : pointArray) {
                boolean isWithinBounds = p.x >= 0 && p.x < pixmap.getWidth()
                        && p.y >= 0 && p.y < pixmap.getHeight();
                int pixelColor = pixmap.getPixel(p.x, p.y);
                // Excluding replacementColor stops the fill from spreading when target and
                // replacement are the same colour.
                boolean colorMatch = pixelColor == targetColor && pixelColor != replacementColor;

                if(isWithinBounds && colorMatch && !pQueue.contains(p)) {
                    pQueue.add(new Point(p.x, p.y));
                }
            }


        }
    }
}
