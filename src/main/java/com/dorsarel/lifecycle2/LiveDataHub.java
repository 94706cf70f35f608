/*
 * Keeps a process-wide registry of MutableLiveData keyed by string, each created on its first
 * request. getLiveData and obtainLiveData run the same steps: read the synchronized map, and on a
 * miss lock the class and check again before creating. Concurrent first calls for one key
 * therefore share a single instance. getInstance uses the same double-checked locking over a
 * volatile field.
 */
package com.dorsarel.lifecycle2;

import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * LiveData的通用获取
 */
public class LiveDataHub {
    public Map<String, MutableLiveData<Object>> liveDataMap = Collections.synchronizedMap(new HashMap<>());

    public MutableLiveData getLiveData(String key) {
        // A hit returns without taking the class lock, and only a miss synchronizes.
        MutableLiveData<Object> liveData = liveDataMap.get(key);
        if (liveData == null) {
            synchronized (LiveDataHub.class) {
                liveData = liveDataMap.get(key);
                if (liveData == null) {
                    liveData = new MutableLiveData<>();
                    liveDataMap.put(key, liveData);
                }
            }
        }
        return liveData;
    }

    /**
     * volatile makes the double-checked read in getInstance see a fully built instance.
     */
    public static volatile LiveDataHub instance = null;

    public static LiveDataHub getInstance() {
        if (instance == null) {
            synchronized (LiveDataHub.class) {
                if (instance == null) {
                    instance = new LiveDataHub();
                }
            }
        }
        return instance;
    }

    public MutableLiveData obtainLiveData(String key) {
        MutableLiveData<Object> liveData = liveDataMap.get(key);
        if (liveData == null) {
            synchronized (LiveDataHub.class) {
                liveData = liveDataMap.get(key);
                if (liveData == null) {
                    liveData = new MutableLiveData<>();
                    liveDataMap.put(key, liveData);
                }
            }
        }
        return liveData;
    }
}
