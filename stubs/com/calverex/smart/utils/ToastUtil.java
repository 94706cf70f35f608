// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

public class ToastUtil {
    public static void shortToast(android.content.Context c, String s) { android.widget.Toast.makeText(c, s, android.widget.Toast.LENGTH_SHORT).show(); }
    public static void showToast(android.content.Context c, int res) { android.widget.Toast.makeText(c, res, android.widget.Toast.LENGTH_SHORT).show(); }
    public static void showToast(android.content.Context c, String s) { android.widget.Toast.makeText(c, s, android.widget.Toast.LENGTH_SHORT).show(); }
}
