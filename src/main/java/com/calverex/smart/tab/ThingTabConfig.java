/*
 * Holds app-wide bottom-tab settings in one lazily created singleton: tab icons, titles, colors,
 * the config file name, and the providers that build the nav bar and tab items. Icons come first
 * from an injected drawablesMap and otherwise from drawable resources looked up by name at
 * runtime; titles come only from an injected titleResIdMap. The getters read whatever is stored at
 * call time, and the provider getters create defaults on first use, so the init and set methods
 * should run before the tabs are built. Tab change listeners are kept in a TabChangeManager
 * created together with the singleton.
 */
package com.calverex.smart.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.UiThread;
import androidx.core.util.Pair;

import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.tab.DefaultNavBarProvider;
import com.calverex.smart.api.tab.DefaultTabItemProvider;
import com.calverex.smart.api.tab.INavBarProvider;
import com.calverex.smart.api.tab.ITabChangeListener;
import com.calverex.smart.api.tab.ITabItemProvider;
import com.calverex.smart.api.tab.bar.INavBar;
import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.config.TabConfig;

import java.util.Map;

public class ThingTabConfig {
    /**
     * volatile lets the double-checked locking in getInstance hand out only a fully constructed
     * object to other threads.
     */
    private static volatile ThingTabConfig sTabConfig;
    /**
     * Tag keys: they select cases in getCustomDrawable and serve as keys in the injected drawable
     * and title maps.
     */
    public static final String MALL = "mall";
    public static final String SCENE = "scene";
    public static final String PROFILE = "profile";
    public static final String HOME = "home";
    public static final String RNA = "rna";
    public static final String RNB = "rnb";
    public static final String RNC = "rnc";

    /**
     * These are resource names, not ids, resolved with getIdentifier. The app must ship drawables
     * with exactly these names, or the lookup yields 0 and the tab gets no built-in icon.
     */
    private static final String MALL_NORMAL = "tabconfig_thing_nav_mall_normal";
    private static final String SCENE_NORMAL = "tabconfig_thing_nav_scene_normal";
    private static final String HOME_NORMAL = "tabconfig_thing_nav_home_normal";
    private static final String PROFILE_NORMAL = "tabconfig_thing_nav_profile_normal";

    private static final String MALL_SELECTED = "tabconfig_thing_nav_mall_selected";
    private static final String SCENE_SELECTED = "tabconfig_thing_nav_scene_selected";
    private static final String HOME_SELECTED = "tabconfig_thing_nav_home_selected";
    private static final String PROFILE_SELECTED = "tabconfig_thing_nav_profile_selected";
    public static final String RNA_NORMAL = "tabconfig_thing_rna_tab_normal";
    public static final String RNB_NORMAL = "tabconfig_thing_rnb_tab_normal";
    public static final String RNC_NORMAL = "tabconfig_thing_rnc_tab_normal";
    public static final String RNA_SELECTED = "tabconfig_thing_rna_tab_selected";
    public static final String RNB_SELECTED = "tabconfig_thing_rnb_tab_selected";
    public static final String RNC_SELECTED = "tabconfig_thing_rnc_tab_selected";
    private INavBarProvider mNavBarProvider;
    private final TabChangeManager mTabChangeManager;
    private ITabItemProvider mTabItemProvider;
    /**
     * Maps a tag to a pair of drawable ids; getCustomDrawable reads first as the selected image
     * and second as the normal one.
     */
    private Map<String, Pair<Integer, Integer>> drawablesMap;
    private Map<String, Integer> titleResIdMap;
    private int iconNormalColor;
    private int iconSelectedColor;
    private int titleNormalColor;
    private int titleSelectedColor;
    private boolean showTabSwitchAnimation = false;
    private String tabConfigName = "tab_config.json";

