// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

import com.calverex.smart.jsbridge.runtime.HybridContext;

public class StorageUtil {
    public static String getThingDeletableCacheDirectory(HybridContext a0) { return null; }
}
