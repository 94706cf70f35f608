/*
 * Shows clean-mode choices as single ImageView rows. The selected row is tinted with one color and
 * the others with another, and rows outside an inclusive position range are dimmed. Each bind
 * stores the row position as a view tag, and the shared click handler reports that position
 * through selectListener without changing the selection. The owner then calls setSelectedById to
 * move the highlight, and setRange to change which rows are enabled.
 */
package com.dorsarel.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.adapter.SimpleRecyclerAdapter;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.ui.DrawableCache;
import com.dorsarel.widget.DebouncedClickListener;
import com.dorsarel.widget.ValueCallback2;

import java.util.List;

public class CleanModeAdapter extends SimpleRecyclerAdapter<DrawableItem> {
    /**
     * -1 means no row is selected; each bind compares its position against this value to pick the
     * tint.
     */
    public int selectedPosition = -1;
    public ValueCallback2<Integer> selectListener;

    /**
     * Inclusive bounds of the enabled rows; the defaults leave every row enabled.
     */
    public int minPosition = 0, maxPosition = Integer.MAX_VALUE;
    public DebouncedClickListener itemClickHandler = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if(selectListener == null)
                return;
            // onBindViewHolder writes this tag, so it holds the position from the holder's latest
            // bind.
            int pos = (Integer) view.getTag(R.id.liviPosition);
            selectListener.accept(pos);
        }
    };

    public DrawableItem getSelectedItem() {
        return getItem(selectedPosition);
    }

    /**
     * Selects the first item whose sortOrder equals objectId, or none (-1) if nothing matches.
     * Only the old and new rows are notified: moving from row 2 to row 4 rebinds just rows 2 and
     * 4.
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

    public CleanModeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.device_item_a8_clean_mode_2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder h = (ImageViewHolder) holder;
        h.imageView.setTag(R.id.liviPosition, position);
        // With minPosition 1 and maxPosition 3, row 0 and rows 4 onward are disabled and drawn at
        // half opacity.
        boolean gray = position < minPosition || position > maxPosition;
        h.imageView.setEnabled(!gray);
        h.imageView.setAlpha(gray ? 0.5f : 1f);

        DrawableItem item = getItem(position);
        int tintColorResId = position == selectedPosition ? R.color.livi_mainc : R.color.livi_c_5f;
        DrawableCache.getInstance().setIconTint(context, h.imageView, item.iconRes, tintColorResId);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root view is cast directly, so the row layout must be an ImageView.
            imageView = (ImageView) itemView;
            imageView.setOnClickListener(itemClickHandler);
        }
    }

    public void setRange(int min, int max) {
        // A range change can affect any row, so the whole list is rebound, but only when a bound
        // actually changes.
        if(min != minPosition || max != maxPosition) {
            minPosition = min;
            maxPosition = max;
            notifyDataSetChanged();
        }
    }
}
