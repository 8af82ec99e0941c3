package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Disposable;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * Decodes an animated GIF from an InputStream into a list of Pixmap frames.
 */
public final class GifDecoder implements Disposable
{

    /** File read status: No errors. */
    protected static final int                 STATUS_OK                  = 0;

    /** File read status: Error decoding file (may be partially decoded) */
    protected static final int                 STATUS_FORMAT_ERROR        = 1;

    /** File read status: Unable to open source. */
    protected static final int                 STATUS_OPEN_ERROR          = 2;

    /** max decoder pixel stack size. */
    protected static final int                 MAX_STACK_SIZE             = 4096;

    /** GIF string identification. */
    protected static final String              GIF                        = "GIF";

    /**
     * gif source.
     */
    protected InputStream                      input;

    /**
     * full image width.
     */
    protected int                              width;

    /**
     * full image height.
     */
    protected int                              height;

    /**
     * control flag.
     */
    protected boolean                          hasGlobalColorTable;

    /**
     * global color table size.
     */
    protected int                              globalColorTableSize;

    /**
     * Filled by readHeader as a 256-slot table; only the first globalColorTableSize entries hold
     * colors.
     */
    protected int[]                            globalColorTable;

    /**
     * Per-frame table, set to null after each frame so a later frame without its own falls back to
     * the global table.
     */
    protected int[]                            localColorTable;

    /**
     * The table used for the frame being decoded; its transparent entry is zeroed only while that
     * frame is drawn.
     */
    protected int[]                            activeColorTable;

    /**
     * background color index.
     */
    protected int                              bgColorIndex;

    /**
     * background color.
     */
    protected int                              bgColor;

    /**
     * background color of the previous frame.
     */
    protected int                              lastBgColor;

    /**
     * pixel aspect ratio.
     */
    protected int                              pixelAspect;

    /**
     * control flag.
     */
    protected boolean                          hasLocalColorTable;

    /**
     * control flag.
     */
    protected boolean                          interlaced;

    /**
     * local color table size.
     */
    protected int                              localColorTableSize;

    /**
     * frame left edge.
     */
    protected int                              frameLeft;

    /**
     * frame top edge.
     */
    protected int                              frameTop;

    /**
     * frame width.
     */
    protected int                              frameWidth;

    /**
     * frame height.
     */
    protected int                              frameHeight;

    /**
     * previous frame left edge.
     */
    protected int                              lastFrameLeft;

    /**
     * previous frame top edge.
     */
    protected int                              lastFrameTop;

    /**
     * previous frame width.
     */
    protected int                              lastFrameWidth;

    /**
     * previous frame height.
     */
    protected int                              lastFrameHeight;

    /**
     * Current frame.
     */
    protected Pixmap                           currentFrame;

    /**
     * Vector of GifFrames.
     */
    protected Vector                           frames;

    /**
     * frame count.
     */
    protected int                              frameCount;

    /**
     * loop count.
     */
    protected int                              loopCount                  = 1;

    /**
     * Holds one data sub-block; a sub-block length byte is at most 255, so 256 bytes always
     * suffice.
     */
    protected byte[]                           block                      = new byte[256];

    /**
     * Length byte of the last sub-block read: 0 is the block terminator, -1 means end of stream.
     */
    protected int                              blockSize                  = 0;

    /**
     * Delay in milliseconds for the next frame, taken from the graphics control extension.
     */
    protected int                              delay                      = 0;

    /**
     * Disposal method from the latest graphics control extension, applied when the following frame
     * is drawn.
     */
    protected int                              disposalMethod             = 0;

    protected int                              lastDisposalMethod         = 0;

    protected boolean                          hasTransparency            = false;

    /**
     * Palette index treated as transparent while hasTransparency is set; read as 0..255.
     */
    protected int                              transparentIndex;

    /**
     * One of the STATUS_ constants; any value other than STATUS_OK stops the decode loop.
     */
    protected int                              status;

    /**
     * One palette index per frame pixel; reused across frames and only ever grown.
     */
    protected byte[]                           indexPixels;

    /**
     * LZW string table: each code is a prefix code plus one suffix byte; 4096 entries cover 12-bit
     * codes.
     */
    protected short[]                          prefixTable;

