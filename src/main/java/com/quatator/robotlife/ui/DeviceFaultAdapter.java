/*
 * Binds fault descriptions into rows whose cancel icon removes that row from the shared mDatas
 * list and animates the removal.
 */
package com.quatator.robotlife.ui;

import android.content.Context;
import android.view.View;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFaultBean;

import java.util.List;

public class DeviceFaultAdapter extends CommonAdapter<DeviceFaultBean> {
    public DeviceFaultAdapter(Context context, int layoutId, List<DeviceFaultBean> datas) {
        super(context, layoutId, datas);
    }

    private void removeItem(int pos, View view) {
        mDatas.remove(pos);
        notifyItemRemoved(pos);
        // Rows after the removed one are rebound so that their click lambdas capture their new
        // positions; without this a later tap would remove the wrong index.
        notifyItemRangeChanged(pos, mDatas.size());
    }

    @Override
    public void convert(ViewHolder viewHolder, DeviceFaultBean bean, int pos) {
        viewHolder.setText(R.id.tv_fault_desc, bean.getDesc());
        viewHolder.setOnClickListener(R.id.iv_cancel, view -> removeItem(pos, view));
    }
}
