/*
 * Wraps Gson to map between JSON text and model objects. fromJson2 returns null for null input, or
 * for text that is only braces and whitespace. toJson2 returns null for a null bean. fromJsonArray
 * walks an org.json array, maps each element with Gson, and returns null only for null or empty
 * input. Each call creates its own Gson instance.
 */
package com.ralrelia.jewelryshop.helper;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    @SuppressWarnings("unchecked")
    public static <T> T fromJson2(String jsonStr, Class<T> type) {
        Gson gson = null;
        if (jsonStr != null) {
            // Stripping every brace and trimming detects empty objects: "{ }" becomes "" and gives
            // null, while "{"a":1}" still has text, so the untouched original is parsed.
            String temp = jsonStr.replace("{", "").replace("}", "").trim();
            if (!TextUtils.isEmpty(temp)) {
                gson = new Gson();
                return gson.fromJson(jsonStr.trim(), type);
            }
        }
        return null;
    }

    public static String toJson2(Object bean) {
        Gson gson = null;
        String jsonStr = null;
        if (bean != null) {
            gson = new Gson();
            jsonStr = gson.toJson(bean);
        }
        return jsonStr;
    }

    /**
     * 将json数组转换为对象的列表
     * 
     * @param jsonName
     *            要转换的json字符串
     * @param type
     *            对象类型
     * @return 对象的列表
     * @throws JSONException
     */
    public static <T> ArrayList<T> fromJsonArray(String jsonName, Class<T> type) throws JSONException {
        ArrayList<T> entityList = null;
        if (jsonName != null && !"".equals(jsonName)) {
            Gson gson = new Gson();
            entityList = new ArrayList<T>();
            // Malformed text throws JSONException to the caller.
            JSONArray jsonarr = new JSONArray(jsonName.trim());
            int size = jsonarr.length();
            JSONObject obj;
            for (int i = 0; i < size; i++) {
                // The cast requires every element to be an object. Any other element, such as a
                // number or a JSON null, throws ClassCastException out of this method.
                obj = (JSONObject) jsonarr.get(i);
                if (obj != null) {
                    T entity = gson.fromJson(obj.toString(), type);
                    entityList.add(entity);
                }
            }
        }
        return entityList;
    }

}
