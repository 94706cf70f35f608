package com.quatator.robotlife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.databinding.ActivityMainBinding;
import com.quatator.robotlife.helper.EventBusHelper;
import com.quatator.robotlife.ui.index.IndexFragment;
import com.quatator.robotlife.ui.login.LoginActivity;
import com.quatator.robotlife.ui.main.InitDataService;
import com.quatator.robotlife.ui.mall.PointsMallFragment;
import com.quatator.robotlife.ui.mine.MineFragment;
import com.quatator.robotlife.ui.notify.NotifyFragment;
import com.quatator.robotlife.uitils.AppUpgradeUtils;
import com.quatator.robotlife.uitils.ColorUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: home, points mall (only while it is switched on and has a shop URL), messages
 * and mine, one page each, switched by the bottom bar. The "type" of the start methods names the
 * page to show.
 */
public class MainActivity extends BaseActivity {
    public static final int TYPE_HOME = 0;
    public static final int TYPE_NOTIFY = 1;
    public static final int TYPE_MINE = 2;
    public static final int TYPE_POINTS_MALL = 3;

    public ActivityMainBinding mDataBinding;
    /**
     * The type of each page, in bar order.
     */
    public final List<Integer> pageTypes = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();
    public PointsMallFragment pointsMallFragment;
    public ShapeBadgeItem notifyBadge;

    public static void startActivity(Context context, int type) {
        startActivity(context, false, type, false);
    }

    public static void startActivity(Context context, boolean isRefresh, int type) {
        startActivity(context, isRefresh, type, false);
    }

    /**
     * @param isRefresh     reload the home device list
     * @param isCheckUpdate ask the server for a newer app version once the screen is up
     */
    public static void startActivity(Context context, boolean isRefresh, int type, boolean isCheckUpdate) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isRefresh", isRefresh);
        intent.putExtra("type", type);
        intent.putExtra("isCheckUpdate", isCheckUpdate);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startClearActivity(Context context, int type, String homeId) {
        startClearActivity(context, false, type, homeId);
    }

