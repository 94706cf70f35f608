// Stand-in for the device SDK's url helper: adds the theme's prime colour as a query parameter.
package com.tuya.smart.jsbridge.utils;

import android.net.Uri;

public final class UrlUtil {
    public static String appendPrimeColor(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter("primeColor") != null) return url;
        return uri.buildUpon().appendQueryParameter("primeColor", "#FF5A28").build().toString();
    }
}
