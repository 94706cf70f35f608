package com.quatator.robotlife.airpurifier.widget;

/**
 * Called as parseShort(text, start, end, 16) to read a hex slice of a frame as a short.
 */
public final class HexShortParser {

    private HexShortParser() {
    }

    /**
     * Reads text[start, end) in the given radix. A 4-digit hex slice above 7fff keeps its 16 bits,
     * so it comes out negative as a signed short.
     */
    public static short parseShort(String text, int start, int end, int radix) {
        return (short) Integer.parseInt(text.substring(start, end), radix);
    }
}
