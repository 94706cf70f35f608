/*
 * Horizontal slider drawn on a Canvas: a full-width rounded track, a rounded fill ending around
 * the thumb, and a white circular thumb. The thumb centre is limited to the track inset by
 * horizontalPadding + thumbRadius on each side, and both onDraw and the touch handler map progress
 * onto that inset span. A touch anywhere on the view jumps the thumb to the finger, updates
 * progress and calls the OnSeekbarChangeListener. setProgress and setMax change the value from
 * code without notifying it.
 */
package com.quatator.robotlife.widget.round_widgts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quatator.library.R;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.uitils.ColorUtils;

public class RoundedSeekbar extends View {
    /**
     * Touch keeps this between 0 and max; setProgress stores any value without a range check.
     */
    public int progress = 0;
    public int max = 100;
    public final RectF trackRect = new RectF();
    public final RectF progressRect = new RectF();


    public float thumbX = 0;
    /**
     * Vertical centre of the view, set in onSizeChanged; the track, fill and thumb are all centred
     * on it.
     */
    public float centerY = 0;

    public final Paint trackPaint;
    public final Paint progressPaint ;
    public final Paint thumbPaint;
    /**
     * Sizes are held in pixels, converted from dp once at construction using the display density.
     */
    public final float trackHeight = dpToPx(22);
    public final float thumbRadius = dpToPx(7);
    /** 左右内边距 */
    public final float horizontalPadding = dpToPx(4);
    public RoundedSeekbar.OnSeekbarChangeListener changeListener;

    public RoundedSeekbar(Context context) {
        this(context, null);
    }

    public RoundedSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // 初始化画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(0x08000000);
        trackPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ColorUtils.setPaintColor(progressPaint , UIUtils.getColor(R.color.color_main), UIUtils.getColor(R.color.color_main_okp),UIUtils.getColor(R.color.color_main_okp));
        progressPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);

    }


    /**
     * A given x is stored directly; null recomputes the position from progress across the full
     * track width. Either way the view is redrawn.
     */
    public final void updateThumbPosition(Float x) {
        if (x != null) {
            thumbX = x;
        } else {
            float percent = (float) progress / max;
            thumbX = trackRect.left + trackRect.width() * percent;
        }
        invalidate();
    }

    public final float dpToPx(float dp) {
        // Example: 22 dp at density 2.0 gives a 44 px track.
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景轨道
        canvas.drawRoundRect(trackRect, trackHeight / 2, trackHeight / 2, trackPaint);

        // 计算进度比例对应的像素位置（带内边距）
        float usableWidth = trackRect.width() - horizontalPadding - thumbRadius - (horizontalPadding + thumbRadius);
        // usableWidth is the track width minus horizontalPadding + thumbRadius on both sides, and
        // progressX starts at that inset. Example at density 2 (inset 22 px) on a 300 px view:
        // usable width 256 px, and progress 50 of 100 puts the thumb at 22 + 128 = 150 px.
        float progressX = horizontalPadding + thumbRadius + (progress / (float) max) * usableWidth;

        // 绘制进度轨道（从 0 到 progressX，圆角）
        progressRect.set(0, centerY - trackHeight / 2, progressX + trackHeight / 2, centerY + trackHeight / 2);
        // The fill starts at x = 0 and ends half a track height past progressX, so its rounded end
        // is a semicircle centred on the thumb, concentric with it.
        canvas.drawRoundRect(progressRect, trackHeight / 2, trackHeight / 2, progressPaint);

        // 绘制滑块（圆形）
        canvas.drawCircle(progressX, centerY, thumbRadius, thumbPaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track spans the full width, trackHeight tall and centred vertically; the thumb
        // position is then recomputed for the new size.
        centerY = h / 2f;
        trackRect.set(0, centerY - trackHeight / 2, w, centerY + trackHeight / 2);
        updateThumbPosition(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (changeListener != null) changeListener.onStartTrackingTouch(this);
                // 不再拦截滑块区域的事件
                getParent().requestDisallowInterceptTouchEvent(true);
                // 无论是否在滑块上，都尝试拖动滑块
                float touchX = Math.max(trackRect.left + horizontalPadding + thumbRadius, Math.min(trackRect.right - horizontalPadding - thumbRadius, event.getX()));
                // The finger x is clamped to the inset span, turned into a fraction of it, and
                // truncated by the int cast. Example with a 300 px track and 22 px inset: x = 150
                // gives (150 - 22) / 256 = 0.5, so progress 50; x = 5 clamps to 22, giving
                // progress 0.
                float percent = (touchX - trackRect.left - horizontalPadding - thumbRadius) / (trackRect.width() - 2 * (horizontalPadding + thumbRadius));
                int lastProgress = progress;
                progress = (int) (percent * max);
                updateThumbPosition(touchX);
                // The listener hears only actual changes, so movement within one progress step
                // sends nothing.
                if (changeListener != null && lastProgress != progress)
                    changeListener.onProgressChanged(this, progress, true);
                // Returning true on DOWN is what lets the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // ACTION_MOVE也直接拖动滑块
                getParent().requestDisallowInterceptTouchEvent(true);
                // Same mapping as on ACTION_DOWN, repeated for each move.
                float touchX2 = Math.max(trackRect.left + horizontalPadding + thumbRadius, Math.min(trackRect.right - horizontalPadding - thumbRadius, event.getX()));
                float percent2 = (touchX2 - trackRect.left - horizontalPadding - thumbRadius) / (trackRect.width() - 2 * (horizontalPadding + thumbRadius));
                int lastProgress2 = progress;
                progress = (int) (percent2 * max);
                updateThumbPosition(touchX2);
                if (changeListener != null && lastProgress2 != progress)
                    changeListener.onProgressChanged(this, progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands interception back to the parent and ends tracking; both UP and CANCEL then
                // fall through to the superclass handling.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (changeListener != null) changeListener.onStopTrackingTouch(this);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setMax(int max) {
        // Non-positive values are ignored, so this setter never stores a zero divisor for the
        // progress / max calculations. Progress above the new max is lowered to it.
        if (max > 0) {
            this.max = max;
            if (progress > max) progress = max;
            updateThumbPosition(null);
        }
    }

    public void setProgress(int progress) {
        // Stored without a range check and without calling the listener.
        this.progress = progress;
        updateThumbPosition(null);
    }

    public void setOnSeekbarChangeListener(RoundedSeekbar.OnSeekbarChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnSeekbarChangeListener {
        void onProgressChanged(RoundedSeekbar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(RoundedSeekbar seekBar);

        void onStopTrackingTouch(RoundedSeekbar seekBar);

    }
}
