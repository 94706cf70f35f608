/*
 * Renders a subtitle row and makes it clickable. It builds and fills a SubTitleViewHolder from the
 * baselist_delegate_text_clickable_subtitle layout and accepts only SubTitleClickableBean items.
 * Click handling goes to one Clickable instance, which holds the listener given to
 * setOnTextItemClickListener and also produces the operator returned by generateOperator.
 */
package com.tuya.smart.uispec.list.plug.text.subtitle;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble;
import com.tuya.smart.uispecs.R;

public class SubTitleClickableUIDelegate extends BaseUIDelegate<SubTitleClickableBean, SubTitleViewHolder> {

    /**
     * One Clickable per delegate; the listener and the operator come from this same object, so
     * they stay tied together.
     */
    private IClickAble mClickable = new Clickable();

    public SubTitleClickableUIDelegate(Context context) {
        super(context);
    }

    @Override
    public SubTitleViewHolder generateViewHolder(View view) {
        return new SubTitleViewHolder(view);
    }

    @Override
    public void updateViewHolder(SubTitleViewHolder holder, SubTitleClickableBean item) {
        holder.update(item);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_clickable_subtitle;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean bean) {
        return bean instanceof SubTitleClickableBean;
    }

    /**
     * Forwards to the shared Clickable instead of storing the listener on the delegate.
     */
    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mClickable.setOnTextItemClickListener(listener);
    }
}
