/*
 * Declares getChangeAlphaViewId, through which an adapter supplies an integer view id.
 */
package com.selmenex.garvira.widget.ecogallery;

public interface IWGalleryAdapter {
	
	public int getChangeAlphaViewId();
}
