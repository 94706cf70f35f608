/*
 * Binds each fault record to a row. It loads the device icon through GlideUtils, fills the fault
 * description and time, and shows the right-hand arrow only when the record's isShowH5() is true.
 */
package com.quatator.robotlife.ui.notify;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.GlideUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.FaultInfoBean;

import java.util.List;

/**
 * 单设备：故障具体信息列表
 */
public class FaultInfoAdapter extends CommonAdapter<FaultInfoBean> {

    public FaultInfoAdapter(Context context, int layoutId, List<FaultInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final FaultInfoBean item, int position) {
        GlideUtils.display(item.getDeviceIconUrl(), (ImageView) holder.getView(R.id.iv_flag), true);
        holder.setText(R.id.tv_fault_desc, item.getFaultDesc());
        holder.setText(R.id.tv_fault_time, item.getTimeStr());

        // Both branches set visibility because recycled rows keep their last state. GONE lets the
        // row close the gap when there is no arrow.
        holder.getView(R.id.iv_right).setVisibility(item.isShowH5() ? View.VISIBLE : View.GONE);
    }
}
