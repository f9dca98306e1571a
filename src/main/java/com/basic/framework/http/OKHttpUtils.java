package com.basic.framework.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 网络请求工具：共用一个 OkHttpClient，请求均为异步，结果交给 Callback（在 OkHttp 的线程中回调）
 */
public class OKHttpUtils {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient okHttpClient;

    public enum NetworkMethod {
        GET,
        POST
    }

    /**
     * 缓存方式：目前只有直接走网络
     */
    public enum CacheType {
        NETWORK_ONLY
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * GET 请求不带请求体（参数已拼在 url 上）；POST 请求以 body 作为 JSON 请求体
     */
    public static void requestPostJSONRequestBody(String url, CacheType cacheType, NetworkMethod method, String body,
                                                  Headers headers, Object tag, Callback callback) {
        Request.Builder builder = newBuilder(url, headers, tag);
        if (method == NetworkMethod.GET) {
            builder.get();
        } else {
            builder.post(RequestBody.create(JSON, body == null ? "" : body));
        }
        getOkHttpClient().newCall(builder.build()).enqueue(callback);
    }

    /**
     * 上传表单，写出请求体时回调进度
     */
    public static void uploadFile(String url, MultipartBody body, Headers headers, Object tag, Callback callback,
                                  ProgressRequestListener listener) {
        Request.Builder builder = newBuilder(url, headers, tag);
        builder.post(listener == null ? body : new ProgressRequestBody(body, listener));
        getOkHttpClient().newCall(builder.build()).enqueue(callback);
    }

    private static Request.Builder newBuilder(String url, Headers headers, Object tag) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            builder.headers(headers);
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /**
     * 包装请求体，统计已写出的字节数
     */
    static class ProgressRequestBody extends RequestBody {
        private final RequestBody requestBody;
        private final ProgressRequestListener listener;

        ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
            this.requestBody = requestBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long contentLength = contentLength();
            Sink progressSink = new ForwardingSink(sink) {
                long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    listener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            };
            BufferedSink bufferedSink = Okio.buffer(progressSink);
            requestBody.writeTo(bufferedSink);
            bufferedSink.flush();
        }
    }
}
