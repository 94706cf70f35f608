/*
 * Shows two pop-ups on a device detail screen: a promotional image fetched from the server for a
 * device, and a built-in dialog that leads to the points mall. Either may be requested while the
 * screen is paused, so they are held in pendingAd and pointsMallPending and shown from onResume.
 * The host must forward onResume, onPause and onDestroy. Whether the image ad appears depends on a
 * per-device, per-ad show count and last-show time in SharedPrefs, weighed against the server's
 * interval and limit fields. Tapping the image opens a redirect URL with goods, ad, device and
 * token parameters appended.
 */
package com.quatator.robotlife.ui2.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quatator.library.R;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.bean.DeviceDetailAdInfoBean;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;

import java.util.TimeZone;

public class DeviceDetailAdController {

    public static final int AD_POSITION = 3;
    /**
     * Used to split epoch times into local calendar days in shouldShowAd.
     */
    public static final long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;
    public static final String SHOW_TIME_KEY_PREFIX = "device_detail_ad_show_time_";
    public static final String SHOW_COUNT_KEY_PREFIX = "device_detail_ad_show_count_";
    public static final String POINTS_SHOP_URL_KEY = "points_shop_url";
    public static final String GIVE_AWAY_EVENT = "give_away";
    public static final String ACT_SHOW_EVENT = "act_show";
    public static final String ACT_CLICK_EVENT = "act_click";
    public static final String ACT_CLOSED_EVENT = "act_closed";

    public final Activity activity;
    public final DeviceIdProvider deviceIdProvider;
    /**
     * Holds the points-mall dialog; the image ad dialog is held separately in contentAdDialog.
     */
    public Dialog adDialog;
    /**
     * True between onResume and onPause; ads that arrive while it is false are queued instead of
     * shown.
     */
    public boolean resumed;
    public boolean pointsMallPending;
    /**
     * Only the latest queued ad is kept; a newer response overwrites an unshown one.
     */
    public DeviceDetailAdInfoBean.DataEntity pendingAd;
    private Dialog contentAdDialog;

    public DeviceDetailAdController(Activity activity, DeviceIdProvider deviceIdProvider) {
        this.activity = activity;
        this.deviceIdProvider = deviceIdProvider;
    }

    public void requestDeviceDetailAdInfo(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Error responses are dropped, and no retry is made.
        RestClient.builder()
                .url(Config.URL.GET_GIFT_INFO)
                .params("position", AD_POSITION)
                .params("device_id", deviceId)
                .success(new JsonSuccess<DeviceDetailAdInfoBean>() {
                    @Override
                    public void onSuccess(DeviceDetailAdInfoBean response) {
                        if (response != null) {
                            showOrQueueAd(response.getData());
                        }
                    }
                })
                .error((code, msg) -> {
                })
                .build()
                .get();
    }

    /**
     * The flag stays set while the screen is paused, so onResume shows the dialog later.
     */
    public void showPointsGoMallDialogWhenResumed() {
        pointsMallPending = true;
        maybeShowPointsGoMall();
    }

    public final void showOrQueueAd(DeviceDetailAdInfoBean.DataEntity data) {
        if (data == null || isActivityGone()) {
            return;
        }
        if (!resumed) {
            pendingAd = data;
            return;
        }
        showAdDialog(data);
    }

    public void onResume() {
        resumed = true;
        if (pendingAd != null) {
            // The field is cleared before showing so the same ad is not replayed on the next
            // resume.
            DeviceDetailAdInfoBean.DataEntity data = pendingAd;
            pendingAd = null;
            showAdDialog(data);
        }
        maybeShowPointsGoMall();
    }

    public void onPause() {
        resumed = false;
    }

    public final void maybeShowPointsGoMall() {
        if (pointsMallPending && resumed && !isActivityGone()) {
            pointsMallPending = false;
            showPointsGoMallDialog();
        }
    }

    public void onDestroy() {
        pendingAd = null;
        dismissAdDialog();
        if (contentAdDialog != null && contentAdDialog.isShowing()) {
            contentAdDialog.dismiss();
        }
        contentAdDialog = null;
    }

    /**
     * The ad is skipped when it has no image or fails the frequency rules; show tracking and
     * recordShown happen only after dialog.show.
     */
    public final void showAdDialog(DeviceDetailAdInfoBean.DataEntity data) {
        if (isActivityGone() || data == null || TextUtils.isEmpty(data.getPic()) || !shouldShowAd(data)) {
            return;
        }

        Dialog dialog = new Dialog(activity, R.style.App_Translucent_NoTitleBar);
        contentAdDialog = dialog;
        dialog.setContentView(com.quatator.robotlife.R.layout.dialog_device_detail_ad);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Integer.MIN_VALUE as an ARGB colour is 0x80000000, a half-transparent black
            // backdrop.
            window.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        }

