/*
 * Boolean test that PaintGame.isConditionMet consults once one is set.
 */
package com.talberix.paint;

public interface Condition {
	boolean check();
}
