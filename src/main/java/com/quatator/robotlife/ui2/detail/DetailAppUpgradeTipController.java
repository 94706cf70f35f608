/*
 * Decides whether to tell the user on a device detail screen that the app should be upgraded for a
 * given product id and firmware version. The first time, the tip is a dialog; on later days it is
 * a banner row in a fault list. check posts one request per pid/firmware pair, and its success
 * path runs showUpgradeTip, which reads three timestamps in shared preferences: a 7-day ignore
 * window, a once-per-calendar-day limit and a dialog-already-shown mark. Banner state lives in
 * fields, and refreshCallback runs whenever it changes so the host can rebuild its list through
 * appendBannerItem. destroy dismisses any dialog that is still open.
 */
package com.quatator.robotlife.ui2.detail;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.robotlife.bean.DetailAppUpgradeTipBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.ui.DeviceFaultNewAdapter;
import com.quatator.robotlife.ui2.detail.dialog.DetailAppUpgradeTipDialog;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import java.util.Calendar;
import java.util.List;

public class DetailAppUpgradeTipController {

    /**
     * Each prefix is joined with pid and firmware by the key methods below, and each stored value
     * is an epoch-millisecond timestamp; a stored 0 (the read default) means "never".
     */
    public static final String DIALOG_SHOWN_KEY_PREFIX = "detail_app_upgrade_tip_dialog_shown_";
    public static final String IGNORE_KEY_PREFIX = "detail_app_upgrade_tip_ignore_";
    public static final String DAILY_SHOW_KEY_PREFIX = "detail_app_upgrade_tip_daily_show_";

    public final Activity activity;
    public final Runnable refreshCallback;
    public DetailAppUpgradeTipDialog dialog;
    public String bannerUpgradeUrl;
    public String bannerText;
    public boolean bannerShown;
    /**
     * Holds the "pid_firmware" key of the last request sent, or in flight. The error and failure
     * callbacks reset it to null so the same pair can be requested again.
     */
    public String lastRequestKey;

    public DetailAppUpgradeTipController(Activity activity, Runnable refreshCallback) {
        this.activity = activity;
        this.refreshCallback = refreshCallback;
    }

    /**
     * Removes any earlier banner rows first so repeated calls never add duplicates. A new row is
     * added only while a banner is shown and has a URL. A null list is ignored.
     */
    public void appendBannerItem(List<DeviceFaultBean> list) {
        if (list == null) {
            return;
        }
        removeBannerItems(list);
        if (bannerShown && !TextUtils.isEmpty(bannerUpgradeUrl)) {
            list.add(new DeviceFaultBean(DeviceFaultNewAdapter.AppUpgradeTipKey, bannerText, bannerUpgradeUrl));
        }
    }

    public void check(final String pid, final String firmwareVersion) {
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(firmwareVersion) || isActivityGone()) {
            return;
        }

        // For example, pid "p1" with firmware "1.2" gives "p1_1.2".
        String requestKey = pid + "_" + firmwareVersion;
        // A change of device or firmware drops the previous pair's banner before the ignore and
        // daily checks, so a stale banner is cleared even when the new pair is suppressed.
        if (!requestKey.equals(lastRequestKey)) {
            clearBanner();
        }

        if (isIgnored(pid, firmwareVersion) || isShownToday(pid, firmwareVersion)) {
            return;
        }
        // A pair that was already requested is not requested again until an error or failure
        // clears lastRequestKey.
        if (requestKey.equals(lastRequestKey)) {
            return;
        }

