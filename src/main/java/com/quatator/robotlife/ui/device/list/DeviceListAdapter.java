/*
 * Binds each device to one row by writing its name into tv_name; the row layout and the device
 * list are handed to the common base adapter.
 */
package com.quatator.robotlife.ui.device.list;

import android.content.Context;
import android.widget.TextView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.robotlife.R;

import java.util.List;

class DeviceListAdapter extends CommonAdapter<DeviceBean> {

    public DeviceListAdapter(Context context, int layoutId,List<DeviceBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, DeviceBean bean, int position) {
        // The view is cast to TextView, so the row layout must give tv_name a TextView.
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(bean.getName());
    }

    public DeviceListAdapter(Context context, int layoutId, List<DeviceBean> data, int ignored) {
        super(context, layoutId, data);
    }
}
