/*
 * Background service that downloads one file from a URL given in the start intent to a path also
 * given in the intent. onStartCommand reads both extras and hands them to an AsyncTask on the
 * shared thread pool. That task only builds an OkHttp request and enqueues it, so the actual copy
 * runs later on OkHttp's callback thread, after doInBackground has already returned. On every
 * outcome the shared static flag MainActivity.isOpenAccountDownloading is set back to false. That
 * includes a request that fails to build, a network failure, and a copy that finishes or breaks.
 * Each start command launches its own task and client, so several downloads can run at once.
 */
package com.selmenex.garvira.download;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.basic.framework.Util.LoggerUtils;
import com.selmenex.garvira.view.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件的服务
 */

public class DownloadFileService extends Service{
    public static final String KEY_FILE_URL = "key_file_url";
    public static final String KEY_FILE_PATH = "key_file_path";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts nothing, so the flag is not reset on that path.
        if(intent != null){
            String videoUrl = intent.getStringExtra(KEY_FILE_URL);
            String filePath = intent.getStringExtra(KEY_FILE_PATH);

            DownLoadTask task = new DownLoadTask();
            // THREAD_POOL_EXECUTOR is used instead of the default serial executor, so this task
            // does not queue behind other AsyncTasks in the app.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoUrl, filePath);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The String result is always null and onPostExecute is not overridden, so the download result
     * is reported only through the shared flag.
     */
    private class DownLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // With fewer than two parameters nothing happens and the flag is left unchanged.
            if(params.length>=2){
                String videoUrl = params[0];
                String filePath = params[1];
                try{
                    LoggerUtils.debug("---abc", "The file begins to be downloaded. "+ videoUrl+"  "+filePath);

                    // An invalid or null URL makes building the request throw, and that is caught
                    // by the outer catch below, which clears the flag.
                    Request request = new Request.Builder().url(videoUrl).build();
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // enqueue returns at once, so exceptions inside the callbacks are not caught
                    // by the surrounding try.
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            MainActivity.isOpenAccountDownloading = false;
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            InputStream is = null;
                            // The body is copied in 2048-byte chunks until read returns -1 at end
                            // of stream.
                            byte[] buf = new byte[2048];
                            int len = 0;
                            FileOutputStream fos = null;
                            try {
                                is = response.body().byteStream();
                                if (!response.isSuccessful()) {
                                    throw new IOException("Unexpected HTTP status " + response.code());
                                }
                                File file = new File(filePath);
                                // FileOutputStream overwrites any existing file at filePath rather
                                // than appending.
                                fos = new FileOutputStream(file);
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                }
                                fos.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The partial file is deleted only if the output stream was
                                // opened, so a failure before that point leaves any earlier file
                                // at that path untouched.
                                if (fos != null) {
                                    new File(filePath).delete();
                                }
                            }finally{
                                try {
                                    if (is != null) {
                                        is.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (fos != null) {
                                        fos.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Runs whether the copy succeeded or not; copy errors are logged
                                // and the partial file is removed.
                                MainActivity.isOpenAccountDownloading = false;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.isOpenAccountDownloading = false;
                }
            }
            return null;
        }


    }
}
