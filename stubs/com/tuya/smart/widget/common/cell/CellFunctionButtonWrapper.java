// Stand-in for the device SDK's cell function button: an image, or a custom view in its place.
package com.tuya.smart.widget.common.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CellFunctionButtonWrapper extends FrameLayout {
    private final ImageView image;

    public CellFunctionButtonWrapper(Context context) { this(context, null); }

    public CellFunctionButtonWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showImage() {
        removeAllViews();
        addView(image);
    }

    public void setImageURI(Uri uri) { showImage(); image.setImageURI(uri); }
    public void setImageURI(String uri) { setImageURI(uri == null ? null : Uri.parse(uri)); }
    public void setImageDrawable(Drawable drawable) { showImage(); image.setImageDrawable(drawable); }
    public void setImageResource(int resId) { showImage(); image.setImageResource(resId); }

    public Drawable getImageDrawable() { return image.getDrawable(); }

    /** The custom view shown in place of the image, or null. */
    public View getCustomButtonView() { return getChildCount() > 0 && getChildAt(0) != image ? getChildAt(0) : null; }

    public void setCustomButtonView(View view, ViewGroup.LayoutParams params) {
        removeAllViews();
        addView(view, params);
    }
}
