// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.runtime;

import com.calverex.smart.jsbridge.base.component.JSComponent;

import java.util.LinkedHashMap;
import java.util.Map;

/** The page's script plugins by name. */
public class JSComponentManager {
    private final Map<String, JSComponent> all = new LinkedHashMap<>();

    public void register(JSComponent component) { all.put(component.getName(), component); }

    public Map<String, JSComponent> getAllComponent() { return all; }
}
