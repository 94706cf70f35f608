/*
 * Shows the days of a timer as toggleable chips, each backed by a DeviceDateBean whose isSelect
 * string is "1" for selected and "0" for not. Binding paints each chip's background and text
 * colour from that flag. A tap flips the flag in the shared list, reports the new state through
 * the callback, and repaints that chip in place instead of asking the adapter to rebind. The
 * callback has to be set before the first tap, because the click handler calls it without a check.
 */
package com.quatator.robotlife.ui.device.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDateBean;

import java.util.List;

/**
 * 定时器天适配器
 */
public class DeviceDateAdapter extends RecyclerView.Adapter<DeviceDateAdapter.ViewHolder> {

    public List<DeviceDateBean> dates;
    public CallBack callBack;

    public DeviceDateAdapter(List<DeviceDateBean> dates){
        this.dates = dates;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (dates != null) {
            return dates.size();
        }
        return 0;
    }

    /**
     * 回调数据
     */
    public static interface CallBack {
        /**
         * Receives the tapped row's index, its label and its new state, "1" or "0".
         */
        void onCallBack(int position, String dateDesc, String isSelect);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String dateDesc = dates.get(position).getDateDesc();
        String isSelect = dates.get(position).getIsSelect();
        holder.superTextView.setText(dateDesc);
        // 按选中状态显示背景
        if ("1".equals(isSelect)) {
            holder.superTextView.setDrawable(R.drawable.bg_view_timer_task_day_select);
            holder.superTextView.setTextColor(UIUtils.getColor(R.color.color_date_select));
        } else {
            holder.superTextView.setDrawable(R.drawable.bg_view_timer_task_day);
            holder.superTextView.setTextColor(UIUtils.getColor(R.color.dark_text_color_85));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_date, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.superTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the holder can be rebound to other
                // rows after it is created.
                int position = holder.getAdapterPosition();
                String isSelect = dates.get(position).getIsSelect();
                // Only "1" and "0" toggle; any other flag leaves the chip unchanged and fires no
                // callback.
                if ("1".equals(isSelect)) {
                    dates.get(position).setIsSelect("0");
                    // The bean is updated before the callback, so a listener that reads the list
                    // sees the new state.
                    callBack.onCallBack(position, dates.get(position).getDateDesc(), "0");
                    holder.superTextView.setDrawable(R.drawable.bg_view_timer_task_day);
                    holder.superTextView.setTextColor(parent.getContext().getColor(R.color.dark_text_color_85));

                } else if ("0".equals(isSelect)) {

                    dates.get(position).setIsSelect("1");
                    callBack.onCallBack(position, dates.get(position).getDateDesc(), "1");
                    holder.superTextView.setDrawable(R.drawable.bg_view_timer_task_day_select);
                    holder.superTextView.setTextColor(parent.getContext().getColor(R.color.color_date_select));
                }
            }
        });
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SuperTextView superTextView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            superTextView = itemView.findViewById(R.id.stv_date);
        }
    }
}
