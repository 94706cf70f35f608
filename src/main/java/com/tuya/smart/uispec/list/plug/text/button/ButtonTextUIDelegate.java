/*
 * Binds ButtonTextBean items to a button-style text row. A Clickable helper both builds the row
 * operator and holds the text-click listener, so one object carries this delegate's click setup.
 * On each bind the holder is given the base delegate's holder listener and then updated from the
 * bean.
 */
package com.tuya.smart.uispec.list.plug.text.button;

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

public class ButtonTextUIDelegate
        extends BaseUIDelegate<ButtonTextBean, ButtonTextViewHolder> {
    /**
     * Each delegate instance owns its own Clickable, so the listener set on one delegate does not
     * reach another.
     */
    private IClickAble mClickAble = new Clickable();

    public ButtonTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    public ButtonTextViewHolder generateViewHolder(View itemView) {
        return new ButtonTextViewHolder(itemView);
    }

    @Override
    public void updateViewHolder(ButtonTextViewHolder holder, ButtonTextBean item) {
        // Holders are recycled across items, so the listener is set again before every update
        // rather than once at creation.
        holder.setHoldViewInterface(this.mHolderViewListener);
        holder.update(item);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return mClickAble.generateOperator();
    }


    @Override
    public boolean isUIItemBeanYouT(IUIItemBean itemBean) {
        return itemBean instanceof ButtonTextBean;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_button;
    }

    /**
     * Forwards the listener to the same Clickable that generateOperator uses, keeping listener and
     * operator on one object.
     */
    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mClickAble.setOnTextItemClickListener(listener);
    }
}
