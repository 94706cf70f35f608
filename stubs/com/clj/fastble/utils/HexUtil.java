// Stands in for FastBle's hex helpers (com.clj.fastble), which no registry serves.
package com.clj.fastble.utils;

/** Bytes to hex text and back. */
public class HexUtil {
    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    /** Lower-case hex of the bytes, no separators; null gives "". */
    public static String formatHexString(byte[] data) {
        if (data == null || data.length < 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(DIGITS_LOWER[(b >> 4) & 0x0f]).append(DIGITS_LOWER[b & 0x0f]);
        }
        return sb.toString();
    }

    /** The bytes of a hex string, upper or lower case; an odd last digit is dropped; null or "" gives null. */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        String hex = hexString.trim();
        int length = hex.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            d[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return d;
    }
}
