package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the HTTP helper of xUtils 2 (com.lidroid.xutils), written from this app's calls:
 * a file download over OkHttp.
 */
public class HttpUtils {

    private static OkHttpClient sharedClient;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient();
        }
        return sharedClient;
    }

    /**
     * Downloads url into the file target. With autoResume, a partly downloaded target is continued
     * with a Range request when the server allows it. With autoRename, the file name the server
     * gives (Content-Disposition) replaces target's name. The callback's result is the file written.
     */
    public void download(String url, final String target, final boolean autoResume, final boolean autoRename,
                         final RequestCallBack<File> callback) {
        final File partial = new File(target);
        final long existing = autoResume && partial.isFile() ? partial.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (existing > 0) {
            request.header("Range", "bytes=" + existing + "-");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, new HttpException(e), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 416 && existing > 0) {
                        // The partial file is already complete.
                        succeed(callback, partial, response.code());
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(callback, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    boolean append = response.code() == 206 && existing > 0;
                    File file = partial;
                    if (autoRename) {
                        String name = fileName(response.header("Content-Disposition"));
                        if (name != null) {
                            file = new File(partial.getParentFile(), name);
                            append = append && file.equals(partial);
                        }
                    }
                    write(response.body(), file, append ? existing : 0, callback);
                    succeed(callback, file, response.code());
                } catch (IOException e) {
                    fail(callback, new HttpException(e), String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void write(ResponseBody body, File file, long offset, final RequestCallBack<File> callback)
            throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        final long length = body.contentLength();
        final long total = length < 0 ? -1 : offset + length;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file, offset > 0);
        try {
            byte[] buf = new byte[8192];
            long current = offset;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                final long now = current;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoading(total, now, false);
                    }
                });
            }
        } finally {
            out.close();
            in.close();
        }
    }

    private static String fileName(String disposition) {
        if (disposition == null) {
            return null;
        }
        int i = disposition.toLowerCase().indexOf("filename=");
        if (i < 0) {
            return null;
        }
        String name = disposition.substring(i + 9).trim();
        int end = name.indexOf(';');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        name = name.replace("\"", "").trim();
        name = new File(name).getName();
        return name.isEmpty() ? null : name;
    }

    private void succeed(final RequestCallBack<File> callback, final File file, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new ResponseInfo<File>(file, code));
            }
        });
    }

    private void fail(final RequestCallBack<File> callback, final HttpException error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, msg);
            }
        });
    }
}
