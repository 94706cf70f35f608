// Stand-in for the device SDK's themed image view: an image view that can tint what it shows.
package com.tuya.smart.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.tuya.smart.widget.util.TintDrawableUtil;

public class TYImageView extends AppCompatImageView {
    public TYImageView(Context context) { super(context); }
    public TYImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public TYImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setImageResource(int resId, int tintColor) {
        setImageDrawable(ContextCompat.getDrawable(getContext(), resId), tintColor);
    }

    public void setImageDrawable(Drawable drawable, int tintColor) {
        setImageDrawable(drawable == null ? null : TintDrawableUtil.tintDrawable(drawable, tintColor));
    }
}
