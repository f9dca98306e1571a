package com.obnonia.wealth.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写：应用私有目录的配置文件、缓存文件、assets拷贝
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    private final Context mContext;

    public FileUtils(Context context) {
        mContext = context;
    }

    /**
     * 将服务器下发的配置文件保存到应用私有目录(getFilesDir)，覆盖旧文件
     */
    public boolean saveConfigFile(String fileName, byte[] data) {
        OutputStream out = null;
        try {
            out = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            L.e(TAG, "saveConfigFile " + fileName + ":" + e.getMessage());
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * 把assets中的文件拷贝到指定路径
     */
    public static boolean copyApkFromAssets(Context context, String fileName, String path) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(fileName);
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            L.e(TAG, "copyApkFromAssets " + fileName + ":" + e.getMessage());
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * 缓存目录：优先外部缓存目录，没有时用内部缓存目录
     */
    public static String getTempFilePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 读出整个文件（UTF-8），文件不存在或出错时返回空串
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            L.e(TAG, "readFile " + path + ":" + e.getMessage());
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * 字符串写入文件
     *
     * @param append    true 追加，false 覆盖
     * @param createDir 父目录不存在时创建
     */
    public static boolean saveStringToFile(String path, String content, boolean append, boolean createDir) {
        File file = new File(path);
        if (createDir && file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(content.getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            L.e(TAG, "saveStringToFile " + path + ":" + e.getMessage());
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
