// Stand-in for the device SDK's launcher agent: tells whether this is the app's main process.
package com.tuya.smart.api.start;

import android.app.Application;

import com.tuya.smart.api.MicroContext;

public final class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    public static LauncherApplicationAgent getInstance() { return INSTANCE; }

    public boolean isMainProcess() {
        Application app = MicroContext.getApplication();
        String name = Application.getProcessName();
        return name == null || name.equals(app.getPackageName());
    }
}
