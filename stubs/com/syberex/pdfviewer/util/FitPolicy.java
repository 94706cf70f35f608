// Stand-in for the PDF viewer library (a renderer, not rebuilt): how pages fit the view.
package com.syberex.pdfviewer.util;

public enum FitPolicy {
    WIDTH,
    HEIGHT,
    BOTH
}
