/*
 * Applies the selected editing tool to a grid of packed RGBA8888 pixels and mirrors the result
 * into a matching grid of scene2d actors, one actor per pixel. applyTool paints a square brush
 * area or runs a flood fill, and records each changed pixel as a PixelPaint in a
 * ColorEventDispatcher. That dispatcher is pushed onto EditHistory when it is not empty, and undo
 * and redo replay such records against the grid. Brush size and current color are kept in the
 * history object, while the active tool and the modified flag live here. After each change
 * refreshPixels copies every pixel into its actor's color.
 */
package com.talberix.avatar.editing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talberix.avatar.model.PartType;

import java.util.LinkedList;
import java.util.Queue;

public final class PaintEngine
{
  /**
   * Holds the undo and redo steps together with the current brush size and color.
   */
  private EditHistory history = new EditHistory();

  /**
   * Used as the grid width. The brush's own size lives in history.
   */
  private int gridWidth = 48;

  /**
   * Starts as DRAW; it is changed through setTool, which also notifies toolListener.
   */
  private Tool tool = Tool.DRAW;

  /**
   * Set by any tool that changes a pixel; only clear resets it, and undo and redo leave it as it
   * is.
   */
  private boolean modified = false;

  private int gridHeight = 48;
  /**
   * Indexed [x][y], gridWidth wide and gridHeight tall.
   */
  private PixelGrid pixels = new PixelGrid(this.gridWidth, this.gridHeight);
  private ToolListener toolListener;
  /**
   * Only the eyedropper checks it, and only for null.
   */
  private PaintHook toolListenerHook;
  /**
   * Needs at least gridWidth x gridHeight actors, one per pixel.
   */
  private Actor[][] cells;

  /**
   * Breadth-first fill: repaints each queued pixel that still holds target, records the change in
   * listener, and queues those of its four in-bounds neighbours that also hold target. E.g. in a
   * row of three target pixels started from the middle, the middle pixel is filled first, then the
   * left and the right ones.
   */
  private static void floodFill(PixelGrid grid, Queue input, int target, int replacement, ColorEventDispatcher listener)
  {
    // The four neighbour points are reused for every node, so a copy is queued and not the reused
    // object.
    Point[] n = new Point[4];
    for (int i = 0; i < 4; i++) n[i] = new Point(0, 0);
    while (!input.isEmpty())
    {
      Point node = (Point)input.poll();
      // Checked again on dequeue, because the start point is queued without a check.
      if (grid.getPixel(node.posX, node.posY) == target) {
        grid.setPixel(node.posX, node.posY, replacement);
        listener.addListener(new PixelPaint(node.posX, node.posY, new Color(target), new Color(replacement)));

        n[0].posX = node.posX; n[0].posY = (node.posY - 1);
        n[1].posX = node.posX; n[1].posY = (node.posY + 1);
        n[2].posX = (node.posX - 1); n[2].posY = node.posY;
        n[3].posX = (node.posX + 1); n[3].posY = node.posY;
        for (Point point : n) {
          Gdx.app.log("bucket", "x=" + point.posX + "y=" + point.posY + "w=" + grid.getWidth() + "h=" + grid.getHeight());
          boolean isValidNode = point.posX >= 0;
          isValidNode = (isValidNode) && (point.posX < grid.getWidth());
          isValidNode = (isValidNode) && (point.posY >= 0);
          isValidNode = (isValidNode) && (point.posY < grid.getHeight());

          boolean inQ = false;
          if (isValidNode) {
            int clr = grid.getPixel(point.posX, point.posY);
            // A neighbour is queued only when it still holds target and the fill would change it.
            inQ = (target != replacement) && (clr == target);
            if (clr == replacement) inQ = false;
          }
          // contains keeps a pixel from being queued twice; it is a linear scan of the queue.
          if ((isValidNode) && (inQ) && 
            (!input.contains(point))) {
            input.add(new Point(point.posX, point.posY));
          }
        }
      }
    }
  }

  public PaintEngine(Actor[][] cells)
  {
    this.cells = cells;
  }

  /**
   * Copies the whole grid into the actors' colors, changing each actor's Color object in place; it
   * visits every pixel, not only the changed ones.
   */
  private void refreshPixels()
  {
    for (int i = 0; i < this.gridWidth; i++)
    {
      for (int j = 0; j < this.gridHeight; j++)
      {
        Actor a = this.cells[i][j];
        Color c = a.getColor();
        Color.rgba8888ToColor(c, this.pixels.getPixel(i, j));
      }
    }
  }

  public final void setBrushSize(int size)
  {
    this.history.setBrushSize(size);
  }

