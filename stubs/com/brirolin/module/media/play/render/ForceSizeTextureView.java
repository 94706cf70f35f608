// Stand-in for the media SDK's texture view that measures to a size set by its owner.
package com.brirolin.module.media.play.render;

import android.content.Context;
import android.view.TextureView;

public class ForceSizeTextureView extends TextureView {
    private int customWidth = -1;
    private int customHeight = -1;

    public ForceSizeTextureView(Context context) { super(context); }

    public void setCustomWidth(int w) { customWidth = w; requestLayout(); }

    public void setCustomHeight(int h) { customHeight = h; requestLayout(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (customWidth > 0 && customHeight > 0) setMeasuredDimension(customWidth, customHeight);
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
