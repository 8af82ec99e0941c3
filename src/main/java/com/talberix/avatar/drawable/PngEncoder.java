package com.talberix.avatar.drawable;

import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Encodes a Pixmap as an uncompressed PNG byte array. toPng joins the signature, an IHDR chunk for
 * 8-bit RGBA, a single IDAT chunk and an empty IEND chunk, and writeChunk frames each chunk with
 * its length and a CRC-32. The IDAT payload is a zlib stream made only of deflate stored blocks,
 * so the output grows in step with the pixel count and no compression library is used.
 */
public final class PngEncoder {
	/**
	 * Lookup table for the CRC-32 of PNG chunks, filled by crc32Update on first use.
	 */
	static int[] CRC_TABLE = null;

	/**
	 * Each table entry comes from eight shift-and-xor rounds with the reflected polynomial; buf is
	 * then folded in one byte at a time. The caller supplies the starting all-ones value and the
	 * final inversion.
	 */
	private static int crc32Update(int crc, byte[] buf) {
		if (CRC_TABLE == null) {
			CRC_TABLE = new int[256];
			for (int n = 0; n < 256; n++) {
				int c = n;
				for (int k = 8; --k >= 0;) {
					if ((c & 1) > 0)
						c = 0xedb88320 ^ (c >>> 1);
					else
						c = c >>> 1;
				}
				CRC_TABLE[n] = c;
			}
		}
		for (int i = 0; i < buf.length; i++)
			crc = CRC_TABLE[(crc ^ buf[i]) & 0xff] ^ (crc >>> 8);
		return crc;
	}

	private static int adler32(byte[] buf) {
		int s1 = 1;
		int s2 = 0;
		for (int i = 0; i < buf.length; i++) {
			// Java bytes are signed, so negative values are lifted into 0..255 before summing, and
			// 65521 is the Adler-32 modulus.
			s1 = (s1 + (buf[i] >= 0 ? buf[i] : buf[i] + 256)) % 65521;
			s2 = (s2 + s1) % 65521;
		}
		return (s2 << 16) + s1;
	}

	private static void writeStoredBlock(DataOutputStream data, boolean finalBlock, byte[] bytes, int start,
			char length) throws IOException {
		// One whole byte holds BFINAL and the stored block type 00, and because stored data is
		// byte-aligned the rest of that byte is padding.
		data.writeByte((byte) (finalBlock ? 0x01 : 0x00));
		// LEN is written low byte first, followed by NLEN, its one's complement, as deflate
		// requires.
		data.writeByte((byte) (length & 0xff));
		data.writeByte((byte) ((length & 0xff00) >> 8));
		data.writeByte((byte) ((~length) & 0xff));
		data.writeByte((byte) (((~length) & 0xff00) >> 8));
		data.write(bytes, start, length);
	}

	public static byte[] toPng(Pixmap pix) throws IOException {
		byte[] PNG_HEADER = new byte[] { (byte) 137, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a };

		int width = pix.getWidth();
		int height = pix.getHeight();

		ByteArrayOutputStream ihdrBuffer = new ByteArrayOutputStream(13);
		DataOutputStream ihdrData = new DataOutputStream(ihdrBuffer);
		ihdrData.writeInt(width);
		ihdrData.writeInt(height);
		ihdrData.writeByte(8); // bit depth
		ihdrData.writeByte(6); // color type
		ihdrData.writeByte(0); // compression
		ihdrData.writeByte(0); // filter
		ihdrData.writeByte(0); // interlaced
		byte[] ihdr = writeChunk("IHDR", ihdrBuffer.toByteArray());

		byte[] idat = createIdatChunk(pix);
		byte[] iend = writeChunk("IEND", new byte[0]);

		int length = PNG_HEADER.length + ihdr.length + idat.length + iend.length;
		ByteArrayOutputStream png = new ByteArrayOutputStream(length);
		png.write(PNG_HEADER);
		png.write(ihdr);
		png.write(idat);
		png.write(iend);

		return png.toByteArray();
	}

	private static byte[] writeChunk(String type, byte[] bytes) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length + 12);
		DataOutputStream data = new DataOutputStream(baos);
		data.writeInt(bytes.length);
		byte[] typeBytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Chunk types are four ASCII characters, and only the first four characters of type
			// are read.
			typeBytes[i] = (byte) type.charAt(i);
		}
		data.write(typeBytes);
		data.write(bytes);
		// The CRC covers the type and the data but not the length field.
		int crc = 0xFFFFFFFF;
		crc = crc32Update(crc, typeBytes);
		crc = crc32Update(crc, bytes);
		crc ^= 0xFFFFFFFF;
		data.writeInt(crc);

		return baos.toByteArray();
	}

	private static byte[] createIdatChunk(Pixmap pix) throws IOException {
		int width = pix.getWidth();
		int height = pix.getHeight();

		// Each row gets one leading filter byte of 0 (no filter) plus four bytes per pixel, so a
		// 96x96 image needs 96 * (1 + 384) = 36960 bytes.
		byte[] raw = new byte[4 * width * height + height];
		int p = 0; // byte in raw
		for (int i = 0; i < height; i++) {
			raw[p++] = 0; // filter type
			for (int j = 0; j < width; j++) {
				int rgb = pix.getPixel(j, i);
				raw[p++] = (byte) ((rgb >> 24) & 0xFF); // R
				raw[p++] = (byte) ((rgb >> 16) & 0xFF); // G
				raw[p++] = (byte) ((rgb >> 8) & 0xFF); // B
				raw[p++] = (byte) (rgb & 0xFF); // A
			}
		}

		// This is an initial capacity only: the raw bytes, 2 header and 4 checksum bytes, and 5
		// bytes per block header. The stream grows as needed.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(raw.length + 6 + raw.length / 32000 * 5);
		DataOutputStream data = new DataOutputStream(baos);
		data.writeByte(8); // CM=8 (deflate), CINFO=0 (window size = 256)
		data.writeByte(29); // FCHECK such that (CMF*256+FLG)%31=0

		int pos = 0;
		// Stored blocks hold at most 65535 bytes, and 32000 stays under that limit. For 36960
		// bytes this writes one 32000-byte block and then a final block of 4960 bytes.
		while (raw.length - pos > 32000) {
			writeStoredBlock(data, false, raw, pos, (char) 32000);
			pos += 32000;
		}
		writeStoredBlock(data, true, raw, pos, (char) (raw.length - pos));
		// The zlib stream ends with the big-endian Adler-32 of the uncompressed bytes.
		data.writeInt(adler32(raw));

		byte[] bytes = baos.toByteArray();
		return writeChunk("IDAT", bytes);
	}

}
