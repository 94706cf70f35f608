/*
 * Serves as a Glide target that, on success, sets the stored scale type and then the drawable on
 * the ImageView. It discards any resource whose bitmap is already recycled and logs that event. On
 * failure it shows the error drawable if one exists.
 */
package com.quatator.library.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ScaleTypeTarget extends CustomTarget<Drawable> {
    private final ImageView view;
    private final ImageView.ScaleType scaleType;

    public ScaleTypeTarget(ImageView view, ImageView.ScaleType scaleType) {
        this.view = view;
        this.scaleType = scaleType;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
        // 检查 Drawable 是否已回收
        if (GlideUtils.isDrawableRecycled(resource)) {
            // The recycled bitmap is logged and dropped, so the view keeps its previous drawable
            // and scale type.
            String howRun ="bitmap Recycle--------Glide--------detected recycled bitmap";
            LogUploadUtils.d(howRun);
            
            return;
        }
        
        if (view != null) {
            // The scale type is set before the drawable, so the new image is laid out with it from
            // the start.
            view.setScaleType(scaleType);
            view.setImageDrawable(resource);
        }
    }
    
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
    
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // With no error option on the request the drawable is null, and the view is left
        // unchanged.
        if (view != null && errorDrawable != null) {
            view.setImageDrawable(errorDrawable);
        }
    }
}
