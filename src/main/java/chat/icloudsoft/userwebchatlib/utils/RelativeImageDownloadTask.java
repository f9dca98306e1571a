/*
 * Downloads an image addressed by Constant.DownloadFileUrl plus relativePath into targetFile on
 * the thread that runs it. It then passes the saved File to the optional FinishDownImageCallBack.
 */
package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.callback.FinishDownImageCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class RelativeImageDownloadTask implements Runnable {
    final String relativePath;
    final File targetFile;
    final FinishDownImageCallBack finishDownImageCallBack;

    RelativeImageDownloadTask(String relativePath, File targetFile, FinishDownImageCallBack finishDownImageCallBack) {
        this.relativePath = relativePath;
        this.targetFile = targetFile;
        this.finishDownImageCallBack = finishDownImageCallBack;
    }

    @Override
    public void run() {
        boolean partial = false;
        try {
            // No separator is inserted between the base URL and relativePath, so the pair must
            // join into a valid address as given.
            URL url = new URL(Constant.DownloadFileUrl + relativePath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Any exception is only printed and the callback is skipped; a partially written file
            // is removed.
            conn.connect();
            int length = conn.getContentLength();// 文件大小
            InputStream is = conn.getInputStream();

            FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
            // Set only once targetFile is opened and cleared before the callback, so only a
            // failure mid-copy deletes the file. An exception from the callback leaves the
            // complete image.
            partial = true;
            byte[] buffer = new byte[1024];
            int len = 0;
            int lenth = 0;
            // The loop stops when read returns -1 and writes exactly len bytes per pass, so the
            // file matches the body.
            while ((len = is.read(buffer)) > 0) {
                lenth += len;
                fileOutputStream.write(buffer, 0, len);
            }
            partial = false;
            System.out.println("··················下载完成");
            if (null != finishDownImageCallBack) {
                finishDownImageCallBack.FinishDownLoad(targetFile);
            }
            fileOutputStream.close();
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (partial) {
                targetFile.delete();
            }

        }
    }
}
