// Stand-in for the PDF renderer library (pdfium, not rebuilt): where a range of characters lies.
package com.syberex.pdfium;

import android.graphics.RectF;

public class WordRangeRect {
    public final int rangeStart;
    public final int rangeLength;
    public final RectF rect;

    public WordRangeRect(int rangeStart, int rangeLength, RectF rect) {
        this.rangeStart = rangeStart;
        this.rangeLength = rangeLength;
        this.rect = rect;
    }
}
