/*
 * Caches objects per string key, each key mapping to a ThreadLocal of soft references, so a value
 * is seen only by the thread that stored it and may be reclaimed under memory pressure.
 */
package com.dorsarel.cache;

import com.dorsarel.log.Logger2;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class SoftCache {
    public Map<String, ThreadLocal<SoftReference<Object>>> cache = new HashMap<>();

    /**
     * Returns null when the key is unknown, this thread never stored it, or the referent was
     * collected; the cast is unchecked, so a wrong T fails at the caller.
     */
    public <T> T getBufData(String str) {
        ThreadLocal<SoftReference<Object>> threadLocal;
        synchronized (cache) {
            threadLocal = cache.get(str);
        }
        if (threadLocal != null) {
            SoftReference<Object> reference = threadLocal.get();
            if (reference != null) {
                Object value = reference.get();
                if (value != null) {
                    return (T) value;
                }
            }
        }
        return null;
    }

    public void setBufData(String keyStr, Object data) {
        Logger2.logObjects("setBufData ", keyStr);
        ThreadLocal<SoftReference<Object>> tl;
        synchronized (cache) {
            tl = cache.get(keyStr);
            if (tl == null) {
                tl = new ThreadLocal<>();
                cache.put(keyStr, tl);
            }
        }
        tl.set(new SoftReference<>(data));
    }
}
