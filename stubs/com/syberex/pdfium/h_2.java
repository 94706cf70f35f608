// Stand-in for a helper of the PDF renderer library (pdfium), which the camera code borrows.
package com.syberex.pdfium;

public final class h_2 {
    private h_2() {
    }

    /** n held within lower and upper; the bounds are taken as given, unchecked. */
    public static int a(int n, int lower, int upper) {
        if (n < lower) {
            return lower;
        }
        return n > upper ? upper : n;
    }
}
