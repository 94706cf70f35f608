package com.brirolin.core.universal.instructions;

/**
 * Holds a number within two bounds.
 */
public final class PdfiumForwarder {
    /**
     * value held within lower and upper; the bounds are taken as given, unchecked.
     */
    public static int forwardToPdfium(int value, int lower, int upper) {
        return value < lower ? lower : Math.min(value, upper);
    }
}
