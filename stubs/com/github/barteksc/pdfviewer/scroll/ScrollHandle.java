package com.github.barteksc.pdfviewer.scroll;

/**
 * Part of a plain stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), whose renderer
 * needs native code; written from this app's calls. The scroll handle type (the app passes null).
 */
public interface ScrollHandle {
}
