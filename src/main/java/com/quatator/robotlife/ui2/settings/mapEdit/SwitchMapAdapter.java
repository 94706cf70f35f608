/*
 * Binds each MapEditInfoBean to one row of a BaseQuickAdapter list, filling in the map name and
 * showing the map icon only when the bean's isUseMap flag is set.
 */
package com.quatator.robotlife.ui2.settings.mapEdit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;

import java.util.List;

public class SwitchMapAdapter extends BaseQuickAdapter<MapEditInfoBean, BaseViewHolder> {

    public SwitchMapAdapter(int layoutResId, @Nullable List<MapEditInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MapEditInfoBean item) {
        // The icon's visibility follows isUseMap on every bind, so recycled rows never keep an
        // icon from an earlier item.
        helper.setVisible(R.id.map_icon, item.isUseMap)
                .setText(R.id.map_name, item.getMapName());
    }
}
