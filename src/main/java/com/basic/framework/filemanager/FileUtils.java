package com.basic.framework.filemanager;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录：外部存储的应用私有目录，不可用时用内部目录
 */
public class FileUtils {

    /**
     * 文件目录下的子目录（不存在时创建），subDir 为空时返回文件目录本身；路径末尾不带 "/"
     */
    public static String getFilePath(Context context, String subDir) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = (subDir == null || subDir.length() == 0) ? root : new File(root, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 缓存目录，路径末尾不带 "/"
     */
    public static String getTempFilePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留；传入文件时删除该文件
     */
    public static void deleteDirWithFiles(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirWithFiles(file);
            }
            file.delete();
        }
    }
}
