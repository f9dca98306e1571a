/*
 * Framework callback whose createObject parses the entire response into T with Gson, with no
 * "code" check and no unwrapping of "result", while createArray reads only the "result" array.
 * intercept always returns false, so every response reaches parsing. Failures the framework
 * reports through onResponseFailure are handed to the subclass's onFailure.
 */
package com.selmenex.garvira.model;

import android.os.Handler;
import android.os.Looper;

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

public abstract class OCRIDCardCallbackImp<T> implements ICreateDataCallback<T> {

    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void uploadProgress(int progress, boolean done) {

    }

    @Override
    public void onResponse(String content) throws Exception {

    }

    @Override
    public T createObject(String response, Type tClass) throws Exception {
        // The whole body maps to T, so T's fields must mirror the top-level JSON keys.
        return gson.fromJson(response, tClass);
    }

    @Override
    public List<T> createArray(String response, Type tClass) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        // An absent or non-array "result" yields an empty list; optString turns each element,
        // object or scalar, into text for Gson.
        JSONArray json = jsonObject.optJSONArray("result");
        List<T> objects = new ArrayList<>();
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                objects.add(gson.fromJson(json.optString(i), tClass));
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
        // Falls back to "" when no application instance is set.
        return GarviRaApplication.application == null ? "" : GarviRaApplication.application.getString(R.string.nwd_server_unavailable);
    }


    protected abstract void onFailure(String msgString);
}
