package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.callback.FinishDownImageCallBack;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具及消息附件下载
 */
public class FileUtils {

    /**
     * 扩展名（小写、不含点），没有扩展名时为 "file"。文件上传时作为表单字段名。
     */
    public static String getExtensionType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "file";
        }
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean isExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 附件下载目录（应用缓存下的 imcc 目录）
     */
    public static File getDownloadDir() {
        File dir = new File(ContextHelper.getContext().getCacheDir(), "imcc");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 在工作线程下载图片：http 开头的是完整地址，其余是相对 Constant.DownloadFileUrl 的路径
     */
    public static void downloadImage(String url, File targetFile, FinishDownImageCallBack callBack) {
        if (url.startsWith("http")) {
            ThreadHelper.postWorkerThread(new AbsoluteUrlImageDownloadTask(url, targetFile, callBack));
        } else {
            ThreadHelper.postWorkerThread(new RelativeImageDownloadTask(url, targetFile, callBack));
        }
    }

    /**
     * 在工作线程下载文件或语音，地址规则同 downloadImage
     */
    public static void downloadFile(String url, File targetFile, FinishDownImageCallBack callBack) {
        String fullUrl = url.startsWith("http") ? url : Constant.DownloadFileUrl + url;
        ThreadHelper.postWorkerThread(new AbsoluteUrlImageFileDownloadTask(fullUrl, targetFile, callBack));
    }
}
