/*
 * Resizes and recolours a spacer row from its EmptyBean each time it is bound.
 */
package com.tuya.smart.uispec.list.plug.empty;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

/**
 * viewholder实现
 *
 */

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void update(Context context, EmptyBean bean){
        // The cast assumes the row already has RecyclerView.LayoutParams, which a view attached to
        // a RecyclerView normally has.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // A height of 0 or less keeps the layout's own height; for example, 8 is converted from dp
        // to pixels by screen density.
        if(bean.getHeightDp() > 0)
            lp.height = DensityUtil.dip2px(context,bean.getHeightDp());
        itemView.setLayoutParams(lp);
        // A value of 0 keeps the current background. Any other value is applied as a resource id,
        // not as a colour int.
        if(bean.getColor()!=0)
            itemView.setBackgroundResource(bean.getColor());
    }
}
