/*
 * Models one avatar part as a PartType, an x and y offset, a z-order and a list of PartImage
 * objects, all read from and written to one text line. parse splits the line on plus signs into
 * tag*value fields and sorts the images by group. toString writes the same layout back, so parse
 * can read its output again. The three static helpers test a type against fixed groups of part
 * types.
 */
package com.talberix.avatar.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AvatarPart {
	private static PartType[] headTypes = {
		PartType.BODY, PartType.EYE
	};
	
	private static PartType[] eyeAreaTypes = {
		PartType.EYE, PartType.EYEBROW, PartType.EYELASH
	};
	
	private static PartType[] faceTypes = {
		PartType.EYE, PartType.NOSE, PartType.MOUTH, PartType.BEARD, 
		PartType.EYEBROW, PartType.EYELASH, PartType.CHEEK, PartType.GLASSES, PartType.ACCESSORIES, PartType.EAR, PartType.OTHER
	};
	
	private PartType type;
	
	/**
	 * Linear search; a null type returns false because equals with null is false.
	 */
	public static boolean isHeadType(final PartType type) {
		boolean rst = false;
		for (PartType t : headTypes) {
			if (t.equals(type)) {
				rst = true;
				break;
			}
		}
		return rst;
	}
	
	public static boolean isEyeAreaType(final PartType type) {
		boolean rst = false;
		for (PartType t : eyeAreaTypes) {
			if (t.equals(type)) {
				rst = true;
				break;
			}
		}
		return rst;
	}
	
	public static boolean isFaceType(final PartType type) {
		boolean rst = false;
		for (PartType t : faceTypes) {
			if (t.equals(type)) {
				rst = true;
				break;
			}
		}
		return rst;
	}
	private int offsetX;
	private int offsetY;
	private int zorder;
	
	private List images; //List<PartImage>
	
	public AvatarPart() {
		this(PartType.ACCESSORIES, new ArrayList());
	}
	
	private AvatarPart(final PartType type, final List images) {
		this.type = type;
		this.offsetX = 0;
		this.offsetY = 0;
		this.zorder = 0;
		this.images = images;
	}
	
	public List getImages() {
		return images;
	}
	
	/**
	 * Adds to the current offset rather than replacing it, so two calls with (2, 0) raise offsetX
	 * by 4.
	 */
	public void addOffset(int offsetX, int offsetY) {
		this.offsetX += offsetX;
		this.offsetY += offsetY;
	}
	
	public void addImage(final PartImage image) {
		this.images.add(image);
	}
	
	public void setType(final PartType type) {
		this.type = type;
	}
	
	/**
	 * Example: partName*HAT+offsetX*3+images*2*A*B sets type HAT and offsetX 3, then appends the
	 * images parsed from A and B. Tags are trimmed, so the spaces toString writes before offsetY,
	 * zorder and images still match.
	 */
	public void parse(String value) {
		String[] children = value.split("\\+");
		for (String child : children) {
			String[] fields = child.split("\\*");
			final String tag = fields[0].trim();
			if (tag.equals("partName")) {
				type = PartType.valueOf(fields[1]);
			} else if (tag.equals("offsetX")) {
				offsetX = Integer.parseInt(fields[1]);
			} else if (tag.equals("offsetY")) {
				offsetY = Integer.parseInt(fields[1]);
			} else if (tag.equals("zorder")) {
				zorder = Integer.parseInt(fields[1]);
			} else if (tag.equals("images")) {
				// image count is parsed but not used; the images follow it
				int imageSize = Integer.parseInt(fields[1]);
				// Images are appended to the existing list, not swapped in for it.
				for (int i = 2; i < fields.length; i++) {
					PartImage image = new PartImage();
					image.parse(fields[i]);
					images.add(image);
				}
				// Sorts by group, lowest first; the sort is stable, so images with equal groups
				// keep their text order.
				Collections.sort(images, new OffsetComparator(this));
			}
		}
	}
	
	public PartType getType() { return type; }
	
	/**
	 * Besides zeroing the offset, sets every image's color to 0, which makes
	 * PartImage.computeColor derive it again from the image.
	 */
	public void resetOffset() {
		for (Iterator i = images.iterator(); i.hasNext(); ) {
			PartImage image = (PartImage) i.next();
			image.setColor(0);
		}
		offsetX = 0;
		offsetY = 0;
	}
	
	public int getOffsetX() { return offsetX; }
	public int getOffsetY() { return offsetY; }
	
	/**
	 * Internal images always count as present, and an empty list returns true.
	 */
	public boolean allImagesLoaded() {
		for (Iterator i = images.iterator(); i.hasNext(); ) {
			PartImage img = (PartImage) i.next();
			if (!img.exists()) {
				return false;
			}
		}
		return true;
	}
	
	public String toString() {
		String rst = "partName*" + type + "+offsetX*" + offsetX + "+ offsetY*" + offsetY + "+ zorder*" + zorder;
		rst += "+ images*" + images.size() + "*";
		for (int i = 0; i < images.size(); i++) {
			PartImage image = (PartImage) images.get(i);
			rst += image.toString();
			if (i != (images.size() -1)) {
				rst += "*";
			}
		}
		return rst;
	}

}
