/*
 * Holds the Wi-Fi form state for device pairing and decides whether and where to move on. Text
 * watchers push the typed SSID and password into LiveData and recompute the submit flag. commit
 * runs a chain of gates before jumpDeviceConn: a non-empty SSID, the checkbox, a tap debounce,
 * band and quote warnings, an activator token for non-Bluetooth models, and an empty-password
 * confirmation. For AP binding without at least two AP steps, navigation waits on a single
 * in-flight product config request, tracked by configRequesting and pendingConnect. Token, config
 * and dialog callbacks act only while mContext is a live Activity.
 */
package com.quatator.robotlife.ui.device.bind_process;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.WifiUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductConfigBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.top.Extensions;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.DeviceNetworkStepConfigUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.List;

public class DeviceConnetViewModel extends BaseViewModel {

    public MutableLiveData<String> ssid = new MutableLiveData<>();
    public MutableLiveData<String> wifiPsd = new MutableLiveData<>();

    /**
     * Activator token from DeviceManagerUtils. For non-Bluetooth models an empty value stops
     * commit and starts a new fetch.
     */
    public MutableLiveData<String> tuyaToken = new MutableLiveData<>();

    /**
     * True only when the SSID is non-empty and the checkbox is checked. The password plays no
     * part.
     */
    public MutableLiveData<Boolean> isCommit = new MutableLiveData<>();
    public MutableLiveData<Boolean> checked = new MutableLiveData<>();

    public NewConfimDialog passwordDialog;
    public NewConfimDialog wifiTipsDialog;

    public String deviceModel;
    public int bindType;
    public String supports5G;
    public String productId;
    public ProductConfigBean productConfig;
    /**
     * Step videos copied from the product config, choosing the EZ or the AP list by bindType. It
     * is replaced with a fresh list on every apply.
     */
    public ArrayList<String> stepVideos;
    /**
     * elapsedRealtime of the last commit that passed the debounce, with 0 meaning none yet.
     * Example: taps at 5000 ms and 5600 ms give a 600 ms gap, which is under 1000, so the second
     * tap is dropped.
     */
    public long lastCommitTime;
    public static final long commitIntervalMs = 1000L;
    /**
     * Set when AP navigation must wait for the product config. The config request callback
     * consumes and clears it.
     */
    public boolean pendingConnect;
    /**
     * Stops requestProductConfigOnce from starting a second request while one is in flight.
     */
    public boolean configRequesting;

