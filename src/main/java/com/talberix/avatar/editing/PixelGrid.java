/*
 * Stores an editable grid of packed RGBA8888 pixels and keeps, beside it, an index from each
 * non-zero color to the points painted with it. setPixel updates both together, so exportFrames
 * can write one PNG per color plus a part description file without scanning the grid. The category
 * given through setCategory becomes the exported part's type.
 */
package com.talberix.avatar.editing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.talberix.avatar.model.AvatarPart;
import com.talberix.avatar.model.PartImage;
import com.talberix.avatar.model.PartType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PixelGrid
{
  private static Color scratchColor = new Color();

  /**
   * Maps a packed color to the ArrayList of Points holding it; color 0 is never added, and an
   * emptied list is removed, so every key has at least one point.
   */
  private HashMap colorBuckets = new HashMap();

  private int width;

  private int height;

  /**
   * Indexed [x][y]; a new grid is all 0, which matches an empty colorBuckets.
   */
  private int[][] pixels;

  private PartType category = PartType.ACCESSORIES;

  public PixelGrid(int w, int h)
  {
    this.width = w;
    this.height = h;
    this.pixels = new int[w][h];
  }

  public final int getWidth()
  {
    return this.width;
  }

  public final int getPixel(int i, int j) {
    return this.pixels[i][j];
  }

  /**
   * Every non-zero pixel must have been written through here, because the old color's bucket is
   * looked up with no null check; removal relies on Point equality.
   */
  public final void setPixel(int i, int j, int color) {
    if (this.pixels[i][j] != 0) {
      ArrayList b = (ArrayList)this.colorBuckets.get(this.pixels[i][j]);
      Gdx.app.log("bucket", "clr=" + this.pixels[i][j] + "size=" + b.size());
      Point p = new Point(i, j);
      Gdx.app.log("bucket", "contain= i=" + i + " j=" + j + " " + b.contains(p));
      Gdx.app.log("bucket", "contain=" + b.iterator().next());
      b.remove(p);
      Gdx.app.log("bucket", "aft:clr=" + this.pixels[i][j] + "size=" + b.size());

      if (b.size() == 0) {
        this.colorBuckets.remove(this.pixels[i][j]);
      }
    }

    this.pixels[i][j] = color;

    // Writing 0 adds no entry, so transparent pixels are never indexed.
    if (color == 0) {
      if (this.colorBuckets.containsKey(color))
      {
        ArrayList bucket = (ArrayList)this.colorBuckets.get(color);
        bucket.remove(new Point(i, j));
        if (bucket.size() == 0) {
          this.colorBuckets.remove(color);
        }
      }
    }
    else if (this.colorBuckets.containsKey(color)) {
      ArrayList bucket = (ArrayList)this.colorBuckets.get(color);
      bucket.add(new Point(i, j));
    } else {
      ArrayList bucket = new ArrayList();
      bucket.add(new Point(i, j));
      this.colorBuckets.put(color, bucket);
    }
  }

  public final void setCategory(PartType p) {
    this.category = p;
  }

  public final int getHeight() {
    return this.height;
  }

  /**
   * Writes one width x height PNG per color bucket, drawing only that color's points, and an .exp
   * file listing the PNGs as images of one part. The file names share a timestamp prefix down to
   * the second, and frames are numbered from 1 in HashMap order. An empty grid still writes the
   * .exp file.
   */
  public final void exportFrames() {
    String exportPrefix = "ext" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
    FileHandle outFileHandle = Gdx.files.external("avatar/ext" + File.separator + exportPrefix + ".exp");

    FileHandle dir = outFileHandle.parent();
    // The avatar/ext folder may not exist on external storage, so it is made before any file is
    // written.
    if (!dir.exists()) {
      dir.mkdirs();
    }
    AvatarPart part = new AvatarPart();
    part.setType(this.category);

    int frameCounter = 1;
    for (Map.Entry mapEntry : (Set<Map.Entry>)this.colorBuckets.entrySet()) {
      int color = ((Integer)mapEntry.getKey()).intValue();
      ArrayList points = (ArrayList)mapEntry.getValue();

      String fileName = exportPrefix + "a" + frameCounter + ".png";
      FileHandle picHandle = Gdx.files.external("avatar/ext" + File.separator + fileName);

      Pixmap pixmap = new Pixmap(this.width, this.height, Pixmap.Format.RGBA8888);

      for (Point point : (ArrayList<Point>)points) {
        pixmap.drawPixel(point.posX, point.posY, color);
      }

      PixmapIO.writePNG(picHandle, pixmap);
      pixmap.dispose();

      // Records only the file name, without the avatar/ext path, together with its frame number.
      part.addImage(new PartImage(fileName, frameCounter));

      frameCounter++;
    }

    outFileHandle.writeString(part.toString(), false);
  }
}
