/*
 * Binds each ProductGuideBean to a list row by putting its manual name into tv_guide_desc;
 * ProductGuideActivity uses it with item_product_guide and handles row clicks itself.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.content.Context;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductGuideBean;

import java.util.List;

public class ProductItemNewAdapter extends CommonAdapter<ProductGuideBean> {
    public ProductItemNewAdapter(Context context, int layoutId, List<ProductGuideBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ProductGuideBean bean, int position) {
        String device_model_manual_name = bean.getDevice_model_manual_name();
        holder.setText(R.id.tv_guide_desc, device_model_manual_name);
    }
}
