/*
 * Lazily created singleton router that takes JSON string messages from an outside caller and hands
 * them to RouterForObnoniaJSONParser. getDataSync forwards only messages whose from field matches
 * its expected tag, while sendDataSync forwards every message; both return the parser's JSON
 * string. The static context must be assigned before any send that opens a page, because the
 * parser starts activities on getContext().
 */
package garvira.selmenex.com.router;

import android.content.Context;

import com.basic.framework.Util.LoggerUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：     第三方调用的router处理
 */

public class RouterForObnonia implements IRouter {

    /**
     * Shared by all callers and returned as is by getContext, so it stays null until some other
     * code assigns it.
     */
    public static Context context;


    /**
     * 命名规定：
     * 值为String形式的json
     * 此为第一层json： -> jsonStr
     * {
     * "from":"obnonia",
     * "type":"", //二级json
     * "parameters": {"sub_type":"","code":""} //三级json
     * }
     * <p>
     * 以下值不可更改
     */
    public static final String FROM = "from";
    public static final String TYPE = "type";
    /**
     * Used as a value of the type key, not as a key itself.
     */
    public static final String EVENT = "event";
    public static final String RESULT = "result";
    public static final String SUB_TYPE = "sub_type";
    public static final String CODE = "code";
    private static RouterForObnonia routerForObnonia;

    private RouterForObnonia() {
    }

    public static RouterForObnonia getInstance() {
        // Every call locks the class, so concurrent first calls still create a single instance.
        synchronized (RouterForObnonia.class) {
            if (routerForObnonia == null) {
                routerForObnonia = new RouterForObnonia();
            }
            return routerForObnonia;
        }
    }

    public static final String Tag = "RouterForObnonia";

    @Override
    public String getDataSync(String msg) {
        LoggerUtils.debug(Tag, "getDataSync  " + msg);
        // Stays empty when msg is not valid JSON or its from field differs, so such callers get an
        // empty string rather than a result object.
        String json = "";
        try {
            JSONObject object = new JSONObject(msg);
            String from = object.optString(FROM, "");

            if ("obnonia".equals(from)) {

                json = RouterForObnoniaJSONParser.getData(msg);
                LoggerUtils.debug(Tag, json);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void getDataAsync(String msg, ICallback callback) {
        LoggerUtils.debug(Tag, "getDataSync callback " + msg);
    }

    @Override
    public String sendDataSync(String msg) {
        LoggerUtils.debug(Tag, "sendDataSync " + msg);
        // No from check here, unlike getDataSync: any message reaches the parser, which returns an
        // empty string only when parsing fails.
        String json = "";
        json = RouterForObnoniaJSONParser.sendData(msg);
        return json;
    }

    @Override
    public void sendDataAsync(String msg, ICallback callback) {
        LoggerUtils.debug(Tag, "sendDataSync callback " + msg);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
