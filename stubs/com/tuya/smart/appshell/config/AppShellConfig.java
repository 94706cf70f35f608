// Stand-in for the device SDK's tab shell configuration: the tabs' views, fragments and getters.
package com.tuya.smart.appshell.config;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.model.TabInfoBean;

import java.util.ArrayList;
import java.util.List;

public class AppShellConfig {
    public final List<View> mFragmentTabView = new ArrayList<>();
    public final List<View> mTabViews = new ArrayList<>();
    public final List<Fragment> mTabFragments = new ArrayList<>();
    public final List<ITabGetter> mFragmentTabGetter = new ArrayList<>();
    public final List<TabInfoBean> mTabInfoBeans = new ArrayList<>();
}
