// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sdk;

import android.app.Application;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;

public class ThingOptimusSdk {
    public static void init(Application a0) { }
    public static <R> R getManager(Class<IThingSweeperKitSdk> a0) { return null; }
}
