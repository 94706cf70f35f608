/*
 * Opens the system location settings screen, adding FLAG_ACTIVITY_NEW_TASK so the start also works
 * from a context that is not an Activity.
 */
package com.quatator.library.utils;

import android.content.Intent;
import android.provider.Settings;

public class LocationUtils {

    public static void openGps() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        UIUtils.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
