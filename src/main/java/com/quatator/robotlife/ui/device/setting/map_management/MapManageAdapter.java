/*
 * RecyclerView adapter that shows one row per MapManageDataBean: its name, its save time as
 * "yyyy-MM-dd HH:mm", its preview bitmap and a use button. The button's label and enabled state
 * come from the bean's state value. Taps on the button and on the preview go by position to two
 * separate callbacks registered through the setters; a tap is dropped while its callback is null.
 * The constructor keeps the caller's list by reference, so the caller changes it and notifies the
 * adapter itself.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapManageDataBean;
import com.quatator.robotlife.uitils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MapManageAdapter extends RecyclerView.Adapter<MapManageAdapter.MyViewHolder>{

    /**
     * The constructor always replaces this empty list with its argument, which may be null.
     */
    private List<MapManageDataBean> mapList = new ArrayList<>();

    /**
     * Receives taps on the use button.
     */
    private ItemClickCallBack itemClickCallBack;
    public void setClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    /**
     * Receives taps on the map preview image.
     */
    private ItemOnClickCallBack itemOnClickCallBack;
    public void setOnItemClickCallBack(ItemOnClickCallBack itemOnClickCallBack) {
        this.itemOnClickCallBack = itemOnClickCallBack;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds no rows.
        return mapList != null ? mapList.size() : 0;
    }

    public MapManageAdapter(List<MapManageDataBean> mapList) {
        this.mapList = mapList;
    }

    @NonNull
    @Override
    public MapManageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_manage_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MapManageAdapter.MyViewHolder holder, int position) {
        // The listeners below are reattached on every bind and report the position passed to that
        // bind.
        final MapManageDataBean mapManageDataBean = mapList.get(position);
        final int state = mapManageDataBean.getState();

        //地图名称
        holder.tvMapName.setText(mapManageDataBean.getMapName());

        //地图保存时间
        String timeStr = TimeUtils.getDateToString1000(mapManageDataBean.getDateTime(),"yyyy-MM-dd HH:mm");
        holder.tvTime.setText(timeStr);

        // The enabled value set here is overwritten by the state check below, so the bitmap only
        // decides the preview image.
        if(mapManageDataBean.getBitmap() != null) {
            holder.mapView.setImageBitmap(mapManageDataBean.getBitmap());
            holder.useButton.setEnabled(true);
        }else {
            holder.mapView.setImageBitmap(null);
            holder.useButton.setEnabled(false);
        }

        //使用地图按钮
        if(state == 0) {//没有使用
            //可以点击
            holder.useButton.setEnabled(true);
            holder.useButton.setText(UIUtils.getString(R.string.text_map_reload_button));
        }else {//正在使用
            // Any non-zero state, for example 1 or 2, gets the current-map label and a disabled
            // button, so that row sends no button click.
            holder.useButton.setText(UIUtils.getString(R.string.text_device_manage_current_map));
            holder.useButton.setEnabled(false);
        }
        // A button tap passes the bound position to itemClickCallBack.
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickCallBack != null) {
                    itemClickCallBack.onItemClick(position);
                }
            }
        });

        // A preview tap reports the same position, but to the separate itemOnClickCallBack.
        holder.mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickCallBack != null) {
                    itemOnClickCallBack.onItemClick(position);
                }
            }
        });
    }


    /**
     * Looks up the four row views of item_map_manage_view once per inflated row, so binding does
     * not search for them again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mapView;
        TextView tvMapName;
        TextView tvTime;
        Button useButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            mapView = itemView.findViewById(R.id.iv_map_1);

            tvMapName = itemView.findViewById(R.id.tv_map_name_1);
            tvTime = itemView.findViewById(R.id.tv_map_time_1);
            useButton = itemView.findViewById(R.id.bt_map_state_1);
        }
    }


    /**
     * This interface and the next have the same shape; keeping them as separate types lets the
     * caller tell button taps from preview taps.
     */
    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

    public interface ItemOnClickCallBack {
        void onItemClick(int position);
    }

    // 将地图字节数据转换为像素颜色
    private @ColorInt
    int[] mapBytesToColors(List<Byte> mapBytes) {
        // Builds one color per byte, in the same order. A value of 0 becomes the map background
        // color, 1 becomes text_color_1, and any other value, such as -1 or 2, becomes the library
        // background color. An empty list gives an empty array.
        int[] pixels = new int[mapBytes.size()];
        for (int i = 0; i < mapBytes.size(); i++) {
            byte value = mapBytes.get(i);
            if (value == 0) {
                pixels[i] = UIUtils.getColor(R.color.color_map_background);
            } else if (value == 1) {
                pixels[i] = UIUtils.getColor(R.color.text_color_1);
            } else {
                pixels[i] = UIUtils.getColor(com.quatator.library.R.color.background);
            }
        }
        return pixels;
    }
}
