// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.runtime;

import android.content.Intent;
import com.calverex.smart.jsbridge.jscomponent.origin.NavigatorJSComponent;

public class HybridContext {
    public void addLifecycleEventListener(NavigatorJSComponent a0) { }
    public <R> R getComponentManager() { return null; }
    public <R> R getContainerInstance() { return null; }
    public <R> R runOnUiThread(Runnable a0) { return null; }
    public <R> R getJSComponentManager() { return null; }
    public <R> R getCurrentActivity() { return null; }
    public void startActivity(Intent a0) { }
    public <R> R getPackageManager() { return null; }
    public <R> R getResources() { return null; }
    public boolean getActivityLaunchInterceptor() { return false; }
    public <R> R getContentResolver() { return null; }
    public <R> R getCacheDir() { return null; }
}
