// Stand-in for the robot SDK's module version entry of the firmware list: module type and its newest version.
package com.dorsarel.datapoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModuleVersion {

    public int type;
    public String version;
    public String desc;
    public String url;

    /** Reads a list of entries that are ModuleVersion objects or maps with type/version/desc/url. */
    public static List<ModuleVersion> fromList(List<?> list) {
        List<ModuleVersion> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Object o : list) {
            if (o instanceof ModuleVersion) {
                result.add((ModuleVersion) o);
            } else if (o instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) o;
                ModuleVersion v = new ModuleVersion();
                Object type = map.get("type");
                v.type = type instanceof Number ? ((Number) type).intValue() : 0;
                v.version = map.get("version") == null ? null : String.valueOf(map.get("version"));
                v.desc = map.get("desc") == null ? null : String.valueOf(map.get("desc"));
                v.url = map.get("url") == null ? null : String.valueOf(map.get("url"));
                result.add(v);
            }
        }
        return result;
    }
}
