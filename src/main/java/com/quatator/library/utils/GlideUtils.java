/*
 * Wraps Glide so that every image load starts from the application context that UIUtils returns.
 * The load methods either hand Glide an ImageView directly or route the result through
 * ScaleTypeTarget, which sets a scale type only when an image arrives. Shared RequestOptions
 * factories supply center-crop, the placeholder and error drawables, and high priority. Other
 * helpers pause and resume requests, clear the memory and disk caches, and test whether a
 * drawable's bitmap is recycled.
 */
package com.quatator.library.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.quatator.library.R;

public class GlideUtils {
    
    /**
     * 加载图片（默认配置）
     */
    public static void loadImage(String url, ImageView imageView) {
        // ScaleTypeTarget does not override onLoadStarted, so the placeholder from the default
        // options is not shown on the view, and CENTER_CROP is applied only on success. An error
        // drawable still reaches the view through onLoadFailed.
        Glide.with(UIUtils.getContext())
                .load(url)
                .apply(getDefaultRequestOptions())
                .centerCrop().into(new ScaleTypeTarget(imageView, ImageView.ScaleType.CENTER_CROP));
    }
    
    /**
     * 加载图片（指定占位图和错误图）
     */
    public static void loadImage(String url, ImageView imageView, int placeholderResId) {
        Glide.with(UIUtils.getContext())
                .load(url)
                .centerCrop()
                .error(placeholderResId)
                .placeholder(placeholderResId)
                .into(imageView);
    }
    
    /**
     * 暂停所有请求
     */
    public static void cancelAllRequests() {
        // This pauses rather than cancels, so queued loads stay pending until resumeAllRequests
        // calls resumeRequests on the same manager.
        Glide.with(UIUtils.getContext()).pauseRequests();
    }
    
    /**
     * 恢复所有请求
     */
    public static void resumeAllRequests() {
        Glide.with(UIUtils.getContext()).resumeRequests();
    }
    
    /**
     * 清除Glide缓存
     */
    public static void clearCache() {
        // Glide requires clearMemory on the main thread, so clearCache should be called from it,
        // while the disk half is moved to a worker thread below.
        Glide.get(UIUtils.getContext()).clearMemory();
        // 磁盘缓存需在后台线程清除
        new Thread(() -> clearDiskCache2()).start();
    }
    
    /**
     * Glide rejects clearDiskCache on the main thread, so a direct caller must already be on a
     * background thread.
     */
    public static void clearDiskCache2() {
        Glide.get(UIUtils.getContext()).clearDiskCache();
    }
    
    /**
     * 获取默认请求选项
     */
    public static RequestOptions getDefaultRequestOptions() {
        // The same resource id from StyleUtils.setImageResource serves as both placeholder and
        // error image, and dontAnimate makes the loaded image replace it without a crossfade.
        return new RequestOptions()
                .centerCrop()
                .placeholder(StyleUtils.setImageResource(R.mipmap.icon_place_holder,R.mipmap.icon_place_holder_okp,R.mipmap.icon_place_holder_useer))
                .error(StyleUtils.setImageResource(R.mipmap.icon_place_holder,R.mipmap.icon_place_holder_okp,R.mipmap.icon_place_holder_useer))
                .dontAnimate()
                .priority(Priority.HIGH);
    }
    
    /**
     * 用于自定义错误图片的请求选项
     */
    public static RequestOptions getErrorRequestOptions(int errorRes) {
        // Unlike getRequestOptions, this and getPlaceRequestOptions keep Glide's default
        // animation.
        return new RequestOptions()
                .centerCrop()
                .error(errorRes)
                .priority(Priority.HIGH);
    }
    
