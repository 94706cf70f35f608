package com.quatator.library.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import com.quatator.library.utils.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches crashes of the main thread and the app's other threads, opens the configured error
 * screen with the stack trace and ends the crashed process. The error screen reads the details
 * back from its intent and can restart the app.
 */
public final class CustomActivityOnCrash {

    public static final String TAG = "CustomActivityOnCrash";
    public static final String EXTRA_CONFIG = "com.quatator.library.crash.EXTRA_CONFIG";
    public static final String EXTRA_STACK_TRACE = "com.quatator.library.crash.EXTRA_STACK_TRACE";
    public static final String EXTRA_CRASH_TIME = "com.quatator.library.crash.EXTRA_CRASH_TIME";
    /**
     * The longest stack trace put into the intent; longer ones are cut to stay within binder
     * limits.
     */
    public static final int MAX_STACK_TRACE_SIZE = 131071;

    public static CaocConfig config = new CaocConfig();
    public static Thread.UncaughtExceptionHandler previousHandler;

    private CustomActivityOnCrash() {
    }

    /**
     * Installs the crash handler with this configuration; installing again only replaces it.
     */
    public static void install(final Context context, CaocConfig caocConfig) {
        config = caocConfig;
        final Context appContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashHandler) {
            return;
        }
        previousHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appContext));
    }

    public static class CrashHandler implements Thread.UncaughtExceptionHandler {
        public final Context context;

        public CrashHandler(Context context) {
            this.context = context;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            LogUtil.e(TAG, "App crashed: " + throwable);
            if (!config.enabled || config.errorActivityClass == null) {
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }
                return;
            }
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            String stackTrace = sw.toString();
            if (stackTrace.length() > MAX_STACK_TRACE_SIZE) {
                stackTrace = stackTrace.substring(0, MAX_STACK_TRACE_SIZE - 15) + " [stack trace too large]";
            }
            Intent intent = new Intent(context, config.errorActivityClass)
                    .putExtra(EXTRA_STACK_TRACE, stackTrace)
                    .putExtra(EXTRA_CONFIG, config)
                    .putExtra(EXTRA_CRASH_TIME, System.currentTimeMillis())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            killCurrentProcess();
        }
    }

    public static CaocConfig getConfigFromIntent(Intent intent) {
        CaocConfig fromIntent = (CaocConfig) intent.getSerializableExtra(EXTRA_CONFIG);
        return fromIntent != null ? fromIntent : config;
    }

    public static String getStackTraceFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    /**
     * The app version, the device and the stack trace, for the log and for the copy button.
     */
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long crashTime = intent.getLongExtra(EXTRA_CRASH_TIME, System.currentTimeMillis());
        StringBuilder details = new StringBuilder();
        details.append("Build version: ").append(getVersionName(context)).append('\n');
        details.append("Current date: ").append(format.format(new Date())).append('\n');
        details.append("Crash date: ").append(format.format(new Date(crashTime))).append('\n');
        details.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" (Android ").append(Build.VERSION.RELEASE).append(")\n\n");
        details.append("Stack trace:\n");
        String stackTrace = getStackTraceFromIntent(intent);
        details.append(stackTrace == null ? "" : stackTrace);
        return details.toString();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "Unknown";
        }
    }

    /**
     * Opens the restart screen (or the launcher screen) in a new task and ends this process.
     */
    public static void restartApplication(Activity activity, CaocConfig caocConfig) {
        Intent intent;
        if (caocConfig != null && caocConfig.restartActivityClass != null) {
            intent = new Intent(activity, caocConfig.restartActivityClass);
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        killCurrentProcess();
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }
}
