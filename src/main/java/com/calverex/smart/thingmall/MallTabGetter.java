/*
 * Provides the bottom-bar mall tab. Its content is either a mini-app fragment or the MallFragment
 * web view. getFragment reads the applet link from MallHelper and stores uniqueCode and
 * miniPagePath, which later steer autoPadding, immersive, onEnter and onLeave. So getFragment
 * should run before those. When the link is empty, the service is missing or no mini-app fragment
 * comes back, a single cached MallFragment is used. getIndicatorView hides the tab when the mall
 * is switched off or no address is configured.
 */
package com.calverex.smart.thingmall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppFragmentService;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.tab.BaseTabWidget;
import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.tab.ThingTabConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallTabGetter extends BaseTabWidget {

    private MallFragment fragment;

    private String uniqueCode = "";
    private String miniPagePath= "";

    private AbsMiniAppFragmentService miniAppFragmentService = null;

    private void parseQuery(@NonNull String url) {
        try {
            Matcher m = Pattern.compile("(\\w+):\\/\\/(\\w+)(\\?\\S+)?").matcher(url);
            String query = null;
            if (m.find()) {
                query = m.group(3).substring(1);
            }
            String[] pairs = null;
            Map<String, String> queryMap = new HashMap<>();
            if (null != query && !query.isEmpty()) {
                pairs = query.split("&");
                for (String pair : pairs) {
                    String[] res = pair.split("=");
                    // Only pairs that split into exactly two parts are kept, so "flag" and "a=b=c"
                    // are skipped.
                    if (res.length == 2) {
                        queryMap.put(res[0], res[1]);
                    }
                }
            }

            // The fields are overwritten only when at least one pair was parsed. A key that is
            // missing from a non-empty map sets the field to null, which TextUtils.isEmpty treats
            // as absent.
            if (!queryMap.isEmpty()) {
                uniqueCode = queryMap.get("uniqueCode");
                miniPagePath = queryMap.get("miniPagePath");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public boolean autoPadding() {
        return TextUtils.isEmpty(uniqueCode);
    }

    @Override
    public Fragment getFragment() {
        // The link is re-parsed on every call. If the service or mini-app fragment is unavailable,
        // the cached MallFragment is returned, created here when missing.
        if (!TextUtils.isEmpty(MallHelper.instance.appHomeMallAppletLink)) {
            parseQuery(MallHelper.instance.appHomeMallAppletLink);
            // The service is looked up again on each call. The value stored here is the one
            // onEnter and onLeave use.
            miniAppFragmentService = (AbsMiniAppFragmentService)
                    MicroServiceManager.getInstance().findServiceByInterface(AbsMiniAppFragmentService.class.getName());
            if (null != miniAppFragmentService) {
                if (!TextUtils.isEmpty(uniqueCode)) {
                    Fragment miniAppFragment = miniAppFragmentService.getMiniAppFragment(uniqueCode);
                    if (null != miniAppFragment) {
                        Bundle bundle = miniAppFragment.getArguments();
                        if (null == bundle) {
                            bundle = new Bundle();
                            miniAppFragment.setArguments(bundle);
                        }
                        // Arguments are created if missing so the mini-app fragment can read the
                        // target page and the "mallTab" id.
                        bundle.putString("miniPagePath", miniPagePath);
                        bundle.putString("specificId", "mallTab");
                        return miniAppFragment;
                    }
                }
            }
        } else {
            if (null == fragment) {
                fragment = MallFragment.newInstance();
            }
            return fragment;
        }

        if (null == fragment) {
            fragment = MallFragment.newInstance();
        }
        return fragment;
    }

    /**
     * 获取底Tab视图
     */
    @Override
    public View getIndicatorView(Context context) {
        // Returning null means no tab is shown. This happens when the mall flag is off, or when
        // both the web URL and the applet link are empty.
        if (!MallHelper.instance.isHomeTabShowMall ||
                (TextUtils.isEmpty(MallHelper.instance.homeTabMallUrl) &&
                        TextUtils.isEmpty(MallHelper.instance.appHomeMallAppletLink))) {
            return null;
        }

        ITabItemUi tabItemUi = ThingTabConfig.getInstance().makeTabItem(context);
        tabItemUi.setTitle(ThingTabConfig.getInstance().getTitle(context, "mall"));
        // A configured custom icon is used as is. The fallback built-in icons are tinted with the
        // tab bar's normal and selected colours.
        Drawable drawable = ThingTabConfig.getInstance().getCustomDrawable(context, "mall");
        if (drawable != null) {
            tabItemUi.setIconDrawable(drawable);
        } else {
            tabItemUi.setIconDrawable(R.drawable.thing_tabbar_mall_normal, R.drawable.thing_tabbar_mall_select);
            tabItemUi.setIconColorFilter(ThingTabConfig.getInstance().getIconNormalColor(), ThingTabConfig.getInstance().getIconSelectedColor());
        }

        //添加ContentDescription,便于自动化测试
        tabItemUi.getContentView().setContentDescription(context.getString(R.string.auto_test_tab_mall));
        return tabItemUi.getContentView();
    }

    @Override
    public boolean immersive() {
        // A mini-app tab is drawn immersive and a web tab gets automatic padding; autoPadding
        // returns the opposite of this.
        return !TextUtils.isEmpty(uniqueCode);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Tab events go to the mini-app service when a unique code was parsed. Otherwise they go
        // to the web fragment, if one has been created.
        if (!TextUtils.isEmpty(uniqueCode) && null != miniAppFragmentService) {
            miniAppFragmentService.onEnter(uniqueCode);
        } else if (null != fragment) {
            fragment.onTabEnter();
        }
    }

    @Override
    public void onLeave() {
        super.onLeave();
        // Only the mini-app is told about leaving; the web fragment gets no leave call here.
        if (!TextUtils.isEmpty(uniqueCode) && null != miniAppFragmentService) {
            miniAppFragmentService.onLeave(uniqueCode);
        }
    }

    @Override
    public int getDeliveryCallbacks() {
        return 3;
    }
}
