package com.brirolin.core.universal.instructions;

import com.syberex.pdfium.h_2;

/**
 * Forwards to {@code h_2.a()}.
 */
public final class PdfiumForwarder {
    /**
     * Forwards to {@code h_2.a()}.
     */
    public static int forwardToPdfium(int major, int minor, int patch) {
        // Arguments pass through in the same order, and the result is returned unchanged.
        return h_2.a(major, minor, patch);
    }
}
