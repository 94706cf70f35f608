/*
 * Binds SubHeadingTextBean items to a sub-heading row. It keeps the context passed in and hands it
 * to the holder so that dp padding can be converted to pixels.
 */
package com.tuya.smart.uispec.list.plug.text.subheading;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

public class SubHeadingDelegate extends BaseUIDelegate<SubHeadingTextBean, SubHeadingViewHolder> {
    private Context mContext;

    public SubHeadingDelegate(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public SubHeadingViewHolder generateViewHolder(View itemView) {
        return new SubHeadingViewHolder(itemView);
    }

    @Override
    public void updateViewHolder(SubHeadingViewHolder holder, SubHeadingTextBean item) {
       // The context is needed because the holder converts the bean's dp padding to pixels.
       holder.update(mContext,item);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        // Returns null, so headings get no operator and no click handling from this delegate.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_subheading;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean item) {
        // Also matches subclasses of SubHeadingTextBean, and a null item gives false.
        return item instanceof SubHeadingTextBean;
    }

}