    protected byte[]                           suffixTable;

    /**
     * Holds one decoded string in reverse order; one byte is popped per output pixel.
     */
    protected byte[]                           pixelStack;

    /** Image of the previous frame, used for disposal. */
    protected Pixmap                           currentFrameBuffer;

    /**
     * check status.
     * 
     * @return
     */
    private boolean hasError()
    {
        return (status != STATUS_OK);
    }

    /**
     * Reads a single byte from the InputStream.
     */
    private int readByte()
    {
        int curByte = 0;

        try
        {
            // At end of stream this returns -1, which callers receive as a value, not as an error.
            curByte = input.read();
        }
        catch (final Exception e)
        {
            status = STATUS_FORMAT_ERROR;
        }

        return curByte;
    }

    /**
     * Reads a color table with the given number of entries.
     * 
     * @return the colors as ARGB ints, or null on error
     */
    private int[] readColorTable(final int colorNum)
    {
        // Allocation is sized for colorNum entries, so the table may hold 2..256 colors as set by
        // the caller.
        final int nbytes = 3 * colorNum;
        int[] tab = null;
        final byte[] colorTable = new byte[nbytes];
        int n = 0;

        try
        {
            // Loops because InputStream.read may return fewer bytes than requested; a table that
            // ends early is rejected and null returned with a format error.
            int count = 0;
            while ((n < nbytes) && (count != -1))
            {
                count = input.read(colorTable, n, nbytes - n);
                n += Math.max(count, 0);
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }

        if (n < nbytes)
        {
            status = STATUS_FORMAT_ERROR;
        }
        else
        {
            // Entries past colorNum stay 0, so any pixel index beyond the table is later skipped
            // like a transparent one.
            tab = new int[256]; // max size to avoid bounds checks
            int i = 0;
            int j = 0;

            while (i < colorNum)
            {
                final int r = colorTable[j++] & 0xff;
                final int g = colorTable[j++] & 0xff;
                final int b = colorTable[j++] & 0xff;
                // Packs an opaque ARGB value, e.g. r=255, g=128, b=0 gives 0xFFFF8000.
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }

        return tab;
    }

    /**
     * Reads the next variable length data block into "block".
     * 
     * @return number of bytes stored in "block"
     */
    private int readBlock()
    {
        // A length of 0 or -1 reads nothing and returns 0.
        blockSize = readByte();
        int n = 0;

        if (blockSize > 0)
        {
            try
            {
                int count = 0;
                // Loops because InputStream.read may return fewer bytes than requested.
                while (n < blockSize)
                {
                    count = input.read(block, n, blockSize - n);
                    if (count == -1)
                    {
                        break;
                    }

                    n += count;
                }
            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }

            if (n < blockSize)
            {
                status = STATUS_FORMAT_ERROR;
            }
        }

        return n;
    }

    /**
     * Main file parser. Reads GIF content blocks.
     */
    private void decodeFrames()
    {
        // Main decode loop, read frames until we find the trailer.
        boolean isTrailerFound = false;
        // Stops on the trailer or on the first error; frames finished before an error stay in the
        // list.
        while (!(isTrailerFound || hasError()))
        {
            // A -1 from a truncated file falls to the default case and ends decoding with a format
            // error.
            int code = readByte();

            switch (code)
            {
            case 0x2C: // image separator
            {
                frameLeft = readShort();
                frameTop = readShort();
                frameWidth = readShort();
                frameHeight = readShort();

                final int packed = readByte();
                hasLocalColorTable = (packed & 0x80) != 0;
                // The low three bits give the table size, e.g. 3 gives 2^4 = 16 entries.
                localColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
                interlaced = (packed & 0x40) != 0;

                if (hasLocalColorTable)
                {
                    localColorTable = readColorTable(localColorTableSize); // read table
                    activeColorTable = localColorTable;
                }
                else
                {
                    activeColorTable = globalColorTable; // make global table active

                    if (bgColorIndex == transparentIndex) // transparent color if given
                    {
                        bgColor = 0;
                    }
                }

                if (activeColorTable == null) // no color table defined
                {
                    status = STATUS_FORMAT_ERROR;
                }

                // readShort turns an end-of-stream -1 into a negative value; the product check
                // keeps npix within int range.
                if ((frameLeft < 0) || (frameTop < 0) || (frameWidth < 0) || (frameHeight < 0)
                        || ((long) frameWidth * frameHeight > Integer.MAX_VALUE))
                {
                    status = STATUS_FORMAT_ERROR;
                }

                if (hasError())
                {
                    return;
                }

                int save = 0;

                // Zeroing the entry makes these pixels skip the draw step (c != 0), so what lies
                // underneath shows through.
                if (hasTransparency) // transparent color if given
                {
                    save = activeColorTable[transparentIndex];
                    // This may change the shared global table, so every exit after this point must
                    // put save back.
                    activeColorTable[transparentIndex] = 0;
                }

                final int npix = frameWidth * frameHeight;

                // allocate indexed pixels
                if (indexPixels == null || indexPixels.length < npix)
                {
                    indexPixels = new byte[npix];
                }

                // allocate prefix
                if (prefixTable == null)
                {
                    prefixTable = new short[GifDecoder.MAX_STACK_SIZE];
                }

                // allocate suffix
                if (suffixTable == null)
                {
                    suffixTable = new byte[GifDecoder.MAX_STACK_SIZE];
                }

                // allocate stack
                if (pixelStack == null)
                {
                    pixelStack = new byte[GifDecoder.MAX_STACK_SIZE + 1];
                }

                // Decode GIF pixel stream.
                final int data_size = readByte();
                // data_size above 11 would make the first code width exceed 12 bits.
                if ((data_size < 0) || (data_size > 11)) // LZW codes are at most 12 bits wide
                {
                    if (hasTransparency)
                    {
                        activeColorTable[transparentIndex] = save;
                    }
                    status = STATUS_FORMAT_ERROR;
                    return;
                }
                // E.g. data_size 8: clear 256, end 257, first free code 258, starting width 9
                // bits, mask 511.
                final int clear = 1 << data_size;
                final int end_of_information = clear + 1;
                int available = clear + 2;
                int old_code = -1;
                int code_size = data_size + 1;
                int code_mask = (1 << code_size) - 1;

                // Codes below clear are the single-byte root strings.
                for (code = 0; code < clear; code++)
                {
                    prefixTable[code] = 0;
                    suffixTable[code] = (byte) code;
                }

                int bi = 0;
                int top = 0;
                int first = 0;
                int pi = 0;
                int bits = 0;
                int count = 0;
                int datum = 0;

                for (int i = 0; i < npix;)
                {
                    if (top == 0)
                    {
                        // Codes are packed LSB first, so each new byte is shifted in above the
                        // bits already held.
                        if (bits < code_size)
                        {
                            // Load bytes until there are enough bits for a code.
                            if (count == 0)
                            {
                                // Read a new data block.
                                count = readBlock();
                                // The image data ran out of sub-blocks; the remaining pixels are
                                // set to 0 below.
                                if (count <= 0)
                                {
                                    break;
                                }

                                bi = 0;
                            }

                            datum += (block[bi] & 0xff) << bits;
                            bits += 8;
                            bi++;
                            count--;

                            continue;
                        }

                        // Get the next code.
                        code = datum & code_mask;
                        datum >>= code_size;
                        bits -= code_size;

                        // Interpret the code
                        if ((code > available) || (code == end_of_information))
                        {
                            break;
                        }

                        if (code == clear)
                        {
                            // Reset decoder.
                            code_size = data_size + 1;
                            code_mask = (1 << code_size) - 1;
                            available = clear + 2;
                            old_code = -1;

                            continue;
                        }

                        // The first code after a clear outputs its own byte and adds no table
                        // entry.
                        if (old_code == -1)
                        {
                            pixelStack[top++] = suffixTable[code];
                            old_code = code;
                            first = code;

                            continue;
                        }

                        int in_code = code;
                        // A code equal to available is the previous string followed by that
                        // string's first byte.
                        if (code == available)
                        {
                            pixelStack[top++] = (byte) first;
                            code = old_code;
                        }

                        // Walks the chain back to a root code, pushing suffix bytes in reverse.
                        while (code > clear)
                        {
                            pixelStack[top++] = suffixTable[code];
                            code = prefixTable[code];
                        }

                        first = suffixTable[code] & 0xff;

                        // Add a new string to the string table.
                        if (available >= MAX_STACK_SIZE)
                        {
                            break;
                        }

                        pixelStack[top++] = (byte) first;
                        prefixTable[available] = (short) old_code;
                        suffixTable[available] = (byte) first;
                        available++;

                        // E.g. when available reaches 512 under 9-bit codes, code_size becomes 10
                        // and the mask 1023; width never passes 12 bits.
                        if (((available & code_mask) == 0) && (available < MAX_STACK_SIZE))
                        {
                            code_size++;
                            code_mask += available;
                        }

                        // Uses in_code because code was overwritten by the chain walk.
                        old_code = in_code;
                    }

                    // Pop a pixel off the pixel stack.
                    top--;
                    indexPixels[pi++] = pixelStack[top];
                    i++;
                }

                for (int i = pi; i < npix; i++)
                {
                    indexPixels[i] = 0; // clear missing pixels
                }

                // Skip any remaining blocks
                skipBlock();

                if (hasError())
                {
                    return;
                }

                frameCount++;

                currentFrame = new Pixmap(width, height, Pixmap.Format.RGBA8888);
                // The canvas starts all 0 unless the previous frame is copied in below.
                final int[] rgb = new int[width * height];

                // The previous frame's disposal method decides what this frame is drawn over: 2
                // clears its rectangle, 3 reuses an earlier frame.
                if (lastDisposalMethod > 0)
                {
                    if (lastDisposalMethod == 3)
                    {
                        // Retrieve the previous frame.
                        final int n = frameCount - 2;
                        if (n > 0)
                        {
                            currentFrameBuffer = getFrame(n - 1);
                        }
                        else
                        {
                            currentFrameBuffer = null;
                        }
                    }

                    if (currentFrameBuffer != null)
                    {
                        // Copy the previous frame's RGBA bytes back into RGB ints.
                        final ByteBuffer pixels = currentFrameBuffer.getPixels();
                        // RGBA8888 uses four bytes per pixel.
                        final int pixelCount = pixels.limit() / 4;
                        Gdx.app.log("GIF DEC", "w=" + width + " h=" + height + " length=" + pixelCount);
                        for (int i = 0; i < pixelCount; i++)
                        {
                            final int r = pixels.get(i * 4) & 0xff;
                            final int g = pixels.get(i * 4 + 1) & 0xff;
                            final int b = pixels.get(i * 4 + 2) & 0xff;
                            // Bytes come in R, G, B, A order; alpha becomes the top byte, as in the
                            // colour table, so kept black is not taken for a transparent pixel.
                            rgb[i] = b | (g << 8) | (r << 16) | (pixels.get(i * 4 + 3) << 24);
                        }
                        if (lastDisposalMethod == 2)
                        {
                            // Fill last image rect area with background color
                            int c = lastBgColor;
                            if (hasTransparency)
                            {
                                c = 0x00000000; // assume background is transparent
                            }
                            for (int i = 0; i < lastFrameHeight; i++)
                            {
                                // Rows are clipped to the image height and each run to the end of
                                // its row.
                                final int row = lastFrameTop + i;
                                if (row >= height)
                                {
                                    break;
                                }
                                final int rowEnd = row * width + width;
                                final int n1 = row * width + lastFrameLeft;
                                final int n2 = Math.min(n1 + lastFrameWidth, rowEnd);
                                for (int k = n1; k < n2; k++)
                                {
                                    rgb[k] = c;
                                }
                            }
                        }
                    }

                }

                int pass = 1;
                int inc = 8;
                int iline = 0;

                // Interlaced rows arrive as 0,8,16…, then 4,12…, then 2,6,10…, then 1,3,5….
                for (int i = 0; i < frameHeight; i++)
                {
                    int line = i;

                    if (interlaced)
                    {
                        if (iline >= frameHeight)
                        {
                            switch (++pass)
                            {
                            case 2:
                                iline = 4;
                                break;
                            case 3:
                                iline = 2;
                                inc = 4;
                                break;
                            case 4:
                                iline = 1;
                                inc = 2;
                                break;
                            default:
                                break;
                            }
                        }

                        line = iline;

                        iline += inc;
                    }

                    line += frameTop;

                    if (line < height)
                    {
                        int k = line * width;
                        int dx = k + frameLeft; // start of line in dest
                        int dlim = dx + frameWidth; // end of dest line

                        // Clips at the right edge; a frameLeft past the width leaves dlim below
                        // dx, so nothing is drawn.
                        if ((k + width) < dlim)
                        {
                            dlim = k + width; // past dest edge
                        }

                        // The source index advances by a full frameWidth per row even when the
                        // destination is clipped.
                        int sx = i * frameWidth; // start of line in source

                        while (dx < dlim)
                        {
                            // map color and insert in dest
                            final int index = indexPixels[sx++] & 0xff;
                            final int c = activeColorTable[index];
                            if (c != 0)
                            {
                                rgb[dx] = c;
                            }
                            dx++;
                        }
                    }
                }

                // The Pixmap made above is not drawn on; this one takes its place.
                currentFrame.dispose();
                currentFrame = new Pixmap(width, height, Pixmap.Format.RGBA8888);
                // pixels matching this color become fully transparent
                int c = lastBgColor;
                if (hasTransparency)
                {
                    c = 0x00000000;
                }
                for (int x = 0; x < width; x++)
                {
                    for (int y = 0; y < height; y++)
                    {
                        int a = 255;
                        final int pixel = rgb[x + y * width];
                        if (pixel == c)
                        {
                            a = 0;
                        }
                        // Converts 0x??RRGGBB to RGBA8888; the top byte is shifted out, e.g.
                        // 0xFF112233 becomes 0x112233FF.
                        currentFrame.drawPixel(x, y, (pixel << 8) | a);
                    }
                }
                // The stored Pixmap is owned by this decoder and released in dispose.
                frames.addElement(new GifFrame(currentFrame, delay));
                if (hasTransparency)
                {
                    activeColorTable[transparentIndex] = save;
                }

                // DISPOSAL
                // Set up to draw for next frame as specified.
                lastDisposalMethod = disposalMethod;
                lastFrameLeft = frameLeft;
                lastFrameTop = frameTop;
                lastFrameWidth = frameWidth;
                lastFrameHeight = frameHeight;
                // Keeps a reference to the Pixmap just stored, not a copy.
                currentFrameBuffer = currentFrame;
                lastBgColor = bgColor;

                // Reset defaults for next frame.
                disposalMethod = 0;
                hasTransparency = false;
                delay = 0;
                localColorTable = null;

                break;
            }
            case 0x21: // extension
                switch (readByte())
                {

                case 0xF9: // graphics control extension
                {
                    // The block size byte is consumed without being checked.
                    readByte(); // block size

                    final int packed = readByte();
                    // Disposal lives in bits 2..4 of the packed byte.
                    disposalMethod = (packed & 0x1C) >> 2; // disposal
                    if (disposalMethod == 0)
                    {
                        disposalMethod = 1; // elect to keep old image if discretionary
                    }
                    hasTransparency = (packed & 1) != 0;
                    // E.g. a stored value of 5 gives 50 ms.
                    delay = readShort() * 10; // delay x 1/100 sec
                    transparentIndex = readByte() & 0xff;
                    readByte(); // block terminator
                    break;
                }
                case 0xFE: // comment extension
                    skipBlock();
                    break;

                case 0xFF: // application extension
                    // The first sub-block holds the 11-byte application identifier.
                    readBlock();
                    String app = "";
                    for (int i = 0; i < 11; i++)
                    {
                        app += (char) block[i];
                    }
                    // Only this identifier's sub-blocks are read by readLoopCount; every other
                    // application extension is skipped.
                    if (app.equals("NETSCAPE2.0"))
                    {
                        readLoopCount();
                    }
                    else
                    {
                        skipBlock(); // don't care
                    }
                    break;

                default: // uninteresting extension
                    skipBlock();
                    break;
                }
                break;

            case 0x3B: // terminator
                isTrailerFound = true;
                break;

            default:
                status = STATUS_FORMAT_ERROR;
                break;
            }
        }
    }

    /**
     * Reads GIF file header information.
     */
    private void readHeader()
    {
        String id = "";

        // Check if it's a GIF file header.
        for (int i = 0; i < 6; i++)
        {
            // Only the "GIF" prefix is checked; the three version bytes are read but ignored.
            char c = (char) readByte();
            id += c;
        }
        if (!id.startsWith(GIF))
        {
            status = STATUS_FORMAT_ERROR;
            return;
        }

        // Get the image size.
        width = readShort();
        height = readShort();

        // Keeps width * height within int range, since the RGB buffer is sized by it.
        if ((width < 0) || (height < 0) || ((long) width * height > Integer.MAX_VALUE))
        {
            status = STATUS_FORMAT_ERROR;
            return;
        }

        // Get global palette information.
        final int packed = readByte();
        hasGlobalColorTable = (packed & 0x80) != 0; // global color table flag
        // E.g. low bits 7 give 2 << 7 = 256 entries, 0 gives 2.
        globalColorTableSize = 2 << (packed & 7);
        bgColorIndex = readByte() & 0xff; // background color index
        pixelAspect = readByte(); // pixel aspect ratio

        if (hasGlobalColorTable && !hasError())
        {
            globalColorTable = readColorTable(globalColorTableSize); // read global color table
            if (globalColorTable != null)
            {
                // bgColorIndex is 0..255 and the table always has 256 slots, so this lookup stays
                // in range.
                bgColor = globalColorTable[bgColorIndex];
            }
        }
    }

    /**
     * Reads Netscape extension to obtain iteration count.
     */
    private void readLoopCount()
    {
        do
        {
            readBlock();

            // Sub-block id 1 carries a 16-bit little-endian count in bytes 1 and 2.
            if (block[0] == 1)
            {
                final int b1 = block[1] & 0xff;
                final int b2 = block[2] & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        }
        while ((blockSize > 0) && !hasError());
    }

    /**
     * Reads next 16-bit value, LSB first.
     */
    private int readShort()
    {
        // read 16-bit value, LSB first
        return readByte() | (readByte() << 8);
    }

    /**
     * Skips variable length blocks up to and including next zero length block.
     */
    private void skipBlock()
    {
        do
        {
            readBlock();
        }
        while ((blockSize > 0) && !hasError());
    }

    /**
     * Gets the number of frames read from file.
     * 
     * @return frame count
     */
    public final int getFrameCount()
    {
        return frameCount;
    }

    /**
     * Gets the delay of the frame at the given index.
     * 
     * @param n
     * @return delay in milliseconds, or -1 if the index is out of range
     */
    public final int getDelay(final int n)
    {
        int delay = -1;
        if ((n >= 0) && (n < frameCount))
        {
            delay = ((GifFrame) frames.elementAt(n)).delay;
        }
        return delay;
    }

    /**
     * Reads GIF image from stream.
     * 
     * @param newInput
     *        containing GIF file.
     * @return read status code (0 = no errors).
     */
    public final int read(final InputStream newInput)
    {
        // Resets per-read state so a decoder instance can read another stream.
        status = STATUS_OK;
        frameCount = 0;
        frames = new Vector();
        globalColorTable = null;
        localColorTable = null;

        if (newInput != null)
        {
            input = newInput;
            readHeader();
            if (!hasError())
            {
                decodeFrames();

                if (frameCount < 0)
                {
                    status = STATUS_FORMAT_ERROR;
                }
            }
        }
        else
        {
            status = STATUS_OPEN_ERROR;
        }

        try
        {
            // Closes the stream whatever the outcome; a null stream throws here and is caught.
            newInput.close();
        }
        catch (final Exception e)
        {}

        return status;
    }

    /**
     * Gets the decoded frame at the given index, wrapping around the frame count.
     * 
     * @param n
     * @return the frame, or null if no frames were decoded
     */
    public final Pixmap getFrame(int n)
    {
        if (frameCount <= 0)
        {
            return null;
        }

        // n must be non-negative; larger values wrap, e.g. 7 with 5 frames gives index 2.
        n = n % frameCount;

        return ((GifFrame) frames.elementAt(n)).image;
    }

    @Override
    public final void dispose()
    {
        if (frames != null)
        {
            // Disposing releases every Pixmap returned earlier by getFrame.
            for (GifFrame frame : (Vector<GifFrame>) frames)
            {
                frame.image.dispose();
            }
        }
    }
}
