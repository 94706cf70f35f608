/*
 * Hosts the notification screen as a pager of three NotifyListFragment pages under a tab strip.
 * Each tab uses a custom layout holding a title, a selection bar and a red dot. onCreateView
 * registers for the event bus and then builds the pager and tabs. Event-bus messages then drive
 * the red dots: "action_update_notify_count" controls the dot on tab 2 and
 * "action_fault_message_red_point" the dot on tab 0. All child pages are refreshed when this
 * fragment becomes the visible page, and when it resumes while visible unless "action_return_page"
 * flagged the return.
 */
package com.quatator.robotlife.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.FragmentNotifyBinding;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;

import java.util.ArrayList;

public class NotifyFragment extends BaseFragment {

    FragmentNotifyBinding binding;
    private ArrayList<NotifyListFragment> fragments;
    /**
     * Title resources for tabs 1 and 2 only; tab 0 takes its title from a separate string
     * resource.
     */
    private int[] mTitle = {R.string.text_notify_tab_system_message, R.string.text_notify_tab_home_message};
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Red-dot state last applied to the tab at index 2; incoming counts are compared with it so
     * the tab is rebuilt only when the state flips.
     */
    private boolean hasNewNotify = false;
    /**
     * Set from "action_return_page"; lets onResume skip one refresh, and is cleared at the end of
     * every onResume.
     */
    private boolean returnedFromPage;

    private void initEventBus() {
        useEventBus();
    }

