// Stand-in for the device SDK's web page context: the host activity, its components and lifecycle listeners.
package com.tuya.smart.jsbridge.runtime;

import android.app.Activity;
import android.content.ContextWrapper;

import com.tuya.smart.jsbridge.base.LifecycleEventListener;

import java.util.ArrayList;
import java.util.List;

public class HybridContext extends ContextWrapper {
    private final Activity activity;
    private final NativeComponentManager componentManager = new NativeComponentManager();
    private final JSComponentManager jsComponentManager = new JSComponentManager();
    private final List<LifecycleEventListener> listeners = new ArrayList<>();

    public HybridContext(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public Activity getCurrentActivity() { return activity.isFinishing() ? null : activity; }

    public NativeComponentManager getComponentManager() { return componentManager; }

    public JSComponentManager getJSComponentManager() { return jsComponentManager; }

    public void addLifecycleEventListener(LifecycleEventListener listener) { listeners.add(listener); }

    public void removeLifecycleEventListener(LifecycleEventListener listener) { listeners.remove(listener); }

    public void runOnUiThread(Runnable runnable) { activity.runOnUiThread(runnable); }

    public void onHostResume() { for (LifecycleEventListener l : new ArrayList<>(listeners)) l.onHostResume(); }
    public void onHostPause() { for (LifecycleEventListener l : new ArrayList<>(listeners)) l.onHostPause(); }
    public void onHostStop() { for (LifecycleEventListener l : new ArrayList<>(listeners)) l.onHostStop(); }
    public void onHostDestroy() { for (LifecycleEventListener l : new ArrayList<>(listeners)) l.onHostDestroy(); }
}
