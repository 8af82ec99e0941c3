/*
 * Holds one gallery entry's fields as the strings received, read-only after construction; none of
 * them is parsed here.
 */
package com.talberix.avatar.editor;

/**
 * One work of a gallery page, as the server lists it.
 */
final class GalleryItem {
	final String path;
	final String id;
	final String user_id;
	final String rank;
	final String nrank;

	GalleryItem(String path, String id, String user_id, String rank, String nrank) {
		this.path = path;
		this.id = id;
		this.user_id = user_id;
		this.rank = rank;
		this.nrank = nrank;
	}
}
