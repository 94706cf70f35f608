package rich;

import java.util.Collections;
import java.util.Map;

/**
 * Cache of HTTP answers by request key; SsoUtils.buildCacheEntry builds the entries. All times are
 * epoch milliseconds.
 */
public interface HttpCache {
    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void initialize();

    class CacheEntry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /** Past ttl the entry may not be used at all. */
        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        /** Past softTtl the entry is used, but fetched anew as well. */
        public boolean refreshNeeded() {
            return softTtl < System.currentTimeMillis();
        }
    }
}
