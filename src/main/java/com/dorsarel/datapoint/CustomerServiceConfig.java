/*
 * Lazily created singleton that holds screen and customer-service settings: two level groups,
 * hotline entry lists, display flags and string resource ids. The constructor runs initItems
 * before initDefaults because initDefaults points activeLevels at novelLevels, which initItems
 * creates. resetDefaults reruns initDefaults and then restores the per-style fields. Settings2.get
 * returns this same instance.
 */
package com.dorsarel.datapoint;

import android.content.Context;

import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.sdk.CustomerServiceItem;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.sdkimpl.CustomerServiceEntry;
import com.dorsarel.service.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceConfig implements Settings2 {
    /**
     * volatile so the double-checked locking in get publishes a fully constructed object.
     */
    public static volatile CustomerServiceConfig instance;
    public List<CustomerServiceItem> brandItems;
    public boolean enabled;
    public int index = 0;
    /**
     * Refers to one of the two groups rather than a copy; initDefaults sets it to novelLevels.
     */
    public Settings2.LevelGroup activeLevels;
    public Settings2.LevelGroup brandLevels;
    public String model = "A8";
    public Settings2.LevelGroup novelLevels;
    public List<CustomerServiceItem> novelItems;
    public boolean pauseOnStart;
    public int pointsLimit;
    public int mode;
    public List<CustomerServiceItem> serviceItems;
    /**
     * Filled with string resource ids by initDefaults.
     */
    public Settings2.StringIds strings = new Settings2.StringIds();
    public boolean showHints;
    public boolean showHotline;
    public boolean showNotice;
    public boolean showWarning;
    // Per-style settings of the robot screen; resetDefaults restores them before a style is applied.
    public int style;
    public boolean extraOptionEnabled;
    public boolean defaultOptionEnabled;
    public int maxSuction;
    public boolean suctionBoost;
    public boolean mopSupported;
    public boolean newMode;
    public boolean notificationGuideEnabled = true;
    /** Alpha (0-255) of the cleaning path drawn on the map. */
    public int pathAlpha = 128;
    /** Whether the paint (custom clean area) data of a map is read. */
    public boolean paintDataEnabled = true;
    public int[] iconSet;
    public int[] classicIconSet;
    public int[] altIconSet;

    /**
     * Order matters: initDefaults reads novelLevels, which initItems must create first.
     */
    public CustomerServiceConfig() {
        initItems();
        initDefaults();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static CustomerServiceConfig get() {
        if (instance == null) {
            synchronized (CustomerServiceConfig.class) {
                if (instance == null) {
                    instance = new CustomerServiceConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites the mode, limit, flags and string ids on every call, so values changed after
     * construction are lost when this runs again.
     */
    public final void initDefaults() {
        this.mode = 0;
        this.pointsLimit = 96;
        this.pauseOnStart = false;
        this.activeLevels = this.novelLevels;
        this.enabled = false;
        this.showWarning = false;
        this.showHotline = false;
        this.showNotice = true;
        this.showHints = true;
        // Replaced with the list from DorsarelA8 on each call.
        this.serviceItems = DorsarelA8.get().getCustomerServiceItems();
        this.strings.breakPointRes = R.string.a8_break_point;
        this.strings.breakPointTipsRes = R.string.a8_break_point_tips;
        this.strings.doNotDisturbTipsRes = R.string.a8_do_not_disturb_mode_tips;
        this.strings.mapLoadingRes = R.string.a8_map_loading;
        this.strings.sleepRes = R.string.a8_sleep;
    }

    public final void initItems() {
        this.novelLevels = new Settings2.LevelGroup();
        // levelsA and levelsB are kept as separate arrays, each group with its own defaultIndex
        // and maxIndex.
        this.novelLevels.levelsA = new int[]{1, 3, 4, 5, 6};
        this.novelLevels.levelsB = new int[]{1, 2, 3, 4, 5};
        this.novelLevels.defaultIndex = 1;
        this.novelLevels.maxIndex = 2;
        this.brandLevels = new Settings2.LevelGroup();
        this.brandLevels.levelsA = new int[]{4, 5, 6};
        this.brandLevels.levelsB = new int[]{1, 2, 3, 4};
        this.brandLevels.defaultIndex = 0;
        this.brandLevels.maxIndex = 2;
        this.brandItems = new ArrayList<>();
        // Each entry pairs a label resource, a phone-number resource and a dial callback;
        // brandItems has two entries and novelItems one.
        this.brandItems.add(new CustomerServiceEntry(R.string.a8_consumer_hotline_manufacturer, R.string.customer_service_phone, CustomerServiceConfig::dialHotline));
        this.brandItems.add(new CustomerServiceEntry(R.string.a8_consumer_hotline_ocoo, R.string.customer_service_phone_ocoo, CustomerServiceConfig::dialOcooHotline));
        this.novelItems = new ArrayList<>();
        this.novelItems.add(new CustomerServiceEntry(R.string.a8_consumer_hotline, R.string.customer_service_phone_novel, CustomerServiceConfig::dialNovelHotline));
    }

    /**
     * The number dialled is read from the resource, not from the phone argument; the two methods
     * below work the same way with their own resources.
     */
    public static void dialHotline(Context context, String phone) {
        CommonUtils2.dialPhone(context, context.getString(R.string.customer_service_phone));
    }

    public static void dialNovelHotline(Context context, String phone) {
        CommonUtils2.dialPhone(context, context.getString(R.string.customer_service_phone_novel));
    }

    public static void dialOcooHotline(Context context, String phone) {
        CommonUtils2.dialPhone(context, context.getString(R.string.customer_service_phone_ocoo));
    }

    /**
     * Fields not named here, such as newMode, notificationGuideEnabled, pathAlpha,
     * paintDataEnabled, classicIconSet and altIconSet, keep their current values.
     */
    public void resetDefaults() {
        initDefaults();
        style = 0;
        extraOptionEnabled = true;
        defaultOptionEnabled = true;
        maxSuction = 0;
        suctionBoost = false;
        mopSupported = false;
        iconSet = null;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
