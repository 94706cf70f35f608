/*
 * An image span that centres its drawable vertically on the text's midline. It keeps the line's
 * font metrics unchanged, so an image does not stretch the line height.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultilineImageSpan extends ImageSpan {

    public MultilineImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public MultilineImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 图片中心与文字中心对齐
        int fontAscent = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().height() / 2;
        // The text centre is y + (ascent + descent) / 2, and half the drawable height is
        // subtracted from it. For y=100, ascent=-40, descent=10 and a 30 px image, the result is
        // (10+200-40)/2 - 15 = 70, so the image spans 70 to 100 around the centre at 85.
        canvas.translate(x, fontAscent);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // The metrics are copied from the paint instead of being grown to the image height, so the
        // line height stays that of the text.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }
        // The span's width is the right edge of the drawable bounds.
        return rect.right;
    }
}
