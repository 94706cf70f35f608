// Stand-in for the device SDK's toolbar icons: the back arrow is appcompat's.
package com.tuya.smart.uispecs.component.toolbar;

public enum ToolbarIcon {
    BACK(androidx.appcompat.R.drawable.abc_ic_ab_back_material);

    private final int resId;

    ToolbarIcon(int resId) { this.resId = resId; }

    public int getResId() { return resId; }
}
