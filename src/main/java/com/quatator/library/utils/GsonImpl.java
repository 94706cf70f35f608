/*
 * Shares one Gson instance through a lazily created singleton and converts between JSON and
 * objects, lists and byte arrays.
 */
package com.quatator.library.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonImpl {
    public final Gson gson = new Gson();
    public static volatile GsonImpl instance;

    /**
     * Double-checked locking on the volatile field creates at most one instance even when threads
     * race on the first call.
     */
    public static GsonImpl getInstance() {
        if (instance == null) {
            synchronized (GsonImpl.class ) {
                if (instance == null)
                    instance = new GsonImpl();
            }
        }
        return instance;
    }

    public String toJson(Object o) {
        return gson.toJson(o);
    }

    public <T> List<T> toList(String json, Class<T> clazz ) {
        // A parameterized ArrayList type makes Gson build elements as clazz instead of generic
        // maps.
        Type type = TypeToken.getParameterized(ArrayList.class, clazz).getType();
        return gson.fromJson(json, type);
    }

    public <T> T toObject(String json, Class<T> clazz ) {
        return gson.fromJson(json, clazz );
    }

    public <T> T toObject(byte[] bytes, Class<T> clazz ) {
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return gson.fromJson(new String(bytes), clazz );
    }
}
