package com.talberix.avatar.model;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class PartLibrary {
	
	private HashMap partsByType = new HashMap(); // <PartType, ArrayList<AvatarPart>>
	
	/**
	 * Loads data/sprites/<TYPE>.info for every type. A missing file gives an empty list, so every
	 * PartType has a list.
	 */
	public PartLibrary() {
		PartType[] types = PartType.values();
		for (PartType type : types) {
			// parse the sprite for the associated parts
			String targetFile = "data/sprites" + File.separator + type.name() + ".info";
			ArrayList parts = new ArrayList();
			if (Gdx.files.internal(targetFile).exists()) {
				String rawData = Gdx.files.internal("data/sprites" + File.separator + type.toString() + ".info").readString();
				String[] lines = rawData.split("\n");
				// One AvatarPart per line, kept in file order; blank lines are skipped.
				for (String str : lines) {
					if (str.equals("")) continue;
					AvatarPart part = new AvatarPart();
					part.parse(str);
					parts.add(part);
				}
			}
			partsByType.put(type, parts);
		}
	}
	
	public ArrayList getParts(final PartType type) {
		return (ArrayList) partsByType.get(type);
	}
}