    private void initViews() {
       initViewPager();
        binding.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PushStatusActivity.class));
            }
        });
    }

    /**
     * Shows or hides the red dot on tab 0, and does nothing if that tab or its custom view is
     * absent.
     */
    private void setFaultRedPoint(boolean show){
        TabLayout.Tab tab = binding.tablayout.getTabAt(0);
        if (tab != null && tab.getCustomView() != null) {
            View bottomTabView = tab.getCustomView();
            TextView redTv = bottomTabView.findViewById(R.id.tv_tab_red);
            redTv.setVisibility(show? View.VISIBLE:View.GONE);
        }
    }
    /**
     * Creates pages for types 0, 1 and 2 in that order, so a page index equals the type passed to
     * NotifyListFragment.getInstance and also the index of the tab built for it below.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(NotifyListFragment.getInstance(0));
        fragments.add(NotifyListFragment.getInstance(1));
        fragments.add(NotifyListFragment.getInstance(2));

        // The adapter hands out the instances kept in fragments; onResume and setUserVisibleHint
        // call refresh through that same list.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        binding.viewpager.setAdapter(pagerAdapter);
        // setupWithViewPager links tab selection to page swipes. The generated tabs are then
        // removed and replaced by three custom-view tabs added in page order, so tab i still
        // selects page i.
        binding.tablayout.setupWithViewPager(binding.viewpager);
        binding.tablayout.removeAllTabs();
        //故障提醒
        TabLayout.Tab faultTab = binding.tablayout.newTab();
        faultTab.setCustomView(R.layout.tab_notify);
        View faultTextView = faultTab.getCustomView();
        TextView faultNameTv = faultTextView.findViewById(R.id.tv_tab_title);
        faultNameTv.setText(AppStrings.getText(R.string.text_fault_message));
        // Unselected tabs start with the grey text_color_9 title; only the system tab below starts
        // with its bar shown, matching setCurrentItem(1).
        faultNameTv.setTextColor(getResources().getColor(com.quatator.library.R.color.text_color_9));
        binding.tablayout.addTab(faultTab);

        //系统消息
        TabLayout.Tab tab = binding.tablayout.newTab();
        tab.setCustomView(R.layout.tab_notify);
        View bottomTabView = tab.getCustomView();
        TextView bottomTabTv = bottomTabView.findViewById(R.id.tv_tab_title);
        bottomTabTv.setText(AppStrings.getText(mTitle[0]));
        tab.getCustomView().findViewById(R.id.vw_bar).setVisibility(View.VISIBLE);
        tab.getCustomView().findViewById(R.id.vw_bar).setBackgroundColor(ColorUtils.getBrandColorMainColor(requireContext()));
        binding.tablayout.addTab(tab);
        //居家访客
        TabLayout.Tab homeTab = binding.tablayout.newTab();
        homeTab.setCustomView(R.layout.tab_notify);
        View homeTabView = homeTab.getCustomView();
        TextView homeTabTv = homeTabView.findViewById(R.id.tv_tab_title);
        homeTabTv.setText(AppStrings.getText(mTitle[1]));
        homeTabTv.setTextColor(getResources().getColor(com.quatator.library.R.color.text_color_9));
        binding.tablayout.addTab(homeTab);

        // Opens on the system message page; an offscreen limit of 2 keeps all three pages alive
        // whichever one is shown, so none is destroyed when switching tabs.
        binding.viewpager.setCurrentItem(1);
        binding.viewpager.setOffscreenPageLimit(2);

        // The selected tab gets the bar in the brand color and a text_color_1 title. The
        // unselected tab hides its bar with INVISIBLE, which keeps its space, and turns grey. Each
        // selection also uploads a track event keyed by the tab position.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tabTitleTv = tabView.findViewById(R.id.tv_tab_title);
                    tab.getCustomView().findViewById(R.id.vw_bar).setVisibility(View.VISIBLE);
                    tab.getCustomView().findViewById(R.id.vw_bar).setBackgroundColor(ColorUtils.getBrandColorMainColor(requireContext()));
                    tabTitleTv.setTextColor(getResources().getColor(R.color.text_color_1));
                }
                int position = tab.getPosition();
                if (position == 1) {
                    LogUploadUtils.uploadTrackEventLog("btn_click", "msg_notice", "");
                } else if (position == 2) {
                    LogUploadUtils.uploadTrackEventLog("btn_click", "msg_invite", "");
                } else if (position == 0) {
                    LogUploadUtils.uploadTrackEventLog("btn_click", "msg_alarm", "");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tabTitleTv = tabView.findViewById(R.id.tv_tab_title);
                    tab.getCustomView().findViewById(R.id.vw_bar).setVisibility(View.INVISIBLE);
                    tabTitleTv.setTextColor(getResources().getColor(com.quatator.library.R.color.text_color_9));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Rebuilds tab 2 with its red dot shown when hasNewNotify is set and hidden otherwise. The
     * existing custom view is moved onto a fresh tab inserted at the same index, and that tab is
     * selected, so each call also switches the pager to page 2. Nothing happens if tab 2 or its
     * view is missing.
     */
    private void updateNotifyTab() {
        if (binding.tablayout != null) {
            TabLayout.Tab tab = binding.tablayout.getTabAt(2);
            if (tab != null) {
                View tabView = tab.getCustomView();
                if (hasNewNotify && tabView != null) {
                    TextView redPointTmpView = tabView.findViewById(R.id.tv_tab_red);
                    redPointTmpView.setVisibility(View.VISIBLE);
                    binding.tablayout.removeTab(tab);
                    TabLayout.Tab tmpTab = binding.tablayout.newTab().setCustomView(tabView);
                    binding.tablayout.addTab(tmpTab, 2);
                    binding.tablayout.selectTab(tmpTab);
                } else if (tabView != null) {
                    TextView redPointTmpView = tabView.findViewById(R.id.tv_tab_red);
                    redPointTmpView.setVisibility(View.GONE);
                    binding.tablayout.removeTab(tab);
                    TabLayout.Tab tmpTab = binding.tablayout.newTab().setCustomView(tabView);
                    binding.tablayout.addTab(tmpTab, 2);
                    binding.tablayout.selectTab(tmpTab);
                }
            }
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_notify);
        // The binding must exist before initViews, which reads it throughout.
        binding = DataBindingUtil.bind(contentView);
        initEventBus();
        initViews();
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getTag()) {
            // Only transitions act. With counts 3 then 5 the tab is rebuilt once, a later 0
            // rebuilds it again to hide the dot, and negative values such as "-1" or "-2" change
            // nothing here. A non-numeric message makes Integer.parseInt throw.
            case "action_update_notify_count":
                String count = event.getMsg();
                if (!TextUtils.isEmpty(count)) {
                    int num = Integer.parseInt(count);
                    if (num > 0 && !hasNewNotify) {
                        hasNewNotify = true;
                        updateNotifyTab();
                    } else if (num == 0 && hasNewNotify) {
                        hasNewNotify = false;
                        updateNotifyTab();
                    }
                }
                break;
            case "action_return_page":
                // Any message other than "true" clears the flag.
                returnedFromPage = "true".equals(event.getMsg());
                break;
            case "action_fault_message_red_point":
                if ("true".equals(event.getMsg())){
                    setFaultRedPoint(true);
                }else {
                    setFaultRedPoint(false);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while this fragment is the visible page of its parent and after
        // initViewPager has created the pages.
        if (fragments != null && pagerAdapter != null && getUserVisibleHint()) {
            if (returnedFromPage){//从分页页面出来不刷新
            }else {
                for (int i = 0; i < fragments.size(); i++) {
                    NotifyListFragment fragment = fragments.get(i);
                    fragment.refresh();
                }
            }
        }
        // Cleared unconditionally, so one return flag suppresses at most one resume refresh.
        returnedFromPage = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible sets the status bar to a light grey and, inside MainActivity, sets the
        // main background to the same color.
        if (isVisibleToUser && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setMainBg(UIUtils.getColor(R.color.color_F5F5F5));
            }
        }
        LogUtil.d(TAG,"setUserVisibleHint");
        // fragments is null until onCreateView runs, so a visibility hint delivered earlier only
        // recolors. Each later hint with true refreshes all three pages, independently of
        // onResume.
        if (fragments != null && pagerAdapter != null && isVisibleToUser) {
            for (int i = 0; i < fragments.size(); i++) {
                NotifyListFragment fragment = fragments.get(i);
                fragment.refresh();
            }
        }
    }
}
