/*
 * Compresses width*height palette indices with GIF-style variable-width LZW. encode writes the
 * minimum code size, then matches pixel runs through a hash table of (run code, next pixel) pairs
 * and calls output for each finished run. output packs the codes and passes whole bytes to
 * addChar, which groups them into length-prefixed sub-blocks. encode and output share codeSize,
 * maxCode, freeEnt and clearFlag.
 */
package com.talberix.paint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * LZW compressor that writes indexed pixel data as GIF image data sub-blocks.
 */
final class LzwEncoder {

    private static final int EOF = -1;

    private int width;
    private int height;
    private byte[] pixels;
    private int minCodeSize;
    private int remaining;
    private int pixelIndex;

    int maxBits = 12;
    int maxMaxCode = 1 << maxBits;
    /**
     * Open-addressed table: hashKeys holds each slot's packed pair key, or -1 when the slot is
     * empty. codeTable holds the code assigned at the same index.
     */
    int[] hashKeys = new int[5003];
    int[] codeTable = new int[hashKeys.length];
    int hashSize = hashKeys.length;

    int freeEnt = 0;
    boolean clearFlag = false;

    int initCodeSize;
    int codeSize;
    int clearCode;
    int eofCode;

    int curAccum = 0;
    int curBits = 0;
    int maxCode;
    int[] masks = new int[] { 0, 0x0001, 0x0003, 0x0007, 0x000F,
            0x001F, 0x003F, 0x007F, 0x00FF,
            0x01FF, 0x03FF, 0x07FF, 0x0FFF,
            0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF };

    byte[] accum = new byte[256];
    int accumLength;

    LzwEncoder(int width, int height, byte[] pixels, int colorDepth) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        // The minimum code size is kept at 2 or more, so a 1-bit depth still gives 3-bit codes.
        this.minCodeSize = Math.max(2, colorDepth);
    }

    private int nextPixel() {
        if (remaining == 0)
            return EOF;
        --remaining;
        byte pix = pixels[pixelIndex++];
        return pix & 0xff;
    }

    private void addChar(byte c, OutputStream out) throws IOException {
        accum[accumLength++] = c;
        // Flushing at 254 bytes keeps each block within its one-byte length.
        if (accumLength >= 254)
            flushChar(out);
    }

    private void clearHash(int hsize) {
        for (int i = 0; i < hsize; ++i)
            hashKeys[i] = -1;
    }

    // Packs the code into the bit accumulator, emits whole bytes and grows the code size when needed.
    private void output(int code, OutputStream outs) throws IOException {
        curAccum &= masks[curBits];

        // Example: 3 pending bits plus a 9-bit code make 12 bits, so one byte goes out and 4 bits
        // remain.
        if (curBits > 0)
            curAccum |= (code << curBits);
        else
            curAccum = code;

        curBits += codeSize;

        while (curBits >= 8) {
            addChar((byte) (curAccum & 0xff), outs);
            curAccum >>= 8;
            curBits -= 8;
        }

        // The width changes after this code is written. At 9 bits maxCode is 511, so a freeEnt of
        // 512 makes the next code 10 bits. At 12 bits maxCode is 4096, which freeEnt never passes.
        if (freeEnt > maxCode || clearFlag) {
            if (clearFlag) {
                maxCode = (1 << (codeSize = initCodeSize)) - 1;
                clearFlag = false;
            } else {
                ++codeSize;
                if (codeSize == maxBits)
                    maxCode = maxMaxCode;
                else
                    maxCode = (1 << codeSize) - 1;
            }
        }

        if (code == eofCode) {
            while (curBits > 0) {
                addChar((byte) (curAccum & 0xff), outs);
                curAccum >>= 8;
                curBits -= 8;
            }

            flushChar(outs);
        }
    }


    private void flushChar(OutputStream outs) throws IOException {
        if (accumLength > 0) {
            outs.write(accumLength);
            outs.write(accum, 0, accumLength);
            accumLength = 0;
        }
    }

    final void encode(OutputStream os) throws IOException {

        os.write(minCodeSize);

        remaining = width * height; 
        pixelIndex = 0;             

        initCodeSize = minCodeSize + 1;
        clearFlag = false;
        codeSize = initCodeSize;
        maxCode = (1 << codeSize) - 1;


        // With 8-bit colour: clearCode is 256, eofCode 257, the first table code 258 and the first
        // width 9 bits.
        clearCode = 1 << (initCodeSize - 1);
        eofCode = clearCode + 1;
        freeEnt = clearCode + 2;
        accumLength = 0;

        int ent = nextPixel();

        // For 5003 slots the loop runs four times, so hshift is 4, and every index stays below
        // 4096.
        int hshift = 0;
        for (int fcode = hashSize; fcode < 65536; fcode *= 2)
            ++hshift;
        hshift = 8 - hshift; 

        int hsizeReg = hashSize;
        clearHash(hsizeReg);
        output(clearCode, os);

        outer_loop:
        while (true) {
            int c = nextPixel();
            if (c == EOF)
                break;

            // ent stays below 4096, so shifting the pixel by 12 bits keeps the keys of different
            // pairs distinct.
            int fcode = (c << maxBits) + ent;
            int i = (c << hshift) ^ ent; 

            if (hashKeys[i] == fcode) {
                ent = codeTable[i];
                continue;
            } else if (hashKeys[i] >= 0) {
                // secondary probe on hash collision
                int disp = hsizeReg - i; 
                if (i == 0)
                    disp = 1;
                do {
                    if ((i -= disp) < 0)
                        i += hsizeReg;

                    if (hashKeys[i] == fcode) {
                        ent = codeTable[i];
                        continue outer_loop;
                    }
                } while (hashKeys[i] >= 0);
            }
            // No match: emit the run, restart from this pixel, and store the new pair in the empty
            // slot where the probe stopped.
            output(ent, os);
            ent = c;
            if (freeEnt < maxMaxCode) {
                codeTable[i] = freeEnt++; 
                hashKeys[i] = fcode;
            } else {
                // At 4096 codes the table resets, and a clear code tells the decoder to do the
                // same.
                clearHash(hashSize);
                freeEnt = clearCode + 2;
                clearFlag = true;
                output(clearCode, os);
            }
        }
        output(ent, os);
        output(eofCode, os);


        // A zero-length block ends the image data.
        os.write(0);
    }
}
