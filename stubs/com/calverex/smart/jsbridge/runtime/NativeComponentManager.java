// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.runtime;

import android.util.SparseArray;

import com.calverex.smart.jsbridge.base.component.INativeComponent;

/** Holds a page's native components by id and hands each action to its component. */
public class NativeComponentManager {
    private final HybridContext context;
    private final SparseArray<INativeComponent> components = new SparseArray<>();

    public NativeComponentManager(HybridContext context) { this.context = context; }

    public void register(INativeComponent component) { components.put(component.getId(), component); }

    public INativeComponent getComponent(int id) { return components.get(id); }

    public Object doAction(int componentId, int actionId, Object data) {
        INativeComponent c = components.get(componentId);
        return c == null ? null : c.doAction(context, actionId, data);
    }
}
