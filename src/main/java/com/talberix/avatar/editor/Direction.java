/*
 * Lists the four directions up, down, left and right, with no behavior.
 */
package com.talberix.avatar.editor;

enum Direction {
	UP,
	DOWN,
	LEFT,
	RIGHT;
}
