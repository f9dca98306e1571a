/*
 * Variant of the framework callback that skips any status-code check, so every response is
 * deserialized. createObject uses the "result" object, or the whole response when that is absent
 * or empty, and createArray reads the "result" array. intercept never stops a response, so error
 * replies reach the parse methods, and only failures the framework reports through
 * onResponseFailure reach onFailure.
 */
package com.selmenex.garvira.model;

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
import org.json.JSONObject;

public abstract class ICreateDataCallbackImpExtend<T> implements ICreateDataCallback<T> {

    private final Gson gson = new Gson();

    @Override
    public void uploadProgress(int progress, boolean done) {

    }

    @Override
    public void onResponse(String content) throws Exception {

    }

    @Override
    public T createObject(String response, Type tClass) throws Exception {
        // Invalid JSON throws JSONException here; a reply such as {"code":"500","message":"x"} has
        // no "result", so it is parsed whole into T.
        JSONObject jsonObject = new JSONObject(response);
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
        JSONObject jsonObject = new JSONObject(response);
        List<T> objects;
        if (jsonObject == null) {
            return null;
        } else {
            // A missing "result" gives an empty list; each element's text, object or scalar, is
            // parsed on its own.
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

    @Override
    public boolean intercept(String response) throws Exception {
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
        // Returns "" before the application instance exists.
        return GarviRaApplication.application == null ? "" : GarviRaApplication.application.getString(R.string.nwd_server_unavailable);
    }


    protected abstract void onFailure(String msgString);
}
