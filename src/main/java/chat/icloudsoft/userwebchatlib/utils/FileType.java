package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.R;

import java.util.Locale;

/**
 * 按扩展名判断文件类型及其图标
 */
public class FileType {

    private static final String[] DOCUMENTS = {".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf", ".txt", ".wps"};
    private static final String[] ZIPS = {".zip", ".rar", ".7z", ".tar", ".gz"};

    public static boolean isDocument(String path) {
        return endsWith(path, DOCUMENTS);
    }

    public static boolean isApk(String path) {
        return endsWith(path, ".apk");
    }

    public static boolean isZip(String path) {
        return endsWith(path, ZIPS);
    }

    /**
     * 文件图标：文档、安装包、压缩包各有其图，其余为通用文件图标
     */
    public static int getResuorceIdByPath(String path) {
        if (isDocument(path)) {
            return R.drawable.type_doc;
        } else if (isApk(path)) {
            return R.drawable.type_apk;
        } else if (isZip(path)) {
            return R.drawable.type_zip;
        }
        return R.drawable.type_file;
    }

    private static boolean endsWith(String path, String... suffixes) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        for (String suffix : suffixes) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
