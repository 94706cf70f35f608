/*
 * Wraps another adapter so that fixed header views come before its items and footer views come
 * after them, all in one list. Positions run headers first, then inner items shifted by the header
 * count, then footers, and the private helpers map a position back to one of those three zones.
 * Headers and footers get their map keys as view types, so onCreateViewHolder can tell them apart
 * from inner types, and only inner items are bound. Span handling for grid and staggered layouts
 * makes the extra views fill a whole row.
 */
package com.quatator.library.base.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.base.recyclerview.utils.WrapperUtils;

/**
 * 包裹内部Adapter，在其前后添加Header与Footer
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    // Header与Footer的viewType从各自的偏移量开始编号
    public static final int HEADER_KEY_OFFSET = 100000;
    /**
     * Keys are offset plus insertion index, so the first header is 100000 and the first footer
     * 200000; an inner view type equal to any such key would be routed to that header or footer
     * view instead.
     */
    public static final int FOOTER_KEY_OFFSET = 200000;

    public RecyclerView.Adapter innerAdapter;

    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter)
    {
        this.innerAdapter = adapter;
    }

    public static SparseArrayCompat getHeaderViews(HeaderAndFooterWrapper wrapper)
    {
        return wrapper.headerViews;
    }

    public static SparseArrayCompat getFootViews(HeaderAndFooterWrapper wrapper)
    {
        return wrapper.footerViews;
    }

    private boolean isHeaderPosition(int position)
    {
        return position < getHeadersCount();
    }

    private boolean isFooterPosition(int position)
    {
        return position >= getHeadersCount() + getRealItemCount();
    }

    public int getHeadersCount()
    {
        return headerViews.size();
    }

    public int getFootersCount()
    {
        return footerViews.size();
    }

    private int getRealItemCount()
    {
        return innerAdapter.getItemCount();
    }

    public void addHeaderView(View view)
    {
        // The new key is the current count plus the offset, so views stay in insertion order and
        // the same View added twice takes two slots.
        headerViews.put(headerViews.size() + HEADER_KEY_OFFSET, view);
    }

    public void addFootView(View view)
    {
        footerViews.put(footerViews.size() + FOOTER_KEY_OFFSET, view);
    }

    @Override
    public int getItemViewType(int position)
    {
        if (isHeaderPosition(position))
        {
            // Keys were put in rising order, so keyAt with the position as index returns the
            // header shown there.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position))
        {
            // Example: 2 headers, 5 inner items and 1 footer give 8 positions; position 7 maps to
            // footer index 7 - 2 - 5 = 0, which is type 200000.
            return footerViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        // Inner positions are shifted back by the header count, so with 2 headers position 2 is
        // inner item 0.
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (headerViews.get(viewType) != null)
        {
            return ViewHolder.createViewHolder(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null)
        {
            return ViewHolder.createViewHolder(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (isHeaderPosition(position) || isFooterPosition(position))
        {
            // Header and footer views are shown exactly as given, so there is nothing to bind for
            // them.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    /**
     * Grid布局下Header与Footer占满整行，其余位置沿用原有的SpanSizeLookup
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        WrapperUtils.onAttachedToRecyclerView(innerAdapter
                , recyclerView, new WrapperUtils.SpanSizeCallback()
                {
                    @Override
                    public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position)
                    {
                        int viewType = getItemViewType(position);

                        // Headers and footers return the full span count, so each fills its row;
                        // other positions use the previous lookup, or 1 if there was none.
                        if (headerViews.get(viewType) != null)
                        {
                            return layoutManager.getSpanCount();
                        } else if (footerViews.get(viewType) != null)
                        {
                            return layoutManager.getSpanCount();
                        }
                        if (oldLookup != null)
                        {
                            return oldLookup.getSpanSize(position);
                        }
                        return 1;
                    }
                });
    }

    /**
     * 瀑布流布局下Header与Footer占满整行
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // The layout position tells whether this holder is a header or footer; only those are
        // marked full span, and inner items keep the inner adapter's handling.
        if (isHeaderPosition(position) || isFooterPosition(position))
        {
            WrapperUtils.setFullSpan(holder);
        }
    }

    @Override
    public int getItemCount()
    {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }
}
