// Stands in for SuperTextView (com.coorchice.library), which no registry serves: a text view on a solid rounded fill, with a tintable drawable.
package com.coorchice.library;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The fill set by setSolid is drawn as a rounded background; setDrawableTint tints the compound
 * drawables, and setShowState shows or hides them.
 */
public class SuperTextView extends AppCompatTextView {
    /** The direction of a gradient fill. */
    public enum ShaderMode {
        TOP_TO_BOTTOM, BOTTOM_TO_TOP, LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    private final GradientDrawable fill = new GradientDrawable();
    private Drawable[] drawables;
    private boolean showState = true;
    private ShaderMode shaderMode = ShaderMode.TOP_TO_BOTTOM;
    private int solid;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the background with this colour. */
    public SuperTextView setSolid(int color) {
        solid = color;
        fill.setColor(color);
        setBackground(fill);
        return this;
    }

    public int getSolid() {
        return solid;
    }

    public SuperTextView setCorner(float radius) {
        fill.setCornerRadius(radius);
        invalidate();
        return this;
    }

    /** Shows the drawable of this resource behind the text. */
    public SuperTextView setDrawable(int resId) {
        setBackgroundResource(resId);
        return this;
    }

    public SuperTextView setDrawableTint(int color) {
        for (Drawable d : getCompoundDrawablesRelative()) {
            if (d != null) {
                d.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        invalidate();
        return this;
    }

    /** Shows or hides the compound drawables, keeping them for a later show. */
    public SuperTextView setShowState(boolean show) {
        if (show == showState) {
            return this;
        }
        showState = show;
        if (!show) {
            drawables = getCompoundDrawablesRelative();
            setCompoundDrawablesRelative(null, null, null, null);
        } else if (drawables != null) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
        return this;
    }

    public boolean isShowState() {
        return showState;
    }

    public SuperTextView setShaderMode(ShaderMode mode) {
        shaderMode = mode;
        switch (mode) {
            case BOTTOM_TO_TOP:
                fill.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                break;
            case LEFT_TO_RIGHT:
                fill.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                break;
            case RIGHT_TO_LEFT:
                fill.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                break;
            default:
                fill.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                break;
        }
        invalidate();
        return this;
    }

    public ShaderMode getShaderMode() {
        return shaderMode;
    }
}
