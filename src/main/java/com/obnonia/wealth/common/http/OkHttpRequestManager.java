package com.obnonia.wealth.common.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Description: OkHttp实现的网络请求，回调在主线程执行
 */
public class OkHttpRequestManager implements IRequestManager {
    private static final MediaType TYPE_STREAM = MediaType.parse("application/octet-stream");
    /** 所有请求都带这个tag，cancleRequest按它取消 */
    private static final Object TAG = OkHttpRequestManager.class;
    private static volatile OkHttpRequestManager mInstance;

    private final OkHttpClient mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpRequestManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpRequestManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpRequestManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpRequestManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void get(String url, IRequestCallback httpCallBack) {
        get(url, httpCallBack, false);
    }

    /**
     * cache 为 false 时不使用缓存，总是请求网络
     */
    @Override
    public void get(String url, IRequestCallback httpCallBack, boolean cache) {
        Request.Builder builder = new Request.Builder().url(url).get().tag(TAG);
        if (!cache) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        enqueue(builder, httpCallBack);
    }

    @Override
    public void post(String url, Map<String, String> params, IRequestCallback httpCallBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).tag(TAG), httpCallBack);
    }

    @Override
    public void postFile(String url, Map<String, String> params, File file, IRequestCallback httpCallBack) {
        MultipartBody.Builder body = multipart(params);
        body.addFormDataPart("file", file.getName(), RequestBody.create(TYPE_STREAM, file));
        enqueue(new Request.Builder().url(url).post(body.build()).tag(TAG), httpCallBack);
    }

    /**
     * @param param 上传的文件名
     */
    @Override
    public void postFile(String url, Map<String, String> params, byte[] file, String param, IRequestCallback httpCallBack) {
        MultipartBody.Builder body = multipart(params);
        body.addFormDataPart("file", param, RequestBody.create(TYPE_STREAM, file));
        enqueue(new Request.Builder().url(url).post(body.build()).tag(TAG), httpCallBack);
    }

    @Override
    public void cancleRequest() {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (TAG.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (TAG.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private MultipartBody.Builder multipart(Map<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return body;
    }

    private void enqueue(Request.Builder builder, final IRequestCallback callback) {
        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                postFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postFailure(callback, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final String body = response.body() == null ? "" : response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(body);
                            }
                        }
                    });
                } catch (IOException e) {
                    postFailure(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postFailure(final IRequestCallback callback, final Throwable throwable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(throwable);
                }
            }
        });
    }
}
