/*
 * Contract for an icon font: its font path, key-to-unicode lookup and attribute-index lookup.
 */
package com.obnonia.wealth.common.widget.segmented.font;

public interface IconSet {
  public CharSequence fontPath();

  public CharSequence unicodeForKey(CharSequence key);

  public CharSequence iconCodeForAttrIndex(int index);
}
