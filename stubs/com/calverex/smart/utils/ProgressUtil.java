// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

import com.calverex.smart.jsbridge.runtime.HybridContext;

public class ProgressUtil {
    public static void hideLoading() { }
    public static void showLoading(HybridContext a0, String a1) { }
    public static <R> R getSimpleProgressDialog(HybridContext a0, String a1) { return null; }
}
