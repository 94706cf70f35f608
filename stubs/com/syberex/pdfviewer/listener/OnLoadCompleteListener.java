// Stand-in for the PDF viewer library (a renderer, not rebuilt).
package com.syberex.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
