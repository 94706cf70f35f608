/*
 * Helpers that find the current process name and read the app's own version code and name.
 * getProcessName tries three sources in turn: the platform process-name call (or a reflective
 * ActivityThread lookup on older releases), then the running-process list matched by pid, then
 * /proc/<pid>/cmdline. It moves to the next source only when the previous one gives an empty
 * result. Version lookups read the app's PackageInfo and fall back to 0 or "0" on failure.
 */
package com.calverex.loguploader.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

@Keep
public class AppUtils {
    private static final String TAG = "LogUpload";

    public static String getProcessName(Application application) {
        String processName;
        processName = getProcessNameFromActivityThread();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        int currentProcessId = android.os.Process.myPid();
        processName = readProcNameFromService(application,currentProcessId);
        // The service result is logged first; an empty or null name triggers the cmdline fallback,
        // which may itself return null.
        if (EmptyCheckLog.logDebugCheckEmpty("readProcNameFromService: ", processName, TAG, processName)) {
            processName = readProcNameFromCmd(currentProcessId);
            DebugLog.logDebug("readProcNameFromCmd: ", processName, TAG);
        }
        return processName;
    }

    private static String getProcessNameFromActivityThread(){
        // Application.getProcessName() is only available on Android 9.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Below Android 9 the static ActivityThread.currentProcessName is called by reflection;
        // any failure, such as a missing class or method, is swallowed and gives an empty string.
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
            String name = (String) method.invoke(null);
            return name;
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Returns the versionCode from the app's own PackageInfo, or 0 if the lookup throws.
     */
    public static int getVersionCode(@NonNull Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static String getVersionName(@NonNull Context ctx) {
        String versionName = "0";
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
            // TextUtils.isEmpty treats null as empty, so a missing versionName also becomes "0"; a
            // failed lookup leaves the initial "0".
            if (TextUtils.isEmpty(versionName)) {
                return "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private static String readProcNameFromCmd(int pid) {
        BufferedReader reader = null;
        try {
            File file = new File("/proc/" + pid + "/cmdline");
            reader = new BufferedReader(new FileReader(file));
            // trim() removes every character up to U+0020 at both ends, so trailing NUL bytes go
            // too; an empty file makes readLine return null, the exception is caught and null is
            // returned.
            return reader.readLine().trim();
        } catch (Throwable ignored) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Scans the running app processes for the entry whose pid matches; no match, a null
     * ActivityManager or any exception (such as a null list) gives an empty string.
     */
    private static String readProcNameFromService(@NonNull Context ctx, int pid) {
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) return "";

            List<ActivityManager.RunningAppProcessInfo> processes
                    = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
