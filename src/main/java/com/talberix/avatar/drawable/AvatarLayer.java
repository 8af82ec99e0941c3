/*
 * Base layer for one avatar part: it stores the part's configuration, reads its type once at
 * construction, and reports the part's offsets for placement. Subclasses supply drawing and
 * disposal, and AvatarCanvas draws a second, flipped copy of any layer that reports itself
 * mirrored.
 */
package com.talberix.avatar.drawable;

import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.talberix.avatar.model.AvatarPart;
import com.talberix.avatar.model.PartType;

/** 
 * Layer of a part stored into avatar configuration. 
 */
public abstract class AvatarLayer extends BaseDrawable implements Disposable {
	
	private static PartType[] MIRRORABLE_TYPES = { PartType.EYE, PartType.EYEBROW, PartType.EYELASH };

	private PartType type;
	private AvatarPart config;
	
	public AvatarLayer(AvatarPart config) {
		type = config.getType();
		this.config = config;
	}
	
	/**
	 * True only for eye, eyebrow and eyelash parts, found by a linear scan of MIRRORABLE_TYPES.
	 */
	public final boolean isMirrored() {
		boolean mirrored = false;
		for (PartType mtype : MIRRORABLE_TYPES) {
			if (mtype.equals(type)) {
				mirrored = true;
				break;
			}
		}
		return mirrored;
	}
	
	public final int getX() {
		return config.getOffsetX();
	}
	
	public final int getY() {
		return config.getOffsetY();
	}
	
	public final PartType getType() {
		return type;
	}
	
}
