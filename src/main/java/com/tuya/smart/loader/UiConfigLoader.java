/*
 * Keeps UI configuration as one JSON object per page key in a static map, and turns entries into
 * UIBaseBean objects on request, caching each result in a second map. Callers can replace the
 * whole map with coverConfigJson, change single existing keys with updateConfig or updateConfigs,
 * and write the map back as one JSON object with saveModifiedConfig. loadConfigJson prefers that
 * saved file over the bundled asset. Every change to a key's JSON also drops that key's cached
 * bean, so the next getConfig rebuilds it. getConfig returns null until init has stored the
 * Application.
 */
package com.tuya.smart.loader;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.bean.UIBaseBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UiConfigLoader {

    /**
     * Asset that loadConfigJson reads only when the saved file is missing or empty.
     */
    private static final String CONFIG_JSON = "TuyaUIConfig.json";
    /**
     * App-private file written by saveModifiedConfig and read back by getModifiedConfig; its
     * content wins over the asset.
     */
    private static final String UPDATED_UI_CONFIG_FILE = "updated_ui_config.json";
    /**
     * Appended by getDisableConfig, so key "button" is looked up as "button-disable".
     */
    private static final String DISABLE_END_SUFFIX = "-disable";

    /**
     * Source JSON per key. coverConfigJson and loadConfigJson replace the whole map, and
     * updateConfig changes one key at a time.
     */
    private static Map<String, JSONObject> configMap = new HashMap<>(4);
    /**
     * Cache of converted beans, keyed like configMap. An entry must be removed whenever its JSON
     * changes, or getConfig keeps returning the old bean.
     */
    private static Map<String, Object> propertyMap = new HashMap<>(4);

    /**
     * Set once by init. Only getConfig checks it; the other methods work on configMap whether or
     * not init has run.
     */
    private static boolean isInit = false;
    private static Application mAppCtx;

    public static void coverConfigJson(Map<String, JSONObject> jsonMap) {
        // A null or empty map is ignored, so the current configuration stays in place.
        if (jsonMap == null || jsonMap.size() == 0) {
            return;
        }
        // Cached beans came from the old JSON, so they are dropped before the map is swapped.
        propertyMap.clear();
        // Copied into a new HashMap, so later puts or removes on the caller's map do not reach
        // this class.
        configMap = new HashMap<String, JSONObject>(jsonMap);
    }

    public static <T extends UIBaseBean> T getConfig(String configKey, Class<? extends UIBaseBean> clazz) {
        if (!isInit) {
            return null;
        }
        //没有加载到任何ui配置,或者配置中并没有配置对应的页面
        if (configMap.isEmpty() || !configMap.containsKey(configKey)) {
            return null;
        }
        //直接从Property集合中取
        if (propertyMap.size() > 0 && propertyMap.containsKey(configKey)) {
            try {
                return (T) propertyMap.get(configKey);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        //第一次获取
        T uiBaseBean = (T) JSON.toJavaObject(configMap.get(configKey), clazz);
        if (uiBaseBean != null) {
            //存入property集合，后面直接从这里取
            propertyMap.put(configKey, uiBaseBean);
        }
        return uiBaseBean;
    }


    /**
     * Returns one key's JSON as text, or null when the key is absent; unlike getConfig, it does
     * not wait for init.
     */
    public static String getConfigJson(String configKey) {
        //没有加载到任何ui配置,或者配置中并没有配置对应的页面
        if (configMap.isEmpty() || !configMap.containsKey(configKey)) {
            return null;
        }
        return configMap.get(configKey).toJSONString();
    }

    /**
     * Builds a single JSON object by hand. Each key is quoted by JSON.toJSONString, giving for
     * example {"home":{...},"mine":{...}}. An empty map gives "" rather than "{}".
     */
    public static String getCurrentConfigJson() {
        StringBuilder sb = new StringBuilder();
        if (!configMap.isEmpty()) {
            sb.append("{");
            Iterator<Map.Entry<String, JSONObject>> it = configMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, JSONObject> uiInfo = it.next();
                sb.append(JSON.toJSONString(uiInfo.getKey()))
                        .append(":")
                        .append(uiInfo.getValue().toJSONString());
                // Adds a comma only between entries, so the last entry has no trailing comma.
                if (it.hasNext()) {
                    sb.append(",");
                }

            }
            sb.append("}");
        }
        return sb.toString();
    }


    //读取本地静态配置
    private static void loadConfigJson() {
        // Without a stored Application nothing is read and configMap keeps its current contents.
        if (mAppCtx == null) {
            return;
        }
        // A previously saved configuration takes precedence over the bundled asset.
        String jsonConfig = getModifiedConfig();
        if (TextUtils.isEmpty(jsonConfig)) {
            // 从assets目录下读取
            AssetManager assetManager = mAppCtx.getAssets();

            BufferedReader bf = null;
            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, and any exception is swallowed. A missing asset
            // therefore leaves sb empty, and the map is left unchanged.
            try {
                InputStreamReader inputReader = new InputStreamReader(assetManager.open(CONFIG_JSON));
                bf = new BufferedReader(inputReader);
                String line;
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }

            } catch (Exception e) {
            } finally {
                if (bf != null) {
                    try {
                        bf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            jsonConfig = sb.toString();
        }
        if (!TextUtils.isEmpty(jsonConfig)) {
            // The top level must be an object whose values are objects; each value becomes one
            // configMap entry.
            configMap = JSON.parseObject(jsonConfig, new TypeReference<Map<String, JSONObject>>() {
            });
        }
    }


    /**
     * Reads the saved file as UTF-8 and returns "" when the file does not exist or reading fails.
     * mAppCtx must already be set.
     */
    private static String getModifiedConfig() {
        StringBuilder sb = new StringBuilder();
        try {
            File file = new File(mAppCtx.getFilesDir(), UPDATED_UI_CONFIG_FILE);
            if (file.exists()) {
                FileInputStream fis = mAppCtx.openFileInput(UPDATED_UI_CONFIG_FILE);
                InputStreamReader inputStreamReader = new InputStreamReader(fis, StandardCharsets.UTF_8);
                try (BufferedReader reader = new BufferedReader(inputStreamReader)) {
                    String line = reader.readLine();
                    while (line != null) {
                        sb.append(line);
                        line = reader.readLine();
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * Serializes the same way as getCurrentConfigJson. When the map is empty nothing is written,
     * so an older saved file remains.
     */
    public static void saveModifiedConfig() {
        try {
            StringBuilder sb = new StringBuilder();
            if (!configMap.isEmpty()) {
                sb.append("{");
                Iterator<Map.Entry<String, JSONObject>> it = configMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, JSONObject> uiInfo = it.next();
                    sb.append(JSON.toJSONString(uiInfo.getKey()))
                            .append(":")
                            .append(uiInfo.getValue().toJSONString());
                    if (it.hasNext()) {
                        sb.append(",");
                    }

                }
                sb.append("}");
            }
            if (!TextUtils.isEmpty(sb.toString())){
                // MODE_PRIVATE replaces any existing file content rather than appending to it.
                try (FileOutputStream outputStream = mAppCtx.openFileOutput(UPDATED_UI_CONFIG_FILE, Context.MODE_PRIVATE)) {
                    outputStream.write(sb.toString().getBytes());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the first call has effect; an Application passed later is ignored.
     */
    public static void init(Application application) {
        if (isInit) {
            return;
        }
        isInit = true;
        mAppCtx = application;
    }


    public static <T extends UIBaseBean> T getDisableConfig(String key, Class<? extends UIBaseBean> clz) {
        return getConfig(key + DISABLE_END_SUFFIX, clz);
    }

    /**
     * Only keys already in configMap are replaced, and unknown keys are dropped silently.
     */
    public static void updateConfig(String key, JSONObject jsonObj) {
        if (configMap.isEmpty() || !configMap.containsKey(key)) {
            return;
        }
        // Removing the cached bean forces the next getConfig to convert the new JSON.
        if (!propertyMap.isEmpty() && propertyMap.containsKey(key))
            propertyMap.remove(key);
        configMap.put(key, jsonObj);
    }

    /**
     * 根据修改的参数批量更新已有的配置
     */
    public static void updateConfigs(JSONObject jsonObject) {
        // Entries for which getJSONObject yields null are skipped; the rest go through
        // updateConfig with its existing-key rule.
        for (String key : jsonObject.keySet()) {
            JSONObject jsonObj = jsonObject.getJSONObject(key);
            if (jsonObj == null)
                continue;
            updateConfig(key, jsonObj);
        }
    }


}
