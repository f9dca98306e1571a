package com.obnonia.wealth.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * ini格式配置文件解析：[section] 下为 key=value，";" 或 "#" 开头的行为注释。
 * 文件按UTF-8读取，值里可以再出现 "="（只按第一个 "=" 切分）。
 */
public class MIniFile {
    private static final String TAG = "MIniFile";

    /** 原始文件内容 */
    public String m_FileData = "";

    private final Map<String, Map<String, String>> mSections = new HashMap<String, Map<String, String>>();

    public MIniFile() {
    }

    /**
     * 读取并解析assets中的配置文件
     */
    public MIniFile(Context context, String fileName) {
        setData(getFromAssets(context, fileName));
    }

    /**
     * 读取assets中的文件内容，失败时返回空串
     */
    public String getFromAssets(Context context, String fileName) {
        if (context == null || fileName == null) {
            return "";
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return readAll(in);
        } catch (IOException e) {
            L.e(TAG, "getFromAssets " + fileName + ":" + e.getMessage());
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * 读取并解析应用私有目录(getFilesDir)中的配置文件
     */
    public void setFilePath(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        InputStream in = null;
        String data = "";
        try {
            in = new FileInputStream(file);
            data = readAll(in);
        } catch (IOException e) {
            L.e(TAG, "setFilePath " + fileName + ":" + e.getMessage());
        } finally {
            close(in);
        }
        setData(data);
    }

    /**
     * 解析配置内容
     */
    public void setData(String data) {
        m_FileData = data == null ? "" : data;
        mSections.clear();
        Map<String, String> current = null;
        String[] lines = m_FileData.split("\r\n|\r|\n");
        for (String raw : lines) {
            String line = raw.trim();
            if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
                line = line.substring(1).trim();
            }
            if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                String name = line.substring(1, line.length() - 1).trim();
                current = mSections.get(name);
                if (current == null) {
                    current = new HashMap<String, String>();
                    mSections.put(name, current);
                }
                continue;
            }
            int pos = line.indexOf('=');
            if (current == null || pos <= 0) {
                continue;
            }
            current.put(line.substring(0, pos).trim(), line.substring(pos + 1).trim());
        }
    }

    public String ReadString(String section, String key, String defaultValue) {
        Map<String, String> sec = mSections.get(section);
        if (sec == null) {
            return defaultValue;
        }
        String value = sec.get(key);
        return value == null ? defaultValue : value;
    }

    public int ReadInt(String section, String key, int defaultValue) {
        String value = ReadString(section, key, null);
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        return new String(out.toByteArray(), "UTF-8");
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
