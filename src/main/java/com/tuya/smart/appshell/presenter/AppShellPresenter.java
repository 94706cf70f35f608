/*
 * Drives the home screen's tabs from an AppShellConfig. The constructor hands each configured
 * fragment to its tab widget. A tab click is either consumed by the widget, routed to a URL, or
 * turned into a page switch through the view. Page-selected events fire leave and enter callbacks
 * on the outgoing and incoming tab getters. curIndex is the state shared by showTab and
 * onFragmentPageSelected, and tab views carry their TabConfig as a tag keyed by
 * R.layout.appshell_activity_multi_page.
 */
package com.tuya.smart.appshell.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.api.tab.ITabChangeListener;
import com.tuya.smart.api.tab.ITabChangeListenerEx;
import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.config.AppShellConfig;
import com.tuya.smart.appshell.config.TabConfig;
import com.tuya.smart.appshell.model.TabInfoBean;
import com.tuya.smart.appshell.view.IAppShellView;

import java.util.List;

/**
 * 首页Tab逻辑实现
 *
 */
public class AppShellPresenter {

    private final IAppShellView mHomeView;
    /**
     * Index of the selected page, -1 before any selection. showTab sets it only while it is still
     * negative, and onFragmentPageSelected sets it after its callbacks.
     */
    private int curIndex = -1;
    private AppShellConfig mConfig;

    public AppShellPresenter(IAppShellView homeView, AppShellConfig config) {
        mHomeView = homeView;
        mConfig = config;
        // Pairs fragment i with tab getter i through updateFragment, which ignores indices past
        // the end of the getter list.
        for (int i = 0; i < mConfig.mTabFragments.size(); i++) {
            updateFragment(i, this.mConfig.mTabFragments.get(i));
        }

    }

    public void onFragmentPageSelected(int position) {
        // Reselecting the current page fires no callbacks. If showTab already set curIndex to the
        // first index shown, the first selection of that page also returns here.
        if (curIndex == position) return;
        // The tab being left is notified before the tab being entered. ITabChangeListenerEx is
        // checked first and receives the tab's configured name, or an empty string when the view
        // has no TabConfig tag.
        ITabGetter leaveGetter = mConfig.mFragmentTabGetter.get(curIndex);
        if (leaveGetter instanceof ITabChangeListenerEx) {
            TabConfig tag = (TabConfig) mConfig.mFragmentTabView.get(curIndex).getTag(R.layout.appshell_activity_multi_page);
            ((ITabChangeListenerEx) leaveGetter).onLeaveEx(tag == null ? "" : tag.name);
        } else if (leaveGetter instanceof ITabChangeListener) {
            ((ITabChangeListener) leaveGetter).onLeave();
        }

        ITabGetter enterGetter = mConfig.mFragmentTabGetter.get(position);
        if (enterGetter instanceof ITabChangeListenerEx) {
            TabConfig tag = (TabConfig) mConfig.mFragmentTabView.get(position).getTag(R.layout.appshell_activity_multi_page);
            ((ITabChangeListenerEx) enterGetter).onEnterEx(tag == null ? "" : tag.name);
        } else if (enterGetter instanceof ITabChangeListener) {
            ((ITabChangeListener) enterGetter).onEnter();
        }

        // Assigned only after both callbacks, so the leave lookup above uses the previous index.
        curIndex = position;
    }

    public void onTabClick(Activity activity, View tabView, boolean isToSecond) {

        boolean intercept = false;
        // Only the first bean holding this exact view instance with a BaseTabWidget getter is
        // asked, and its return value decides whether the click is consumed.
        for (TabInfoBean bean : mConfig.mTabInfoBeans) {
            if (bean.mTabView == tabView) {
                ITabGetter getter = bean.mTabGetter;
                if (getter instanceof BaseTabWidget) {
                    intercept = ((BaseTabWidget) getter).onTabClick(tabView);
                    break;
                }
            }
        }

        if (intercept) {
            LogUtil.d("AppShellPresenter", "onTabClick intercept");
            return;
        }
        Object tag = tabView.getTag(R.layout.appshell_activity_multi_page);
        // A tag with an empty URL switches to that tab's page. A non-empty URL opens the route
        // instead and does not call showTab.
        if (tag instanceof TabConfig) {
            TabConfig config = (TabConfig) tag;
            if (TextUtils.isEmpty(config.url)) {
                showTab(config.index, isToSecond);
            } else {
                UrlRouter.execute(activity, config.url);
            }
        } else {
            LogUtil.e("AppShellPresenter", "tab click, unknown error");
        }
    }

    public void showTab(int index, boolean shouldSmooth) {
        // Out-of-range indices fall back to the first tab; for example, index 5 with three tab
        // views becomes 0.
        if (index < 0 || index >= mConfig.mFragmentTabView.size()) {
            index = 0;
        }
        if (curIndex < 0) {
            curIndex = index;
        }
        // The view performs the actual switch, and shouldSmooth is passed through unchanged.
        mHomeView.onItem(index, shouldSmooth);
    }

    public void updateFragment(int index, Fragment fragment) {
        if (index >= 0 && index < mConfig.mFragmentTabGetter.size()) {
            ITabGetter getter = mConfig.mFragmentTabGetter.get(index);
            if (getter instanceof BaseTabWidget) {
                ((BaseTabWidget) getter).updateCurrentFragment(fragment);
            }
        }
    }

    /**
     * Returns the config's own list rather than a copy, so both see the same changes.
     */
    public List<View> getFragmentTabViews() {
        return mConfig.mFragmentTabView;
    }

    public List<Fragment> getFragments() {
        return mConfig.mTabFragments;
    }

    public List<View> getItemViews() {
        return mConfig.mTabViews;
    }
}