        // Set before posting, so a second check made while this request is in flight returns
        // early.
        lastRequestKey = requestKey;
        RestClient.builder()
                .url(Config.URL.CHECK_DETAIL_APP_UPGRADE_TIP)
                .params("third_product_id", pid)
                .params("firmware_version", firmwareVersion)
                .success(new JsonSuccess<DetailAppUpgradeTipBean>() {
                    @Override
                    public void onSuccess(DetailAppUpgradeTipBean response) {
                        if (response == null) return;

                        LogUploadUtils.d("uploadData checkDetailAppUpgradeTip "
                                + " pid = " + pid
                                + "; firmwareVersion = " + firmwareVersion
                                + "; response = " + JSON.toJSONString(response));
                        showUpgradeTip(response.getData(), pid, firmwareVersion);
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        lastRequestKey = null;
                    }
                }).failure(() -> lastRequestKey = null)
                .build()
                .post();
    }

    /**
     * Call when the host screen ends; the dismiss listener set in showUpgradeTip would also clear
     * the field, and clearing it here covers a dialog that is not showing.
     */
    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public final String dailyShowKey(String pid, String firmwareVersion) {
        return DAILY_SHOW_KEY_PREFIX + pid + "_" + firmwareVersion;
    }

    public final String dialogShownKey(String pid, String firmwareVersion) {
        return DIALOG_SHOWN_KEY_PREFIX + pid + "_" + firmwareVersion;
    }

    public final String ignoreKey(String pid, String firmwareVersion) {
        return IGNORE_KEY_PREFIX + pid + "_" + firmwareVersion;
    }

    public final boolean isDialogShown(String pid, String firmwareVersion) {
        return SharePrefsUtils.getInstance().getCommonLong(dialogShownKey(pid, firmwareVersion), 0L) > 0;
    }

    /**
     * When there is nothing to clear, this returns early so the host does not refresh needlessly.
     */
    public final void clearBanner() {
        if (!bannerShown && TextUtils.isEmpty(bannerUpgradeUrl)) {
            return;
        }
        bannerShown = false;
        bannerUpgradeUrl = "";
        bannerText = "";
        if (refreshCallback != null) {
            refreshCallback.run();
        }
    }

    public final boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public final boolean isIgnored(String pid, String firmwareVersion) {
        long timestamp = SharePrefsUtils.getInstance().getCommonLong(ignoreKey(pid, firmwareVersion), 0L);
        // The window is 604,800,000 ms. For example, an ignore recorded 3 days ago returns true,
        // and one recorded 8 days ago returns false.
        return timestamp > 0 && System.currentTimeMillis() - timestamp < 7L * 24L * 60L * 60L * 1000L;
    }

    /**
     * Compares year and day-of-year in the default time zone. Non-positive inputs never match, so
     * a missing stored time (0) reads as "not shown today".
     */
    public final boolean isSameDay(long timestamp1, long timestamp2) {
        if (timestamp1 <= 0 || timestamp2 <= 0) {
            return false;
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timestamp1);
        int year1 = calendar1.get(Calendar.YEAR);
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timestamp2);
        int year2 = calendar2.get(Calendar.YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
        return year1 == year2 && day1 == day2;
    }

    public final boolean isShownToday(String pid, String firmwareVersion) {
        long lastShowTime = SharePrefsUtils.getInstance().getCommonLong(dailyShowKey(pid, firmwareVersion), 0L);
        return isSameDay(lastShowTime, System.currentTimeMillis());
    }

    /**
     * The close event is reported only when a banner was actually up; clearBanner runs in both
     * cases.
     */
    public void onBannerClosed() {
        if (!bannerShown && TextUtils.isEmpty(bannerUpgradeUrl)) {
            clearBanner();
            return;
        }
        AddDeviceTrackUtils.appUpgradeTipReport("banner_close", "");
        clearBanner();
    }

    /**
     * Unlike openBrowser, this also reports the banner's go-to-upgrade event.
     */
    public void openUpgrade(String url) {
        if (TextUtils.isEmpty(url) || isActivityGone()) {
            return;
        }
        AddDeviceTrackUtils.appUpgradeTipReport("banner_goto_upgrade", "");
        openBrowser(url);
    }

    public final void openBrowser(String url) {
        if (TextUtils.isEmpty(url) || isActivityGone()) {
            return;
        }
        DeviceVersionChecker.INSTANCE.openBrowser(activity, url);
    }

    /**
     * Walks from the end so that each removal does not shift the indices still to be visited.
     */
    public final void removeBannerItems(List<DeviceFaultBean> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            DeviceFaultBean bean = list.get(i);
            if (bean != null && DeviceFaultNewAdapter.AppUpgradeTipKey.equals(bean.getId())) {
                list.remove(i);
            }
        }
    }

    public final void markDailyShown(String pid, String firmwareVersion) {
        SharePrefsUtils.getInstance().setCommonLong(dailyShowKey(pid, firmwareVersion), System.currentTimeMillis());
    }

    public final void markDialogShown(String pid, String firmwareVersion) {
        SharePrefsUtils.getInstance().setCommonLong(dialogShownKey(pid, firmwareVersion), System.currentTimeMillis());
    }

    public final void markIgnored(String pid, String firmwareVersion) {
        SharePrefsUtils.getInstance().setCommonLong(ignoreKey(pid, firmwareVersion), System.currentTimeMillis());
    }

    /**
     * The URL is stored before the emptiness check. With an empty URL the method returns without
     * recording the daily or dialog marks and without a refresh.
     */
    public final void showBanner(DetailAppUpgradeTipBean.DataEntity data, String pid, String firmwareVersion) {
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(firmwareVersion) || isShownToday(pid, firmwareVersion) || isIgnored(pid, firmwareVersion)) {
            return;
        }
        String upgradeUrl = data == null ? "" : data.getAndroid_upgrade_url();
        bannerUpgradeUrl = upgradeUrl;
        if (TextUtils.isEmpty(bannerUpgradeUrl)) {
            return;
        }
        bannerText = data == null ? "" : data.getBanner();
        bannerShown = true;
        // The daily mark blocks both banner and dialog for the rest of the calendar day.
        markDailyShown(pid, firmwareVersion);
        markDialogShown(pid, firmwareVersion);
        if (refreshCallback != null) {
            refreshCallback.run();
        }
        AddDeviceTrackUtils.appUpgradeTipReport("banner_show", "");
    }

    /**
     * The order of checks is: server flag, ignore window, today's limit, then dialog history. For
     * example, on the first day for a pair the dialog appears. On a later day the dialog mark
     * exists, so the banner is shown instead. Within the same day nothing is shown.
     */
    public final void showUpgradeTip(final DetailAppUpgradeTipBean.DataEntity data, final String pid, final String firmwareVersion) {
        if (data == null || !data.shouldShow() || isActivityGone()) {
            return;
        }
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(firmwareVersion) || isIgnored(pid, firmwareVersion) || isShownToday(pid, firmwareVersion)) {
            return;
        }

        if (isDialogShown(pid, firmwareVersion)) {
            showBanner(data, pid, firmwareVersion);
            return;
        }

        // Avoids stacking a second dialog over one that is already open.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        final String content = data.getDisplayContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Marks are written before the dialog opens, so the tip counts as shown however the dialog
        // is left.
        markDailyShown(pid, firmwareVersion);
        markDialogShown(pid, firmwareVersion);
        dialog = new DetailAppUpgradeTipDialog(activity);
        // Nulling the field on dismiss lets a later call create a new dialog.
        dialog.setOnDismissListener(d -> dialog = null);
        dialog.showDialog(content, new DetailAppUpgradeTipDialog.Callback() {
            @Override
            public void onClose(boolean selected) {
                AddDeviceTrackUtils.appUpgradeTipReport("ota_close", selected ? "1" : "0");
                // When selected is true, the ignore timestamp suppresses the tip for this pair for
                // 7 days.
                if (selected) {
                    markIgnored(pid, firmwareVersion);
                }
            }

            @Override
            public void onGotoUpdate(boolean selected) {
                AddDeviceTrackUtils.appUpgradeTipReport("ota_goto_upgrade", selected ? "1" : "0");
                if (selected) {
                    markIgnored(pid, firmwareVersion);
                }
                // The upgrade URL is opened whether or not selected was true.
                openBrowser(data.getAndroid_upgrade_url());
            }
        });
        AddDeviceTrackUtils.appUpgradeTipReport("ota_show", "");
    }
}
