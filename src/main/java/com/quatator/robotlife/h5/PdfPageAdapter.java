/*
 * Lays out a PDF as a vertical list of pages, each row a ZoomImageView as wide as the screen with
 * a height that follows the page's height-to-width ratio. The create factory opens the file and
 * reads each page size once. It hands back the adapter only for documents the size check accepts.
 * Binding a row sizes it and queues a render on a single background thread. The finished bitmap
 * comes back through the main-thread handler and is kept only if the row still shows that page.
 * Rendering and closing both lock the renderer, and close releases the renderer, the file and the
 * thread.
 */
package com.quatator.robotlife.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.widget.ZoomImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.logging.ExceptionLogHelper;

// PDF 每页独立 ViewHolder，只持有一张当前需要展示的 Bitmap，并在后台渲染当前页。
// 展示每页时，固定宽度撑满屏幕，高度按页面长宽比例计算
class PdfPageAdapter extends RecyclerView.Adapter<PdfPageAdapter.PageHolder> {
    public static final String TAG = "PdfPageAdapter";
    // 页面宽度上限，超过则不支持该文档
    public static final int MAX_PAGE_SIDE = 450;
    // 高宽比达到该值的页面视为长页
    public static final float MIN_LONG_PAGE_RATIO = 3f;
    /**
     * Render width is screen width times this, so a 1080-pixel screen targets 2160-pixel-wide
     * bitmaps.
     */
    public static final int DEFAULT_SCALE = 2;
    /**
     * Ceiling on width times height of one rendered bitmap; computeRenderWidth narrows tall pages
     * so they stay under it.
     */
    public static final int MAX_PIXEL_AREA = 24000000;

    /**
     * Render results are posted here, so holders and views are only touched on the main thread;
     * close removes anything still queued.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs renders one after another, and the close task queued behind them runs only
     * after they finish.
     */
    public final ExecutorService renderExecutor = Executors.newSingleThreadExecutor();
    public final List<PageInfo> pages = new ArrayList<>();
    /**
     * Holders that have been bound and not yet recycled, so close can recycle their bitmaps.
     */
    public final Set<PageHolder> boundHolders = new HashSet<>();
    public final PdfRenderer renderer;
    public final ParcelFileDescriptor fileDescriptor;
    public final int screenWidth;
    /**
     * Set once by close; render tasks and main-thread callbacks check it and drop their work.
     */
    public boolean closed;

    /**
     * Page size in PDF units; loadPageInfo clamps both sides to at least 1, so the ratio never
     * divides by zero.
     */
    public static class PageInfo {
        public final int width;
        public final int height;

        public PageInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        // 高宽比
        public float getAspectRatio() {
            // For example, 400 by 1300 gives 3.25.
            return height / (float) width;
        }
    }

    /**
     * Row holder that keeps at most one bitmap and recycles it whenever it is replaced or cleared.
     */
    public static class PageHolder extends RecyclerView.ViewHolder {
        public final ZoomImageView imageView;
        public Bitmap bitmap;
        /**
         * Whether the view currently shows boundPosition; detaching clears it so late renders for
         * this row are discarded.
         */
        public boolean bound;
        public int boundPosition = RecyclerView.NO_POSITION;
        /**
         * Page whose render is queued or running for this row; it stops a second render of the
         * same page from being queued.
         */
        public int pendingPosition = RecyclerView.NO_POSITION;

        public PageHolder(@NonNull ZoomImageView itemView) {
            super(itemView);
            imageView = itemView;
        }

        /**
         * Recycles whatever bitmap the row showed before and sets the row height the adapter
         * computed from the page ratio.
         */
        public void bind(int position, int height) {
            boundPosition = position;
            bound = true;
            clearImage();
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageDrawable(null);
        }

        /**
         * Clears only if the pending page is still the given one, so a render finishing for an
         * older page does not wipe a newer pending mark.
         */
        public void clearPending(int position) {
            if (pendingPosition == position) {
                pendingPosition = RecyclerView.NO_POSITION;
            }
        }

        public boolean hasBitmap() {
            return bitmap != null && !bitmap.isRecycled();
        }

        public boolean isBoundTo(int position) {
            return bound && boundPosition == position;
        }

        public boolean isPendingAt(int position) {
            return pendingPosition == position;
        }

        public void setPending(int position) {
            pendingPosition = position;
        }

