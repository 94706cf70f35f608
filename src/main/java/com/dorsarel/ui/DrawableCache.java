/*
 * Produces tinted copies of drawable resources and applies colour tint lists to ImageViews,
 * through a lazily created singleton. getTinted and getTintedList each keep a two-level
 * SparseArray, keyed by resource id and then by colour or colour resource id, behind a
 * SoftReference. The garbage collector may therefore clear a whole table under memory pressure,
 * and the next call then starts a new empty one.
 */
package com.dorsarel.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.ref.SoftReference;

public class DrawableCache {

    public SoftReference<SparseArray<SparseArray<Drawable>>> tintCache;
    public SoftReference<SparseArray<SparseArray<Drawable>>> tintListCache;

    public Drawable getTinted(Context context, int resId, int color) {
        // Creates the table and its SoftReference when none exists yet or when the referent has
        // been cleared.
        SparseArray<SparseArray<Drawable>> tintCacheRaw = tintCache != null ? tintCache.get() : null;
        if (tintCacheRaw == null) {
            tintCacheRaw = new SparseArray<>();
            tintCache = new SoftReference<>(tintCacheRaw);
        }

        SparseArray<Drawable> colorCache = tintCacheRaw.get(resId);
        if (colorCache == null) {
            colorCache = new SparseArray<>();
            tintCacheRaw.put(resId, colorCache);
        }

        // When no drawable is found for this colour, the resource is loaded and mutated so tinting
        // does not change state shared with other uses of the same resource. It is then wrapped by
        // DrawableCompat so setTint works on older platform versions, and tinted with the raw ARGB
        // colour.
        Drawable drawable = colorCache.get(color);
        if (drawable == null) {
            Drawable originalDrawable = context.getResources().getDrawable(resId);
            if (originalDrawable == null) {
                return null;
            }
            drawable = originalDrawable.mutate();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, color);
        }
        return drawable;
    }

    public static volatile DrawableCache instance;

    public static DrawableCache getInstance() {
        if (instance == null) {
            synchronized (DrawableCache.class) {
                if (instance == null) {
                    instance = new DrawableCache();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the untinted icon first and then the tint list resolved from colorId. The view, not a
     * drawable copy, carries the tint, so its state-dependent colours follow the view's state.
     */
    public void setIconTint(Context context, ImageView view, int iconId, int colorId) {
        // 先设置原始 drawable
        view.setImageResource(iconId);

        ColorStateList colorStateList = context.getResources().getColorStateList(colorId);
        view.setImageTintList(colorStateList);
    }

    public Drawable getTintedList(Context context, int resId, int colorId) {
        SparseArray<SparseArray<Drawable>> tintListCacheRaw = tintListCache != null ? tintListCache.get() : null;
        if (tintListCacheRaw == null) {
            tintListCacheRaw = new SparseArray<>();
            tintListCache = new SoftReference<>(tintListCacheRaw);
        }

        SparseArray<Drawable> colorCache = tintListCacheRaw.get(resId);
        if (colorCache == null) {
            colorCache = new SparseArray<>();
            tintListCacheRaw.put(resId, colorCache);
        }

        // Works like getTinted, except colorId is a colour resource id resolved to a
        // ColorStateList, so the tint can vary with drawable state such as pressed or disabled.
        Drawable drawable = colorCache.get(colorId);
        if (drawable == null) {
            Drawable originalDrawable = context.getResources().getDrawable(resId);
            if (originalDrawable == null) {
                return null;
            }
            drawable = originalDrawable.mutate();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, context.getResources().getColorStateList(colorId));
        }
        return drawable;
    }
}
