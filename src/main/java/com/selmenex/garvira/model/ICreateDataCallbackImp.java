/*
 * Base callback for the HTTP framework that treats a response as successful only when its "code"
 * field reads "200"; otherwise it reports the "message" field through onFailure on the main
 * thread. On success, createObject deserializes the "result" object with Gson, falling back to the
 * whole response when "result" is absent or empty, and createArray builds a list from the "result"
 * array. Subclasses supply onFailure and may override the empty success hooks.
 */
package com.selmenex.garvira.model;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.basic.framework.Util.TextUtil;
import com.basic.framework.http.ICreateDataCallback;
import com.google.gson.Gson;
import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ICreateDataCallbackImp<T> implements ICreateDataCallback<T> {

    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so onFailure runs on the UI thread whichever thread calls the
     * parse methods.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void uploadProgress(int progress, boolean done) {

    }

    @Override
    public void onResponse(String content) throws Exception {

    }

    @Override
    public T createObject(String response, Type tClass) throws Exception {
        // Returns null when checkCode rejects the response. For example,
        // {"code":"200","result":{}} gives "{}" below, so the whole response is parsed into T
        // instead.
        JSONObject jsonObject = checkCode(response);
        final String json ;
        if (jsonObject == null) {
            return null;
        } else {
            JSONObject obj = jsonObject.optJSONObject("result");
            json = obj == null ? "" : obj.toString();

            return (TextUtil.isNull(json) || "{}".equals(json)) ? gson.fromJson(response, tClass)
                    : gson.fromJson(json, tClass);
        }
    }

    @Override
    public List<T> createArray(String response, Type tClass) throws Exception {
        JSONObject jsonObject = checkCode(response);
        List<T> objects;
        if (jsonObject == null) {
            return null;
        } else {
            // A missing or non-array "result" yields an empty list, not null; only a non-200 code
            // yields null.
            JSONArray json = jsonObject.optJSONArray("result");
            objects = new ArrayList<>();
            if(json != null) {
                for (int i = 0; i < json.length(); i++) {
                    objects.add(gson.fromJson(json.optString(i), tClass));
                }
            }

        }
        return objects;
    }

    /**
     * Malformed JSON throws JSONException instead of reaching onFailure; a missing "code" reads as
     * "" and counts as a failure.
     */
    @Nullable
    private JSONObject checkCode(String response) throws JSONException {
        final JSONObject jsonObject = new JSONObject(response);
        String code = jsonObject.optString("code");
        if (!"200".equals(code)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(jsonObject.optString("message"));
                }
            });
            return null;
        }
        return jsonObject;
    }

    /**
     * Applies the same test as checkCode: returns true after queuing onFailure when the code is
     * not "200".
     */
    @Override
    public boolean intercept(String response) throws Exception {
        final JSONObject jsonObject = new JSONObject(response);
        String code = jsonObject.optString("code");
        if (!"200".equals(code)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(jsonObject.optString("message"));
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onCreateObjectSucceed(T object) throws Exception {

    }

    @Override
    public void onCreateListSucceed(List<T> object) throws Exception {

    }

    @Override
    public Map<String, String> heads() {
        return null;
    }

    @Override
    public Object tag() {
        return null;
    }

    @Override
    public void onResponseFailure(String message) throws Exception {
        onFailure(message);
    }

    @Override
    public String getServerErrorStr() {
        // Empty string when the application instance has not been set yet.
        return GarviRaApplication.application == null ? "" : GarviRaApplication.application.getString(R.string.nwd_server_unavailable);
    }


    protected abstract void onFailure(String msgString);
}
