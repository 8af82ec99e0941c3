/*
 * Names the kinds of avatar part. AvatarPart.parse maps a partName value with valueOf, so the text
 * must match a constant exactly.
 */
package com.talberix.avatar.model;

public enum PartType {
	BODY,
	BANGS,
	BACK_HAIR,
	HAIR_OTHER,
	EYE,
	NOSE,
	MOUTH,
	BEARD,
	EYEBROW,
	EYELASH,
	CHEEK,
	HAT,
	GLASSES,
	OUTER_GARMENTS,
	UPPER_GARMENTS,
	LOWER_GARMENTS,
	FOOT_WARE,
	ACCESSORIES,
	HAIR_ORNAMENTS,
	EAR,
	TAIL,
	OTHER,
	BACKGROUND,
	SYMBOL;
}
