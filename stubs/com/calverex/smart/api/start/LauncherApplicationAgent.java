// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.start;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.base.ThingSmartSdk;

public final class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    private LauncherApplicationAgent() { }

    public static LauncherApplicationAgent getInstance() { return INSTANCE; }

    public Application getApplication() { return ThingSmartSdk.getApplication(); }

    public String getAppName() {
        Application app = getApplication();
        if (app == null) return "";
        ApplicationInfo info = app.getApplicationInfo();
        return String.valueOf(app.getPackageManager().getApplicationLabel(info));
    }

    public String getProcessName() { return Application.getProcessName(); }

    public boolean isMainProcess() {
        Application app = getApplication();
        return app == null || app.getPackageName().equals(getProcessName());
    }

    public void runOnUiThread(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
