/*
 * Helpers let an adapter that wraps another one adjust item spans without losing the inner
 * adapter's own attach handling. onAttachedToRecyclerView first forwards the attach to the inner
 * adapter. For grid layouts only, it then installs a span lookup that asks a SpanSizeCallback and
 * hands it the lookup that was in place before. setFullSpan does the matching job for staggered
 * grids, one holder at a time.
 */
package com.quatator.library.base.recyclerview.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WrapperUtils
{

    /**
     * 将onAttachedToRecyclerView转发给内部Adapter，
     * 若为GridLayoutManager，则由回调决定每个位置的跨距.
     */
    public static void onAttachedToRecyclerView(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView,final SpanSizeCallback callback)
    {
        innerAdapter.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager, including a StaggeredGridLayoutManager, is left untouched
        // here; staggered layouts are handled per holder through setFullSpan instead.
        if (layoutManager instanceof GridLayoutManager)
        {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);

            // 保留原有的SpanSizeLookup，交给回调使用
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    // The lookup captured above is passed along unchanged, so the callback can
                    // fall back to the previous span rules for positions it does not handle.
                    return callback.getSpanSize(gridManager, spanSizeLookup, position);
                }
            });
            // 设置后重新计算
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    /**
     * 瀑布流布局下让该Item占满整行
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder)
    {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid layout params carry a full-span flag; for any other layout this
        // method does nothing.
        if (lp!=null && lp instanceof StaggeredGridLayoutManager.LayoutParams)
        {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * 获取跨距的回调函数
     */
    public interface SpanSizeCallback
    {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }
}
