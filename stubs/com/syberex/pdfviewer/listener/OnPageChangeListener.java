// Stand-in for the PDF viewer library (a renderer, not rebuilt).
package com.syberex.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
