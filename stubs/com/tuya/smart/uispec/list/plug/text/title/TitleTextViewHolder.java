// Stand-in for the device SDK's title row holder.
package com.tuya.smart.uispec.list.plug.text.title;

import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

public class TitleTextViewHolder extends AbsTextViewHolder<TitleTextBean> {
    public TitleTextViewHolder(View itemView) { super(itemView); }

    @Override
    public void update(TitleTextBean item) {
        super.update(item);
        if (itemView instanceof TextView) ((TextView) itemView).setText(item.getText());
    }
}