        public void clearImage() {
            imageView.setImageDrawable(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }

        /**
         * The old bitmap is recycled before the new one is shown, so the row never keeps two.
         */
        public void setBitmap(Bitmap newBitmap) {
            clearImage();
            bitmap = newBitmap;
            imageView.setImageBitmap(bitmap);
        }

        /**
         * Returns the holder to its unbound state; used on recycle and on close.
         */
        public void reset() {
            bound = false;
            boundPosition = RecyclerView.NO_POSITION;
            pendingPosition = RecyclerView.NO_POSITION;
            clearImage();
        }
    }

    public PdfPageAdapter(Context context, File pdfFile) throws IOException {
        // Clamped to 1 so row heights and render widths are never zero.
        screenWidth = Math.max(context.getResources().getDisplayMetrics().widthPixels, 1);
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer pdfRenderer;
        try {
            pdfRenderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            closeDescriptor(descriptor);
            throw e;
        }
        fileDescriptor = descriptor;
        renderer = pdfRenderer;
        try {
            loadPageInfo();
        } catch (RuntimeException e) {
            closeRenderer();
            throw e;
        }
    }

    /**
     * Returns null, after releasing everything, for documents isSupportedDocument rejects; an
     * IOException from opening still propagates.
     */
    public static PdfPageAdapter create(Context context, File pdfFile) throws IOException {
        PdfPageAdapter adapter = new PdfPageAdapter(context, pdfFile);
        if (!adapter.isSupportedDocument()) {
            adapter.close();
            return null;
        }
        return adapter;
    }

    public int getPageCount() {
        return pages.size();
    }

    /**
     * A repeat call returns at once. Holders are reset first so their bitmaps are recycled. The
     * renderer is then closed on the render thread behind any queued renders, or right away if the
     * executor refuses the task.
     */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        mainHandler.removeCallbacksAndMessages(null);
        for (PageHolder holder : new ArrayList<>(boundHolders)) {
            holder.reset();
        }
        boundHolders.clear();
        try {
            renderExecutor.execute(this::closeRenderer);
        } catch (Exception e) {
            ExceptionLogHelper.log(e,new StringBuilder("close task rejected:"),TAG);
            closeRenderer();
        }
        // Accepts no new tasks but lets the queued close task run.
        renderExecutor.shutdown();
    }

    public void closeRenderer() {
        // Locks the same object as renderBitmap, so the renderer is never closed in the middle of
        // a page render.
        synchronized (renderer) {
            try {
                renderer.close();
            } catch (Exception e) {
                LogUtil.d(TAG,"renderer close failed:" + e.getMessage());
            }
            closeDescriptor(fileDescriptor);
        }
    }

