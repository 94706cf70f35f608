// Stands in for XXPermissions (com.hjq.permissions), which no registry serves: checks permissions, asks for the missing ones, and opens the settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** with(context).permission(...).request(callback): the callback hears the granted and the denied. */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> names) {
        return permission(names.toArray(new String[0]));
    }

    /**
     * Reports at once when all are granted; else asks through the activity when the context is a
     * FragmentActivity, and reports the missing ones as denied when it can't ask.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (isGranted(context, p) ? granted : denied).add(p);
        }
        if (denied.isEmpty()) {
            report(callback, granted, denied, false);
        } else if (context instanceof FragmentActivity) {
            PermissionFragment.request((FragmentActivity) context, permissions, callback);
        } else {
            report(callback, granted, denied, false);
        }
    }

    static void report(OnPermissionCallback callback, List<String> granted, List<String> denied, boolean never) {
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> names) {
        return isGranted(context, names.toArray(new String[0]));
    }

    /** Opens this app's page in the system settings, where the user can grant them. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, permissions.length == 0 ? Collections.<String>emptyList() : Arrays.asList(permissions));
    }
}
