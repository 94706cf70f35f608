// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

import android.app.Application;

public class FrescoManager {
    public static void initFresco(Application a0) { }
}
