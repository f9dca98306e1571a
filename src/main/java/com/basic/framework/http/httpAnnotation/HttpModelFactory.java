/*
 * Builds runtime proxies for annotated request interfaces and turns each interface call into an
 * HTTP request sent through OKHttpUtils. A proxy call reads the method's annotations and its
 * arguments' annotations, and sorts the arguments into request data, a callback, an optional view,
 * upload content and path replacement values. It then posts the work to one shared background
 * handler thread. request handles GET and POST with a JSON body or query string, while upload
 * builds a multipart form; both take the URL from FrameworkConfig and fill {placeholder} path
 * segments. Results and failures come back through onResponse, onFailure and netWrokError, which
 * post every callback to the main thread handler.
 */
package com.basic.framework.http.httpAnnotation;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.config.FrameworkConfig;
import com.basic.framework.http.Callback;
import com.basic.framework.http.ICreateDataCallback;
import com.basic.framework.http.OKHttpUtils;
import com.basic.framework.http.ProgressRequestListener;
import com.basic.framework.http.httpAnnotation.annotation.HttpMethod;
import com.basic.framework.http.httpAnnotation.annotation.HttpRequstParam;
import com.basic.framework.http.httpAnnotation.annotation.Param;
import com.basic.framework.http.httpAnnotation.annotation.Replace;
import com.basic.framework.http.httpAnnotation.annotation.ResponseCallback;
import com.basic.framework.http.httpAnnotation.annotation.UploadParam;
import com.basic.framework.http.httpAnnotation.enums.HttpMethodType;
import com.basic.framework.http.httpAnnotation.enums.ResultType;
import com.basic.framework.mvp.view.BaseView;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求接口工厂类 应用动态代理方式创建接口实例
 */
public class HttpModelFactory {
    /**
     * Used as the log tag and as the name of the worker HandlerThread.
     */
    public final static String TAG = HttpModelFactory.class.getSimpleName();

    /**
     * Both handlers are created together by initHandler on the first getHttpModel call and then
     * shared by every proxy; one looper thread means queued requests are prepared one after
     * another in posting order.
     */
    private static Handler requestHandler; //请求服务的工作子线程handler,子线程可执行耗时任务
    private static Handler mainHandler;//主线程handler ,使用主线程对象，让回调方法执行在主线程中

    /**
     * Holds one proxy per interface class, so repeated getHttpModel calls for the same interface
     * return the same instance.
     */
    private static Map<Class, Object> proxyCache = new HashMap<>();

