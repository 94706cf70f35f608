/*
 * RecyclerView adapter for the models of one series. Each row shows the model's display name and
 * its picture, which GlideUtils loads from getPic. A tap passes the row's position to the
 * registered ItemClickCallBack, so the host can look up the model in its own list.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.GlideUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductListBean;

import java.util.ArrayList;
import java.util.List;

public class SeriesItemAdapter extends RecyclerView.Adapter<SeriesItemAdapter.MyViewHolder> {

    public ItemClickCallBack clickCallBack;

    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

    public void setClickCallBack(ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Used as given, not copied. Later changes to the caller's list show only after the adapter is
     * notified.
     */
    public List<ProductListBean.DataEntity.ModelListEntity> models = new ArrayList<>();

    public SeriesItemAdapter(List<ProductListBean.DataEntity.ModelListEntity> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list_new, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProductListBean.DataEntity.ModelListEntity model = models.get(position);
        holder.nameView.setText(model.getName_for_show());
        GlideUtils.loadImage(model.getPic(), holder.iv_pic);
        // Set again on every bind so that the reported position matches the current row. Taps are
        // ignored while no callback is registered.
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
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        if (models != null) {
            return models.size();
        }
        return 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iv_pic;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_name);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