    public static void closeDescriptor(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (Exception e) {
            ExceptionLogHelper.log(e,new StringBuilder("fileDescriptor close failed:"),TAG);
        }
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZoomImageView imageView = new ZoomImageView(parent.getContext());
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setAdjustViewBounds(false);
        return new PageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        PageInfo pageInfo = pages.get(position);
        // For example, screen 1080 and ratio 3.25 give a 3510-pixel row.
        int height = Math.max(1, Math.round(screenWidth * pageInfo.getAspectRatio()));
        boundHolders.add(holder);
        holder.bind(position, height);
        scheduleRender(holder, position, pageInfo);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PageHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Marks the row visible again, since detaching cleared the flag but kept boundPosition.
        holder.bound = true;
        int position = holder.boundPosition;
        // Detaching recycled the bitmap, so a reattached row renders its page again unless it
        // still has one or a render is already on the way.
        if (closed || position == RecyclerView.NO_POSITION
                || holder.hasBitmap() || holder.isPendingAt(position)) {
            return;
        }
        scheduleRender(holder, position, pages.get(position));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PageHolder holder) {
        holder.bound = false;
        // Frees the bitmap as soon as the row leaves the screen; onViewAttachedToWindow renders it
        // again if the row returns.
        holder.clearImage();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull PageHolder holder) {
        boundHolders.remove(holder);
        holder.reset();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    /**
     * Opens each page once only to read its size; try-with-resources closes each page because
     * PdfRenderer allows one open page at a time.
     */
    public void loadPageInfo() {
        int pageCount = renderer.getPageCount();
        for (int index = 0; index < pageCount; index++) {
            try (PdfRenderer.Page page = renderer.openPage(index)) {
                pages.add(new PageInfo(
                        Math.max(page.getWidth(), 1),
                        Math.max(page.getHeight(), 1)
                ));
            }
        }
    }

    /**
     * Accepted only if the document has pages, none wider than MAX_PAGE_SIDE, and at least one
     * with height of at least 3 times width. For example, 400 by 1300 passes; 500 by 2000 fails on
     * width; 400 by 600 alone fails for having no long page.
     */
    public boolean isSupportedDocument() {
        if (pages.isEmpty()) {
            return false;
        }
        int longPageCount = 0;
        for (PageInfo pageInfo : pages) {
            if (pageInfo.width > MAX_PAGE_SIDE) {
                return false;
            }
            if (pageInfo.getAspectRatio() >= MIN_LONG_PAGE_RATIO) {
                longPageCount++;
            }
        }
        return longPageCount > 0;
    }

    public void scheduleRender(PageHolder holder, int position, PageInfo pageInfo) {
        // A page already pending for this holder is not queued twice.
        if (closed || holder.isPendingAt(position)) {
            return;
        }
        // Width is computed on the calling thread; the background task only reads its captured
        // copies.
        int renderWidth = computeRenderWidth(pageInfo);
        holder.setPending(position);
        try {
            renderExecutor.execute(() -> {
                // Tasks queued before close still run; this drops them.
                if (closed) {
                    return;
                }
                Bitmap bitmap = null;
                try {
                    bitmap = renderPage(position, pageInfo, renderWidth);
                } catch (OutOfMemoryError e) {
                    LogUtil.e(TAG,"renderPage oom, page=" + position + ", msg=" + e.getMessage());
                } catch (Exception e) {
                    LogUtil.e(TAG,"renderPage failed, page=" + position + ", msg=" + e.getMessage());
                }
                Bitmap finalBitmap = bitmap;
                mainHandler.post(() -> {
                    // Runs first so the row can queue again even when rendering failed.
                    holder.clearPending(position);
                    if (finalBitmap == null) {
                        return;
                    }
                    // While rendering, the row may have been detached or rebound to another page,
                    // or the adapter closed; the bitmap is then recycled instead of shown.
                    if (closed || !holder.isBoundTo(position)) {
                        finalBitmap.recycle();
                        return;
                    }
                    holder.setBitmap(finalBitmap);
                });
            });
        } catch (Exception e) {
            // Once shut down, the executor refuses work; the pending mark is cleared so it does
            // not block later attempts.
            holder.clearPending(position);
            ExceptionLogHelper.log(e,new StringBuilder("render task rejected:"),TAG);
        }
    }

    /**
     * Tries ARGB_8888 (4 bytes per pixel) and on OutOfMemoryError retries once with RGB_565 (2
     * bytes), halving memory at the cost of colour depth; a second failure propagates.
     */
    public Bitmap renderPage(int pageIndex, PageInfo pageInfo, int width) {
        int height = Math.max(1, Math.round(width * pageInfo.getAspectRatio()));
        try {
            return renderBitmap(pageIndex, width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            LogUtil.e(TAG,"renderPage retry RGB_565, page=" + pageIndex + ", msg=" + e.getMessage());
            return renderBitmap(pageIndex, width, height, Bitmap.Config.RGB_565);
        }
    }

    public Bitmap renderBitmap(int pageIndex, int width, int height, Bitmap.Config config) {
        if (closed) {
            return null;
        }
        // Filled white first so areas the page leaves unpainted show white, not transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        bitmap.eraseColor(Color.WHITE);
        try {
            synchronized (renderer) {
                // Checked again under the lock because close may have run while the bitmap was
                // allocated; closeRenderer takes the same lock.
                if (closed) {
                    bitmap.recycle();
                    return null;
                }
                try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                }
            }
            return bitmap;
        } catch (RuntimeException | OutOfMemoryError e) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            throw e;
        }
    }

    // 渲染宽度：屏幕宽度的 DEFAULT_SCALE 倍，并受像素总量上限约束
    public int computeRenderWidth(PageInfo pageInfo) {
        int targetWidth = screenWidth * DEFAULT_SCALE;
        float ratio = pageInfo.getAspectRatio();
        // Keeps width squared times ratio within MAX_PIXEL_AREA. Ratio 10 gives the square root of
        // 2,400,000, about 1549, so a 1549 by 15490 bitmap; ratio 3.25 gives about 2717, and a
        // 1080 screen's 2160 target wins.
        int maxWidthByArea = Math.max(1, (int) Math.sqrt((double) MAX_PIXEL_AREA / ratio));
        return Math.max(1, Math.min(targetWidth, maxWidthByArea));
    }
}
