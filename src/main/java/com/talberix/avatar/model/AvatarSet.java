/*
 * Holds the avatar being edited as a map from PartType to AvatarPart, with at most one part per
 * type, plus a modified flag that the editor sets and clears. It is built either from the first
 * BODY, EYE and BANGS parts of a library, or from text with one part per line, which is the form
 * toString produces.
 */
package com.talberix.avatar.model;

import java.util.HashMap;
import java.util.Iterator;

public final class AvatarSet {
	private PartLibrary library;
	private HashMap partsByType;
	private PartType currentType;
	private boolean modified = false;
	
	public AvatarSet(PartLibrary library) {
		this.library = library;
		partsByType = new HashMap();
		// default parts
		AvatarPart part = (AvatarPart) library.getParts(PartType.BODY).get(0);
		partsByType.put(PartType.BODY, part);
		part = (AvatarPart) library.getParts(PartType.EYE).get(0);
		partsByType.put(PartType.EYE, part);
		part = (AvatarPart) library.getParts(PartType.BANGS).get(0);
		partsByType.put(PartType.BANGS, part);
		currentType = PartType.BANGS;
	}
	
	public AvatarSet(PartLibrary library, final String text) {
		this.library = library;
		String[] lines = text.split("\\n");
		partsByType = new HashMap();
		for (String line : lines) {
			AvatarPart part = new AvatarPart();
			line = line.trim();
			if (!line.equals("")) {
				part.parse(line);
				// A later line of the same type replaces an earlier one.
				partsByType.put(part.getType(), part);
			}
		}
		currentType = PartType.BANGS;
	}
	
	public void setModified(final boolean modified) { this.modified = modified; }
	public boolean isModified() { return modified; }
	
	public HashMap getPartsByType() {
		return partsByType;
	}
	
	public String toString() {
		String rst = "";
		for (Iterator i = partsByType.values().iterator(); i.hasNext(); ) {
			AvatarPart avatarPart = (AvatarPart) i.next();
			String line = avatarPart.toString();
			rst += line;
			rst += "\n";
		}
		return rst;
	}

}
