// Stand-in for the IoT SDK's string helper.
package com.brirolin.base.toolkit;

import java.net.URLEncoder;
import java.security.SecureRandom;

public final class StringUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {}

    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }

    public static boolean equalsIgnoreCase(String a, String b) { return a == null ? b == null : a.equalsIgnoreCase(b); }

    public static String getRandomStr(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }

    /** An IPv4 address held little-endian in an int, as WifiManager gives it. */
    public static String intToIp(int ip) { return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF); }

    public static boolean isIPV6Format(String s) { return s != null && s.contains(":") && s.matches(".*[0-9a-fA-F]{1,4}:[0-9a-fA-F:]+.*"); }

    /** Whether an ICE candidate line is a relay candidate. */
    public static boolean isRelay(String s) { return s != null && s.contains("typ relay"); }

    public static String toURLEncoded(String s) {
        if (s == null) return "";
        try { return URLEncoder.encode(s, "UTF-8"); } catch (Exception e) { return ""; }
    }

    public static String appendExtension(String name, String ext) { return name == null ? ext : (name.endsWith(ext) ? name : name + ext); }
}
