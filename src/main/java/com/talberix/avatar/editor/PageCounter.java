/*
 * Holds a gallery list's paging fields as strings. The page listeners parse page and pages as
 * integers before use, so those two must hold whole numbers.
 */
package com.talberix.avatar.editor;

/**
 * The paging counter of a gallery list, as the server sends it.
 */
final class PageCounter {
	final String page;
	final String pages;
	final String current;
	final String count;
	final String start;
	final String end;

	PageCounter(String page, String pages, String current, String count, String start, String end) {
		this.page = page;
		this.pages = pages;
		this.current = current;
		this.count = count;
		this.start = start;
		this.end = end;
	}
}
