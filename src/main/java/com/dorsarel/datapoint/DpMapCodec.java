/*
 * Reads values from a data-point map (dps) and encodes or decodes its two forms for structured
 * values: Base64 of UTF-8 JSON, and hex text of UTF-8 JSON. Readers return a default or null
 * instead of throwing; decode errors are caught, printed and logged. Most JSON work uses the
 * shared Gson in GsonHolder, while getJsonValue and encodeDpValue use org.json objects. Device
 * variants first take the dps map from a DeviceBean2 and answer the default when the device is
 * null.
 */
package com.dorsarel.datapoint;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsarel.connectivity.HexCodec;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.module.ExtrasReader;
import com.dorsarel.json.GsonHolder;
import com.dorsarel.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface DpMapCodec extends ExtrasReader {

    /**
     * 读取dps中的字符串值，没有时返回空串
     */
    default String getStringValue(Map<String, Object> dps, String key) {
        return getStringOrDefault(dps, key, "");

    }

    default int getInt(@NonNull Map<String, Object> dps, String key) {
        // Returns -1 when the key is missing or its value is not a number.
        return getIntOrDefault(dps, key, -1);
    }

    default int getIntOrDefault(@NonNull Map<String, Object> dps, String key, int defValue) {
        // A null map also yields defValue.
        if (null != dps) {
            Object value = dps.get(key);
            //当前没有拉取到状态，返回默认值
            if (null != value && value instanceof Number) {
                return ((Number) value).intValue();
            }
        }

        return defValue;
    }

    default String getStringOrDefault(Map<String, Object> dps, String key, String defValue) {
        if (null != dps) {
            Object value = dps.get(key);
            // Any non-null value is converted with toString, so a numeric value is returned as its
            // text.
            if (null != value) {
                return value.toString();
            }
        }


        return defValue;
    }

    @Nullable
    default <T> T getDeviceValue(DeviceBean2 dev, String dpId, Type tClass) {
        if (null != dev) {
            return getBase64Value(dev.dps, dpId, tClass);
        }
        return null;
    }

    default <T> T getDeviceJsonValue(DeviceBean2 dev, String dpId, String jsonKey, T defValue) {
        if (null != dev) {
            return getJsonValue(dev.dps, dpId, jsonKey, defValue);
        }
        return defValue;
    }

    default <T> T getJsonValue(Map<String, Object> dps, String dpId, String jsonKey, T defValue) {
        // Steps are: map value as text, Base64 decode, UTF-8 JSON object, then the jsonKey field.
        // Empty or missing text skips straight to defValue.
        String value = getStringOrDefault(dps, dpId, "");
        if (!TextUtils.isEmpty(value)) {
            try {
                byte[] valueByte = Base64.decode(value, Base64.NO_WRAP);
                String json = new String(valueByte, "utf-8");

                Logger2.logObjects("dpId:", dpId, ", json:", json);

                JSONObject jo = new JSONObject(json);

                // The cast is unchecked here, so a wrong T shows up as ClassCastException at the
                // caller. A missing key makes JSONObject.get throw, which the catch turns into
                // defValue.
                T result = (T) jo.get(jsonKey);
                if (null != result) {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logObjects("数据解析异常");
            }
        }
        return defValue;
    }

    @NonNull
    default Map<String, Object> getMap(Map<String, Object> dps, String dpId) {
        // Never returns null: an absent or undecodable value gives a new empty HashMap.
        Map<String, Object> value = getBase64Value(dps, dpId, Map.class);
        if (null == value) {
            value = new HashMap<String, Object>();
        }
        return value;
    }

    @NonNull
    default Map<String, Object> getDeviceMap(DeviceBean2 dev, String dpId) {
        if (null != dev) {
            return getMap(dev.dps, dpId);
        }
        return new HashMap<String, Object>();
    }

    @Nullable
    default Map<String, Object> decodeMap(String dpJson) {
        Map<String, Object> mapResult = decodeBase64(dpJson, Map.class);
        return mapResult;
    }

    @Nullable
    default <T> T getBase64Value(Map<String, Object> dps, String dpId, Type tClass) {
        // Same Base64 and UTF-8 steps as getJsonValue, but Gson binds the whole JSON to tClass;
        // any failure gives null.
        String value = getStringOrDefault(dps, dpId, "");
        if (!TextUtils.isEmpty(value)) {
            try {
                byte[] valueByte = Base64.decode(value, Base64.NO_WRAP);
                String json = new String(valueByte, "utf-8");
                Logger2.logObjects("dpId:", dpId, ", b64:", value, ", json:", json);

                return GsonHolder.GSON.fromJson(json, tClass);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logObjects("数据解析异常");
            }
        }
        return null;
    }

    @Nullable
    default <T> T decodeBase64(String b64, Type tClass) {
        // Decodes a raw Base64 string the same way as getBase64Value, without logging the input.
        if (!TextUtils.isEmpty(b64)) {
            try {
                byte[] valueByte = Base64.decode(b64, Base64.NO_WRAP);
                String json = new String(valueByte, "utf-8");
                return GsonHolder.GSON.fromJson(json, tClass);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logObjects("数据解析异常");
            }
        }
        return null;
    }


    default String encodeDpValue(String key, Object value) {
        Logger2.logObjects("getDpValue key:", key, ", value:", value);

        // Wraps the value as a one-key JSON object before Base64 without line breaks, e.g. key "a"
        // and value 1 encode {"a":1}; null on failure.
        JSONObject json = new JSONObject();

        try {
            json.put(key, value);
            return Base64.encodeToString(json.toString().getBytes("utf-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Counterpart of getMap and decodeMap: Gson JSON, UTF-8 bytes, then Base64 without line
     * breaks.
     */
    default String encodeMap(Map<String, Object> map) {
        //对map转成json
        String stringValueJson = GsonHolder.GSON.toJson(map);
        try {
            byte[] jsonByte = stringValueJson.getBytes("utf-8");
            return Base64.encodeToString(jsonByte, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }



    @Nullable
    default Map<String, Object> decodeByteArrayMap(Map<String, Object> dps, String dpId) {
        try {
            String value = getStringOrDefault(dps, dpId, "");
            Logger2.logObjects("raw:", value);


            if (!TextUtils.isEmpty(value)) {
                // 十六进制字符串，两个字符对应一个字节
                byte[] helloBytes = value.getBytes();
                // Two hex characters make one byte, so a trailing odd character is dropped; "7b7d"
                // gives 2 bytes, read as "{}".
                int bytelen = helloBytes.length / 2;
                byte[] bytes = HexCodec.getInstance().getBuffer(bytelen);

                HexCodec.getInstance().hexToBytes(helloBytes, bytes, bytelen);

                // The string is built from exactly bytelen bytes, so only the decoded part of the
                // buffer is read.
                String json = new String(bytes, 0, bytelen, "utf-8");
                Map<String, Object> mapResult = GsonHolder.GSON.fromJson(json, Map.class);

                return mapResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logDebugObjects("getByteArrayAnalysisMap err ", e.toString());
        }
        return null;
    }

    default String encodeByteArray(Map<String, Object> map) {
        // Counterpart of decodeByteArrayMap: Gson JSON, UTF-8 bytes, then hex text; null on
        // failure.
        try {
            //对map转成json
            String jsonStr = GsonHolder.GSON.toJson(map);
            String hexStr = HexCodec.getInstance().toHexString(jsonStr.getBytes("utf-8"));
            return hexStr;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logDebugObjects("getByteArrayDpValue err ", e.toString());
            return null;
        }
    }

    /**
     * 将List或Object数组转成int数组
     */
    default int[] getIntArray(Map dps, String id) {
        // dps must not be null. The result is null when the id is missing or its value is neither
        // a List nor an Object[]; non-numeric elements stay 0, e.g. [3, "x", 5.7] gives {3, 0, 5}.
        int[] list = null;
        Object result = dps.get(id);
        if (result != null) {
            try {
                if (result instanceof List) {
                    List pointList = (List) result;
                    list = new int[pointList.size()];
                    for (int i = 0; i < pointList.size(); i++) {
                        Object num = pointList.get(i);
                        if (num instanceof Number) {
                            list[i] = ((Number) num).intValue();
                        }
                    }
                } else if (result instanceof Object[]) {
                    Object[] pointList = (Object[]) result;
                    list = new int[pointList.length];
                    for (int i = 0; i < pointList.length; i++) {
                        Object num = pointList[i];
                        if (num instanceof Number) {
                            list[i] = ((Number) num).intValue();
                        }
                    }
                }
            } catch (Exception e) {
                list = null;
                e.printStackTrace();
                Logger2.logDebugObjects(e);
            }
        }
        return list;
    }


}
