package com.quatator.robotlife.ui.mine;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.quatator.library.utils.GlideUtils;
import com.quatator.robotlife.bean.OperationEventsBean;

import java.util.List;

/**
 * Pages of the operation events banner on the mine page: one picture for each event.
 */
class EventsBannerAdapter extends BannerImageAdapter<OperationEventsBean.OperationEventBean> {
    public Context context;

    public EventsBannerAdapter(Context context, List<OperationEventsBean.OperationEventBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, OperationEventsBean.OperationEventBean data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.display(data.pic, holder.imageView);
    }
}
