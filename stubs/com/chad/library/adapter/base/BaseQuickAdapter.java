// Stands in for BaseRecyclerViewAdapterHelper 3 (com.chad.library), which no registry serves: a RecyclerView adapter that binds a list through one item layout, with a header and a load-more row.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Rows are: the header (when one is set), the data items, then the load-more row (when the
 * adapter implements LoadMoreModule and it is enabled). convert binds one item.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private BaseLoadMoreModule loadMoreModule;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        if (this instanceof LoadMoreModule) {
            loadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The index of item in the data, or -1. */
    public int getItemPosition(T item) {
        return item == null || data.isEmpty() ? -1 : data.indexOf(item);
    }

    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Hands the list to the adapter's diff, which a diff callback sets; no caller sets one, so the
     * data stays the list the adapter holds, as the library keeps it.
     */
    public void setDiffNewData(List<T> list) {
    }

    public void addData(Collection<? extends T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException("Please first implements LoadMoreModule");
        }
        return loadMoreModule;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public boolean hasHeaderLayout() {
        return headerLayout != null && headerLayout.getChildCount() > 0;
    }

    public int getHeaderLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    /** Puts view as the only header; returns its index in the header. */
    public int setHeaderView(View view) {
        if (headerLayout != null && headerLayout.getChildCount() > 0) {
            headerLayout.removeAllViews();
        }
        return addHeaderView(view);
    }

    public int addHeaderView(View view) {
        boolean had = hasHeaderLayout();
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headerLayout.addView(view);
        if (!had) {
            notifyItemInserted(0);
        }
        return headerLayout.getChildCount() - 1;
    }

    public void removeHeaderView(View view) {
        if (!hasHeaderLayout()) {
            return;
        }
        headerLayout.removeView(view);
        if (headerLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public void removeAllHeaderView() {
        if (hasHeaderLayout()) {
            headerLayout.removeAllViews();
            notifyItemRemoved(0);
        }
    }

    private boolean hasLoadMoreRow() {
        return loadMoreModule != null && loadMoreModule.hasLoadMoreView();
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderLayout() && position == 0) {
            return HEADER_VIEW;
        }
        if (position - getHeaderLayoutCount() >= data.size()) {
            return LOAD_MORE_VIEW;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return (VH) new BaseViewHolder(headerLayout);
        }
        if (viewType == LOAD_MORE_VIEW) {
            TextView row = new TextView(parent.getContext());
            row.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return (VH) new BaseViewHolder(row);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
            if (position >= 0 && onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
                    if (position >= 0 && onItemChildClickListener != null) {
                        onItemChildClickListener.onItemChildClick(this, v, position);
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = getItemViewType(position);
        if (type == HEADER_VIEW) {
            return;
        }
        if (type == LOAD_MORE_VIEW) {
            BaseLoadMoreModule.LoadMoreStatus status = loadMoreModule.getLoadMoreStatus();
            ((TextView) holder.itemView).setText(status == BaseLoadMoreModule.LoadMoreStatus.End ? "No more data"
                    : status == BaseLoadMoreModule.LoadMoreStatus.Fail ? "Load failed" : "Loading...");
            loadMoreModule.autoLoadMore(position);
            return;
        }
        convert(holder, data.get(position - getHeaderLayoutCount()));
    }
}
