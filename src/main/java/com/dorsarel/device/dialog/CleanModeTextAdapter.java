/*
 * Shows clean-mode choices as rows with an icon and a label, tinting both with one color for the
 * selected row and another for the rest. Rows outside an inclusive position range get a dimmed
 * icon. The row position is stored as a tag on each row's root view, and the shared click handler
 * reports it through selectListener, leaving the selection unchanged. The owner moves the
 * highlight with setSelectedById, matching on an item's sortOrder. Unlike the icon-only adapter,
 * this class has no range setter, so minPosition and maxPosition are set directly.
 */
package com.dorsarel.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.adapter.SimpleRecyclerAdapter;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.ui.DrawableCache;
import com.dorsarel.widget.DebouncedClickListener;
import com.dorsarel.widget.ValueCallback2;

import java.util.List;

public class CleanModeTextAdapter extends SimpleRecyclerAdapter<DrawableItem> {
    /**
     * -1 means no row is selected; onBindViewHolder compares each position against this value.
     */
    public int selectedPosition = -1;
    public ValueCallback2<Integer> selectListener;

    /**
     * Inclusive bounds of the rows drawn at full strength; the defaults cover every row.
     */
    public int minPosition = 0, maxPosition = Integer.MAX_VALUE;
    public DebouncedClickListener itemClickHandler = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if(selectListener == null)
                return;
            int pos = (Integer) view.getTag(R.id.liviPosition);
            selectListener.accept(pos);
        }
    };

    /**
     * Finds the first item whose sortOrder equals objectId, or none (-1) if nothing matches. Only
     * the previous and new rows are notified, so a change from row 1 to row 3 rebinds just those
     * two.
     */
    public void setSelectedById(int objectId) {
        int newSelectedPosition = -1;
        List<DrawableItem> items = this.items;
        for(int i = 0, aMax = items.size(); i < aMax; i++) {
            DrawableItem item = items.get(i);
            if(item.sortOrder == objectId) {
                newSelectedPosition = i;
                break;
            }
        }
        int prevSelectedPosition = selectedPosition;
        selectedPosition = newSelectedPosition;
        if(prevSelectedPosition >= 0)
            notifyItemChanged(prevSelectedPosition);
        if(selectedPosition >= 0)
            notifyItemChanged(selectedPosition);
    }

    public CleanModeTextAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.device_item_a8_clean_mode_text;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextViewHolder h = (TextViewHolder) holder;
        // The tag goes on the root view because that view carries the click listener, not the
        // icon.
        h.rootView.setTag(R.id.liviPosition, position);
        // Only the icon is disabled and dimmed here; the root view and the label keep their normal
        // state.
        boolean gray = position < minPosition || position > maxPosition;
        h.iconView.setEnabled(!gray);
        h.iconView.setAlpha(gray ? 0.5f : 1f);

        DrawableItem item = getItem(position);
        int tintColorResId = position == selectedPosition ? R.color.livi_mainc : R.color.livi_c_5f;
        DrawableCache.getInstance().setIconTint(context, h.iconView, item.iconRes, tintColorResId);
        h.textView.setText(item.label);
        // The label uses the same color resource as the icon tint, so the text and the icon change
        // color together.
        h.textView.setTextColor(context.getResources().getColor(tintColorResId));
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconView;
        public TextView textView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout must contain llRoot, iv and tv, since each lookup result is used without
            // a null check.
            rootView = itemView.findViewById(R.id.llRoot);
            iconView = itemView.findViewById(R.id.iv);
            textView = itemView.findViewById(R.id.tv);
            rootView.setOnClickListener(itemClickHandler);
        }
    }

}
