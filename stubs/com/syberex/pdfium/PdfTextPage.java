// Stand-in for the PDF renderer library (pdfium, not rebuilt): the text layer of one page.
package com.syberex.pdfium;

import java.io.Closeable;
import java.util.List;
import java.util.Set;

public interface PdfTextPage extends Closeable {
    /** Starts a search for what from startIndex; null when the search can't start. */
    FindResult startTextSearch(String what, Set<FindFlags> flags, int startIndex);

    /** The rectangles that cover each (start, count) pair of wordRanges. */
    List<WordRangeRect> getTextRangeRects(int[] wordRanges);
}
