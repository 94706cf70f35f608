/*
 * Adds spacing between RecyclerView items. Every item gets mSpaceRow below it, and items at even
 * layout positions also get mSpace on their right, which suits a two-column grid.
 */
package com.tuya.smart.typermission.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    private int mSpaceRow;

    public SpacesItemDecoration(int space, int spaceRow) {
        this.mSpace = space;
        this.mSpaceRow = spaceRow;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = mSpaceRow;

        // 偶数位置的条目右侧留出间距
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            // For example, positions 0 and 2 get a right gap of mSpace, while 1 and 3 get none.
            outRect.left = 0;
            outRect.right = mSpace;
        }
    }
}
