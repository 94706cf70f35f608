// Stand-in for the device SDK's list delegate base: one item type's layout, holder and binding.
package com.tuya.smart.uispec.list.delegate;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.operate.IOperator;

public abstract class BaseUIDelegate<B, VH> {
    /** Lets a holder report a view event back to the list. */
    public interface HolderViewListener {
        void onHolderViewEvent(View view, Object item);
    }

    protected Context mContext;
    protected HolderViewListener mHolderViewListener;

    public BaseUIDelegate(Context context) { mContext = context; }

    public void setHolderViewListener(HolderViewListener listener) { mHolderViewListener = listener; }

    public abstract VH generateViewHolder(View itemView);
    public abstract void updateViewHolder(VH holder, B item);
    @Nullable
    public abstract IOperator generateOperator();
    public abstract int getLayoutResId();
    public abstract boolean isUIItemBeanYouT(IUIItemBean itemBean);
}
