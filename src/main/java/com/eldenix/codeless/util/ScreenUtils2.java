/*
 * Reads display metrics, the screen-brightness setting and view visibility from the Context's
 * resources and settings. The view check reuses one static Rect shared by every call.
 */
package com.eldenix.codeless.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;

public class ScreenUtils2 {
	private static Rect visibleRect;

	/**
	 * ScreenSize key
	 *
	 * @return ScreenSizeKey
	 */
	public static String getScreenSizeKey(Context context) {
		// Height first, so a 1920-pixel-high, 1080-pixel-wide display gives "1920_1080".
		return getScreenHeight(context) + "_" + getScreenWidth(context);
	}

	public static boolean isViewVisible(View view) {
		boolean visible = false;
		if (view != null) {
			try {
				// The Rect is sized from the first view's screen. getLocalVisibleRect then writes
				// the visible region into it, so after that it only serves as a reused output
				// buffer.
				if (visibleRect == null) {
					int height = getScreenHeight(view.getContext());
					int width = getScreenWidth(view.getContext());
					visibleRect = new Rect(0, 0, width, height);
				}
				visible = view.getLocalVisibleRect(visibleRect);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return visible;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}


	public static int getScreenBrightness(Context context) {
		int brightnessValue = 0;
		ContentResolver contentResolver = context.getContentResolver();
		try {
			// A missing setting throws and the method returns 0.
			brightnessValue = android.provider.Settings.System.getInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brightnessValue;
	}

}
