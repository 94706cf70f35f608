package com.quatator.library.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.quatator.robotlife.ui.ErrorActivity;
import com.quatator.robotlife.ui.TestApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/**
 * The crash screen as MyApplication installs it: an uncaught exception opens ErrorActivity with
 * the details, which the screen shows and copies, and its restart button reopens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest extends TestApi {

    @After
    public void uninstall() {
        // The default handler is the JVM's own: leave it as it was before this app installed one.
        Thread.setDefaultUncaughtExceptionHandler(CustomActivityOnCrash.previousHandler);
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void aCrashOpensTheErrorScreenWhichShowsCopiesAndRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CustomActivityOnCrash.CrashHandler);
        if (((CustomActivityOnCrash.CrashHandler) installed).context != app) {
            // All tests share one JVM: an earlier test's application installed it, and installing
            // again keeps that handler. Install it for this application, as a new process would.
            Thread.setDefaultUncaughtExceptionHandler(CustomActivityOnCrash.previousHandler);
            CustomActivityOnCrash.install(app, CustomActivityOnCrash.config);
        }
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom at start"));

        Intent toError = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), toError.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, toError).setup().get();
        screen.binding.btnErrorLog.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String details = shadowOf(dialog).getMessage().toString();
        assertTrue(details, details.contains("Stack trace:\njava.lang.IllegalStateException: boom at start"));
        assertTrue(details, details.contains("Build version: "));

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(details, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.binding.btnRestart.performClick();
        Intent restart = shadowOf(app).getNextStartedActivity();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(launcher.getComponent(), restart.getComponent());
        assertTrue(screen.isFinishing());
    }
}
