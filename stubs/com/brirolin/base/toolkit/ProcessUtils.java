// Stand-in for the IoT SDK's process helper.
package com.brirolin.base.toolkit;

import android.app.Application;

public final class ProcessUtils {
    private ProcessUtils() {}

    public static boolean isMainProcess(Application app) { return app.getPackageName().equals(Application.getProcessName()); }
}
