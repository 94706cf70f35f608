// Stand-in for the IoT SDK's digest helper: MD5 of the joined strings, as hex.
package com.brirolin.base.toolkit;

import java.security.MessageDigest;

public final class MACCrypto {
    private MACCrypto() {}

    public static String encodeMD5(String... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            for (String p : parts) if (p != null) md.update(p.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
