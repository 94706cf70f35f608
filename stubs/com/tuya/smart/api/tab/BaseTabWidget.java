// Stand-in for the device SDK's tab widget base.
package com.tuya.smart.api.tab;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseTabWidget implements ITabGetter {
    /** True when the widget handles the click itself. */
    public boolean onTabClick(View tabView) { return false; }

    public void updateCurrentFragment(Fragment fragment) {}
}
