// Stand-in for the PDF viewer library (a renderer, not rebuilt).
package com.syberex.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
