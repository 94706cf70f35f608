// Stand-in for the device SDK's clickable row behaviour: a row click reports the row's item to the listener.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;

public class Clickable implements IClickAble {
    private OnTextItemClickListener listener;

    @Override
    public IOperator generateOperator() {
        return (IOperator<AbsTextViewHolder<?>>) holder -> holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(holder.getItem());
        });
    }

    @Override
    public void setOnTextItemClickListener(OnTextItemClickListener listener) { this.listener = listener; }
}
