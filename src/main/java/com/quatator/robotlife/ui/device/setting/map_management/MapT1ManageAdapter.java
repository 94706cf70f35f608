/*
 * Row adapter for T1 maps. Each MapManageDataBean shows a name, which falls back to "map" plus its
 * 1-based position, along with its save time, preview bitmap, a reload button, an edit icon and a
 * delete button. Taps go by bound position to three optional callbacks: the button to
 * ItemClickCallBack, the preview to ItemOnClickCallBack, and edit or delete to
 * ItemEditOnClickCallBack with type 0 or 1. Unlike MapManageAdapter, the bean's state never
 * changes the button; every row gets the same enabled reload label.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapManageDataBean;
import com.quatator.robotlife.uitils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapT1ManageAdapter extends RecyclerView.Adapter<MapT1ManageAdapter.MyViewHolder> {

    /**
     * The constructor replaces this list; a null list reports zero items.
     */
    private List<MapManageDataBean> mapList = new ArrayList<>();
    /**
     * Receives taps on the reload button.
     */
    private ItemClickCallBack itemClickCallBack;

    public void setClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    private ItemOnClickCallBack itemOnClickCallBack;

    public void setOnItemClickCallBack(ItemOnClickCallBack itemOnClickCallBack) {
        this.itemOnClickCallBack = itemOnClickCallBack;
    }

    /**
     * Shared by edit and delete, which are told apart by the type argument.
     */
    private ItemEditOnClickCallBack itemEditOnClickCallBack;

    public void setOnItemEditClickCallBack(ItemEditOnClickCallBack itemOnClickCallBack) {
        this.itemEditOnClickCallBack = itemOnClickCallBack;
    }

    @Override
    public int getItemCount() {
        return mapList != null ? mapList.size() : 0;
    }

    public MapT1ManageAdapter(List<MapManageDataBean> mapList) {
        this.mapList = mapList;
    }


    @NonNull
    @Override
    public MapT1ManageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_t1_manage_view, parent, false);
        return new MapT1ManageAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MapT1ManageAdapter.MyViewHolder holder, int position) {
        final MapManageDataBean mapManageDataBean = mapList.get(position);
        mapManageDataBean.getState();

        //地图名称
        if (!TextUtils.isEmpty(mapManageDataBean.getMapName())) {
            holder.tvMapName.setText(mapManageDataBean.getMapName());
        } else {
            // A null or empty name falls back to a label built from the position, for example
            // position 0 gives "map1" and position 4 gives "map5". Locale.CHINA fixes the
            // formatting locale.
            holder.tvMapName.setText(String.format(Locale.CHINA, "map%s", position + 1));
        }

        //地图保存时间
        String timeStr = TimeUtils.getDateToString1000(mapManageDataBean.getDateTime(), "yyyy-MM-dd HH:mm");
        holder.tvTime.setText(timeStr);

        // The bitmap decides only the preview, because the button is enabled again right after;
        // rows without a bitmap still have a clickable button.
        if (mapManageDataBean.getBitmap() != null) {
            holder.mapView.setImageBitmap(mapManageDataBean.getBitmap());
            holder.useButton.setEnabled(true);
        } else {
            holder.mapView.setImageBitmap(null);
            holder.useButton.setEnabled(false);
        }


        //使用地图按钮
        //可以点击
        holder.useButton.setEnabled(true);
        holder.useButton.setText(UIUtils.getString(R.string.text_map_reload_button));
        // Listeners are reattached on each bind and report the position of that bind.
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallBack != null) {
                    itemClickCallBack.onItemClick(position);
                }
            }
        });

        holder.mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickCallBack != null) {
                    itemOnClickCallBack.onItemClick(position);
                }
            }
        });
        // Edit reports type 0.
        holder.editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemEditOnClickCallBack != null) {
                    itemEditOnClickCallBack.onItemClick(position, 0);
                }
            }
        });
        // Delete reports type 1 through the same callback as edit.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemEditOnClickCallBack != null) {
                    itemEditOnClickCallBack.onItemClick(position, 1);
                }
            }
        });
    }


    /**
     * Looks up the six row views of item_map_t1_manage_view once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mapView;
        TextView tvMapName;
        TextView tvTime;
        Button useButton, delete;
        ImageView editImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            mapView = itemView.findViewById(R.id.iv_map_1);

            tvMapName = itemView.findViewById(R.id.tv_map_name_1);
            tvTime = itemView.findViewById(R.id.tv_map_time_1);
            useButton = itemView.findViewById(R.id.bt_map_state_1);
            delete = itemView.findViewById(R.id.bt_delete);
            editImg = itemView.findViewById(R.id.edit_img);
        }
    }


    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

    public interface ItemOnClickCallBack {
        void onItemClick(int position);
    }

    /**
     * type is 0 for an edit tap and 1 for a delete tap.
     */
    public interface ItemEditOnClickCallBack {
        void onItemClick(int position, int type);
    }

}
