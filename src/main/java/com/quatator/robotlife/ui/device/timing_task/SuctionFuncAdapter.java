/*
 * Shows suction-level icons and lets the user move the selection from one level to another. At
 * bind time, the holder whose item has isSelect "1" is recorded as selectedViewHolder, and each
 * row shows its item's own image. A tap on a different icon reports the position, the item's date
 * description and "1" to the callback. Then updateSuctionIcons gives the tapped icon its selected
 * image and resets the previous one to its default image. Taps have no effect until a callback is
 * set and a selected holder has been recorded.
 */
package com.quatator.robotlife.ui.device.timing_task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDateBean;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.List;

public class SuctionFuncAdapter extends RecyclerView.Adapter<SuctionFuncAdapter.ViewHolder> {

    public List<DeviceDateBean> funcList;

    public CallBack callBack;

    /**
     * Set at bind time from the isSelect flag, then replaced on each accepted tap. While it is
     * null, taps are ignored.
     */
    public ViewHolder selectedViewHolder;

    public int selectedIndex;


    public SuctionFuncAdapter(List<DeviceDateBean> deviceDateBeanList) {
        this.funcList = deviceDateBeanList;
    }

    @Override
    public int getItemCount() {
        if (funcList != null) {
            return funcList.size();
        }
        return 0;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_times_suction_func, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.imageView.setOnClickListener(v -> {
            if (null != callBack) {
                // This is the tapped row's index in the adapter, which updateSuctionIcons also
                // treats as the suction level.
                int i = holder.getAbsoluteAdapterPosition();
                // If no bound item had isSelect "1", this holder stays null and the tap is
                // dropped.
                if (null != selectedViewHolder) {
                    int position = selectedViewHolder.getPosition();
                    // Tapping the icon that is already selected does nothing.
                    if (position != i) {
                        // The value passed is always "1". The key is the tapped item's date
                        // description.
                        callBack.onCallBack(i,funcList.get(i).getDateDesc(),"1");
                        updateSuctionIcons(holder, i);
                    }
                }
            }
        });
        return holder;
    }

    /**
     * 更新吸力选择样式
     * @param holder
     * @param i
     */
    public final void updateSuctionIcons(ViewHolder holder, int i) {
        // The position of the previous selection, or 0 when there is none. Both switches below
        // rely on it.
        int position = selectedViewHolder !=null? selectedViewHolder.getPosition(): 0;
        //颜色处理
        switch (i) {
            case 3:
                holder.imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_suction_super_high_select, R.mipmap.icon_suction_super_high_select_okp,R.mipmap.icon_suction_super_high_select_okp));
                break;
            case 2:
                holder.imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_suction_high_select,  R.mipmap.icon_suction_high_select_okp,R.mipmap.icon_suction_high_select_okp));
                break;
            case 1:
                holder.imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_suction_mid_select,R.mipmap.icon_suction_mid_select_okp,R.mipmap.icon_suction_mid_select_okp));
                break;
            case 0:
                holder.imageView.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_suction_low_select, R.mipmap.icon_suction_low_select_okp,R.mipmap.icon_suction_low_select_okp));
                break;
        }

        // Resets the previous holder to its default icon. For example, with mid (1) selected,
        // tapping 3 shows super high selected on the tapped row and mid default on the old row.
        switch (position) {
            case 3:
                if (null != selectedViewHolder) {
                    selectedViewHolder.imageView.setImageResource(R.mipmap.icon_suction_super_high_default);
                }
                break;
            case 2:
                if (null != selectedViewHolder) {
                    selectedViewHolder.imageView.setImageResource(R.mipmap.icon_suction_high_default);
                }
                break;
            case 1:
                if (null != selectedViewHolder) {
                    selectedViewHolder.imageView.setImageResource(R.mipmap.icon_suction_mid_default);
                }
                break;
            case 0:
                if (null != selectedViewHolder) {
                    selectedViewHolder.imageView.setImageResource(R.mipmap.icon_suction_low_default);
                }
                break;
        }

        // Must come last, because both switches above read the previous holder before it is
        // replaced.
        selectedViewHolder = holder;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Tapping does not update the isSelect flags or the image resources, so rebinding shows
        // each item's stored image again.
        if ("1".equals(funcList.get(position).getIsSelect())) {
            selectedViewHolder = holder;
        }
        holder.imageView.setImageResource(funcList.get(position).getImageRes());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_suction_img);
        }
    }

    public interface CallBack {
        /**
         * 选择了某个功能之后回调
         *
         * @param position 当前选中的功能下标
         * @param key      功能名称
         * @param value    功能对应的值
         */
        void onCallBack(int position, String key, String value);
    }

}
