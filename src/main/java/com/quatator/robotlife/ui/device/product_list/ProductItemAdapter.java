/*
 * Binds product models into a two-column grid cell with a picture and a display name, and can mark
 * the first cell as the default selection. The mark is set once, when position 0 is bound while
 * defaultSelectPending is true. The adapter then remembers that cell's view and its original index
 * background, so it can restore the background if the recycled view is later bound to another
 * position. resetDefaultSelect re-arms this, so the next bind of position 0 marks the cell again.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.uitils.ColorUtils;

import java.util.List;

public class ProductItemAdapter extends CommonAdapter<ProductListBean.DataEntity.ModelListEntity> {
    public int columnWidth;
    public int itemWidth;

    public  boolean defaultSelectPending;
    public  View defaultItemView;
    private Drawable defaultIndexBackground;


    public View getDefaultItem() {
        return defaultItemView;
    }

    /**
     * Also drops the remembered view, so no recycled cell is restored until position 0 is bound
     * and marked again.
     */
    public void resetDefaultSelect() {
        defaultSelectPending = true;
        defaultItemView = null;
    }


    public ProductItemAdapter(Context context, int layoutId, List<ProductListBean.DataEntity.ModelListEntity> datas) {
        super(context, layoutId, datas);
        // Half the screen width after removing 64dp; for example, a 1080 px screen at density 3
        // gives (1080 - 192) / 2 = 444 px.
        columnWidth = (ScreenUtils.getScreenWidth(mContext) - UIUtils.dp2Px(64)) / 2;
        itemWidth = columnWidth;
    }
    public ProductItemAdapter(Context context, int layoutId, List<ProductListBean.DataEntity.ModelListEntity> datas, boolean defaultSelectPending) {
        super(context, layoutId, datas);
        columnWidth = (ScreenUtils.getScreenWidth(mContext) - UIUtils.dp2Px(64)) / 2;
        itemWidth = columnWidth;
        this.defaultSelectPending = defaultSelectPending;
    }

    @Override
    public void convert(ViewHolder holder, ProductListBean.DataEntity.ModelListEntity entity, int position) {
        GlideUtils.display(entity.getPic(), (ImageView) holder.getView(R.id.iv_pic), true);
        holder.setText(R.id.tv_device_name, entity.getName_for_show());

        if (defaultSelectPending  && position == 0) {
            defaultSelectPending = false;
            defaultIndexBackground = holder.getView(R.id.v_index).getBackground();
            holder.getView(R.id.v_index).setBackgroundResource(ColorUtils.setColor(R.drawable.bg_item_index_lefant, R.drawable.bg_item_index_okp, R.drawable.bg_item_index_useer));
            defaultItemView = holder.itemView;
        } else if (holder.itemView == defaultItemView && position != 0) {
            holder.getView(R.id.v_index).setBackground(defaultIndexBackground);
        }
    }
}
