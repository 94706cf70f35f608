package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with an icon at its start, drawn centred together as one block instead of the icon
 * sticking to the left edge, when the text is laid out from the start.
 */
public class TextImageView extends AppCompatTextView {

    public TextImageView(Context context) {
        super(context);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        int horizontal = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (left != null && (horizontal == Gravity.LEFT || horizontal == Gravity.START)) {
            float content = getPaint().measureText(getText().toString()) + left.getBounds().width() + getCompoundDrawablePadding();
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - content;
            canvas.save();
            canvas.translate(Math.max(0, free) / 2f, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
