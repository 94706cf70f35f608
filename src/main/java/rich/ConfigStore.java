package rich;

import java.util.concurrent.ConcurrentHashMap;

public class ConfigStore {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why every put skips nulls.
     */
    public ConcurrentHashMap store;

    /**
     * i is the map's initial capacity.
     */
    public ConfigStore(int i) {
        this.store = new ConcurrentHashMap(i);
    }

    public int getInt(String str, int i) {
        // Each getter casts to its own type. Reading a key stored under another type throws
        // ClassCastException.
        return (str == null || !store.containsKey(str)) ? i : (Integer) store.get(str);
    }

    public void putInt(String str, int i) {
        if (str != null) {
            store.put(str, i);
        }
    }

    public long getLong(String str, long j) {
        return (str == null || !store.containsKey(str)) ? j : (Long) store.get(str);
    }

    public void putLong(String str, long j) {
        if (str != null) {
            store.put(str, j);
        }
    }

    public String getString(String str, String str2) {
        return (str == null || !store.containsKey(str)) ? str2 : (String) store.get(str);
    }

    public void putString(String str, String str2) {
        if (str == null || str2 == null) {
            return;
        }
        store.put(str, str2);
    }

    public UmcLogBean getLogBean() {
        // A missing entry yields a fresh bean that is not stored, so changes to it are lost unless
        // put back.
        UmcLogBean umcLogBean = (UmcLogBean) store.get("logBean");
        return umcLogBean != null ? umcLogBean : new UmcLogBean();
    }

    public void putBoolean(String str, boolean z) {
        if (str != null) {
            store.put(str, z);
        }
    }

    public void putBytes(String str, byte[] bArr) {
        if (str == null || bArr == null) {
            return;
        }
        store.put(str, bArr);
    }

    public UmcConfigBean getCurrentConfig() {
        UmcConfigBean umcConfigBean = (UmcConfigBean) store.get("current_config");
        if (umcConfigBean != null) {
            return umcConfigBean;
        }
        // Logs and returns a new bean built from null. The store is left unchanged.
        Logger2.log("UmcConfigBean为空", "请核查");
        return new UmcConfigBean(null);
    }

    public boolean getBoolean(String str, boolean z) {
        return (str == null || !store.containsKey(str)) ? z : (Boolean) store.get(str);
    }

    /**
     * Unlike the other getters, there is no default: a missing key returns null.
     */
    public byte[] getBytes(String str) {
        if (str != null) {
            return (byte[]) store.get(str);
        }
        return null;
    }
}
