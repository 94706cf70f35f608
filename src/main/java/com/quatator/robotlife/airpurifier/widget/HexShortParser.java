package com.quatator.robotlife.airpurifier.widget;

/**
 * Called as parseShort(text, start, end, 16) to read a hex slice of a frame as a short.
 */
public final class HexShortParser {
}