  /**
   * Works on a brush square around (x, y) clamped to the grid: start = -(size/2) and finish =
   * start + size, so size 3 covers x-1..x+1 and size 4 covers x-2..x+1. It returns early only when
   * the bucket would change nothing.
   */
  public final void applyTool(int x, int y)
  {
    int start = -(this.history.getBrushSize() / 2);
    int finish = start + this.history.getBrushSize();

    int sx = x + start;
    int sy = y + start;
    int fx = x + finish;
    int fy = y + finish;

    // Bounds are half-open, with sx and sy inclusive and fx and fy exclusive, clamped to the grid
    // edges.
    if (sx < 0) sx = 0; 
    if (fx > this.gridWidth) fx = this.gridWidth;
    if (sy < 0) sy = 0; 
    if (fy > this.gridHeight) { fy = this.gridHeight;
    }
    ColorEventDispatcher listener = new ColorEventDispatcher();
    switch (this.tool)
    {
    case DRAW:
      for (int i = sx; i < fx; i++) {
        for (int j = sy; j < fy; j++) {
          int clr = this.pixels.getPixel(i, j);
          Color temp = this.history.getColor();
          // Pixels that already hold the brush color are skipped, so they add no history entry.
          if (clr != Color.rgba8888(temp)) {
            this.pixels.setPixel(i, j, Color.rgba8888(temp));
            this.modified = true;
            // The record stores a copy of the color, so it keeps this stroke's color.
            listener.addListener(new PixelPaint(i, j, new Color(clr), temp.cpy()));
          }
        }
      }
      break;
    case ERASE:
      for (int i = sx; i < fx; i++) {
        for (int j = sy; j < fy; j++) {
          int clr = this.pixels.getPixel(i, j);
          if (clr != Color.rgba8888(Color.CLEAR))
          {
            this.pixels.setPixel(i, j, Color.rgba8888(Color.CLEAR));
            this.modified = true;
            listener.addListener(new PixelPaint(i, j, new Color(clr), Color.CLEAR));
          }
        }
      }
      break;
    case LIGHTEN:
      for (int i = sx; i < fx; i++) {
        for (int j = sy; j < fy; j++) {
          int clr = this.pixels.getPixel(i, j);
          Color temp = new Color(clr);
          Gdx.app.log("clr", temp.toString());
          // A zero channel jumps to 0.1, and the others grow by 20% and are capped at 1; e.g. 0.5
          // becomes 0.6 and 0.9 becomes 1.0, while alpha is kept.
          temp.r = (temp.r == 0.0F ? 0.1F : temp.r * 1.2F);
          temp.g = (temp.g == 0.0F ? 0.1F : temp.g * 1.2F);
          temp.b = (temp.b == 0.0F ? 0.1F : temp.b * 1.2F);

          temp.r = (temp.r > 1.0D ? 1.0F : temp.r);
          temp.g = (temp.g > 1.0D ? 1.0F : temp.g);
          temp.b = (temp.b > 1.0D ? 1.0F : temp.b);
          Gdx.app.log("clr", temp.toString());

          int newClr = Color.rgba8888(temp);
          // Packed values are compared, so a change too small to alter any byte is not recorded.
          if (clr != newClr)
          {
            this.pixels.setPixel(i, j, newClr);
            this.modified = true;
            listener.addListener(new PixelPaint(i, j, new Color(clr), new Color(newClr)));
          }
        }
      }
      break;
    case DARKEN:
      for (int i = sx; i < fx; i++) {
        for (int j = sy; j < fy; j++) {
          int clr = this.pixels.getPixel(i, j);
          Color temp = new Color(clr);
          Gdx.app.log("clr", temp.toString());
          // Each color channel drops by 20% and alpha is kept; repeated strokes approach black.
          temp.r *= 0.8F;
          temp.g *= 0.8F;
          temp.b *= 0.8F;

          temp.r = (temp.r > 1.0D ? 1.0F : temp.r);
          temp.g = (temp.g > 1.0D ? 1.0F : temp.g);
          temp.b = (temp.b > 1.0D ? 1.0F : temp.b);
          Gdx.app.log("clr", temp.toString());

          int newClr = Color.rgba8888(temp);
          if (clr != newClr)
          {
            this.pixels.setPixel(i, j, newClr);
            this.modified = true;
            listener.addListener(new PixelPaint(i, j, new Color(clr), new Color(newClr)));
          }
        }
      }
      break;
    case EYEDROPPER:
    {
      // Samples exactly (x, y) and ignores the brush size, then returns to DRAW through setTool so
      // the tool listener is told.
      int clr = this.pixels.getPixel(x, y);
      this.history.setColor(new Color(clr));
      if (this.toolListenerHook != null) {
        // the hook declares no callback, so only the color is built
        new Color(clr);
      }
      setTool(Tool.DRAW);
      break;
    }
    case BUCKET:
    {
      int clr = this.pixels.getPixel(x, y);
      int replacement = Color.rgba8888(this.history.getColor());
      // If the clicked pixel already has the fill color, it returns before pushing history or
      // refreshing the actors.
      if (clr != replacement) {
        Queue queue = new LinkedList();
        queue.add(new Point(x, y));
        floodFill(this.pixels, queue, clr, replacement, listener);
        this.modified = true;
        Gdx.app.log("bucket", "complete");
      } else {
        return;
      }
      break;
    }
    // Leaves the pixels unchanged; the actors are still refreshed below.
    case HAND:
      break;
    }

    // Empty dispatchers are not pushed, so every undo step changes at least one pixel.
    if (!listener.isEmpty()) {
      this.history.push(listener);
    }
    refreshPixels();
  }

  public final void setColor(Color color)
  {
    this.history.setColor(color);
  }

  public final void setTool(Tool tool)
  {
    this.tool = tool;
    if (this.toolListener != null) this.toolListener.onToolChanged(tool);
  }

  public final void setToolListener(ToolListener listener)
  {
    this.toolListener = listener;
  }

  public final void setCategory(PartType p)
  {
    this.pixels.setCategory(p);
  }

  public final boolean isModified()
  {
    return this.modified;
  }

  /**
   * Does nothing when history has no step to redo; otherwise the dispatcher's fireChange runs on
   * the grid and the actors are refreshed.
   */
  public final void redo() {
    ColorEventDispatcher listener = this.history.redo();
    if (listener != null) {
      listener.fireChange(this.pixels);
      refreshPixels();
    }
  }

  public final void undo() {
    ColorEventDispatcher listener = this.history.undo();
    if (listener != null) {
      listener.fireEnd(this.pixels);
      refreshPixels();
    }
  }

  /**
   * Writes the grid's color layers out through exportFrames and clears the modified flag; the
   * pixels stay as they are.
   */
  public final void clear() {
    this.pixels.exportFrames();
    this.modified = false;
  }
}
