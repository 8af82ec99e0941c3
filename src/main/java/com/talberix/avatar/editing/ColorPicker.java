/*
 * Shows a window where the user picks one of 216 web-safe colors from a drawn palette texture,
 * sees it as a hex value with a preview swatch, and reports it through ColorSelectionListener on
 * OK. The static table paletteGrid and the constructor's drawing loop place each color in the same
 * 11-pixel cell, so colorAt can map a palette pixel back to its packed RGBA8888 value. A click on
 * the palette is scaled into palette pixels and passed to selectAt, which updates currentColor,
 * the label and the preview region. OK, Cancel and More each remove the window, reset the
 * selection and dispose the pixmaps and textures, and More then opens a ColorPickerWindow on the
 * same stage.
 */
package com.talberix.avatar.editing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.talberix.avatar.AppState;

import java.util.ArrayList;

public final class ColorPicker
  implements Disposable
{
  /**
   * Preset colors as packed RGBA8888 ints, with red in the top byte and alpha in the low byte,
   * unpacked that way when drawn into swatchPixmap at 10x10 pixels each; with 22 entries the
   * swatch grid is 5 columns by 5 rows.
   */
  public static int[] presetColors = new int[] { -132353, -330241, -528385, -1056769, -1389569, -1851137, -2311937, -2769921, -289432065, -508655873, -761365761, -963612417, -1215927041, -1434490369, -1520809217, -1905244929, -2090191105, 2121488895, 1430992127, -1843713, -2502401, -3027201 };
  /**
   * Indexed [column][row] of 11-pixel cells: 18 columns (three blocks of six) by 12 rows (two
   * blocks of six), each holding a packed RGBA8888 color.
   */
  private static int[][] paletteGrid;
  /**
   * Packed RGBA8888 value of the selection; the constructor's final selectAt(0, 0) sets it to
   * opaque black.
   */
  int currentColor = 0;
  Window window;
  ColorSelectionListener listener;
  private Label hexLabel;
  private Image previewImage;
  private Pixmap gridPixmap;
  private Pixmap swatchPixmap;
  private Texture gridTexture;
  private Texture swatchTexture;
  private ArrayList swatchRegions;

  static
  {
    // 216 web-safe colors laid out as two rows of three 6x6 blocks, one 11px cell per color
    paletteGrid = new int[18][12];
    for (int i = 0; i < 6; i++)
    {
      for (int j = 0; j < 6; j++)
      {
        for (int k = 0; k < 6; k++)
        {
          // Each channel steps by 51, so the six levels 0, 51, ..., 255 span the full byte; red
          // sits in the top byte and alpha 0xFF in the lowest.
          int color = i * 51 << 24 | j * 51 << 16 | k * 51 << 8 | 0xFF;

          // Blue level k picks the block: k 0-2 go in the top row of blocks at column k*6+i, and k
          // 3-5 go in the bottom row with the row shifted by 6; e.g. i=2, j=1, k=4 lands at
          // [8][7].
          if (k < 3) paletteGrid[(k * 6 + i)][j] = color; else
            paletteGrid[((k - 3) * 6 + i)][(6 + j)] = color;
        }
      }
    }
  }
  /**
   * Builds both pixmaps, uploads them as textures, then lays out the window; selectAt(0, 0) at the
   * end needs gridTexture, so it has to follow reloadTextures.
   */
  public ColorPicker(String title, Skin skin, ColorSelectionListener listener) {
    this.window = new Window(title, skin);
    this.listener = listener;
    this.hexLabel = new Label(AppState.strings.localize("Original Color"), skin);

    // Smallest power of two covering the 199x133 palette, which comes to 256; the pixmap is square
    // at that size.
    int maxW = 1; for (; (maxW < 199) || (maxW < 133); maxW *= 2);
    this.gridPixmap = new Pixmap(maxW, maxW, Pixmap.Format.RGBA8888);

    for (int i = 0; i < 6; i++)
    {
      for (int j = 0; j < 6; j++)
      {
        for (int k = 0; k < 6; k++)
        {
          int R = i * 51;
          int G = j * 51;
          int B = k * 51;
          int A = 255;
          int clr = R << 24 | G << 16 | B << 8 | A;
          int x;
          int y;
          if (k < 3)
          {
            // Same layout as paletteGrid scaled by 11, x = column*11 and y = row*11; the 10x10
            // fill leaves a one-pixel gap on the right and bottom of each cell.
            x = k * 66 + i * 11;
            y = j * 11;
          }
          else
          {
            x = (k - 3) * 66 + i * 11;
            y = 66 + j * 11;
          }
          // Logs when the static table and this drawing loop disagree about the color in a cell,
          // since colorAt relies on them matching.
          if (colorAt(x, y) != clr)
          {
            Gdx.app.log("color picker", "ue i=" + i + "j=" + j + "k=" + k);
          }
          this.gridPixmap.setColor(R / 255.0F, G / 255.0F, B / 255.0F, 1.0F);
          this.gridPixmap.fillRectangle(x, y, 10, 10);
        }
      }
    }
    // A near-square layout: 22 presets give cols = ceil(4.69) = 5 and rows = ceil(22/5) = 5, so
    // 50x50 pixels inside a 64x64 pixmap.
    int cols = (int)Math.ceil(Math.sqrt(presetColors.length));
    int rows = (int)Math.ceil((float)presetColors.length / cols);

    int totalW = cols * 10;
    int totalH = rows * 10;

    maxW = 1; for (; (maxW < totalW) || (maxW < totalH); maxW *= 2);

    this.swatchPixmap = new Pixmap(maxW, maxW, Pixmap.Format.RGBA8888);
    for (int i = 0; i < presetColors.length; i++)
    {
      // Fills left to right, then top to bottom; preset 7 lands at column 2, row 1.
      int r = i / cols;
      this.swatchPixmap.setColor((presetColors[i] >> 24 & 0xFF) / 255.0F, (presetColors[i] >> 16 & 0xFF) / 255.0F, (presetColors[i] >> 8 & 0xFF) / 255.0F, (presetColors[i] & 0xFF) / 255.0F);

      this.swatchPixmap.fillRectangle((i - r * cols) * 10, r * 10, 10, 10);
    }

    reloadTextures();

    // Only the 199x133 corner of the 256-pixel texture holds the palette.
    TextureRegion gridRegion = new TextureRegion(this.gridTexture, 0, 0, 199, 133);
    this.previewImage = new Image();
    this.previewImage.setDrawable(new TextureRegionDrawable(new TextureRegion(this.gridTexture, 0, 0, 10, 10)));

    // Replaces the localized text set earlier; selectAt at the end overwrites it again with the
    // actual value.
    this.hexLabel.setText("0x000000");
    this.hexLabel.setAlignment(Align.center);

    Image palette = new Image(gridRegion);
    palette.setScaling(Scaling.stretch);
    final Button paletteButton = new Button(skin);
    paletteButton.add(palette).fill().expand().center().pad(10.0F);

    // The listener sits on the image, so click coordinates arrive relative to the palette, not the
    // padded button.
    palette.addListener(new PickerClickListener(palette, paletteButton));

    TextButton okBtn = new TextButton(AppState.strings.localize("OK"), skin);
    okBtn.addListener(new OkListener());

    TextButton cnclBtn = new TextButton(AppState.strings.localize("CANCEL"), skin);
    cnclBtn.addListener(new PickerCancelListener());

    TextButton moreBtn = new TextButton(AppState.strings.localize("MORE"), skin);
    moreBtn.addListener(new MoreListener(listener));

    // The palette spans all five cells of the first row; the label, the preview and the three
    // buttons share the second row.
    this.window.add(paletteButton).colspan(5).fill().expand().row();
    this.window.add(this.hexLabel).prefSize(60.0F, 40.0F).pad(5.0F).right();
    this.window.add(this.previewImage).prefSize(50.0F, 50.0F).pad(5.0F).right();
    this.window.add(okBtn).prefSize(90.0F, 40.0F).pad(5.0F);
    this.window.add(cnclBtn).prefSize(90.0F, 40.0F).pad(5.0F);
    this.window.add(moreBtn).prefSize(90.0F, 40.0F).pad(5.0F);
    this.window.setSize(360.0F, 270.0F);
    this.window.setFillParent(true);

    selectAt(0, 0);
  }

  public final Window getWindow() {
    return this.window;
  }

  /**
   * Expects palette coordinates with y measured from the top; it reads the color from paletteGrid,
   * shows it as hex and points the preview at the matching 10x10 cell of gridTexture.
   */
  final void selectAt(int x, int y)
  {
    this.currentColor = colorAt(x, y);

    // Drops the alpha byte, leaving 0xRRGGBB.
    int h = this.currentColor >> 8 & 0xFFFFFF;

    String clrHex = Integer.toHexString(h);

    // toHexString omits leading zeros, and since every channel is a multiple of 0x33 only zero
    // channels at the front shorten it; e.g. blue 51 alone gives "33", padded to "000033".
    if ((h & 0xFFFFFF) == 0) clrHex = "000000";
    else if ((h & 0xFFFF00) == 0) clrHex = "0000" + clrHex;
    else if ((h & 0xFF0000) == 0) clrHex = "00" + clrHex;

    clrHex = "0x" + clrHex;
    this.hexLabel.setText(clrHex);

    // Rounds down to the cell's top-left corner, so a click anywhere in a cell, the gap included,
    // previews the same swatch.
    int srcX = x / 11 * 11;
    int srcY = y / 11 * 11;

    this.previewImage.setDrawable(new TextureRegionDrawable(new TextureRegion(this.gridTexture, srcX, srcY, 10, 10)));
  }

  /**
   * Integer division turns pixel coordinates into a cell; x must stay below 198 and y below 132,
   * or the array index goes out of range.
   */
  private static int colorAt(int x, int y) {
    int i = x / 11;
    int j = y / 11;
    return paletteGrid[i][j];
  }

  /**
   * Frees any previous textures before creating new 256-pixel-square ones from the current
   * pixmaps, and rebuilds swatchRegions with one 10x10 region per preset, in the same order as the
   * swatch pixmap.
   */
  private void reloadTextures()
  {
    Gdx.app.log("colorpicker", "reload");

    int maxW = 1; for (; (maxW < 199) || (maxW < 133); maxW *= 2);
    Gdx.app.log("color picker", "txSize=" + maxW + "w=" + 199 + " h=" + 133);
    if (this.gridTexture != null) this.gridTexture.dispose();
    this.gridTexture = new Texture(maxW, maxW, Pixmap.Format.RGBA8888);
    this.gridTexture.load(new PixmapTextureData(this.gridPixmap, null, false, false));

    this.swatchRegions = new ArrayList();
    int cols = (int)Math.ceil(Math.sqrt(presetColors.length));
    int rows = (int)Math.ceil((float)presetColors.length / cols);

    int totalW = cols * 10;
    int totalH = rows * 10;

    maxW = 1; for (; (maxW < totalW) || (maxW < totalH); maxW *= 2);

    if (this.swatchTexture != null) this.swatchTexture.dispose();
    this.swatchTexture = new Texture(maxW, maxW, Pixmap.Format.RGBA8888);
    this.swatchTexture.load(new PixmapTextureData(this.swatchPixmap, null, false, false));

    for (int i = 0; i < presetColors.length; i++) {
      int r = i / cols;
      this.swatchRegions.add(new TextureRegion(this.swatchTexture, (i - r * cols) * 10, r * 10, 10, 10));
    }
  }

  /**
   * Frees both pixmaps and both textures, so none of the picker's images can be drawn afterwards;
   * each closing listener therefore calls this last.
   */
  public final void dispose()
  {
    this.swatchPixmap.dispose();
    this.gridPixmap.dispose();
    this.gridTexture.dispose();
    this.swatchTexture.dispose();
  }

  /**
   * Maps a click on the stretched palette image back to palette pixels.
   */
  private final class PickerClickListener extends ClickListener {
    private final Image image;
    private final Button button;

    PickerClickListener(Image palette, Button paletteButton) { this.image = palette;
      this.button = paletteButton;
    }

    public final void clicked(InputEvent event, float x, float y)
    {
      Vector2 coords = new Vector2(x, y);
      Gdx.app.log("color picker", "x=" + x + "y=" + y);
      Gdx.app.log("color picker", "in img x=" + coords.x + "y=" + coords.y);

      Gdx.app.log("color picker", "img w=" + this.image.getWidth() + "h=" + this.image.getHeight());
      Gdx.app.log("color picker", "btn w=" + this.button.getWidth() + "h=" + this.button.getHeight());
      float tw = 199.0F;
      float th = 133.0F;

      float widthRatio = tw / this.image.getWidth();
      float heightRatio = th / this.image.getHeight();
      int fx = (int)(coords.x * widthRatio);
      // Scene2d y grows upward while pixmap rows grow downward, so y is flipped; e.g. on a 398x266
      // image a click at (220, 200) gives fx=110 and fy=32, cell [10][2], which is red 204, green
      // 102, blue 51.
      int fy = 132 - (int)(coords.y * heightRatio);
      // Coordinates outside the 198x132 cell area are ignored, which keeps colorAt inside
      // paletteGrid.
      if ((fx >= 0) && (fy >= 0) && (fx < 198) && (fy < 132)) {
        Gdx.app.log("color picker", "fx=" + fx + "fy=" + fy);
        ColorPicker.this.selectAt(fx, fy);
      }
    }
  }

  private final class OkListener extends ClickListener {
    private OkListener() {
    }
    /**
     * Reports the selection before tearing down; the reset to (0, 0) comes before dispose because
     * selectAt builds a region on gridTexture.
     */
    public final void clicked(InputEvent event, float x, float y) {
      ColorPicker.this.listener.onColorSelected(new Color(ColorPicker.this.currentColor));
      ColorPicker.this.window.remove();
      ColorPicker.this.selectAt(0, 0);
      ColorPicker.this.dispose();
    }
  }

  private final class PickerCancelListener extends ClickListener {
    private PickerCancelListener() {
    }
    public final void clicked(InputEvent event, float x, float y) {
      ColorPicker.this.window.remove();
      ColorPicker.this.selectAt(0, 0);
      ColorPicker.this.dispose();
    }
  }

  private final class MoreListener extends ClickListener {
    private final ColorSelectionListener listener;

    MoreListener(ColorSelectionListener listener) {
      this.listener = listener;
    }

    public final void clicked(InputEvent event, float x, float y) {
      // The stage is read first because removing the window detaches it from the stage.
      Stage stage = ColorPicker.this.window.getStage();
      ColorPicker.this.window.remove();
      ColorPicker.this.selectAt(0, 0);
      ColorPicker.this.dispose();
      // The new window gets the same listener, so a color chosen there reaches the same caller.
      stage.addActor(new ColorPickerWindow("Color", AppState.buttonAtlas, AppState.skin, this.listener));
    }
  }
}
