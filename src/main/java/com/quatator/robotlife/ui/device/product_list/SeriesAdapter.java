/*
 * RecyclerView adapter for a list of series names. Each row shows one string, the row at
 * selectItem is drawn in a theme colour and the others in black, and a tap reports the row's
 * position to the registered ItemClickCallBack. The host decides which row is highlighted through
 * setSelectItem.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.R;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.MyViewHolder> {


    public ItemClickCallBack clickCallBack;

    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

    public void setClickCallBack(ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public List<String> items = new ArrayList<>();
    /**
     * Index of the highlighted row. The default of 0 highlights the first row, and a value outside
     * the list highlights none.
     */
    public int selectItem = 0;

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only stores the index. Rows are recoloured only after the caller notifies the adapter so
     * that they are bound again.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public SeriesAdapter(List<String> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.quatator.robotlife.R.layout.item_series_left, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (position == selectItem) {
            // ColorUtils.setColor chooses from three library colour resource ids, and the result
            // is resolved through the row's Context.
            holder.nameView.setTextColor(context.getColor(
                    ColorUtils.setColor(R.color.color_main, R.color.color_main_okp, R.color.color_main_useer)));
        } else {
            holder.nameView.setTextColor(Color.BLACK);
        }

        holder.nameView.setText(items.get(position));
        // The listener captures the position at bind time and is replaced whenever the row is
        // bound again. Taps are dropped while no callback is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives zero rows instead of failing.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(com.quatator.robotlife.R.id.item_name);
        }
    }
}
