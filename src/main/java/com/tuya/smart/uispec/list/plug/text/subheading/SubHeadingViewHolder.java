/*
 * Sets a sub-heading's text and, when asked, its padding in dp.
 */
package com.tuya.smart.uispec.list.plug.text.subheading;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

/**
 * viewholder实现
 *
 */

public class SubHeadingViewHolder extends RecyclerView.ViewHolder {
    public SubHeadingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void update(Context context,SubHeadingTextBean bean){
        // The root view must itself be a TextView, or nothing is updated. For example, left 16,
        // top 8 and bottom 0 become the pixel values of 16dp, 8dp, 0 and 0dp.
        if(itemView instanceof TextView){
            ((TextView) itemView).setText(bean.getText());
            // Padding changes only when top or bottom padding is non-zero, and the right padding
            // is then set to 0.
            if(bean.getBottomPadding() !=0 ||bean.getTopPadding() !=0 ){
                ((TextView) itemView).setPadding(DensityUtil.dip2px(context,bean.getLeftPadding()),DensityUtil.dip2px(context,bean.getTopPadding()),0,DensityUtil.dip2px(context,bean.getBottomPadding()));
            }
        }
    }
}
