/*
 * Puts the given map under the first key and fresh empty maps under the second and third keys,
 * then returns another new empty map that is not stored. Repeated keys overwrite earlier entries
 * in put order.
 */
package chip.devicecontroller;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class f80 {
    public static LinkedHashMap a(HashMap hashMap, String string, LinkedHashMap linkedHashMap, String string2, String string3) {
        hashMap.put(string, linkedHashMap);
        hashMap.put(string2, new LinkedHashMap());
        hashMap.put(string3, new LinkedHashMap());
        return new LinkedHashMap();
    }
}
