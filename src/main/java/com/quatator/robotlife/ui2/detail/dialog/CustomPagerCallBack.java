/*
 * Passes the boolean from a NewConfimDialog callback straight to
 * CustomCleaningDataDialog.CustomPagerViewHolder.onFocusChanged, keeping no state.
 */
package com.quatator.robotlife.ui2.detail.dialog;

import com.quatator.robotlife.dialog.NewConfimDialog;

// Custom Pager ViewHolder Callback
public final class CustomPagerCallBack implements NewConfimDialog.CallBack {
    public CustomPagerCallBack() {}

    @Override
    public void onCallBack(boolean z) {
        CustomCleaningDataDialog.CustomPagerViewHolder.onFocusChanged(z);
    }

    /**
     * The int argument is ignored; this acts exactly like the no-argument constructor.
     */
    public CustomPagerCallBack(int i) {}
}
