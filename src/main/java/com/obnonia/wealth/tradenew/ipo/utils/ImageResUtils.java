/*
 * Returns the small down icon for the default skin and its night variant for any other skin.
 */
package com.obnonia.wealth.tradenew.ipo.utils;

import com.obnonia.wealth.R;

/**
 * @des 根据换肤情况，获取图片资源
 */
public class ImageResUtils {
    
    public static int getResIDByID(boolean isDefultSkin) {
        if (isDefultSkin) {
            return R.mipmap.down_icon_small;
        } else {
            return R.mipmap.down_icon_small_night;
        }
    }
}
