package com.talberix.paint;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * A decoded GIF frame and its delay.
 */
final class GifFrame
{
    /**
     * A decoded frame's Pixmap, owned by GifDecoder, and its delay in milliseconds.
     */
    public Pixmap image;
    public int    delay;

    public GifFrame(final Pixmap im, final int del)
    {
        image = im;
        delay = del;
    }
}
