/*
 * Offsets grid items so each divider width is split between neighbouring columns, with a
 * divider-high gap above every row except the first. All constructors chain to the three-argument
 * one, which builds the paint; the defaults are size 1 and colour 0. Offsets are computed from
 * adapter position modulo the span count, so the layout manager must be a GridLayoutManager.
 */
package com.quatator.library.base.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    public int dividerSize;
    public int dividerColor;
    public Paint dividerPaint;

    public RecycleGridDivider() {
        this(1);
    }

    public RecycleGridDivider(int dividerSize) {
        this(dividerSize, 0);
    }

    public RecycleGridDivider(int dividerSize, int dividerColor) {
        this.dividerSize = dividerSize;
        this.dividerColor = dividerColor;
        initPaint();
    }

    /**
     * Reads the current dividerColor and dividerSize, so changes to those public fields reach the
     * paint only if this is called again.
     */
    public final void initPaint() {
        // 初始化画笔
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(dividerSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager makes this cast throw ClassCastException.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        int spacingCount = manager.getSpanCount();
        int childAdapterPosition = 0;
        // Integer halving: a dividerSize of 5 gives 2, so two adjacent items leave a gap of 4. For
        // spanCount 3, position 4 is in a later row and column 1, giving (2, 5, 2, 0).
        int spacing = dividerSize / 2;
        childAdapterPosition = parent.getChildAdapterPosition(view);

        /**
         * 1、判断条件：第一行
         */
        if (childAdapterPosition < spacingCount){
            /**
             * 1.1、第一行，并且在第一列，那就只需要给第一个右边距spacing的间隙就可以了
             */
            if (childAdapterPosition % spacingCount == 0){
                // Outer edges get no offset, so the grid stays flush with the parent. With
                // spanCount 1, every item matches this first-column branch before the last-column
                // check.
                outRect.set(0, 0, spacing, 0);
            }else if (childAdapterPosition % spacingCount == (spacingCount - 1)){
                /**
                 * 1.2、第一行，并且在最后一列，那就只需要给最后个左边距spacing的间隙就可以了
                 */
                outRect.set(spacing, 0, 0, 0);
            }else {
                /**
                 * 1.3、第一行，并且在中间，那就需要给左，右都是spacing间隙
                 */
                outRect.set(spacing, 0, spacing, 0);
            }
            //2、判断条件：非第一行，顶部加dividerSize间隙
         } else {
             /**
              * 2.1、在第一列，右边距spacing
              */
             if (childAdapterPosition % spacingCount == 0){
                 // Rows after the first get the full dividerSize on top, not half of it.
                 outRect.set(0, dividerSize, spacing, 0);
             }else if (childAdapterPosition % spacingCount == (spacingCount - 1)){
                 /**
                  * 2.2、在最后一列，左边距spacing
                  */
                 outRect.set(spacing, dividerSize, 0, 0);
             }else {
                 /**
                  * 2.3、在中间，左，右都是spacing间隙
                  */
                 outRect.set(spacing, dividerSize, spacing, 0);
             }
         }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
