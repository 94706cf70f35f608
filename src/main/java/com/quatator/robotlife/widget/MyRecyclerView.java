/*
 * RecyclerView that measures its height to fit all of its content instead of the height the parent
 * offers.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height spec with AT_MOST a very large size. Integer.MAX_VALUE >> 2
        // still fits in the size bits of a MeasureSpec. The list therefore measures to the full
        // height of its items.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec
                .AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
