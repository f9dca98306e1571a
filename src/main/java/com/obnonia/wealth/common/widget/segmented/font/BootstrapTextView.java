package com.obnonia.wealth.common.widget.segmented.font;

import android.support.annotation.Nullable;

import com.obnonia.wealth.common.widget.segmented.utils.BootstrapText;

public interface BootstrapTextView {

  /**
   * Get the current bootstrap text
   *
   * @return the bootstrap text object
   */
  @Nullable BootstrapText getBootstrapText();

  /**
   * Set bootstrap text to the textview
   *
   * @param text bootstrap text
   */
  void setBootstrapText(@Nullable BootstrapText text);

  /**
   * Markdown form of setting the text; the annotation allows a null string.
   */
  void setMarkdownText(@Nullable final String markdown);
}
