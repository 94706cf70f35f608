/*
 * Binds a SwitchTextBean to a row holding a title TextView and a SwitchButton. update stores the
 * bean in the switch tag, which SwitchTextUIDelegate's listener reads on toggle, and syncs the
 * checked state. updateSwitchListener is how that delegate attaches its listener.
 */
package com.tuya.smart.uispec.list.plug.text.switchbt;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.SwitchButton;

public class SwitchTextViewHolder extends AbsTextViewHolder<SwitchTextBean> {

    private final TextView titleView;
    private final SwitchButton sSb;

    public SwitchTextViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.menu_list_title);
        sSb = (SwitchButton) view.findViewById(R.id.sb_subtitle);
    }

    public void update(SwitchTextBean textBean) {
        super.update(textBean);
        // The tag is set before the checked state changes, so a listener that reads it sees this
        // row's bean and not the one the holder showed before.
        sSb.setTag(textBean);
        titleView.setText(textBean.getText());
        // setCheckedImmediately runs only when the switch differs from the bean, for example bean
        // open and switch unchecked; matching states leave the switch untouched.
        if (textBean.isOpen()) {
            if (!sSb.isChecked()) {
                sSb.setCheckedImmediately(textBean.isOpen());
            }
        } else {
            if (sSb.isChecked()) {
                sSb.setCheckedImmediately(textBean.isOpen());
            }
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public SwitchButton getsSb() {
        return sSb;
    }

    public void updateSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        sSb.setOnCheckedChangeListener(listener);
    }
}
