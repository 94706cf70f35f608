/*
 * Shows an EmptyBean as a plain spacer row. getLayoutResId names the row layout,
 * generateViewHolder wraps the inflated view, and updateViewHolder passes the context stored here
 * and the bean to the holder, which sets the row's height and background.
 */
package com.tuya.smart.uispec.list.plug.empty;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

/**
 * @description:  分割线实现类
 */
public class EmptyDelegate extends BaseUIDelegate<EmptyBean, EmptyViewHolder> {
    private Context mContext;

    public EmptyDelegate(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public EmptyViewHolder generateViewHolder(View itemView) {
        return new EmptyViewHolder(itemView);
    }

    @Override
    public void updateViewHolder(EmptyViewHolder holder, EmptyBean item) {
        holder.update(mContext,item);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        // No operator is built for these rows, so they carry no click handling of their own.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_empty;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean item) {
        // Matches EmptyBean and any subclass by instanceof, and a null item gives false.
        return item instanceof EmptyBean;
    }

}
