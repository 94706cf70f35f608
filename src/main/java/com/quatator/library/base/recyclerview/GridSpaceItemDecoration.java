package com.quatator.library.base.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {



    public int spanCount; //每行数量
    public int topSpacing; //顶部距离
    public int sideSpacing; //左右距离

    /**
     * @param spanCount    每行数量
     * @param topSpacing   Item之间的间隙
     * @param sideSpacing  左右间隙
     */
    public GridSpaceItemDecoration(int spanCount, int topSpacing, int sideSpacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.sideSpacing = sideSpacing;

    }

    /**
     * @param outRect  Item的外框
     * @param view     Item的View
     * @param parent   RecyclerView
     * @param state    当前状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        // This cast requires a GridLayoutManager on the RecyclerView.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount(); //获取每行的数量
        int column = itemPosition % spanCount; // 计算这个child 处于第几列
        // Every row, including the first, gets top spacing.
        outRect.top =topSpacing;
        // The side depends on the column: the first column gets left spacing and the last
        // column gets right spacing.
        if (column == spanCount - 1) {
            /* 最后一列右间隙 */
            outRect.right = sideSpacing;
        }
        if (column == 0) {
            /* 第一列左间隙 */
            outRect.left = sideSpacing;
        }
    }


}