        ImageView adImage = dialog.findViewById(com.quatator.robotlife.R.id.iv_device_detail_ad_content);
        if (adImage != null) {
            Glide.with(activity)
                    .load(data.getPic())
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(UIUtils.dp2Px(16))))
                    .into(adImage);
            adImage.setOnClickListener(v -> {
                String targetUrl = buildRedirectUrl(data);
                // A redirect_type of "1" makes the image inert. Taps with no target URL, or fast
                // repeat taps, are also ignored.
                if ("1".equals(data.getRedirect_type()) || TextUtils.isEmpty(targetUrl) || DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                trackAdEvent(ACT_CLICK_EVENT, data);
                // Dismissed before navigating, so the ad is not still showing when the user
                // returns.
                dialog.dismiss();
                H5PagesMapConfigsUitils.gotoDeviceDetailAdActivity(activity, targetUrl);
            });
        }

        View closeView = dialog.findViewById(com.quatator.robotlife.R.id.iv_device_detail_ad_close);
        if (closeView != null) {
            closeView.setOnClickListener(v -> {
                trackAdEvent(ACT_CLOSED_EVENT, data);
                dialog.dismiss();
            });
        }

        dialog.show();
        trackAdEvent(ACT_SHOW_EVENT, data);
        recordShown(data);
    }

    /**
     * Skips the dialog if one is already open; the dismiss listener clears adDialog however the
     * dialog closes.
     */
    public final void showPointsGoMallDialog() {
        if (adDialog != null && adDialog.isShowing()) {
            return;
        }
        adDialog = new Dialog(activity, R.style.App_Translucent_NoTitleBar);
        adDialog.setCanceledOnTouchOutside(false);
        adDialog.setOnDismissListener(this::clearAdDialog);

        FrameLayout dialogLayout = new FrameLayout(activity);
        dialogLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View root = activity.getLayoutInflater().inflate(com.quatator.robotlife.R.layout.dialog_points_go_mall, dialogLayout, false);
        // The content is fixed at 311 dp wide and centred inside a full-screen FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                UIUtils.dp2Px(311), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialogLayout.addView(root, params);
        adDialog.setContentView(dialogLayout);
        adDialog.show();

        // The backdrop is transparent and the window is dimmed to 0.6 behind the dialog.
        Window window = adDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.6f);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        root.setVisibility(View.VISIBLE);
        TextView desc = root.findViewById(com.quatator.robotlife.R.id.tv_points_go_mall_desc);
        if (desc != null) {
            desc.setText(AppStrings.getText(com.quatator.robotlife.R.string.points_go_mall_desc_secondary));
        }
        View closeView = root.findViewById(com.quatator.robotlife.R.id.iv_points_go_mall_close);
        if (closeView != null) {
            closeView.setOnClickListener(this::onDialogCloseClick);
        }
        View goMallButton = root.findViewById(com.quatator.robotlife.R.id.bt_points_go_mall);
        if (goMallButton != null) {
            // The dialog is dismissed first, then the mall is opened.
            goMallButton.setOnClickListener(v -> {
                dismissAdDialog();
                openPointsMall();
            });
        }
    }

    /**
     * The rules are as follows. With no device id, the ad is never shown. A negative interval
     * means the ad is shown only while it has never been shown. A positive limit caps the total
     * number of shows. An interval of 0 allows a show every time. Otherwise, at least that many
     * local days must have passed since the last show.
     */
    public final boolean shouldShowAd(DeviceDetailAdInfoBean.DataEntity data) {
        String deviceId = getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        int onceEveryDays = parseIntOrDefault(data.getOnce_every_days(), 0);
        int maxShow = parseIntOrDefault(data.getDisplay_upper_limit(), 0);
        int showCount = getShowCount(data);
        if (onceEveryDays < 0) {
            return showCount <= 0;
        }
        if (maxShow > 0 && showCount >= maxShow) {
            return false;
        }
        if (onceEveryDays == 0) {
            return true;
        }
        // A missing time (-1) or a non-positive one counts as never shown.
        long lastShowTime = SharedPrefs.getInstance().getLong(getShowTimeKey(data), -1L);
        if (lastShowTime <= 0) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        long offset = TimeZone.getDefault().getOffset(currentTime);
        // Adding the zone offset makes the division count local midnights. For example, with an
        // interval of 2, a show at 23:00 Monday and a check at 01:00 Wednesday differ by 2 days,
        // so the ad is shown.
        long currentDay = (currentTime + offset) / ONE_DAY_MILLIS;
        long lastShowDay = (lastShowTime + offset) / ONE_DAY_MILLIS;
        return currentDay - lastShowDay >= onceEveryDays;
    }

    public final void recordShown(DeviceDetailAdInfoBean.DataEntity data) {
        String deviceId = getDeviceId();
        if (TextUtils.isEmpty(deviceId) || data == null) {
            return;
        }
        SharedPrefs.getInstance().setlong(getShowTimeKey(data), System.currentTimeMillis());
        // The count is incremented from getShowCount, so an entry that had only a time becomes 2
        // after this show.
        SharedPrefs.getInstance().setInt(getShowCountKey(data), getShowCount(data) + 1);
    }

    /**
     * A stored count of -1 means no count key exists. In that case a recorded last-show time
     * counts as 1 show and no time counts as 0.
     */
    public final int getShowCount(DeviceDetailAdInfoBean.DataEntity data) {
        int oldCount = SharedPrefs.getInstance().getInt(getShowCountKey(data), -1);
        if (oldCount >= 0) {
            return oldCount;
        }
        long oldTime = SharedPrefs.getInstance().getLong(getShowTimeKey(data), -1L);
        return oldTime > 0 ? 1 : 0;
    }

    /**
     * The value is trimmed before parsing; for example, " 3 " gives 3, while "abc" or an empty
     * string give the default.
     */
    public final int parseIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    public final String getShowCountKey(DeviceDetailAdInfoBean.DataEntity data) {
        return SHOW_COUNT_KEY_PREFIX + getDeviceId() + "_" + getAdId(data);
    }

    public final String getShowTimeKey(DeviceDetailAdInfoBean.DataEntity data) {
        return SHOW_TIME_KEY_PREFIX + getDeviceId() + "_" + getAdId(data);
    }

    /**
     * Ads with an empty id share the "default" counters for the device.
     */
    public final String getAdId(DeviceDetailAdInfoBean.DataEntity data) {
        return TextUtils.isEmpty(data.getId()) ? "default" : data.getId();
    }

    /**
     * A missing provider or a null id both become "", which shouldShowAd and recordShown treat as
     * no device.
     */
    public final String getDeviceId() {
        if (deviceIdProvider == null) {
            return "";
        }
        String homeDeviceId = deviceIdProvider.getHomeDeviceId();
        return homeDeviceId == null ? "" : homeDeviceId;
    }

    public final void trackAdEvent(String event, DeviceDetailAdInfoBean.DataEntity data) {
        if (data != null) {
            LogUploadUtils.uploadTrackEventLog(GIVE_AWAY_EVENT, event, data.getId());
        }
    }

    public final void dismissAdDialog() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        adDialog = null;
    }

    /**
     * An empty redirect URL is returned unchanged. Otherwise the parameters are appended in order,
     * and each one with an empty value is skipped.
     */
    public final String buildRedirectUrl(DeviceDetailAdInfoBean.DataEntity data) {
        String url = data.getRedirect_url();
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = appendParam(url, "id", data.getPoints_goods_id());
        url = appendParam(url, "activeId", data.getId());
        url = appendParam(url, "deviceId", getDeviceId());
        url = appendParam(url, "access_token", SharedPrefs.getInstance().getAccessToken());
        return url;
    }

    /**
     * The "?" test looks only after the last "#", so a hash-routed URL gets its query inside the
     * fragment. For example, "h/#/p" gives "h/#/p?id=5", and "h/#/p?x=1" gives "h/#/p?x=1&id=5". A
     * trailing "#" is ignored. A URL that already ends in "?" or "&" gets no extra separator. The
     * value is appended as given.
     */
    public final String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return url;
        }
        String pathPart = url;
        int fragmentIndex = url.lastIndexOf("#");
        if (fragmentIndex >= 0 && fragmentIndex < url.length() - 1) {
            pathPart = url.substring(fragmentIndex + 1);
        }
        String separator = pathPart.contains("?") ? "&" : "?";
        if (url.endsWith("?") || url.endsWith("&")) {
            separator = "";
        }
        return url + separator + key + "=" + value;
    }

    /**
     * The URL is left unchanged if it already contains "isMall=1". This method splits at the first
     * "#", whereas appendParam uses the last one. For example, "h/#/mall" becomes
     * "h/#/mall?isMall=1".
     */
    public final String addMallParam(String urlStr) {
        if (TextUtils.isEmpty(urlStr)
                || urlStr.contains("isMall=1")) {
            return urlStr;
        }

        int fragIndex = urlStr.indexOf('#');
        if (fragIndex >= 0) {
            String base = urlStr.substring(0, fragIndex);
            String frag = urlStr.substring(fragIndex + 1);
            String sep = frag.contains("?") ? "&" : "?";
            return base + "#" + frag + sep + "isMall=1";
        }

        String sep = urlStr.contains("?") ? "&" : "?";
        return urlStr + sep + "isMall=1";
    }

    public final void onDialogCloseClick(View view) {
        dismissAdDialog();
    }

    /**
     * The stored shop URL is rewritten with the mall flag before MainActivity is opened in
     * points-mall mode.
     */
    public final void openPointsMall() {
        String pointsShopUrl = SharedPrefs.getInstance().getString(POINTS_SHOP_URL_KEY, "");
        if (!TextUtils.isEmpty(pointsShopUrl)) {
            SharedPrefs.getInstance().setString(POINTS_SHOP_URL_KEY, addMallParam(pointsShopUrl));
        }
        MainActivity.startActivity(activity, MainActivity.TYPE_POINTS_MALL);
    }

    public final void clearAdDialog(DialogInterface dialog) {
        adDialog = null;
    }

    public final boolean isActivityGone() {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Supplies the device id used in storage keys and redirect URLs; a null return is treated as
     * "".
     */
    public interface DeviceIdProvider {
        @Nullable
        String getHomeDeviceId();
    }
}
