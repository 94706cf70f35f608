// Stands in for the one-tap sign-in SDK's result builder (com.rich.oauth), which no registry serves.
package com.rich.oauth.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A result as JSON text: {"resultCode": code, "resultMsg": message}. */
public final class JsonBuildUtil {
    private JsonBuildUtil() {
    }

    public static String getJsonString(int code, String message) {
        JSONObject o = new JSONObject();
        try {
            o.put("resultCode", code);
            o.put("resultMsg", message);
        } catch (JSONException e) {
            return "{}";
        }
        return o.toString();
    }
}
