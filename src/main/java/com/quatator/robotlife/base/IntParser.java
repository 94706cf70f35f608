/*
 * Parses str's start-to-end slice as an int in radix.
 */
package com.quatator.robotlife.base;

public final class IntParser {

    public static int parseInt(String str, int start, int end, int radix) {
        return Integer.valueOf(str.substring(start, end), radix);
    }
}
