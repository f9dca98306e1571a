/*
 * Downloads a server file, addressed by Constant.DownloadFileUrl plus relativePath, into
 * targetFile when run. It then reports the voice duration read from the saved file, together with
 * its absolute path, to the optional FinishDownLoadCallBack.
 */
package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.callback.FinishDownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能描述:下载文件用的线程
 **/
final class FileDownloadTask implements Runnable {
    final String relativePath;
    final File targetFile;
    final FinishDownLoadCallBack finishDownLoadCallBack;

    FileDownloadTask(String relativePath, File targetFile, FinishDownLoadCallBack finishDownLoadCallBack) {
        this.relativePath = relativePath;
        this.targetFile = targetFile;
        this.finishDownLoadCallBack = finishDownLoadCallBack;
    }

    @Override
    public void run() {
        boolean partial = false;
        try {
            // The two strings are joined with no separator added, so any needed slash must come
            // from one of them.
            URL url = new URL(Constant.DownloadFileUrl + relativePath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Any exception is only printed and the callback is not called, so the caller gets no
            // failure signal; a partially written file is removed.
            conn.connect();
            int length = conn.getContentLength();// 文件大小
            InputStream is = conn.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
            // Marks the span where a failure leaves a half-written file. It is cleared before
            // VoiceUtils and the callback run, so their exceptions keep the complete file.
            partial = true;
            byte[] buffer = new byte[1024];
            int len = 0;
            int lenth = 0;
            while ((len = is.read(buffer)) > 0) {
                lenth += len;
                fileOutputStream.write(buffer, 0, len);
            }
            partial = false;
            System.out.println("··················下载完成");
            if (null != finishDownLoadCallBack) {
                // The duration is measured only after the whole body is written, and only when a
                // callback exists to receive it.
                String time = VoiceUtils.getVoiceTime(targetFile.getPath());
                finishDownLoadCallBack.FinishDownLoad(time, targetFile.getAbsolutePath());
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
