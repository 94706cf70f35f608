// Stand-in for the device SDK's themed image view (Fresco's drawee view).
package com.tuya.smart.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class TYSimpleDraweeView extends SimpleDraweeView {
    public TYSimpleDraweeView(Context context) { super(context); }
    public TYSimpleDraweeView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setActualImageResource(Drawable drawable) {
        getHierarchy().setImage(drawable, 1f, true);
    }
}
