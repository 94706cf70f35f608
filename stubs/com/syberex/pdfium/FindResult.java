// Stand-in for the PDF renderer library (pdfium, not rebuilt): one running text search on a page.
package com.syberex.pdfium;

import java.io.Closeable;

public interface FindResult extends Closeable {
    /** Moves to the next match; false when there is none. */
    boolean findNext();

    /** Character index of the current match. */
    int getSchResultIndex();

    /** Character count of the current match. */
    int getSchCount();
}
