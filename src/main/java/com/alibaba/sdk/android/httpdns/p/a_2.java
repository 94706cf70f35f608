/*
 * Shared static constants: a null int array, an empty string array, an empty map, an HTTPDNSResult
 * built from empty values, and two prebuilt objects carrying fixed messages.
 */
package com.alibaba.sdk.android.httpdns.p;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.l.o_2;

import java.util.HashMap;

public class a_2 {
    public static final int[] a = null;
    public static final String[] a_5 = new String[0];
    public static final HashMap<String, String> a_6 = new HashMap<>();
    /**
     * Both array arguments reuse the same empty a_5 instance.
     */
    public static final HTTPDNSResult a_7 = new HTTPDNSResult("", a_5,a_5,"",false,false);
    public static final o_2 a_8 = new o_2("sniff too often");
    public static final Exception a_9 = new Exception("region not match");
}
