// Stand-in for a helper of the PDF renderer library (pdfium), which the camera code borrows.
package com.syberex.pdfium;

public final class d_2 {
    private d_2() {
    }

    /** One step of a hash: (hash + the long's hash) times multiplier. */
    public static int a(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
