package com.quatator.robotlife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatator.server.Server;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a start: Robolectric stands for the Android host. It makes the real
 * MyApplication from the manifest, starts the manifest's launcher activity as a launcher would,
 * lets the main looper run, and prints the activity on top and the texts it shows.
 * Run with: mvn -q test -Dtest=StartApp (README, "Start"); -Dstart.millis sets how long it runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class StartApp {

    /** Without a host given, the API stand-in serves the run on this machine. */
    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        // As on a device, whose VM is Dalvik: Retrofit and OkHttp then take their Android paths and
        // hand responses to the app on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // MyApplication.API_HOST_PROPERTY
        if (System.getProperty("robotlife.api.host") == null) {
            System.setProperty("robotlife.api.host", Server.start(0).url());
        }
        // EnvironmentProxy.HOST_PROPERTY: the camera SDK's cloud, likewise.
        if (System.getProperty("robotlife.sdk.host") == null) {
            System.setProperty("robotlife.sdk.host", com.brirolin.server.SdkCloud.start(0).url());
        }
        // ProblemFeedbackActivity.HISTORY_HOST_PROPERTY: the API's host serves the feedback history.
        if (System.getProperty("robotlife.feedback.host") == null) {
            System.setProperty("robotlife.feedback.host", System.getProperty("robotlife.api.host"));
        }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper(Long.getLong("start.millis", 3000L), java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = org.robolectric.Shadows.shadowOf(started).peekNextStartedActivity();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("activity: " + started.getClass().getName());
        for (String text : texts(started.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  " + text);
        }
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog:");
                for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
                    System.out.println("  " + text);
                }
            }
        }
        if (next != null && next.getComponent() != null) {
            System.out.println("opens: " + next.getComponent().getClassName());
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