    /**
     * 用于自定义占位图的请求选项
     */
    public static RequestOptions getPlaceRequestOptions(int placeRes) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeRes)
                .priority(Priority.HIGH);
    }
    
    /**
     * 自定义占位图和错误图片的请求选项
     */
    public static RequestOptions getRequestOptions(int placeRes, int errorRes) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeRes)
                .error(errorRes)
                .dontAnimate()
                .priority(Priority.HIGH);
    }
    
    public static void display(String url, ImageView imageView) {
        // Delegates with isDefaultType true, so the default placeholder, error image and
        // center-crop apply.
        display(url, imageView, true);
    }
    
    public static void display(String url, ImageView imageView, boolean isDefaultType) {
        if (isDefaultType) {
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .apply(getDefaultRequestOptions())
                    .into(imageView);
        } else {
            // With no options applied, Glide picks its transformation from the ImageView's own
            // scale type, and no placeholder or error image is set.
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .into(imageView);
        }
    }
    
    /**
     * 指定尺寸加载图片，以 CENTER_CROP 显示
     */
    public static void display(String url, ImageView imageView, boolean isDefaultType, int size) {
        // override(size) requests a square, so a size of 200 decodes to 200x200 before the crop,
        // and the later apply keeps it because the default options set no override.
        if (isDefaultType) {
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .override(size)
                    .apply(getDefaultRequestOptions())
                    .into(new ScaleTypeTarget(imageView, ImageView.ScaleType.CENTER_CROP));
        } else {
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .override(size)
                    .into(new ScaleTypeTarget(imageView, ImageView.ScaleType.CENTER_CROP));
        }
    }
    
    public static void displayWithSize(String url, ImageView imageView, int size) {
        // Matches the sized display with isDefaultType true, but loads into the view itself, so
        // the view's scale type is left unchanged.
        Glide.with(UIUtils.getContext())
                .load(url)
                .override(size)
                .apply(getDefaultRequestOptions())
                .into(imageView);
    }
    
    
    /**
     * 使用指定 ScaleType 加载图片
     *
     * @param url 图片地址
     * @param imageView 目标控件
     * @param scaleType 加载完成后设置的 ScaleType
     * @param defaultImageRes 自定义占位图资源id
     */
    public static void display(String url, ImageView imageView, ImageView.ScaleType scaleType, int defaultImageRes) {
        // The given scale type is applied only on success. On failure the view shows
        // defaultImageRes with whatever scale type it already had.
        Glide.with(UIUtils.getContext())
                .load(url)
                .apply(getRequestOptions(defaultImageRes, defaultImageRes))
                .into(new ScaleTypeTarget(imageView, scaleType));
    }
    
    /**
     * 不带scaleType
     */
    public static void display(String url, ImageView imageView, int defaultImageRes) {
        Glide.with(UIUtils.getContext())
                .load(url)
                .apply(getRequestOptions(defaultImageRes, defaultImageRes))
                .into(imageView);
    }
    public static void display(int url, ImageView imageView, int defaultImageRes) {
        // Here the first argument is a drawable resource id, which Glide loads from resources
        // instead of from a URL.
        Glide.with(UIUtils.getContext())
                .load(url)
                .apply(getRequestOptions(defaultImageRes, defaultImageRes))
                .into(imageView);
    }
    
    /**
     * 创建 CustomTarget，在 onResourceReady 中自动检查 Bitmap 是否已回收
     */
    public static CustomTarget<Drawable> createTarget(ImageView view, ImageView.ScaleType scaleType) {
        // The caller must pass the returned target to a Glide request's into method, because
        // nothing is loaded here.
        return new ScaleTypeTarget(view, scaleType);
    }
    
    
    /**
     * 检查 Drawable Bitmap 是否已被回收(防止出现 复用风险)
     */
    public static boolean isDrawableRecycled(Drawable drawable) {
    return isBitmapDrawableRecycled(drawable);
    }
    
    /**
     * Only a BitmapDrawable can be reported as recycled. Any other drawable, a null drawable or a
     * null bitmap yields false.
     */
    public static boolean isBitmapDrawableRecycled(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap != null && bitmap.isRecycled();
        }
        return false;
    }
}
