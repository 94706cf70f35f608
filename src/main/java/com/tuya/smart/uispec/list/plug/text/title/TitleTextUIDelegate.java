/*
 * Displays a plain title row. It builds a TitleTextViewHolder from the
 * baselist_delegate_text_title layout, fills it from a TitleTextBean, and matches only beans of
 * that type.
 */
package com.tuya.smart.uispec.list.plug.text.title;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

public class TitleTextUIDelegate extends BaseUIDelegate<TitleTextBean, TitleTextViewHolder> {

    @Override
    public TitleTextViewHolder generateViewHolder(View view) {
        return new TitleTextViewHolder(view);
    }

    @Override
    public void updateViewHolder(TitleTextViewHolder holder, TitleTextBean item) {
        holder.update(item);
    }

    public TitleTextUIDelegate(Context context) {
        super(context);
    }

    /**
     * Returns no operator, so this delegate attaches no listeners to its holders; title rows have
     * no click or switch handling.
     */
    @Nullable
    @Override
    public IOperator generateOperator() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_title;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean bean) {
        return bean instanceof TitleTextBean;
    }
}
