// Stand-in for the PDF renderer library (pdfium, not rebuilt): the text search options.
package com.syberex.pdfium;

public enum FindFlags {
    NONE,
    MATCH_CASE,
    MATCH_WHOLE_WORD
}
