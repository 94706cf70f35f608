/*
 * Binds ClickableTextBean items to a left-aligned menu row. It creates ClickableTextViewHolder for
 * the clickable layout and updates it from the bean. Operator creation and the text-click listener
 * are both delegated to one Clickable instance held per delegate.
 */
package com.tuya.smart.uispec.list.plug.text.clickable;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispecs.R;

/**
 * 列表子项文本居左，菜单点击态。
 * 带有可点击功能的文本项，负责建立 vh 绑定 和 点击事件。
 *
 */
public class ClickableTextUIDelegate extends BaseUIDelegate<ClickableTextBean, ClickableTextViewHolder> {
    /**
     * Holds this delegate's listener and produces its operator, so both calls below act on the
     * same object.
     */
    private IClickAble mClickable = new Clickable();

    public ClickableTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    public ClickableTextViewHolder generateViewHolder(View itemView) {
        return new ClickableTextViewHolder(itemView);
    }

    @Override
    public void updateViewHolder(ClickableTextViewHolder holder, ClickableTextBean item) {
        // Unlike the button delegate, no holder listener is set here; the holder only refreshes
        // its views from the bean.
        holder.update(item);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_clickable;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean itemBean) {
        return itemBean instanceof ClickableTextBean;
    }

    /**
     * Setting a new listener replaces the one kept by this delegate's Clickable.
     */
    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mClickable.setOnTextItemClickListener(listener);
    }

}
