// Stand-in for the device SDK's tab view and its content getter.
package com.tuya.smart.appshell.model;

import android.view.View;

import com.tuya.smart.api.tab.ITabGetter;

public class TabInfoBean {
    public View mTabView;
    public ITabGetter mTabGetter;
}
