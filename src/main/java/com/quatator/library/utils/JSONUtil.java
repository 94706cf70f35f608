package com.quatator.library.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads one top-level field of a JSON object text, with a default for missing fields and for text
 * that is not a JSON object.
 */
public class JSONUtil {

    public static JSONObject parse(String json) {
        try {
            Object value = JSON.parse(json);
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(String json, String key, int defaultValue) {
        JSONObject object = parse(json);
        if (object == null || object.get(key) == null) {
            return defaultValue;
        }
        try {
            return object.getIntValue(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getString(String json, String key, String defaultValue) {
        JSONObject object = parse(json);
        if (object == null || object.get(key) == null) {
            return defaultValue;
        }
        return object.getString(key);
    }
}
