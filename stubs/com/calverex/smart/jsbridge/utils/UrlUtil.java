// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

public class UrlUtil {
    /** The SDK adds the theme's colour to a page's address; there is no theme here, so it stays as given. */
    public static String appendPrimeColor(String url) { return url; }
}
