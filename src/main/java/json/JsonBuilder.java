/*
 * Puts one key and value into a new fastjson JSONObject and returns it.
 */
package json;

import com.alibaba.fastjson.JSONObject;

public final class JsonBuilder {
    public static JSONObject buildJson(String key, String value) {
        JSONObject json = new JSONObject();
        json.put(key, value);
        return json;
    }
}
