/*
 * Builds a colour-picker window. The 216 web-safe colours are painted as an 18x12 grid of swatches
 * into a pixmap, uploaded to a texture and shown as a clickable image, beside a hex label, a
 * preview swatch and OK and Cancel buttons. Clicks pass through PaletteClickListener into
 * selectAt. selectAt reads the colour back from the static table, not from texture pixels, and
 * stores it in selectedRgba, which ConfirmListener hands to the callback. A second pixmap holds
 * the preset colours in a near-square grid, which reloadTextures cuts into one texture region per
 * preset. The dialog owns both pixmaps and both textures and frees them in dispose.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;

import java.util.ArrayList;

public final class ColorPickerDialog implements Disposable {
    // the 216 web-safe colours (RGBA8888), indexed by 11-pixel palette cell
    private static int[][] webPalette = new int[18][12];
    /**
     * Preset colours packed as RGBA8888 ints and drawn row by row into the preset pixmap. Its 22
     * entries give a 5x5 grid.
     */
    public static int[] presetColors;
    private Image previewImage;
    private Label hexLabel;
    private Texture presetTexture;
    /**
     * RGBA8888 value of the last selected swatch, read by ConfirmListener. It stays 0 until the
     * constructor's final selectAt(0, 0).
     */
    int selectedRgba = 0;
    private Pixmap paletteMap;
    private Texture paletteTexture;
    private Pixmap presetMap;
    /**
     * One 10x10 region of presetTexture per preset, in presetColors order, rebuilt on every
     * reloadTextures call.
     */
    private ArrayList presetRegions;
    /**
     * Package-private so that ConfirmListener can reach the callback and remove the window.
     */
    ColorCallback callback;
    Window window;

    static {
        // Blue splits the grid into a 3x2 block of 6x6 tiles, with red across each tile and green
        // down it. For example, red 1, green 2, blue 4 goes to column 7, row 8, with value
        // 0x3366CCFF.
        for(int red = 0; red < 6; ++red) {
            for(int green = 0; green < 6; ++green) {
                for(int blue = 0; blue < 6; ++blue) {
                    // Steps of 51 spread the six levels over 0 to 255. Alpha is always 255.
                    int rgba = red * 51 << 24 | green * 51 << 16 | blue * 51 << 8 | 255;
                    if (blue < 3) {
                        webPalette[blue * 6 + red][green] = rgba;
                    } else {
                        webPalette[(blue - 3) * 6 + red][green + 6] = rgba;
                    }
                }
            }
        }

        presetColors = new int[]{-132353, -330241, -528385, -1056769, -1389569, -1851137, -2311937, -2769921, -289432065, -508655873, -761365761, -963612417, -1215927041, -1434490369, -1520809217, -1905244929, -2090191105, 2121488895, 1430992127, -1843713, -2502401, -3027201};
    }

    public ColorPickerDialog(String title, Skin skin, ColorCallback callback) {
        this.window = new Window(title, skin);
        this.callback = callback;
        this.hexLabel = new Label(Assets.strings.localize("Original Color"), skin);

        // smallest power of two that holds the 199x133 palette
        int paletteSize;
        // Doubling from 1 stops at 256, the first power of two not below 199.
        for(paletteSize = 1; paletteSize < 199 || paletteSize < 133; paletteSize *= 2) {
        }

        this.paletteMap = new Pixmap(paletteSize, paletteSize, Format.RGBA8888);

        // This uses the same layout as the static table, scaled to 11 pixels per cell, so drawn
        // swatches and looked-up colours agree.
        for(int red = 0; red < 6; ++red) {
            for(int green = 0; green < 6; ++green) {
                for(int blue = 0; blue < 6; ++blue) {
                    int redValue = red * 51;
                    int greenValue = green * 51;
                    int blueValue = blue * 51;
                    int rgba = redValue << 24 | greenValue << 16 | blueValue << 8 | 255;
                    int cellX;
                    int cellY;
                    if (blue < 3) {
                        // This is (blue*6+red)*11 written out. For example, red 1 and blue 4 give
                        // x = 66 + 11 = 77, and green 2 gives y = 22 + 66 = 88.
                        cellX = blue * 66 + red * 11;
                        cellY = green * 11;
                    } else {
                        cellX = (blue - 3) * 66 + red * 11;
                        cellY = green * 11 + 66;
                    }

                    // Cross-checks the table against this drawing layout. cellX/11 and cellY/11
                    // give back the same table indices, so the log fires only if the two layouts
                    // drift apart.
                    if (colorAt(cellX, cellY) != rgba) {
                        Gdx.app.log("color picker", "ue i=" + red + "j=" + green + "k=" + blue);
                    }

                    this.paletteMap.setColor((float)redValue / 255.0F, (float)greenValue / 255.0F, (float)blueValue / 255.0F, 1.0F);
                    // A 10x10 fill inside an 11-pixel cell leaves a one-pixel gap between
                    // swatches.
                    this.paletteMap.fillRectangle(cellX, cellY, 10, 10);
                }
            }
        }

        // With 22 presets there are ceil(sqrt(22)) = 5 columns and ceil(22/5) = 5 rows, so a 50x50
        // area that needs a 64x64 pixmap.
        int columns = (int)Math.ceil(Math.sqrt(presetColors.length));
        int rows = (int)Math.ceil((float)presetColors.length / (float)columns);
        int presetWidth = columns * 10;
        int presetHeight = rows * 10;

        int presetSize;
        for(presetSize = 1; presetSize < presetWidth || presetSize < presetHeight; presetSize *= 2) {
        }

        this.presetMap = new Pixmap(presetSize, presetSize, Format.RGBA8888);

        for(int index = 0; index < presetColors.length; ++index) {
            int row = index / columns;
            float red = (float)(presetColors[index] >> 24 & 255) / 255.0F;
            float green = (float)(presetColors[index] >> 16 & 255) / 255.0F;
            float blue = (float)(presetColors[index] >> 8 & 255) / 255.0F;
            float alpha = (float)(presetColors[index] & 255) / 255.0F;
            this.presetMap.setColor(red, green, blue, alpha);
            // index - row*columns is the column. For example, index 7 with 5 columns lands at x
            // 20, y 10.
            this.presetMap.fillRectangle((index - row * columns) * 10, row * 10, 10, 10);
        }

        // Must run before the regions below are built, because paletteTexture is still null until
        // it is uploaded here.
        this.reloadTextures();
        // Limits the shown image to the 199x133 palette area of the 256x256 texture.
        TextureRegion paletteRegion = new TextureRegion(this.paletteTexture, 0, 0, 199, 133);
        this.previewImage = new Image();
        this.previewImage.setDrawable(new TextureRegionDrawable(new TextureRegion(this.paletteTexture, 0, 0, 10, 10)));
        this.hexLabel.setText("0x000000");
        this.hexLabel.setAlignment(Align.center);
        Image paletteImage = new Image(paletteRegion);
        paletteImage.setScaling(Scaling.stretch);
        Button paletteButton = new Button(skin);
        paletteButton.add(paletteImage).fill().expand().center().pad(10.0F);
        // The listener sits on the image rather than the button, so click coordinates arrive local
        // to the image.
        paletteImage.addListener(new PaletteClickListener(this, paletteImage, paletteButton));
        TextButton okButton = new TextButton(Assets.strings.localize("OK"), skin);
        okButton.addListener(new ConfirmListener(this));
        TextButton cancelButton = new TextButton(Assets.strings.localize("Cancel"), skin);
        cancelButton.addListener(new CloseListener(this));
        // The palette spans all four columns of the row below it: label, preview, OK and Cancel.
        this.window.add(paletteButton).colspan(4).fill().expand().row();
        this.window.add(this.hexLabel).prefSize(60.0F, 40.0F).pad(5.0F).right();
        this.window.add(this.previewImage).prefSize(50.0F, 50.0F).pad(5.0F).right();
        this.window.add(okButton).prefSize(90.0F, 40.0F).pad(5.0F);
        this.window.add(cancelButton).prefSize(90.0F, 40.0F).pad(5.0F);
        this.window.setSize(360.0F, 270.0F);
        this.window.setFillParent(true);
        // Selects the first cell so that selectedRgba, the label and the preview start out
        // consistent.
        this.selectAt(0, 0);
    }

    final void selectAt(int x, int y) {
        // Stores the full RGBA value but keeps only the RGB bytes for display.
        int rgb = (this.selectedRgba = colorAt(x, y)) >> 8 & 16777215;
        // Integer.toHexString drops leading zeros. For example, 0x0033CC becomes "33cc", which the
        // branches below pad back to "0033cc".
        String hex = Integer.toHexString(rgb);
        // pad to six hex digits
        if ((16777215 & rgb) == 0) {
            hex = "000000";
        } else if ((16776960 & rgb) == 0) {
            hex = "0000" + hex;
        } else if ((rgb & 16711680) == 0) {
            hex = "00" + hex;
        }

        this.hexLabel.setText("0x" + hex);
        // Snaps to the cell's top-left corner. For example, x 25 becomes 22, so the preview shows
        // that cell's 10x10 swatch.
        int cellX = x / 11 * 11;
        int cellY = y / 11 * 11;
        this.previewImage.setDrawable(new TextureRegionDrawable(new TextureRegion(this.paletteTexture, cellX, cellY, 10, 10)));
    }

    /**
     * Precondition: x must be in 0 to 197 and y in 0 to 131, or the array lookup throws. Points in
     * a gap pixel map to the cell on their left or above.
     */
    private static int colorAt(int x, int y) {
        int column = x / 11;
        int row = y / 11;
        return webPalette[column][row];
    }

    void reloadTextures() {
        int presetSize = 1;
        Gdx.app.log("colorpicker", "reload");

        int paletteSize;
        for(paletteSize = 1; paletteSize < 199 || paletteSize < 133; paletteSize *= 2) {
        }

        Gdx.app.log("color picker", "txSize=" + paletteSize + "w=" + 199 + " h=" + 133);
        // Disposes the previous texture before replacing it, so repeated calls release the old GPU
        // texture.
        if (this.paletteTexture != null) {
            this.paletteTexture.dispose();
        }

        this.paletteTexture = new Texture(paletteSize, paletteSize, Format.RGBA8888);
        // No mipmaps, and the pixmap is not disposed with the texture, so the dialog keeps
        // ownership and can upload it again.
        this.paletteTexture.load(new PixmapTextureData(this.paletteMap, null, false, false));
        this.presetRegions = new ArrayList();
        int columns = (int)Math.ceil(Math.sqrt(presetColors.length));
        int rows = (int)Math.ceil((float)presetColors.length / (float)columns);
        int presetWidth = columns * 10;
        int presetHeight = rows * 10;

        // presetSize starts at 1 from its declaration and reaches the same 64 the constructor
        // used.
        for(; presetSize < presetWidth || presetSize < presetHeight; presetSize *= 2) {
        }

        if (this.presetTexture != null) {
            this.presetTexture.dispose();
        }

        this.presetTexture = new Texture(presetSize, presetSize, Format.RGBA8888);
        this.presetTexture.load(new PixmapTextureData(this.presetMap, null, false, false));

        // Regions follow the same row-by-row positions used when the presets were drawn.
        for(int index = 0; index < presetColors.length; ++index) {
            int row = index / columns;
            TextureRegion region = new TextureRegion(this.presetTexture, (index - row * columns) * 10, row * 10, 10, 10);
            this.presetRegions.add(region);
        }

    }

    public final Window getWindow() {
        return this.window;
    }

    @Override
    public final void dispose() {
        // Frees all four resources, so the dialog's image, preview and preset regions can no
        // longer be drawn afterwards.
        this.presetMap.dispose();
        this.paletteMap.dispose();
        this.paletteTexture.dispose();
        this.presetTexture.dispose();
    }
}
