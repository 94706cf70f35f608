/*
 * Parses str's start-to-end slice in radix and narrows the int to a short.
 */
package com.quatator.robotlife.base;

public final class ShortParser {

    public static short parseShort(String str, int start, int end, int radix) {
        return Integer.valueOf(str.substring(start, end), radix).shortValue();
    }
}
