package com.quatator.robotlife.airpurifier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card container of the air purifier screen. Before each frame PreDrawListener checks whether the
 * card's size changed since the last frame, and redraws the card when it did.
 */
public class AirPurifierGlassCardLayout extends FrameLayout {
    private final PreDrawListener preDrawListener = new PreDrawListener(this);
    private int lastWidth = -1;
    private int lastHeight = -1;

    public AirPurifierGlassCardLayout(Context context) {
        this(context, null);
    }

    public AirPurifierGlassCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    public static void onPreDrawCheck(AirPurifierGlassCardLayout layout) {
        if (layout.getWidth() != layout.lastWidth || layout.getHeight() != layout.lastHeight) {
            layout.lastWidth = layout.getWidth();
            layout.lastHeight = layout.getHeight();
            layout.invalidate();
        }
    }
}
