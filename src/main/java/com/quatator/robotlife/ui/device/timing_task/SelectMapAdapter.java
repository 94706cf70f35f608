/*
 * Lists maps in a RecyclerView and marks a single selected map with a "use" label. Before any tap,
 * the selection comes from each item's isSelect flag. After a tap, selectedPosition decides which
 * row is labeled at bind time. lastViewHolder tracks the holder currently showing the label, so a
 * tap can hide the old label directly without rebinding. onBindViewHolder keeps that reference in
 * step as holders are recycled.
 */
package com.quatator.robotlife.ui.device.timing_task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.List;

public class SelectMapAdapter extends RecyclerView.Adapter<SelectMapAdapter.ViewHolder> {

    public List<MapEditInfoBean> mapInfos;

    public CallBack callBack;

    /**
     * The holder whose state label is visible, or null when no bound row is selected.
     */
    ViewHolder lastViewHolder;

    /**
     * Stays NO_POSITION until the first tap with a callback set. After that it overrides the
     * items' isSelect flags, which are never updated here.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public SelectMapAdapter(List<MapEditInfoBean> selectFunctionInfoBeans) {
        this.mapInfos = selectFunctionInfoBeans;
    }


    @Override
    public int getItemCount() {
        if (mapInfos != null) {
            return mapInfos.size();
        }
        return 0;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_map, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.mapItem.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // With no callback set, taps change nothing, not even the label.
            if (null != callBack) {
                // This is the first selection when no bound row shows the label. The callback
                // fires with the tapped row.
                if (null == lastViewHolder) {
                    holder.state.setVisibility(View.VISIBLE);
                    callBack.onCallBack(mapInfos.get(position).getMapName(), position);
                }

                // Tapping the row that is already selected matches neither branch, so no callback
                // fires. The assignments below then just store the same holder and position again.
                if (null != lastViewHolder && lastViewHolder.getAdapterPosition() != position) {
                    lastViewHolder.state.setVisibility(View.GONE);
                    holder.state.setVisibility(View.VISIBLE);
                    callBack.onCallBack(mapInfos.get(position).getMapName(), position);
                }
                lastViewHolder = holder;
                selectedPosition = position;
            }
        });
        return holder;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, before any tap with items 0 to 2 and only item 1 flagged, only row 1 shows
        // the label. After a tap on row 2, only row 2 does, whatever the flags say.
        boolean selected = selectedPosition == RecyclerView.NO_POSITION
                ? mapInfos.get(position).isSelect() : selectedPosition == position;
        if(selected) {
            holder.state.setVisibility(View.VISIBLE);
            lastViewHolder = holder;
        }else{
            holder.state.setVisibility(View.GONE);
            // Clears the reference when a recycled holder now shows an unselected row, so a later
            // tap does not hide the label on the wrong row.
            if (lastViewHolder == holder) {
                lastViewHolder = null;
            }
        }
        // The right-hand image is always hidden in this list.
        holder.rightImg.setVisibility(View.GONE);
        holder.mapImg.setImageBitmap(mapInfos.get(position).getMapBitmap());
        holder.mapName.setText(mapInfos.get(position).getMapName());
        holder.mapName.setTextColor(UIUtils.getColor(R.color.color_1e2026));
        holder.state.setText(UIUtils.getString(R.string.text_map_use));
        holder.state.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),UIUtils.getColor(com.quatator.library.R.color.color_main_okp),UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mapItem;

        ImageView mapImg;

        TextView mapName;

        TextView state;

        ImageView rightImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mapItem = itemView.findViewById(R.id.ll_map_list);
            mapImg = itemView.findViewById(R.id.iv_map);
            mapName = itemView.findViewById(R.id.tv_map_name);
            state = itemView.findViewById(R.id.tv_state);
            rightImg = itemView.findViewById(R.id.iv_right);
        }
    }

    public interface CallBack {
        /**
         * 选择了某个地图之后回调
         *
         * @param mapName 地图名称
         * @param position 当前选中的地图下标
         */
        void onCallBack(String mapName,  int position);
    }

}
