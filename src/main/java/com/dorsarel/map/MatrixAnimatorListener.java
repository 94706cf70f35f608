/*
 * Animates the renderer's matrix between two states. On each frame the animator's 0-to-1 fraction
 * blends the start and end translation and scale, the matrix is rebuilt as scale then translate,
 * and the view is redrawn. Each instance holds one animation's endpoints and is added to the
 * renderer's shared animator.
 */
package com.dorsarel.map;

import android.animation.ValueAnimator;

public class MatrixAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MapRenderer renderer;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final float startScale;
    public final float endScale;

    public MatrixAnimatorListener(MapRenderer renderer, float startX, float endX, float startY, float endY, float startScale, float endScale) {
        this.renderer = renderer;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = (float) animation.getAnimatedValue();
        // Linear blend: at fraction 0.25 a start of 40 and an end of 120 give 40 × 0.75 + 120 ×
        // 0.25 = 60.
        float currentX = startX * (1 - percent) + endX * percent;
        float currentY = startY * (1 - percent) + endY * percent;
        float currentScale = startScale * (1 - percent) + endScale * percent;

        if (percent == 1) {
            // On the last frame all listeners are removed, so the next run of the reused animator
            // has only the listener added for it.
            renderer.animator.removeAllUpdateListeners();
        }

        renderer.matrix.setScale(currentScale, currentScale);
        renderer.matrix.postTranslate(currentX, currentY);
        renderer.mapView.invalidate();
    }
}