    /**
     * Clears the task and opens the main screen with the home page on the given home.
     */
    public static void startClearActivity(Context context, boolean isRefresh, int type, String homeId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isRefresh", isRefresh);
        intent.putExtra("type", type);
        intent.putExtra("home_id", homeId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mDataBinding.setLifecycleOwner(this);
        useEventBus();
        initPages();
        initNavigation();
        selectType(getIntent().getIntExtra("type", TYPE_HOME));
        InitDataService.startService(this);
        if (getIntent().getBooleanExtra("isCheckUpdate", false)) {
            AppUpgradeUtils.loadAppVersionData(this);
        }
    }

    public final void initPages() {
        Bundle arguments = new Bundle();
        arguments.putString("home_id", getIntent().getStringExtra("home_id"));
        arguments.putBoolean("isRefresh", getIntent().getBooleanExtra("isRefresh", false));
        IndexFragment indexFragment = new IndexFragment();
        indexFragment.setArguments(arguments);
        addPage(TYPE_HOME, indexFragment);
        if (isPointsMallShown()) {
            pointsMallFragment = new PointsMallFragment();
            addPage(TYPE_POINTS_MALL, pointsMallFragment);
        }
        addPage(TYPE_NOTIFY, new NotifyFragment());
        addPage(TYPE_MINE, new MineFragment());

        // The pre-2019 adapter behaviour is kept on purpose: the pages react to
        // setUserVisibleHint when they are switched to.
        mDataBinding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                return pageTypes.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                if (fragment instanceof PointsMallFragment) {
                    pointsMallFragment = (PointsMallFragment) fragment;
                }
                return fragment;
            }
        });
        // All pages stay alive, so switching tabs does not rebuild them.
        mDataBinding.viewpager.setOffscreenPageLimit(fragments.size());
    }

    public final void addPage(int type, Fragment fragment) {
        pageTypes.add(type);
        fragments.add(fragment);
    }

    public final void initNavigation() {
        BottomNavigationBar nav = mDataBinding.nav;
        nav.setMode(BottomNavigationBar.MODE_FIXED);
        nav.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        nav.setBarBackgroundColor(R.color.white);
        nav.setActiveColor(ColorUtils.setColor(com.quatator.library.R.color.color_main,
                com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        nav.setInActiveColor(com.quatator.library.R.color.text_color_9);
        notifyBadge = new ShapeBadgeItem().setShape(ShapeBadgeItem.SHAPE_OVAL).hide();
        for (int type : pageTypes) {
            BottomNavigationItem item;
            if (type == TYPE_HOME) {
                item = new BottomNavigationItem(R.mipmap.icon_tab_home_select, UIUtils.getString(R.string.text_tab_home))
                        .setInactiveIconResource(R.mipmap.icon_tab_home);
            } else if (type == TYPE_POINTS_MALL) {
                item = new BottomNavigationItem(R.mipmap.icon_tab_mall_select, UIUtils.getString(R.string.text_tab_mall))
                        .setInactiveIconResource(R.mipmap.icon_tab_mall);
            } else if (type == TYPE_NOTIFY) {
                item = new BottomNavigationItem(R.mipmap.icon_tab_message_select, UIUtils.getString(R.string.text_tab_message))
                        .setInactiveIconResource(R.mipmap.icon_tab_message)
                        .setBadgeItem(notifyBadge);
            } else {
                item = new BottomNavigationItem(R.mipmap.icon_tab_mine_select, UIUtils.getString(R.string.text_tab_mine))
                        .setInactiveIconResource(R.mipmap.icon_tab_mine);
            }
            nav.addItem(item);
        }
        nav.setFirstSelectedPosition(0).initialise();
        nav.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                mDataBinding.viewpager.setCurrentItem(position, false);
            }
        });
    }

    public static boolean isPointsMallShown() {
        return SharedPrefs.getInstance().isShowPointsMall() && !TextUtils.isEmpty(PointsMallFragment.getShopUrl());
    }

    /**
     * Shows the page of the given type; an unknown type, or the mall while it has no page, shows
     * home.
     */
    public final void selectType(int type) {
        int position = pageTypes.indexOf(type);
        if (position < 0) {
            position = 0;
        }
        mDataBinding.nav.selectTab(position, false);
        mDataBinding.viewpager.setCurrentItem(position, false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int type = intent.getIntExtra("type", TYPE_HOME);
        // The mall got its shop URL after this screen was built: rebuild the pages with it.
        if (type == TYPE_POINTS_MALL && pointsMallFragment == null && isPointsMallShown()) {
            recreate();
            return;
        }
        selectType(type);
        if (type == TYPE_POINTS_MALL) {
            goPointsMallHome();
        }
        if (intent.getBooleanExtra("isRefresh", false)) {
            EventBusHelper.post("ACTION_UPDATE_DEVICE", EventBus.getDefault());
        }
        if (intent.getBooleanExtra("isCheckUpdate", false)) {
            AppUpgradeUtils.loadAppVersionData(this);
        }
    }

    public void setMainBg(int color) {
        mDataBinding.mainBg.setBackgroundColor(color);
    }

    /**
     * Back asked for by the mall page: one page back in the mall, or to home from its first page.
     */
    public void requestPageBack() {
        if (pointsMallFragment != null && pointsMallFragment.goBack()) {
            return;
        }
        selectType(TYPE_HOME);
    }

    public void goPointsMallHome() {
        if (pointsMallFragment != null) {
            pointsMallFragment.loadHome();
        }
    }

    @Override
    public void onBackPressed() {
        int position = mDataBinding.viewpager.getCurrentItem();
        if (pageTypes.get(position) == TYPE_POINTS_MALL && pointsMallFragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getTag()) {
            // Posted by the message list with "true" while a fault is unread.
            case "action_nav_fault_red_point":
                if ("true".equals(event.getMsg())) {
                    notifyBadge.show();
                } else {
                    notifyBadge.hide();
                }
                break;
            // Posted by the request layer when the server no longer accepts the token.
            case "LOG_OUT":
                SharedPrefs.getInstance().setAccessToken("");
                LoginActivity.startClearActivity(mContext, LoginActivity.TYPE_PSD);
                break;
        }
    }
}
