/*
 * Renders a title row with a switch and reports toggles. The operator returned by generateOperator
 * attaches one shared OnCheckedChangeListener to each holder. When a switch flips, that listener
 * takes the bean the holder stored in the switch tag, writes the new state and the button into it,
 * then passes it to the OnSwitchListener set through setOnSwitchListener.
 */
package com.tuya.smart.uispec.list.plug.text.switchbt;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

public class SwitchTextUIDelegate extends BaseUIDelegate<SwitchTextBean, SwitchTextViewHolder> {

    /**
     * mSwitchListener is read when listenerBind runs, not when this field is initialized, so
     * declaring this field first is fine. That field is set at construction and never reassigned
     * here, so the null check passes.
     */
    private IOperator mOperator = new IOperator<SwitchTextViewHolder>() {
        @Override
        public void listenerBind(SwitchTextViewHolder holder) {
            if (mSwitchListener != null) {
                holder.updateSwitchListener(mSwitchListener);
            }
        }
    };

    private OnSwitchListener mOnSwitchListener = null;

    private CompoundButton.OnCheckedChangeListener mSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Relies on SwitchTextViewHolder.update having put the row's bean in the tag. A tag of
            // another type throws ClassCastException, and a null tag fails at setOpen.
            SwitchTextBean bean = (SwitchTextBean) buttonView.getTag();
            bean.setOpen(isChecked);
            bean.setmButton(buttonView);
            // The bean is updated even when no OnSwitchListener is registered; only the callback
            // is skipped.
            if (mOnSwitchListener != null) {
                mOnSwitchListener.onSwitchChanged(bean);
            }
        }
    };

    public SwitchTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    public SwitchTextViewHolder generateViewHolder(View view) {
        return new SwitchTextViewHolder(view);
    }

    @Override
    public void updateViewHolder(SwitchTextViewHolder holder, SwitchTextBean item) {
        holder.update(item);
    }

    @Nullable
    @Override
    public IOperator generateOperator() {
        return mOperator;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_switch;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean bean) {
        return bean instanceof SwitchTextBean;
    }

    /**
     * Can be set before or after holders are bound, since the shared listener reads this field on
     * each toggle.
     */
    public void setOnSwitchListener(OnSwitchListener mOnSwitchListener) {
        this.mOnSwitchListener = mOnSwitchListener;
    }
}
