/*
 * Binds IconTitleBean items to a row with an icon, a title and an arrow. It reuses the clickable
 * text holder type, but generateViewHolder builds the IconTitleViewHolder subclass with the base
 * delegate's context so the icon can be tinted. Operator and listener go through one Clickable, as
 * in the other text delegates.
 */
package com.tuya.smart.uispec.list.plug.text.icontitle;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextViewHolder;
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble;
import com.tuya.smart.uispecs.R;

/**
 * The holder type parameter is the parent class, so updateViewHolder takes a
 * ClickableTextViewHolder. The icon logic is still reached through the subclass override.
 */
public class IconTitleUIDelegate extends BaseUIDelegate<IconTitleBean, ClickableTextViewHolder> {
    private IClickAble mClickable = new Clickable();

    public IconTitleUIDelegate(Context context) {
        super(context);
    }

    @Override
    public IconTitleViewHolder generateViewHolder(View itemView) {
        // Returning the subclass is a legal covariant override. mContext comes from the base
        // delegate and is needed later for the tint colour.
        return new IconTitleViewHolder(mContext, itemView);
    }

    @Override
    public void updateViewHolder(ClickableTextViewHolder holder, IconTitleBean item) {
        // Dynamic dispatch sends this to IconTitleViewHolder.update, which adds the icon after the
        // parent sets the title.
        holder.update(item);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_image_click;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean itemBean) {
        return itemBean instanceof IconTitleBean;
    }

    /**
     * Replaces the listener held by this delegate's Clickable, the same object that
     * generateOperator uses.
     */
    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mClickable.setOnTextItemClickListener(listener);
    }
}
