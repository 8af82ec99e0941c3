/*
 * Holds the three gallery query filters; "empty" marks a filter that is not set.
 */
package com.talberix.avatar.editor;

final class FilterState {

	String order = "empty";
	String rank = "empty";
	String owner = "empty";

	public FilterState() {
	}
	
}
