// Stand-in for the IoT SDK's business log wrapper: times named events and hands them to the logger set.
package com.tg.app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BizLogWrapper {
    public interface BizLogger {
        void uploadLogE(String name, String detail);

        void uploadLogN(String name, String detail);

        void uploadLog(HashMap<String, String> param);
    }

    private static BizLogger instance;
    private static final Map<String, Long> starts = new ConcurrentHashMap<>();

    private BizLogWrapper() {}

    public static void setInstance(BizLogger logger) { instance = logger; }

    public static void uploadLogN(String name, String detail) { if (instance != null) instance.uploadLogN(name, detail); }

    public static void uploadLogE(String name, String detail) { if (instance != null) instance.uploadLogE(name, detail); }

    public static void uploadEventStart(String event) { starts.put(event, System.currentTimeMillis()); }

    public static void uploadEventEnd(String event, String detail) {
        HashMap<String, String> m = new HashMap<>();
        m.put("detail", detail);
        end(event, m);
    }

    public static void uploadEventEnd(String event, Map<String, ?> params) {
        HashMap<String, String> m = new HashMap<>();
        if (params != null) for (Map.Entry<String, ?> e : params.entrySet()) m.put(e.getKey(), String.valueOf(e.getValue()));
        end(event, m);
    }

    private static void end(String event, HashMap<String, String> m) {
        Long start = starts.remove(event);
        m.put("event", event);
        if (start != null) m.put("duration", String.valueOf(System.currentTimeMillis() - start));
        if (instance != null) instance.uploadLog(m);
    }
}
