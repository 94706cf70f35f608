/*
 * Binds each HomeDeviceFaultInfoBean to a list row: the device icon, the name, the model as the
 * description line, an offline label and a red dot. CommonAdapter calls convert for each position
 * with that row's bean.
 */
package com.quatator.robotlife.ui.notify;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.GlideUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceFaultInfoBean;

import java.util.List;

public class DeviceFaultListAdapter extends CommonAdapter<HomeDeviceFaultInfoBean> {


    public DeviceFaultListAdapter(Context context, int layoutId, List<HomeDeviceFaultInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, HomeDeviceFaultInfoBean deviceFaultInfoBean, int position) {
        GlideUtils.display(deviceFaultInfoBean.getDeviceIconUrl(),(ImageView) holder.getView(R.id.iv_flag),true);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView tv_offline = holder.getView(R.id.tv_offline);
        ImageView iv_red_tips = holder.getView(R.id.iv_red_tips);
        tv_name.setText(deviceFaultInfoBean.getDeviceName());
        tv_desc.setText(deviceFaultInfoBean.getDeviceModel());
        // The offline label is GONE while the device is online, so it takes no space.
        tv_offline.setVisibility(deviceFaultInfoBean.isOnline() ? View.GONE : View.VISIBLE);
        // The red dot uses INVISIBLE rather than GONE, so its space is kept and the row does not
        // shift when the dot toggles.
        iv_red_tips.setVisibility(deviceFaultInfoBean.isShowRedPoint() ? View.VISIBLE : View.INVISIBLE);
    }

}