    private ThingTabConfig() {
        mTabChangeManager = new TabChangeManager();
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static ThingTabConfig getInstance() {
        if (sTabConfig == null) {
            synchronized (ThingTabConfig.class) {
                if (sTabConfig == null) {
                    sTabConfig = new ThingTabConfig();
                }
            }
        }
        return sTabConfig;
    }

    /**
     * getIdentifier gives 0 when no resource matches, and any exception is also mapped to 0, so
     * callers test only for 0.
     */
    private int getResId(Context context, String defType, String name) {
        try {
            return context.getResources().getIdentifier(name, defType, context.getPackageName());
        } catch (Exception e) {
            LogUtil.e("ThingTabConfig", "getResId error", e);
            return 0;
        }
    }

    public void addListener(ITabChangeListener tabChangeListener) {
        mTabChangeManager.registerTabChangeListener(tabChangeListener);
    }

    public Drawable getCustomDrawable(Context context, String tag) {
        int normalRes;
        int selectedRes;
        if (drawablesMap != null) {
            Pair<Integer, Integer> pair = drawablesMap.get(tag);
            // The override is used only when the pair and both of its ids are non-null; a partial
            // entry falls through to the built-in resource names.
            if (pair != null && pair.first != null && pair.second != null) {
                normalRes = pair.second;
                selectedRes = pair.first;
                return TabUtils.makeTabDrawable(context, normalRes, selectedRes);
            }
        }

        // tag must not be null when it gets here, since switching on a null String throws
        // NullPointerException.
        switch (tag) {
            case PROFILE:
                normalRes = getResId(context, "drawable", PROFILE_NORMAL);
                selectedRes = getResId(context, "drawable", PROFILE_SELECTED);
                break;
            case RNA:
                normalRes = getResId(context, "drawable", RNA_NORMAL);
                selectedRes = getResId(context, "drawable", RNA_SELECTED);
                break;
            case RNB:
                normalRes = getResId(context, "drawable", RNB_NORMAL);
                selectedRes = getResId(context, "drawable", RNB_SELECTED);
                break;
            case RNC:
                normalRes = getResId(context, "drawable", RNC_NORMAL);
                selectedRes = getResId(context, "drawable", RNC_SELECTED);
                break;
            case HOME:
                normalRes = getResId(context, "drawable", HOME_NORMAL);
                selectedRes = getResId(context, "drawable", HOME_SELECTED);
                break;
            case MALL:
                normalRes = getResId(context, "drawable", MALL_NORMAL);
                selectedRes = getResId(context, "drawable", MALL_SELECTED);
                break;
            case SCENE:
                normalRes = getResId(context, "drawable", SCENE_NORMAL);
                selectedRes = getResId(context, "drawable", SCENE_SELECTED);
                break;
            default:
                normalRes = 0;
                selectedRes = 0;
                break;
        }

        // Example: tag "home" with no override looks up "tabconfig_thing_nav_home_normal" and
        // "tabconfig_thing_nav_home_selected"; if either one is missing, its id is 0 and the
        // method returns null. An unknown tag always ends here.
        if (normalRes == 0 || selectedRes == 0) {
            LogUtil.d("TabConfig", "no cuntom drawable found: " + tag);
            return null;
        }

        return TabUtils.makeTabDrawable(context, normalRes, selectedRes);
    }

    public int getIconNormalColor() {
        return iconNormalColor;
    }

    public int getIconSelectedColor() {
        return iconSelectedColor;
    }

    /**
     * The annotation requires callers to use this on the UI thread; the nav bar itself comes from
     * whichever provider is current.
     */
    @UiThread
    public INavBar getNavBar() {
        return getNavBarProvider().makeNavBar();
    }

    public INavBarProvider getNavBarProvider() {
        // Lazy default with no locking; a provider never injected here stays a
        // DefaultNavBarProvider.
        if (mNavBarProvider == null) {
            mNavBarProvider = new DefaultNavBarProvider();
        }
        return mNavBarProvider;
    }

    public ITabChangeListener getTabChangeManager() {
        return mTabChangeManager;
    }

    public String getTabConfigFile() {
        return tabConfigName;
    }

    public ITabItemProvider getTabItemProvider() {
        if (mTabItemProvider == null) {
            mTabItemProvider = new DefaultTabItemProvider();
        }
        return mTabItemProvider;
    }

    public String getTitle(Context context, String tag) {
        // Only the injected map supplies titles; with no map or no entry for the tag, the result
        // is an empty string and a warning is logged.
        if (titleResIdMap != null && titleResIdMap.get(tag) != null) {
            return context.getString(titleResIdMap.get(tag));
        }

        LogUtil.w("TabConfig", "no default title found: " + tag);
        return "";
    }

    public ColorStateList getTitleColor(Context context) {
        // The negated attribute means "not selected", so the normal color applies to unselected
        // tabs and the selected color to selected ones.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected}
        };
        int[] colors = new int[]{titleNormalColor, titleSelectedColor};
        return new ColorStateList(states, colors);
    }

    /**
     * Stores the caller's map reference, so later changes to that map are seen by
     * getCustomDrawable.
     */
    public void initDrawable(Map<String, Pair<Integer, Integer>> drawablesMap) {
        this.drawablesMap = drawablesMap;
    }

    /**
     * These icon colors are only stored here and returned by the two getters; nothing in this
     * class applies them.
     */
    public void initDrawableColor(int mNormalColor, int mSelectedColor) {
        this.iconNormalColor = mNormalColor;
        this.iconSelectedColor = mSelectedColor;
    }

    public void initTitle(Map<String, Integer> titleResIdMap) {
        this.titleResIdMap = titleResIdMap;
    }

    public void initTitleColor(int mNormalColor, int mSelectedColor) {
        titleNormalColor = mNormalColor;
        titleSelectedColor = mSelectedColor;
    }

    public boolean isShowTabSwitchAnimation() {
        return showTabSwitchAnimation;
    }

    public ITabItemUi makeTabItem(Context context) {
        return getTabItemProvider().makeItem(context);
    }

    public void removeListener(ITabChangeListener tabChangeListener) {
        mTabChangeManager.unregisterTabChangeListener(tabChangeListener);
    }

    public void setIconTabStyle(String iconTabStyle) {
        // Goes through getTabItemProvider, so calling this before setTabItemProvider styles a
        // default provider that is then replaced, and the style is lost.
        getTabItemProvider().setIconTabStyle(iconTabStyle);
    }

    public void setShowTabSwitchAnimation(boolean showTabSwitchAnimation) {
        this.showTabSwitchAnimation = showTabSwitchAnimation;
    }

    public void setTabConfigFile(String tabConfigFile) {
        tabConfigName = tabConfigFile;
    }

    public void setTabItemProvider(ITabItemProvider tabItemProvider) {
        // Passing null makes the next getTabItemProvider call create a fresh
        // DefaultTabItemProvider.
        mTabItemProvider = tabItemProvider;
    }

    public void skipConfig(TabConfig config) {
        // Forwards the config to the current item provider, creating the default one first if none
        // is set.
        getTabItemProvider().skipConfig(config);
    }
}
