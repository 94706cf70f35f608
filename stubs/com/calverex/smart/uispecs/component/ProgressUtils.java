// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component;

import com.calverex.social.amazon.activity.AmazonBindProcessActivity;

public class ProgressUtils {
    public static void hideLoadingViewInPage() { }
    public static <R> R showLoadViewInPage(AmazonBindProcessActivity a0, Object a1) { return null; }
}
