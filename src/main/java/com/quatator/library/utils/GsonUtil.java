/*
 * Shares one Gson, built at class load, to serialize objects to JSON and parse JSON into a given
 * class; both helpers return null if the public field is set to null.
 */
package com.quatator.library.utils;

import com.google.gson.Gson;

public class GsonUtil {
    public static Gson gson = null;
    static{
        gson=new Gson();
    }

    public static String GsonString(Object value) {
        if (gson != null) {
            return gson.toJson(value);
        }else {
        return null;
        }
    }

    public static <T> T GsonToBean(String json, Class<T> classOfT) {
        if (gson!= null) {
            return gson.fromJson(json, classOfT);
        }
        return null;
    }

    public static Gson getGson() {
        return gson;
    }
}
