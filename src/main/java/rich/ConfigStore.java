/*
 * Typed key-value store over one ConcurrentHashMap. The typed getters return the default for a
 * null or absent key, and every put ignores a null key. A getter cast to the wrong type throws
 * ClassCastException: after putLong("a", 5L), getInt("a", 0) fails.
 */
package rich;

import java.util.concurrent.ConcurrentHashMap;

public class ConfigStore {

    public ConcurrentHashMap store;

    public ConfigStore(int initialCapacity) {
        this.store = new ConcurrentHashMap(initialCapacity);
    }

    public int getInt(String key, int defaultValue) {
        return (key == null || !store.containsKey(key)) ? defaultValue : (Integer) store.get(key);
    }

    public void putInt(String key, int value) {
        if (key != null) {
            store.put(key, value);
        }
    }

    public long getLong(String key, long defaultValue) {
        return (key == null || !store.containsKey(key)) ? defaultValue : (Long) store.get(key);
    }

    public void putLong(String key, long value) {
        if (key != null) {
            store.put(key, value);
        }
    }

    public String getString(String key, String defaultValue) {
        return (key == null || !store.containsKey(key)) ? defaultValue : (String) store.get(key);
    }

    public void putString(String key, String value) {
        // ConcurrentHashMap throws on null values, so putString and putBytes drop them silently.
        // The primitive puts autobox and cannot pass null.
        if (key == null || value == null) {
            return;
        }
        store.put(key, value);
    }

    public UmcLogBean getLogBean() {
        UmcLogBean umcLogBean = (UmcLogBean) store.get("logBean");
        // A missing log bean yields a new, unstored instance on each call, so changes made to it
        // are lost.
        return umcLogBean != null ? umcLogBean : new UmcLogBean();
    }

    public void putBoolean(String key, boolean value) {
        if (key != null) {
            store.put(key, value);
        }
    }

    public void putBytes(String key, byte[] value) {
        if (key == null || value == null) {
            return;
        }
        store.put(key, value);
    }

    public UmcConfigBean getCurrentConfig() {
        // The fallback is logged but never stored, so each call without "current_config" logs
        // again and returns a fresh bean.
        UmcConfigBean umcConfigBean = (UmcConfigBean) store.get("current_config");
        if (umcConfigBean != null) {
            return umcConfigBean;
        }
        Logger2.log("UmcConfigBean为空", "请核查");
        return new UmcConfigBean(null);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return (key == null || !store.containsKey(key)) ? defaultValue : (Boolean) store.get(key);
    }

    /**
     * There is no default here, so an absent key gives null. The map returns the stored array
     * reference itself.
     */
    public byte[] getBytes(String key) {
        if (key != null) {
            return (byte[]) store.get(key);
        }
        return null;
    }
}
