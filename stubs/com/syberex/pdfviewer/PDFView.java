// Stand-in for the PDF viewer library's view (a renderer, not rebuilt): it keeps the document and
// the options that the app sets, counts the document's pages and reports them to the listeners
// as the library does; it draws no page and has no text layer.
package com.syberex.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.syberex.pdfium.PdfTextPage;
import com.syberex.pdfviewer.listener.OnLoadCompleteListener;
import com.syberex.pdfviewer.listener.OnPageChangeListener;
import com.syberex.pdfviewer.listener.OnRenderListener;
import com.syberex.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri uri;
    private int pagesCount;
    private int currentPage;
    private boolean recycled = true;
    private OnPageChangeListener onPageChange;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public Uri getUri() {
        return uri;
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    public void jumpTo(int page, boolean withAnimation) {
        if (pagesCount == 0) {
            return;
        }
        int target = Math.max(0, Math.min(page, pagesCount - 1));
        if (target != currentPage) {
            currentPage = target;
            if (onPageChange != null) {
                onPageChange.onPageChanged(currentPage, pagesCount);
            }
        }
    }

    public void fitToWidth(int page) {
        jumpTo(page);
    }

    public void openPage(int page) {
    }

    /** The stand-in has no text layer: null, as for a page whose text can't be opened. */
    public PdfTextPage openTextPage(int page) {
        return null;
    }

    public void recycle() {
        handler.removeCallbacksAndMessages(null);
        recycled = true;
        uri = null;
        pagesCount = 0;
        currentPage = 0;
        onPageChange = null;
    }

    static int countPages(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        Matcher m = PAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    public class Configurator {
        private final Uri source;
        private int defaultPage;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private boolean swipe = true;
        private boolean horizontal;
        private boolean doubleTap = true;
        private boolean antialiasing = true;
        private boolean annotations;
        private OnRenderListener onRender;
        private OnPageChangeListener pageChange;
        private OnLoadCompleteListener onLoad;

        Configurator(Uri source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public Configurator enableDoubleTap(boolean enable) {
            doubleTap = enable;
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            antialiasing = enable;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotations = enable;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            pageFitPolicy = policy;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        /** Opens the document; the listeners hear of it on the main thread, as in the library. */
        public void load() {
            recycle();
            int count;
            try (InputStream in = getContext().getContentResolver().openInputStream(source)) {
                count = countPages(in);
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "load pdf error", e);
                return;
            }
            uri = source;
            recycled = false;
            pagesCount = count;
            currentPage = count == 0 ? 0 : Math.max(0, Math.min(defaultPage, count - 1));
            onPageChange = pageChange;
            handler.post(() -> {
                if (onLoad != null) {
                    onLoad.loadComplete(pagesCount);
                }
                if (onPageChange != null) {
                    onPageChange.onPageChanged(currentPage, pagesCount);
                }
                if (onRender != null) {
                    onRender.onInitiallyRendered(pagesCount);
                }
            });
        }
    }
}
