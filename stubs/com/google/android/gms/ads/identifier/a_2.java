// Stands in for a_2, an outlined helper of the shrunk Play services ads identifier library that no registry serves; its work is read from its callers.
package com.google.android.gms.ads.identifier;

import java.util.HashMap;

/** A map holding one entry. */
public final class a_2 {
    private a_2() {
    }

    public static <V> HashMap<String, V> a(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
