/*
 * Loads a JSON text from the app's assets into one held JSONObject or JSONArray, then answers
 * typed lookups against it. A constructor reads the asset through getFromAssets and passes the
 * text to getJsonObj or getJsonArray, which fill the fields that the Read methods later consult.
 * The no-argument constructor leaves both fields null, so callers must call getJsonObj or
 * getJsonArray first, or use only the overloads that take a JSONObject. Every lookup catches
 * JSONException, prints its stack trace and returns the caller's default, an empty list or an
 * empty JSONObject, so a missing key never throws to the caller.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {
    /**
     * Root object filled by getJsonObj. It stays null if parsing failed, and every root-based read
     * then returns its fallback at once.
     */
    private JSONObject jsonObject;
    /**
     * Root array filled by getJsonArray. Only the no-argument ReadListJsonObj reads it.
     */
    private JSONArray jsonArray;
    private Context mContext;

    public JsonParseUtil() {

    }

    /**
     * Parses the asset as an object. An unreadable file yields an empty string, which JSONObject
     * rejects, so jsonObject stays null.
     */
    public JsonParseUtil(Context context, String jsonFile) {
        this.mContext = context;
        if (!TextUtils.isEmpty(jsonFile)) {
            String jsonString = getFromAssets(mContext, jsonFile);
            getJsonObj(jsonString);
        }
    }

    /**
     * Reads the asset but parses it only when isArray is true. With false, neither field is set
     * and every root read falls back.
     */
    public JsonParseUtil(Context mContext, String jsonFile, boolean isArray) {
        this.mContext = mContext;
        if (!TextUtils.isEmpty(jsonFile)) {
            String jsonString = getFromAssets(mContext, jsonFile);
            if (isArray){
                getJsonArray(jsonString);
            }
        }
    }

    /**
     * 设置jsonObjec对象
     *
     * @param jsonString
     */
    public void getJsonObj(String jsonString) {
        try {
            // Replaces any earlier root object. On a parse error the earlier value, if any, is
            // kept.
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置JsonArray对象
     *
     * @param jsonString
     */
    public void getJsonArray(String jsonString) {
        try {
            // Replaces any earlier root array. On a parse error the earlier value is kept.
            jsonArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up Section as a nested object, then Name inside it; org.json's getString also turns a
     * number or boolean into its text. Given {"a":{"b":7}}, ReadString("a","b","x") returns "7",
     * and a missing "b" returns "x".
     */
    public String ReadString(String Section, String Name, String Default) {
        // A null or empty Section or Name returns an empty string rather than the caller's
        // Default.
        if (Section == null || Name == null || Section.length() == 0 || Name.length() == 0) {
            Default = "";
            return Default;
        }
        if (jsonObject == null)
            return Default;
        try {
            JSONObject object = jsonObject.getJSONObject(Section);
            if (object != null) {
                Default = object.getString(Name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Default;
    }

    public String ReadString(String Name, String Default) {
        if (Name == null || Name.length() == 0) {
            Default = "";
            return Default;
        }
        if (jsonObject == null)
            return Default;
        try {
            Default = jsonObject.getString(Name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Default;
    }

    public boolean ReadBoolean(String Section, String Name, boolean Default) {

        // Unlike the string and int forms, empty keys here return the caller's Default.
        if (Section == null || Name == null || Section.length() == 0 || Name.length() == 0) {
            return Default;
        }

        if (jsonObject == null)
            return Default;
        try {
            JSONObject object = jsonObject.getJSONObject(Section);
            if (object != null) {
                // getBoolean also accepts the strings true and false, ignoring case.
                Default = object.getBoolean(Name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Default;
    }

    public boolean ReadBoolean(String Name, boolean Default) {
        if (Name == null || Name.length() == 0) {
            return Default;
        }
        if (jsonObject == null)
            return Default;
        try {
            Default = jsonObject.getBoolean(Name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Default;
    }

    public int ReadInt(String Section, String Name, int Default) {
        // A null or empty Section or Name gives 0, not Default.
        if (Section == null || Name == null || Section.length() == 0 || Name.length() == 0) {
            Default = 0;
            return Default;
        }
        if (jsonObject == null)
            return Default;
        try {
            JSONObject object = jsonObject.getJSONObject(Section);
            if (object != null) {
                // getInt also accepts a numeric string, and a fractional value such as 3.9 gives
                // 3.
                Default = object.getInt(Name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Default;
    }

    public int ReadInt(String Name, int Default) {
        if (Name == null || Name.length() == 0) {
            Default = 0;
            return Default;
        }
        if (jsonObject == null)
            return Default;
        try {
            Default = jsonObject.getInt(Name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Default;
    }

    /**
     * Reads from a caller-supplied object instead of the root, so it works without any loaded
     * file.
     */
    public int ReadInt(JSONObject obj, String Name, int Default) {
        if (Name == null || Name.length() == 0 || obj == null) {
            return Default;
        }
        try {
            Default = obj.getInt(Name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Default;
    }

    public double ReadDouble(JSONObject obj, String Name, double Default) {
        if (Name == null || Name.length() == 0 || obj == null) {
            return Default;
        }
        try {
            Default = obj.getDouble(Name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Default;
    }

    /**
     * 读取jsonObject对象为一个列表
     *
     * @param Section
     * @param Name
     * @return
     */
    public List<JSONObject> ReadListJsonObj(String Section, String Name) {
        // Collects the array Name inside object Section. A non-object element throws JSONException
        // midway and leaves only the elements before it, so [{...},5,{...}] yields one entry.
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (Section == null || Name == null || Section.length() == 0 || Name.length() == 0) {
            return list;
        }
        if (jsonObject == null)
            return list;
        try {
            JSONObject object = jsonObject.getJSONObject(Section);
            if (object != null) {
                JSONArray args = object.getJSONArray(Name);
                for (int i = 0, j = args.length(); i < j; i++) {
                    JSONObject obj1 = args.getJSONObject(i);
                    list.add(obj1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads an array directly under the root object.
     */
    public List<JSONObject> ReadListJsonObj(String Section) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (Section == null || Section.length() == 0) {
            return list;
        }
        if (jsonObject == null)
            return list;
        try {
            JSONArray arr = jsonObject.getJSONArray(Section);
            if (arr != null) {
                for (int i = 0, j = arr.length(); i < j; i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    if (obj != null) {
                        list.add(obj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Works only on an instance built with isArray true, or after getJsonArray was called.
     */
    public List<JSONObject> ReadListJsonObj() {
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (jsonArray == null)
            return list;
        try {
            for (int i = 0, j = jsonArray.length(); i < j; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                if (obj != null) {
                    list.add(obj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Returns an empty JSONObject, never null, when the key is empty, no root is loaded or the
     * lookup fails, so callers can chain further reads on the result.
     */
    public JSONObject ReadJsonObj(String Name) {
        JSONObject jsob = new JSONObject();
        if (Name == null || Name.length() == 0) {
            return jsob;
        }
        if (jsonObject == null)
            return jsob;
        try {
            jsob = jsonObject.getJSONObject(Name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsob;

    }

    /**
     * The jsonObject parameter shadows the root field, so this overload reads only the object
     * passed in.
     */
    public JSONObject ReadJsonObj(JSONObject jsonObject, String Name) {
        JSONObject jsob = new JSONObject();
        if (Name == null || Name.length() == 0) {
            return jsob;
        }
        if (jsonObject == null)
            return jsob;
        try {
            jsob = jsonObject.getJSONObject(Name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsob;

    }

    public List<JSONObject> ReadListJsonObj(JSONObject object, String name) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (name == null || name.length() == 0 || object == null) {
            return list;
        }
        try {
            JSONArray jsonArray = object.getJSONArray(name);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj != null) {
                        list.add(obj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String ReadString(JSONObject object, String Name, String Default) {
        if (Name == null || Name.length() == 0 || object == null) {
            return Default;
        }
        try {
            Default = object.getString(Name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Default;
    }

    /**
     * 读取配置文件JSON
     *
     * @param context
     * @param fileName
     * @return
     */
    private String getFromAssets(Context context, String fileName) {
        // Lines are joined without separators, so line breaks vanish. JSON allows this because raw
        // line breaks may only sit between tokens.
        StringBuilder result = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Discards any partial text, so a failed read returns an empty string instead of a
            // truncated document.
            result.delete(0, result.length());
        }
        return result.toString().trim(); // 去掉两边的空格
    }
}