    /**
     * Mirrors the password field. The watcher below does the same for the SSID field.
     */
    public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            wifiPsd.setValue(s.toString());
            updateCommitState();
        }
    };

    public SimpleTextWatcher wifiNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            ssid.setValue(s.toString());
            updateCommitState();
        }
    };

    /**
     * A null value counts as unchecked, so the first call sets it to true.
     */
    public void checked() {
        Boolean value = checked.getValue();
        if (value != null && value) {
            checked.setValue(false);
        } else {
            checked.setValue(true);
        }
    }

    /**
     * The user-tap path: showError is false, so the debounce and the Wi-Fi checks apply.
     */
    public void commit() {
        commit(false);
    }

    // Set once the user chose to continue despite the Wi-Fi warning dialog
    public boolean skipWifiCheck = false;

    /**
     * Pre-fills the password saved for the current SSID. If no SSID is found, the password is
     * cleared.
     */
    public void getWifiInfo() {
        String wifissid = WifiUtils.getWIFISSID();
        ssid.setValue(wifissid);
        if (!TextUtils.isEmpty(wifissid)) {
            String connSuccessWifiPsw = SharedPrefs.getInstance().getConnSuccessWifiPsw(wifissid);
            wifiPsd.setValue(connSuccessWifiPsw);
        } else {
            wifiPsd.setValue("");
        }
    }


    /**
     * The cached config is applied first so productConfig and stepVideos can be used before the
     * network answers. The token is fetched quietly here, with no toast and no automatic commit.
     */
    public void initData(String deviceModel, String productId, int bindType) {
        this.deviceModel = deviceModel;
        this.productId = productId;
        this.bindType = bindType;
        applyProductConfig(DeviceNetworkStepConfigUtils.getCached(mContext, productId));
        requestProductConfigOnce();
        checked.setValue(false);
        if (!isBluetoothDevice()) {
            fetchActivatorToken(false);
        }
    }

    /**
     * An AP bind with fewer than two AP steps defers. If a request is already in flight, its
     * callback will see pendingConnect and finish the navigation.
     */
    public void jumpDeviceConn() {
        if (bindType == IOTConfig.BindType.TYPE_AP && !hasMultipleApSteps()) {
            pendingConnect = true;
            requestProductConfigOnce();
            return;
        }
        launchBindPage();
    }

    @Override
    public void onCleared() {
        pendingConnect = false;
        configRequesting = false;
        if (wifiTipsDialog != null) {
            if (wifiTipsDialog.isShowing()) {
                wifiTipsDialog.dismiss();
            }
            wifiTipsDialog = null;
        }
        if (passwordDialog != null) {
            if (passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
            passwordDialog = null;
        }
        mContext = null;
        super.onCleared();
    }

    public final void updateCommitState() {
        String value = ssid.getValue();
        String psw = wifiPsd.getValue();
        if (!TextUtils.isEmpty(value) && checked.getValue()) {
            isCommit.setValue(true);
        } else {
            isCommit.setValue(false);
        }
    }


    /**
     * Reached only when the password is empty. Confirming goes ahead to jumpDeviceConn with the
     * empty password, and cancelling does nothing.
     */
    public void pswDialog() {
        if (passwordDialog == null) {
            passwordDialog = new NewConfimDialog(mContext);
        }
        final String dialogTitle = UIUtils.getString(R.string.text_psw_null_dialog_title);
        final String text1 = UIUtils.getString(R.string.text_psw_null_dialog_confirm);
        final String text2 = UIUtils.getString(R.string.text_psd_desc_1);
        passwordDialog.showDialog(dialogTitle, "", text1, text2, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean isOk) {
                if (!isActivityAlive()) {
                    return;
                }
                if (isOk) {
                    jumpDeviceConn();
                }
            }
        });
    }


    /**
     * The help URL comes from the second AP entry. If the config is null or that entry is missing,
     * the exception is swallowed and navigation still goes ahead.
     */
    public final void launchBindPage() {
        try {
            SharedPrefs.getInstance().setHelpUrl(productConfig.getAp().get(1).getHelp_url());
        } catch (Exception ignored) {
        }

        // AP binding stores the credentials in prefs and opens the power-on page with the config
        // and videos. EZ and Bluetooth pass the credentials and token straight to the bind page.
        if (bindType == IOTConfig.BindType.TYPE_AP) {
            SharedPrefs.getInstance().setBindProductSSID(ssid.getValue());
            SharedPrefs.getInstance().setBindProductWifiPsd(wifiPsd.getValue());
            //WiFi设备配网跳转开机界面
            OpenPowerActivity.startActivity(mContext, deviceModel, bindType, productConfig, stepVideos);
        } else if (bindType == IOTConfig.BindType.TYPE_EZ) {
            //EZ配网 （一键配网 ）跳转绑定界面
            BindDeviceActivity.startActivity(mContext, ssid.getValue(), wifiPsd.getValue(), deviceModel, bindType,
                    tuyaToken.getValue());
        } else if (bindType == IOTConfig.BindType.TYPE_BLUE_TOOCH) {
            //蓝牙配网 跳转绑定界面
            BindDeviceActivity.startActivity(mContext, ssid.getValue(), wifiPsd.getValue(), deviceModel, bindType,
                    tuyaToken.getValue());

            LogUploadUtils.uploadTrackEventLog("btn_click", "idx_dev_pair_bt", "");
        }
        //设置wiFi 频段
        AddDeviceTrackUtils.setWifiFrequencyType(WifiUtils.getCurrentWifiFrequency(ssid.getValue()));
    }

    /**
     * showError marks the retry from commit. On success with a non-empty token and the box
     * checked, it re-enters commit(true), which skips the debounce and the Wi-Fi checks. Error
     * toasts appear only on this path.
     */
    public final void fetchActivatorToken(boolean showError) {
        long tuyaHomeId = SharedPrefs.getInstance().getThirdCurHomeId();
        LogUtil.d("getToken", "tuyaHomeId = " + tuyaHomeId);
        DeviceManagerUtils.getActivatorToken(tuyaHomeId, new DeviceManagerUtils.TokenCallBack() {
            @Override
            public void onSuccess(String token) {
                if (!isActivityAlive()) {
                    return;
                }
                tuyaToken.setValue(token);
                //获取token成功以后判断跳转
                if (showError) {
                    if (!TextUtils.isEmpty(token) && checked.getValue()) {
                        commit(true);
                    }
                }


            }

            @Override
            public void onError(String message) {
                if (!isActivityAlive()) {
                    return;
                }
                if (showError) {
                    ToastUtils2.showToast(message, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Returns false when the config or its AP list is null, or when the list has fewer than two
     * entries.
     */
    public final boolean hasMultipleApSteps() {
        return productConfig != null && productConfig.getAp() != null && productConfig.getAp().size() >= 2;
    }

    /**
     * commit treats only the string "1" as support for 5G.
     */
    public void setSupport_5G(String support) {
        supports5G = support;
        SharedPrefs.getInstance().setIsSupport_5G(support);
    }

    /**
     * The negative button (isOk false) means continue: skipWifiCheck is set and commit(true) runs.
     * The positive button opens the system Wi-Fi settings. skipWifiCheck stays set, so later taps
     * also skip the checks.
     */
    public void show5GWiFiDialog(WifiCheckType wifiCheckType) {
        if (wifiTipsDialog == null) {
            wifiTipsDialog = new NewConfimDialog(mContext);
        }
        String dialogTitle;
        // Only SUPPORT_5G_WITH_QUOTATION gets the special-character title. The other types use the
        // invalid-Wi-Fi title.
        switch (wifiCheckType) {
            case SUPPORT_5G_WITH_QUOTATION:
                dialogTitle = UIUtils.getString(R.string.text_device_conn_wifi_contain_special_char);
                break;
            case NOT_SUPPORT_5G_WITH_5G_NAME_AND_QUOTATION:
                dialogTitle = UIUtils.getString(R.string.text_device_conn_wifi_invalid);
                break;
            default:
                dialogTitle = UIUtils.getString(R.string.text_device_conn_wifi_invalid);
                break;
        }

        String rightText = UIUtils.getString(R.string.text_device_connect_wifi_comfirm);
        String leftText = UIUtils.getString(R.string.text_device_connect_wifi_cancel);
        wifiTipsDialog.showWifiTips(true);
        wifiTipsDialog.setWifiType(wifiCheckType);
        wifiTipsDialog.showDialog(dialogTitle, "", leftText, rightText, "", new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean isOk) {
                if (!isActivityAlive()) {
                    return;
                }
                if (!isOk) {
                    skipWifiCheck = true;
                    commit(true);
                } else {
                    mContext.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            }
        });
    }

    /**
     * A substring match on the model against two Config targets. An empty model is never
     * Bluetooth.
     */
    public final boolean isBluetoothDevice() {
        return !TextUtils.isEmpty(deviceModel)
                && (deviceModel.contains(Config.COOL_KIT_BLUETOOTH_TARGET)
                || deviceModel.contains(Config.TAN_GE_BLUETOOTH_TARGET));
    }


    /**
     * Runs one request at a time. A call made while a request is in flight returns and relies on
     * that request's callback.
     */
    public final void requestProductConfigOnce() {
        if (configRequesting) {
            return;
        }
        configRequesting = true;
        DeviceNetworkStepConfigUtils.requestOnce(mContext, productId, new DeviceNetworkStepConfigUtils.Callback() {
            @Override
            public void onSuccess(ProductConfigBean configBean) {
                if (!isActivityAlive()) {
                    return;
                }
                configRequesting = false;
                applyProductConfig(configBean);
                // A pending tap gets exactly one outcome: navigation if the new config has two or
                // more AP steps, otherwise a network error toast.
                if (pendingConnect) {
                    pendingConnect = false;
                    if (hasMultipleApSteps()) {
                        launchBindPage();
                    } else {
                        showNetworkError();
                    }
                }
            }

            @Override
            public void onFailure() {
                if (!isActivityAlive()) {
                    return;
                }
                configRequesting = false;
                // A failure with a pending tap shows the error. Without a pending tap, the cached
                // or earlier config is kept.
                if (pendingConnect) {
                    pendingConnect = false;
                    showNetworkError();
                }
            }
        });
    }

    /**
     * False when mContext is null or is not an Activity, as well as when the Activity is finishing
     * or destroyed.
     */
    public final boolean isActivityAlive() {
        if (!(mContext instanceof android.app.Activity)) {
            return false;
        }
        android.app.Activity activity = (android.app.Activity) mContext;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public final void showNetworkError() {
        Context context = UIUtils.getContext();
        ToastUtil2.showToast(R.string.text_network_error, context, Toast.LENGTH_SHORT);
    }

    /**
     * A null config leaves productConfig null and stepVideos empty, which makes hasMultipleApSteps
     * return false.
     */
    public final void applyProductConfig(ProductConfigBean configBean) {
        productConfig = configBean;
        stepVideos = new ArrayList<>();
        if (configBean == null) {
            return;
        }
        List<String> videos = bindType == IOTConfig.BindType.TYPE_EZ
                ? configBean.getEz_step_videos()
                : configBean.getAp_step_videos();
        if (videos != null) {
            stepVideos.addAll(videos);
        }
    }

    /**
     * showError true marks an internal re-entry, from the token callback or the warning dialog,
     * rather than a user tap.
     */
    public void commit(boolean showError) {

        String ssidValue = ssid.getValue();
        if (TextUtils.isEmpty(ssidValue)) {
            Context context = UIUtils.getContext();
            ToastUtil2.showToast(R.string.text_hint_wifi_toast, context, Toast.LENGTH_SHORT);
            return;
        }

        // When the box is unchecked, the method does nothing and shows no message.
        if (Boolean.TRUE.equals(checked.getValue())) {
            long now = SystemClock.elapsedRealtime();
            // Debounce repeated taps
            if (!showError && lastCommitTime != 0 && now - lastCommitTime < commitIntervalMs) {
                return;
            }
            // The time is stamped before the Wi-Fi checks, so a tap that ends in a warning dialog
            // still starts the one-second window.
            lastCommitTime = now;

            // These checks run only on a user tap, and only until the user has chosen to continue
            // from a warning.
            if (!showError && !skipWifiCheck) {
                String currentWifiName = WifiUtils.getWIFISSID();

                boolean isPhoneSupport5G = WifiUtils.getWIFISpectrum();

                boolean isSupport5G = supports5G != null && supports5G.equals("1");

                // Only the exact substrings "5G" and "5g" count.
                boolean isWifiName5G = ssidValue.contains("5G") || ssidValue.contains("5g");

                boolean isWifiNameContainSpecialChar = ssidValue != null && Extensions.containsAnyQuotes(ssidValue);

                // Order decides the dialog. Example: SSID Home"5G with supports5G "0" takes the
                // first branch, and with "1" the second. Home5G with "0" takes the third. The last
                // branch catches a known current SSID while getWIFISpectrum returns false.
                if (!isSupport5G && isWifiName5G && isWifiNameContainSpecialChar) {
                    show5GWiFiDialog(WifiCheckType.NOT_SUPPORT_5G_WITH_5G_NAME_AND_QUOTATION);
                    return;
                } else if (isWifiNameContainSpecialChar) {
                    show5GWiFiDialog(WifiCheckType.SUPPORT_5G_WITH_QUOTATION);
                    return;
                } else if (!isSupport5G && isWifiName5G) {
                    show5GWiFiDialog(WifiCheckType.NOT_SUPPORT_5G_WITH_5G_NAME_OR_WRONG_SPECTRUM);
                    return;
                } else if (!isSupport5G && !WifiManager.UNKNOWN_SSID.equals(currentWifiName) && !isPhoneSupport5G) {
                    show5GWiFiDialog(WifiCheckType
                            .NOT_SUPPORT_5G_WITH_5G_NAME_OR_WRONG_SPECTRUM);
                    return;
                }
            }

            if (!isBluetoothDevice()) {
                // With no token, the request is started with showError true. Its success callback
                // re-runs commit(true) rather than continuing here.
                if (TextUtils.isEmpty(tuyaToken.getValue())) {
                    fetchActivatorToken(true);
                    return;
                }
            }
            // A non-empty password is saved under the SSID as key before moving on. An empty one
            // goes through the confirmation dialog first.
            if (TextUtils.isEmpty(wifiPsd.getValue())) {
                pswDialog();
            } else {
                SharedPrefs.getInstance().setString(ssid.getValue(), wifiPsd.getValue());
                jumpDeviceConn();
            }
        }
    }
}
