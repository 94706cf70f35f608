// Stand-in for the device SDK's JavaScript component registry, keyed by component name.
package com.tuya.smart.jsbridge.runtime;

import com.tuya.smart.jsbridge.base.component.JSComponent;

import java.util.LinkedHashMap;
import java.util.Map;

public class JSComponentManager {
    private final Map<String, JSComponent> components = new LinkedHashMap<>();

    public void addComponent(JSComponent component) { components.put(component.getName(), component); }

    public Map<String, JSComponent> getAllComponent() { return components; }
}
