/*
 * Orders PartImage objects by ascending group: group 1 comes before group 2, since 1 - 2 is
 * negative.
 */
package com.talberix.avatar.model;

import java.util.Comparator;

final class OffsetComparator implements Comparator {
  private AvatarPart part;

  OffsetComparator(final AvatarPart part) {
  	this.part = part;
  }

  public int compare(Object o1, Object o2) {
  	PartImage one = (PartImage) o1;
  	PartImage two = (PartImage) o2;
  	int rst = one.getGroup() - two.getGroup();
  	return rst;
  }
}
