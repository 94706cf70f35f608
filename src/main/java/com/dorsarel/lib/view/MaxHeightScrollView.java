/*
 * Caps a ScrollView's height at a maxHeight read from the LiviMaxHeightScrollView styleable, so it
 * grows with its content up to that size and scrolls beyond it.
 */
package com.dorsarel.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dorsarel.lib.basex.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Height cap in pixels; 0 or any negative value means no cap.
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.LiviMaxHeightScrollView, defStyleAttr, defStyleRes);
            // getLayoutDimension also accepts match_parent or wrap_content, which come back as
            // negative constants and so leave the cap off in onMeasure.
            maxHeight = ta.getLayoutDimension(R.styleable.LiviMaxHeightScrollView_maxHeight, maxHeight);
            ta.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive cap replaces the parent's height spec outright with AT_MOST maxHeight: with
        // maxHeight 300, content 500 tall measures 300, while content 120 tall measures 120.
        int _heightMeasureSpec = maxHeight > 0
                ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, _heightMeasureSpec);
    }
}