    /**
     * Returns the cached proxy for the interface, creating it on first use; initHandler runs on
     * every call but builds the handlers only once.
     */
    public static <T> T getHttpModel(Class<T> httpModelClass) {
        Class[] clazz = new Class[]{httpModelClass};
        Object proxyInstance = proxyCache.get(httpModelClass);
        initHandler();
        if (proxyInstance == null) {
            // The proxy implements only the given interface, and every call on any of its methods
            // goes through this handler.
            proxyInstance = Proxy.newProxyInstance(HttpModelFactory.class.getClassLoader(), clazz, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                    // The call itself only queues work on the request thread and returns at once,
                    // so the interface method always yields null and results arrive only through
                    // the callback argument. Exceptions thrown later inside run happen on the
                    // worker thread and are not caught here.
                    try {
                        requestHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //得到里面方法的参数
                                Annotation[][] paramAnn = method.getParameterAnnotations();

                                // These locals collect the sorted arguments; when two arguments of
                                // the same kind are present, the later one wins because each match
                                // overwrites the variable.
                                Object params = null;// 请求参数
                                ICreateDataCallback callback = null;//回调
                                Object uploadParam = null; // 上传的文件集合

                                ReplaceParam replaceParam = null;// 替换参数
                                BaseView baseView = null;

                                // Both annotations are read on each call; methodType is only
                                // consulted when httpRequstParam is present.
                                HttpMethod methodType = method.getAnnotation(HttpMethod.class);
                                HttpRequstParam httpRequstParam = method.getAnnotation(HttpRequstParam.class);

                                // Walks the parameters by index, pairing each argument with its
                                // own annotations; an argument with no recognised annotation is
                                // ignored.
                                for (int i = 0; i < paramAnn.length; i++) {
                                    // A null argument is skipped, so a null callback leaves
                                    // callback unset and leads to the exception below.
                                    if (args[i] == null) { //参数值为空时跳过该参数
                                        continue;
                                    }
                                    Annotation[] annotations = paramAnn[i];
                                    for (Annotation annotation : annotations) {
                                        Class<? extends Annotation> type = annotation.annotationType();
                                        if (type == Param.class) {
                                            // A @Param argument counts as request data only if it
                                            // is a Map, JSONObject or String; any other type is
                                            // dropped here except a BaseView, which is kept for
                                            // progress display.
                                            if (args[i] instanceof Map || args[i] instanceof JSONObject || args[i] instanceof String) {
                                                params = args[i];
                                            }
                                            if (args[i] instanceof BaseView) {
                                                baseView = (BaseView) args[i];
                                            }

                                        } else if (type == ResponseCallback.class) {
                                            if (args[i] instanceof ICreateDataCallback) {
                                                callback = (ICreateDataCallback) args[i];
                                            }
                                        } else if (type == UploadParam.class) {
                                            // Upload content is accepted only as Bitmap, File,
                                            // List or Map; anything else leaves uploadParam null,
                                            // and upload then reports a failure.
                                            if (checkUploadParam(args[i])) {
                                                uploadParam = args[i];
                                            }
                                        } else if (type == Replace.class) {
                                            // The argument must be a String[]; otherwise the cast
                                            // fails, the error is printed and no replacement
                                            // values are kept, so the path falls back to Map or
                                            // JSON values.
                                            try {
                                                Replace replace = (Replace) annotation;
                                                replaceParam = new ReplaceParam(replace, (String[]) args[i]);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }
                                // Thrown on the request thread, so the caller never sees it and no
                                // request is sent when the callback argument is missing.
                                if (!(callback instanceof ICreateDataCallback)) {
                                    throw new RuntimeException("回调参数不是 com.basic.framework.http.ICreateDataCallback 类型");
                                }

                                if (params != null && !(params instanceof Map) && !(params instanceof JSONObject) && !(params instanceof String)) {
                                    throw new RuntimeException("参数仅支持Map,JSONObject,String三种格式");
                                }

                                // Without @HttpRequstParam nothing is sent. The progress view is
                                // shown before dispatch; POST and GET go through request, UPLOAD
                                // through upload.
                                if (httpRequstParam != null) {
                                    showPregress(baseView);
                                    HttpMethodType type = methodType.value();
                                    if (type == HttpMethodType.POST || type == HttpMethodType.GET) {
                                        request(baseView, params,replaceParam, methodType, httpRequstParam, callback);
                                    } else if (type == HttpMethodType.UPLOAD) {
                                        upload(baseView, replaceParam,params, uploadParam, httpRequstParam, callback);
                                    }
                                }
                            }
                        });

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    return null;
                }
            });
            proxyCache.put(httpModelClass, proxyInstance);
        }
        // The unchecked cast holds because the proxy was created for exactly this interface.
        return (T) proxyInstance;
    }

    /**
     * 初始化handler
     */
    private static void initHandler() {
        // Guarded by requestHandler alone, so both handlers are created in a single pass.
        if (requestHandler == null) {
            // The value 5 is passed as the thread priority; the thread is started before getLooper
            // is called so that a looper exists to build the handler on.
            HandlerThread handlerThread = new HandlerThread(TAG, 5);
            handlerThread.start();
            requestHandler = new Handler(handlerThread.getLooper());
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Builds a multipart form from the upload content and, when params is a Map, its non-null
     * entries as text fields; JSONObject or String params add no fields but can still fill path
     * placeholders. Missing upload content goes straight to onFailure.
     */
    private static void upload(final BaseView baseView, final ReplaceParam replace,Object param, Object uploadParam, final HttpRequstParam httpRequstParam, final ICreateDataCallback callback) {
        if (uploadParam != null) {
            String url = getUrl(httpRequstParam);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // addMutiPart adds the file parts and returns a built body that is replaced at the
            // next build, so file parts always come before the text fields in the form.
            MultipartBody body = addMutiPart(uploadParam, builder);

            if (param instanceof Map) {
                // Each key and value goes through toString, so a Map entry uid mapped to 12
                // becomes a form field uid with text 12.
                Set<String> sets = ((Map) param).keySet();
                for (Iterator i = sets.iterator(); i.hasNext(); ) {
                    Object key = i.next();
                    Object value = ((Map) param).get(key);
                    if (value != null) {
                        builder.addFormDataPart(key.toString(), value.toString());
                    }
                }
            }
            body = builder.build();

            // Placeholders are filled only after the form is built, so a Map key used in the path
            // has already been added as a form field as well.
            url = replaceUrlParams(url, replace, param);

            final String finalUrl = url;

            LoggerUtils.info(TAG, httpRequstParam.alias() + "  Request_url:" + url);

            // Headers and tag come from the callback; when heads returns null, no extra headers
            // are passed.
            OKHttpUtils.uploadFile(url, body, (callback.heads() != null ? Headers.of(callback.heads()) : null), callback.tag(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HttpModelFactory.onFailure(baseView, e, callback, httpRequstParam);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    HttpModelFactory.onResponse(baseView, response, finalUrl, callback, httpRequstParam);
                }
            }, new ProgressRequestListener() {
                @Override
                public void onRequestProgress(final long bytesWritten, final long contentLength, final boolean done) {
                    // Each progress report is posted to the main thread so uploadProgress can
                    // touch views.
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(getPercent(bytesWritten, contentLength), done);
                            }
                        });
                    }
                }

                /**
                 * 判断当前的进度百分比
                 * @param bytesWritten
                 * @param contentLength
                 * @return
                 */
                private int getPercent(long bytesWritten, long contentLength) {
                    int percent = 0;
                    try {
                        // Example: 50 of 200 bytes gives 50*100/200 = 25. Multiplying first keeps
                        // integer precision; a zero contentLength throws ArithmeticException,
                        // which is caught so the percent reads 0.
                        percent = (int) (bytesWritten * 100 / contentLength);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return percent;
                }
            });

        } else {
            HttpModelFactory.onFailure(baseView, new IOException("上传文件参数无效"), callback, httpRequstParam);
        }
    }

    /**
     * 上传文件的参数 兼容
     *
     * @param uploadParam
     * @param builder
     * @return
     */
    private static MultipartBody addMutiPart(Object uploadParam, MultipartBody.Builder builder) {
        // A Map sends each value under its String key as field name and skips entries with
        // non-String keys. Any other object goes under an empty key, which the part builders turn
        // into the field name file.
        if (uploadParam instanceof Map) {
            Map map = (Map) uploadParam;
            Set keys = map.keySet();
            for (Iterator i = keys.iterator(); i.hasNext(); ) {
                Object key = i.next();
                if (key instanceof String) {
                    addMutiPartParams((String) key, map.get(key), builder);
                }
            }
        } else {
            addMutiPartParams("", uploadParam, builder);
        }

        return builder.build();
    }


    /**
     * 多文件上传
     *
     * @param key
     * @param uploadParam
     * @param builder
     */
    private static void addMutiPartParams(String key, Object uploadParam, MultipartBody.Builder builder) {
        // Bitmap, File and byte[] are sent as one part; a List sends one part per supported
        // element, all under the same field name, and skips elements of other types, nested lists
        // included. A byte[] reaches here only as a Map value or List element, since
        // checkUploadParam does not accept it at the top level.
        if (uploadParam instanceof Bitmap) {
            addBitMapPart(key, (Bitmap) uploadParam, builder);
        } else if (uploadParam instanceof File) {
            addFilePart(key, (File) uploadParam, builder);
        } else if (uploadParam instanceof byte[]) {
            addBytesPart(key, (byte[]) uploadParam, builder);
        } else if (uploadParam instanceof List) {
            for (int i = 0; i < ((List) uploadParam).size(); i++) {
                Object currentParam = ((List) uploadParam).get(i);
                if (currentParam instanceof Bitmap) {
                    addBitMapPart(key, (Bitmap) currentParam, builder);
                } else if (currentParam instanceof File) {
                    addFilePart(key, (File) currentParam, builder);
                } else if (currentParam instanceof byte[]) {
                    addBytesPart(key, (byte[]) currentParam, builder);
                }
            }
        }
    }

    /**
     * 兼容上传File对象
     *
     * @param key
     * @param uploadParam
     * @param builder
     */
    private static void addFilePart(String key, File uploadParam, MultipartBody.Builder builder) {
        // Every file part carries this one media type regardless of its real content.
        final MediaType MEDIA_TYPE_MARKDOWN
                = MediaType.parse("text/x-markdown; charset=utf-8");
        String fileName = uploadParam.getName();
        String suffix = "";
        try {
            // The server sees a generated name that keeps only the extension: photo.png gives
            // .png. With no dot, lastIndexOf returns -1 and the whole name becomes the suffix, so
            // README gives .README.
            suffix = "." + fileName.substring(fileName.lastIndexOf(".") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, uploadParam);
        // An empty key falls back to the field name file; the millisecond time keeps names
        // distinct between calls, though parts added in the same millisecond share a name.
        builder.addFormDataPart(TextUtils.isEmpty(key) ? "file" : key, "android_file_" + System.currentTimeMillis() + suffix, fileBody);
    }

    /**
     * 兼容上bitmap对象
     *
     * @param key
     * @param uploadParam
     * @param builder
     */
    private static void addBitMapPart(String key, Bitmap uploadParam, MultipartBody.Builder builder) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The bitmap is re-encoded in memory as JPEG at quality 100 before sending, whatever
        // format it came from.
        uploadParam.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), bos.toByteArray());
        builder.addFormDataPart(TextUtils.isEmpty(key) ? "file" : key, "android_img_" + System.currentTimeMillis() + " .jpg", imgBody);
    }

    /**
     * 兼容上传字节对象
     *
     * @param key
     * @param uploadParam
     * @param builder
     */
    private static void addBytesPart(String key, byte[] uploadParam, MultipartBody.Builder builder) {
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), uploadParam);
        builder.addFormDataPart(TextUtils.isEmpty(key) ? "file" : key, "android_img_" + System.currentTimeMillis() + " .jpg", imgBody);
    }

    /**
     * 检查上传字段参数
     *
     * @param uploadParam
     * @return
     */
    private static boolean checkUploadParam(Object uploadParam) {
        // Decides whether upload gets any content: Bitmap, File, List and Map pass, while a bare
        // byte[] or any other type yields false.
        if (uploadParam instanceof Bitmap || uploadParam instanceof File || uploadParam instanceof List || uploadParam instanceof Map) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * @param params           请求参数
     * @param methodType       请求类型
     * @param httpRequstParam  注解
     * @param callback         回调
     */
    private static void request(final BaseView baseView, final Object params,ReplaceParam replaceParam, final HttpMethod methodType, final HttpRequstParam httpRequstParam, final ICreateDataCallback callback) {
        // Builds the URL, turns params into a JSON body, fills path placeholders, and for GET
        // moves the data into the query string instead of the body. The response goes to
        // onResponse and transport errors to onFailure.
        final String url = getUrl(httpRequstParam);
        boolean isGetType = methodType.value() == HttpMethodType.GET;
        String requestBodystr = getRequestBody(params);

        // Placeholders are replaced after the POST body is built but before the GET query string
        // is added, so a key removed from a Map here still appears in the POST body.
        String tempUrl = replaceUrlParams(url, replaceParam, params);
        // For GET with a Map, keys used in the path were already removed by replaceMapParam and do
        // not repeat in the query; String or JSONObject params keep them, because replacement
        // worked on a parsed copy.
        if (isGetType) {
            tempUrl = addGetQueryParams(tempUrl, params);
            // GET sends no body, so the JSON string built above is cleared.
            requestBodystr = "";
        } else {
            LoggerUtils.info(TAG, httpRequstParam.alias() + "  Request_params:" + requestBodystr);
        }

        String newUrl = tempUrl;

        LoggerUtils.info(TAG, httpRequstParam.alias() + "  Request_url:" + newUrl);

        final String finalUrl = newUrl;

        // The cache type comes from the method's annotation, and headers and tag from the callback
        // as in upload.
        OKHttpUtils.requestPostJSONRequestBody(newUrl, httpRequstParam.CacheType(), isGetType ? OKHttpUtils.NetworkMethod.GET : OKHttpUtils.NetworkMethod.POST, requestBodystr,
                (callback.heads() != null ? Headers.of(callback.heads()) : null), callback.tag(), new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        HttpModelFactory.onFailure(baseView, e, callback, httpRequstParam);
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        HttpModelFactory.onResponse(baseView, response, finalUrl, callback, httpRequstParam);
                    }

                });
    }

    /**
     * Posts hideProgress to the main thread; a null view means the call had no BaseView argument,
     * so nothing is shown or hidden.
     */
    private static void hideProgress(final BaseView baseView) {
        if (baseView != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    baseView.hideProgress();
                }
            });
        }
    }

    /**
     * Posted to the main thread because this runs on the request worker thread.
     */
    private static void showPregress(final BaseView baseView) {
        if (baseView != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    baseView.showProgress();
                }
            });
        }
    }

    @NonNull
    private static String getUrl(final HttpRequstParam httpRequstParam) {
        String baseHost = FrameworkConfig.getUrlAddress();
        String customHost = httpRequstParam.host();
        baseHost = (TextUtils.isEmpty(customHost) ? baseHost : FrameworkConfig.getHostAddress(customHost));
        String url = baseHost + httpRequstParam.urlPath();
        return url;
    }

    /**
     * 替换路径上的参数
     *
     * @param url
     * @param replace
     * @param params
     * @return
     */
    private static String replaceUrlParams(String url, ReplaceParam replace, Object params) {
        try {
            if (url != null && url.indexOf("{") >= 0) {
                String[] urlKeys = url.split("/");
                for (int i = 0; i < urlKeys.length; i++) {
                    String replaceKey = urlKeys[i].trim();

                    // Only a segment starting with { counts, so a placeholder inside a segment
                    // such as v{n} is left alone.
                    if (replaceKey.startsWith("{")) {
                        replaceKey = replaceKey.replace("{", "").replace("}", "");
                        // When a @Replace argument was given it is the only source, even for names
                        // it does not list; Map, String and JSON params are used only without it.
                        if (replace != null) {
                            replaceAnnotationParam(replace , urlKeys ,i ,replaceKey);
                        } else if (params instanceof Map && ((Map) params).containsKey(replaceKey.trim())) {
                            replaceMapParam((Map) params, urlKeys, i, replaceKey);
                        } else if (params instanceof String) { //当参数为String时
                            replaceJsonParam((String) params, urlKeys, i, replaceKey);
                        } else if (params instanceof JSONObject) { //当参数为JSONObject
                            replaceJsonParam(params.toString(), urlKeys, i, replaceKey);
                        }
                    }
                }
                StringBuffer replaceUrl = new StringBuffer();
                for(int i=0;i<urlKeys.length;i++) {
                    if(!urlKeys[i].startsWith("{")) {
                        replaceUrl.append(urlKeys[i]);
                        replaceUrl.append("/");
                    }
                }
                url  = replaceUrl.toString();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 替换请求参数JSONObject类必参数
     * @param params
     * @param urlKeys
     * @param position
     * @param replaceKey
     * @throws Exception
     */
    private static void replaceJsonParam(String params, String[] urlKeys, int position, String replaceKey) throws Exception {
        // Parses the string into a fresh object, so removing the key changes only this copy and
        // never the caller's data.
        JSONObject json =  new JSONObject(params);
        Iterator<String> keys = json.keys();

        while (keys.hasNext()) {
            String jsonKey = keys.next();
            // Keys are compared after trimming; the matching key's value replaces the placeholder
            // segment.
            if(jsonKey.trim().equals(replaceKey.trim())) {
                urlKeys[position] = json.optString(jsonKey);
                json.remove(jsonKey);
            }
        }
    }

    /**
     * 替换请求参数Map必参数
     * @param params
     * @param urlKeys
     * @param position
     * @param replaceKey
     */
    private static void replaceMapParam(Map params, String[] urlKeys, int position, String replaceKey) {
        try {
            // This removes the key from the caller's own map. A non-String value is converted
            // with toString.
            Object value = params.get(replaceKey.trim());
            urlKeys[position] = value == null ? null : value.toString();
            params.remove(replaceKey.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换注解上的Replace参数
     * @param replace
     * @param urlKeys
     * @param arrayPosition
     * @param replaceKey
     */
    private static void replaceAnnotationParam(ReplaceParam replace, String[] urlKeys,int arrayPosition, String replaceKey) {
        // Keys come from the @Replace annotation and values from the String[] argument, matched by
        // index: keys id and type with values 7 and a put 7 in {id}. A missing value makes the
        // index fail; the error is caught and the segment stays a placeholder, which is then
        // dropped.
        String[] values = replace.replace.keys();
        for (int postion = 0; postion < values.length; postion++) {
            try {
                if(values[postion].trim().equals(replaceKey.trim())) {
                    urlKeys[arrayPosition]  = replace.values[postion].trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取请求字段字符串
     *
     * @param params
     * @return
     */
    private static String getRequestBody(Object params) {
        // Maps become a JSON object, a JSONObject is used as is, and a String is parsed and
        // re-serialised, so invalid JSON text or null params give an empty body.
        try {
            if (params instanceof Map) { //判断当前参数的类型
                return new JSONObject((Map) params).toString();
            } else if (params instanceof JSONObject) {
                return params.toString();
            } else if (params instanceof String) {
                return new JSONObject((String) params).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 拼接Get类型的参数
     *
     * @param url
     * @param params
     * @return
     */
    private static String addGetQueryParams(String url, Object params) {
        // Each branch sets map from one type. Null params leave map null, keySet then throws, and
        // the URL comes back unchanged.
        Map<String, Object> map = null;
        try {
            if (params instanceof JSONObject) {
                // JSON numbers keep their own type, so {"page":1} becomes "?page=1".
                map = jsonToMap((JSONObject) params);
            }
            if (params instanceof Map) {
                map = (Map<String, Object>) params;
            }
            if (params instanceof String) {
                map = jsonToMap(new JSONObject((String) params));
            }

            Set<String> strings = map.keySet();
            // The query always starts with ?, so an empty map adds a bare ? to the URL, and a null
            // value is sent as the text null. Example: q mapped to a b gives ?q=a+b.
            String param = "?";
            int index = 0;
            for (Iterator<String> i = strings.iterator(); i.hasNext(); ) {
                if (index != 0) {
                    param += "&";
                }
                String key = i.next();
                // Keys are appended as they are and values URL-encoded. Their order follows the
                // map's iteration order.
                param += (key + "=" + URLEncoder.encode(String.valueOf(map.get(key)), "UTF-8"));
                index++;
            }
            url += param;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private static Map<String, Object> jsonToMap(JSONObject json) throws Exception {
        // A HashMap, so the query order does not follow the JSON's key order.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }

    /**
     * 请求失败
     *
     * @param e
     * @param callback
     */
    private static void onFailure(final BaseView baseView, final IOException e, final ICreateDataCallback callback, HttpRequstParam httpRequstParam) {
        // Hides progress, then delivers the exception message on the main thread; a throw from the
        // callback is printed, not rethrown.
        LoggerUtils.info(TAG, httpRequstParam.alias() + " IOException:" + e.getMessage());
        hideProgress(baseView);
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onResponseFailure(e.getMessage());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 网络请求服务器成功
     *
     * @param response
     * @param httpRequstParam
     * @param callback
     * @throws IOException
     */
    private static void onResponse(final BaseView baseView, final Response response, final String url, final ICreateDataCallback callback, final HttpRequstParam httpRequstParam) throws IOException {
        // The body is read once into a string, which is then shared by logging, interception and
        // parsing.
        hideProgress(baseView);
        final String responseStr = response.body().string();

        LoggerUtils.info(TAG, httpRequstParam.alias() + "  Response " + "url:" + url + "  code:" + response.code() + "  返回结果:" + responseStr);

        if (callback != null) {
            // Everything below is guarded: a callback class whose direct superclass is not
            // parameterized fails the cast, and any parse error lands in the catch, which reports
            // a server error.
            try {
                // Any code other than 200, other 2xx codes included, goes to netWrokError with the
                // callback's server error text.
                if (response.code() != 200) {
                    netWrokError(url, callback,  httpRequstParam);
                } else {
                    // 得到回调类的泛型父类
                    ParameterizedType parameterizedType = (ParameterizedType) callback.getClass().getGenericSuperclass();
                    //判断是否有泛型
                    Type[] types = parameterizedType.getActualTypeArguments();
                    // intercept runs on this thread before anything is posted; returning true
                    // stops every further callback for this response.
                    boolean intercept = callback.intercept(responseStr);
                    if (!intercept) {
                        // The raw string is posted before the typed result, and both go through
                        // the same main handler, so onResponse always runs before
                        // onCreateObjectSucceed or onCreateListSucceed.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    callback.onResponse(responseStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        if (types == null || types.length == 0) {
                            return;
                        }

                        // The annotation decides whether the body is parsed as one object or as a
                        // list of types[0]; any other result type gets only the raw string.
                        ResultType resultType = httpRequstParam.resultType();


                        // Parsing runs on this thread, not the main one, and only the finished
                        // object is posted. If createObject throws, the raw string is already
                        // queued, so the callback sees onResponse and then onResponseFailure.
                        if (resultType == ResultType.OBJECT) {

                            //创建 object 返回值和里面的方法里面的返回数据一致 方便用户使用无需再次转换
                            final Object object = callback.createObject(responseStr, types[0]);

                            //创建对象
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        callback.onCreateObjectSucceed(object);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else if (resultType == ResultType.LIST) {
                            // 创建 array 返回值和里面的方法里面的返回数据一致 方便用户使用无需再次转换
                            final List arrays = callback.createArray(responseStr, types[0]);

                            // createArray also runs off the main thread, and the finished list is
                            // posted to the main thread as returned.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        callback.onCreateListSucceed(arrays);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    }
                }
            } catch (Exception e) {
                // Any failure in this block, parse errors included, becomes the same server error
                // callback as a non-200 code.
                e.printStackTrace();
                try {
                    netWrokError(url, callback,  httpRequstParam);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 网络请求服务器失败
     *
     * @param url
     * @param callback
     * @param httpRequstParam
     * @throws Exception
     */
    private static void netWrokError(String url, final ICreateDataCallback callback, final HttpRequstParam httpRequstParam) throws Exception {

        // Both the logged text and the failure message come from getServerErrorStr, not from the
        // response.
        LoggerUtils.info(TAG, httpRequstParam.alias() + " " + url + callback.getServerErrorStr());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponseFailure(callback.getServerErrorStr());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    static class ReplaceParam {
        public Replace replace; //注解声明参数
        public String[] values; //声明参数的值

        public ReplaceParam(Replace replace, String[] values) throws Exception {
            this.replace = replace;
            this.values = values;
        }
    }

}
