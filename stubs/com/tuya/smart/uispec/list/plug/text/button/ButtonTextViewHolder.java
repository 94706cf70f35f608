// Stand-in for the device SDK's button row holder: a click on the row is reported to the list.
package com.tuya.smart.uispec.list.plug.text.button;

import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

public class ButtonTextViewHolder extends AbsTextViewHolder<ButtonTextBean> {
    private BaseUIDelegate.HolderViewListener listener;

    public ButtonTextViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (listener != null) listener.onHolderViewEvent(v, getItem());
        });
    }

    public void setHoldViewInterface(BaseUIDelegate.HolderViewListener listener) { this.listener = listener; }

    @Override
    public void update(ButtonTextBean item) {
        super.update(item);
        if (itemView instanceof TextView) ((TextView) itemView).setText(item.getText());
    }
}
