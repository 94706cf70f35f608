/*
 * Adapter for the newer map list: each MapEditInfoBean shows its name and bitmap, with a state
 * button, a delete icon and a reload text. Click listeners are attached once per holder in
 * onCreateViewHolder. When tapped, they read the holder's current binding position and report it
 * to a single CallBack for detail, switching or deleting. A timestamp tag on each view suppresses
 * repeat taps within 1000 ms. onBindViewHolder styles the map in use differently and shows delete
 * and reload for it only when the list holds exactly one map.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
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
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.List;

public class MapManageNewAdapter extends RecyclerView.Adapter<MapManageNewAdapter.MyViewHolder> {
    /**
     * Kept by reference from the constructor; the click handlers read it to check whether the
     * tapped map is in use.
     */
    private List<MapEditInfoBean> mapList;
    /**
     * The single receiver for all row actions; taps are ignored while it is null.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public MapManageNewAdapter(List<MapEditInfoBean> mapList) {
        this.mapList = mapList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View in = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_manage_view_new, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(in);
        //点击查看地图详情
        viewHolder.ivMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rapid-click check runs before the null check, so every tap refreshes the
                // view's timestamp even when no callback is set.
                if (isRapidClick(v)) return;
                if (callBack != null) {
                    callBack.onMapDetail(viewHolder.getBindingAdapterPosition());
                }
            }
        });
        //切换地图
        viewHolder.mapState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the holder is detached, the binding position is -1 and get throws. The
                    // catch swallows that exception, and any thrown by changeMap, so the tap does
                    // nothing.
                    if (callBack != null && !mapList.get(viewHolder.getBindingAdapterPosition()).isUseMap()) {
                        //不是正在使用的是可以进行切换地图的
                        if (isRapidClick(v)) return;
                        // The rapid-click check above runs only for maps not in use, so taps on
                        // the current map leave its timestamp unchanged.
                        callBack.changeMap(viewHolder.getBindingAdapterPosition());
                    }
                } catch (Exception ignore) {
                }
            }
        });
        //地图删除
        viewHolder.ivMapDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRapidClick(v)) return;
                if (callBack != null) {
                    // Like the detail tap, this forwards the live binding position, which can be
                    // -1 while the row is being removed.
                    callBack.deleteMap(viewHolder.getBindingAdapterPosition());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mapName.setText(mapList.get(position).getMapName());
        holder.ivMap.setImageBitmap(mapList.get(position).getMapBitmap());
        // The background is reset on every bind to one of three drawables chosen by
        // ColorUtils.setImageResource. It is then mutated so the alpha set below affects only this
        // button, not other drawables built from the same resource.
        holder.mapState.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        Drawable mutate = holder.mapState.getBackground().mutate();
        //当前正在使用的地图设置与未使用的地图不一样的样式
        if (mapList.get(position).isUseMap()) {
            holder.mapState.setText(UIUtils.getString(R.string.text_device_manage_current_map));
            // ColorUtils.setColor picks one of three main colors for the label of the current map.
            holder.mapState.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
            // An alpha of 38 out of 255 makes the background about 15% opaque for the current map;
            // the other branch sets 255, which is fully opaque.
            if (mutate instanceof StateListDrawable) {
                ((StateListDrawable) mutate).setAlpha(38);
            }
            //如果只有一个图那么支持删除和切换
            holder.ivMapDelete.setVisibility(mapList.size() == 1 ? View.VISIBLE : View.GONE);
            // Unlike the state button, reload calls changeMap for the map already in use, with the
            // position captured at bind time. Reload is hidden in every other case, so a listener
            // left on a recycled holder cannot fire.
            if (mapList.size() == 1) {
                holder.reload.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
                holder.reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            if (isRapidClick(v)) return;
                            callBack.changeMap(position);
                        }
                    }
                });
            }
            // For example, with one map the current row shows both delete and reload; with two or
            // more maps, both are hidden on the current row.
            holder.reload.setVisibility(mapList.size() == 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.mapState.setText(UIUtils.getString(R.string.text_map_reload_button));
            holder.mapState.setTextColor(UIUtils.getColor(R.color.white));
            // Maps not in use always show delete and hide reload.
            holder.ivMapDelete.setVisibility(View.VISIBLE);
            holder.reload.setVisibility(View.GONE);
            if (mutate instanceof StateListDrawable) {
                ((StateListDrawable) mutate).setAlpha(255);
            }
        }
    }

    private boolean isRapidClick(View view) {
        // The view's own id is the tag key, and the stored value is the last tap time as a Long;
        // the first tap finds null and is allowed.
        Object tag = view.getTag(view.getId());
        boolean isFastClick;
        // 判断标识是否存在和是否连续点击（小于1000毫秒就认为是连续点击）
        isFastClick = tag != null && (System.currentTimeMillis() - (long) tag < 1000);
        view.setTag(view.getId(), System.currentTimeMillis());
        return isFastClick;
    }

    @Override
    public int getItemCount() {
        return mapList != null ? mapList.size() : 0;
    }

    /**
     * Inner holder that looks up the five row views of item_map_manage_view_new once per inflated
     * row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mapName, reload;
        Button mapState;
        ImageView ivMap, ivMapDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mapName = itemView.findViewById(R.id.tv_map_name);
            reload = itemView.findViewById(R.id.tv_reload);
            mapState = itemView.findViewById(R.id.btn_map_state);
            ivMap = itemView.findViewById(R.id.iv_map);
            ivMapDelete = itemView.findViewById(R.id.iv_map_delete);
        }
    }

    /**
     * Positions come from getBindingAdapterPosition, except for the reload path, which passes the
     * position from bind time.
     */
    public interface CallBack {
        void changeMap(int position);

        void deleteMap(int position);

        void onMapDetail(int position);
    }
}
