/*
 * Looks up a mipmap resource ID by name in the app's own package. It returns 0 for a null or empty
 * name and, through getIdentifier, when no such resource exists.
 */
package com.obnonia.wealth.common.utils;

import android.content.Context;

/**
 * 加载图片工具类
 */
public class ImageUtils {
    /**
     * 功能引导tip页面的图片数据都存在了mipmap目录下
     */
    public static int getMipmapImageResource(Context context,String imageName){
        int resoureId=0;
        if(imageName!=null && !imageName.isEmpty()){
            resoureId = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        }
        return resoureId;
    }


}
