/*
 * Sends HTTP requests through HttpURLConnection and returns either the response body as a string
 * or the raw stream. openConnection2 builds every connection. For GET it appends the query from
 * RequestUtils.buildQuery to the URL, and for POST it writes that query, encrypted by CryptoUtils,
 * as the body. For https URLs it applies an SslConnector built from the JYSpecter.cer asset. The
 * stream methods force the request with getResponseCode, log it and return the open input stream,
 * which the caller must close; the string methods read and close it themselves. I/O failures are
 * rethrown unchecked through sneakyThrow, so no method declares IOException.
 */
package com.eldenix.codeless.http;

import android.content.Context;
import android.text.TextUtils;

import com.eldenix.codeless.device.DeviceInfoManager;
import com.eldenix.codeless.http.ssl.SslConnector;
import com.eldenix.codeless.util.CryptoUtils;
import com.eldenix.codeless.util.SPLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

/**
 * Http请求工具类，使用HttpURLConnection
 */
public class HttpUtils2 {

    private static final String TAG = "HttpURLFactory";

    public static String getString(String url, Map<String, String> params) {
        return getString(url, null, params);
    }

    public static String getString(String url, Map<String, String> headers, Map<String,
            String> params) {
        InputStream inputStream = postStream(url, headers, params);
        // The whole body is buffered in memory before the stream is closed; a failure on close is
        // still rethrown even though the body was already read.
        String response = RequestUtils.readString(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return response;
    }

    public static String postString(String url, Map<String, String> params) {
        return postString(url, null, params);
    }

    public static String postString(String url, Map<String, String> headers, Map<String,
            String> params) {
        InputStream inputStream = getStream(url, headers, params);
        String response = RequestUtils.readString(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return response;
    }

    public static InputStream postStream(String url, Map<String, String> headers,
                                         Map<String, String> params) {
        String query = RequestUtils.buildQuery(params);
        HttpURLConnection connection = openConnection2(url, headers, query, "POST");
        int responseCode;
        try {
            // getResponseCode sends the request and waits for the status line. getInputStream
            // below then throws for error statuses such as 404 or 500, and that error is rethrown
            // unchecked, so callers never receive an error body.
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // Logs the parameter map as given, before it is encrypted for the body.
        SPLog.i(TAG, "url:" + url + "   params:" + params + "   responseCode:" + responseCode);
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return inputStream;
    }

    public static InputStream getStream(String url, Map<String, String> headers,
                                        Map<String, String> params) {
        String query = RequestUtils.buildQuery(params);
        HttpURLConnection connection = openConnection2(url, headers, query, "GET");
        int responseCode;
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        SPLog.i(TAG, "url:" + url + "   responseCode:" + responseCode);
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return inputStream;
    }

    /**
     * 创建HTTPSUrlConnection对象
     *
     * @param url     url
     * @param headers HTTP请求头
     * @param query   HTTP请求参数
     * @param method  HTTP方法
     * @return HTTPSUrlConnection
     */
    public static HttpURLConnection openConnection2(String url, Map<String,
            String> headers, String query,
                                                    String method) {
        if (!TextUtils.isEmpty(query) && "GET".equalsIgnoreCase(method)) {
            url = url + "?" + query;
        }
        HttpURLConnection conn = null;
        try {
            URL aURL = new URL(url);
            conn = (HttpURLConnection) aURL.openConnection();

            // Only URLs starting with lowercase "https" get the pinned trust manager. Without a
            // Context from DeviceInfoManager, or if the asset cannot be opened, the error is only
            // printed and the connection keeps its default socket factory.
            if (!TextUtils.isEmpty(url) && url.startsWith("https")) {
                Context context = DeviceInfoManager.getInstance().getContext();
                if (context != null) {
                    try {
                        InputStream in = context.getAssets().open("JYSpecter.cer");
                        // A new SslConnector is built for each connection, so the certificate
                        // asset is parsed on every https request.
                        SslConnector connector = new SslConnector(in);
                        connector.applyTo((HttpsURLConnection) conn);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            conn.setDoInput(true);
            // Output is enabled only for POST, because only POST writes a body below.
            conn.setDoOutput("POST".equalsIgnoreCase(method));
            conn.setRequestMethod(method);
            conn.setUseCaches(false);
            if (headers != null && headers.size() > 0) {
                Set<Map.Entry<String, String>> entrys = headers.entrySet();
                for (Map.Entry<String, String> entry : entrys) {
                    // addRequestProperty adds a value rather than replacing one, so a key already
                    // present gains a second value.
                    conn.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // The body is written last because getOutputStream connects, after which the method
            // and headers can no longer be changed.
            if (!TextUtils.isEmpty(query) && "POST".equalsIgnoreCase(method)) {
                DataOutputStream writer = new DataOutputStream(conn.getOutputStream());
                // writeBytes writes only the low eight bits of each char of the encrypted text.
                writer.writeBytes(CryptoUtils.encrypt(query));
                writer.flush();
                writer.close();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return conn;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler
        // sees that branch end.
        throw (T) thrown;
    }
}
