// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

import com.calverex.smart.google_flip.view.GoogleFlipAuthActivity;

public class ToastUtil {
    public static void shortToast(GoogleFlipAuthActivity a0, String a1) { }
    public static void showToast(androidx.fragment.app.FragmentActivity a0, String a1) { }
}
