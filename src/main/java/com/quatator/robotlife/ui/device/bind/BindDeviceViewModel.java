/*
 * Drives device pairing for a page. It starts Wi-Fi activation through one of several SDK paths,
 * registers the activated device with the app's backend, and publishes progress and the outcome
 * through LiveData. The activation callbacks in bind, startActivatorByTuya and
 * startActivatorByDorsarel pass the resulting DeviceBean to addTuyaDeviceToServer, whose success
 * fills deviceData and continues to the success page through gotoNext; addCoolkitDevice registers
 * a scanned device directly. A separate path, started by addBriroLinDevice, polls on a main-looper
 * handler: first for the binding result, then for the device's remote properties, before
 * addBrirolinDeviceToServer registers it. Failures post false to bindResult, most of them after
 * filling errorCode and errorMsg.
 */
package com.quatator.robotlife.ui.device.bind;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.lib.livi.sdk.ble.BleActivatorResponse;
import com.brirolin.core.backend.service.request.Http;
import com.brirolin.feature.binding.query.DeviceBindingDirectly;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IMultiModeActivatorListener;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import org.greenrobot.eventbus.EventBus;
import com.quatator.robotlife.helper.EventBusHelper;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.RestClientBuilder;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.AddDeviceBean;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.DeviceInfoBriroLinBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.device.bind_success.DeviceBindSuccessActivity;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.BleScanUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

/**
 * Pairing state is kept in public fields that the owning page reads and writes directly.
 * bindResult is the outcome signal the page observes.
 */
public class BindDeviceViewModel extends BaseViewModel {

    public static final String TAG = "BindDeviceViewModel";

    /**
     * Set through the onActivator callback in bind. While it is non-null, later bind calls return
     * at once; onDestroyed releases it and sets it back to null.
     */
    public IThingActivator mIThingActivator;
    /**
     * Counts step callbacks from the activator started by bind. It starts unset, becomes 1 on the
     * first step and rises by one on each later step, so observers see a running count rather than
     * a step identity.
     */
    public MutableLiveData<Integer> bindStep = new MutableLiveData<>();
    /**
     * True once the backend accepts the device. False after activation errors, registration
     * errors, polling timeouts or a missing deviceData. addBriroLinDevice refuses to start while
     * it holds false.
     */
    public MutableLiveData<Boolean> bindResult = new MutableLiveData<>();
    /**
     * Filled from the backend reply in addTuyaDeviceToServer. gotoNext needs it non-null to open
     * the success page and posts a failure otherwise.
     */
    public AddDeviceBean.DataEntity deviceData;
    /**
     * Third-party device id from the activated DeviceBean. It is set together with productId just
     * before gotoNext passes both to the success page.
     */
    public String deviceId;
    public String productId;

    /**
     * Error code as text; numeric codes pass through String.valueOf. It is written before
     * bindResult turns false so that observers can read it.
     */
    public String errorCode;
    /**
     * Cleared when addCoolkitDevice or addTuyaDeviceToServer gets past its guard, and set to the
     * backend message in their error callbacks.
     */
    public String bindErrorMsg = "";
    public int status;

    /**
     * Set by addBriroLinDevice. It keys the binding query, the remote-data path, and the
     * registration in addBrirolinDeviceToServer.
     */
    public String deviceName;
    /**
     * Wi-Fi credentials kept by addBriroLinDevice. fetchRemoteData forwards them to
     * addBrirolinDeviceToServer once the device reports itself bound.
     */
    public String wifiName;
    public String wifiPassword;


    public static final long POLL_INTERVAL_MS = 5000; // 轮询间隔 5 秒
    public static final long POLL_TIMEOUT_MS = 60000;  // 轮询超时 60 秒

    /**
     * Chooses which branch pollRunnable takes. addBriroLinDevice sets it to BIND_DEVICE, and a
     * successful binding query switches it to REMOTE_DATA.
     */
    public PollingStage pollingStage;

    /**
     * BIND_DEVICE repeats the binding query until it succeeds. REMOTE_DATA then reads the device
     * properties until the bound flag is found.
     */
    public enum PollingStage {
        BIND_DEVICE,
        REMOTE_DATA;
    }

    /**
     * Bound to the main looper, so pollRunnable and its LiveData.setValue calls run on the main
     * thread, as setValue requires.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NewConfimDialog confirmDialog;
    /**
     * Start of the current polling stage, in epoch milliseconds. pollRunnable fails the stage once
     * more than POLL_TIMEOUT_MS has passed since this time.
     */
    public long pollingStartTime;
    // True while a re-bind runs for the remote-data stage, which then keeps its start time.
    public boolean rebinding;
    /**
     * Set by the multi-mode onSuccess. A failure callback that arrives after it is set is only
     * uploaded and does not turn bindResult false.
     */
    public boolean activatorSucceeded;

    /**
     * Destroys the activator from bind and stops any multi-mode activation still registered under
     * activatorUuid. The success and failure callbacks empty that UUID after stopping it
     * themselves, so this step skips those activations. It then stops the other BLE SDK's
     * activation.
     */
    public void onDestroyed() {
        if (mIThingActivator != null) {
            mIThingActivator.onDestroy();
            mIThingActivator = null;
        }
        if (activatorUuid != null && !TextUtils.isEmpty(activatorUuid)) {
            stopActivator(activatorUuid);
        }

        DorsarelSDK.get().stopActivatorDevice();
    }

    final Handler addBrirolinDeviceHandler = new Handler(Looper.getMainLooper());

    /**
     * Epoch milliseconds at which activation succeeded. endTime is stamped when the backend
     * replies, and endTime minus startTime is logged as the registration time.
     */
    public long startTime;
    public long endTime;

    public String errorMsg;
    /**
     * One-second guard shared by addCoolkitDevice, addTuyaDeviceToServer and addBriroLinDevice.
     * Each returns early if called less than 1000 ms after any of them last set this field. For
     * example, a stamp at 10 000 and a call at 10 600 give 600 < 1000, so the call is dropped.
     */
    public long lastBindTime;
    /**
     * UUID of the scanned device under multi-mode activation, kept so that onDestroyed can stop
     * it. The callbacks reset it to an empty string once activation ends.
     */
    public String activatorUuid;

    /**
     * Starts Wi-Fi activation through DeviceManagerUtils, in the mode given by activatorModelEnum,
     * into the stored third-party current home. An empty token is replaced by a fixed placeholder,
     * and that same token later goes into the pairing report.
     */
    public void bind(String token, String productId, String ssid, String psd, ActivatorModelEnum activatorModelEnum) {

        // Only one activator may exist at a time, so a repeated call while one is held does
        // nothing.
        if (mIThingActivator != null) {
            return;
        }

        LogUtil.d("BindDeviceViewModel", "bind");

        if (TextUtils.isEmpty(token)) {
            token = "12345678901234";
        }
        // An effectively final copy, so the anonymous callback can capture the token after the
        // possible replacement.
        String finalToken = token;
        this.productId = productId;
        long thirdCurHomeId = SharedPrefs.getInstance().getThirdCurHomeId();
        DeviceManagerUtils.addDevice(
                token,
                ssid,
                psd,
                activatorModelEnum,
                thirdCurHomeId,
                new DeviceManagerUtils.AddDeviceCallBack() {

                    @Override
                    public void onActivator(IThingActivator mIThingActivator) {
                        // Stored so that a repeated bind is refused and onDestroyed can release
                        // this activator.
                        BindDeviceViewModel.this.mIThingActivator = mIThingActivator;
                    }

                    @Override
                    public void onStep(String step, Object mData) {
                        // A missing value counts as 0, so the first step publishes 1.
                        Integer value = bindStep.getValue();
                        if (value == null) {
                            value = 0;
                        }
                        value += 1;
                        bindStep.setValue(value);
                    }

                    /**
                     * 设备激活回调
                     */
                    @Override
                    public void onSuccess(DeviceBean bean) {
                        // Activation time, used as the base for the duration logged when the
                        // backend replies.
                        startTime = System.currentTimeMillis();
                        // 配网成功
                        SharedPrefs.getInstance().setConnSuccessWifiPsw(ssid, psd);

                        LogUtil.d("bindDeviceSuccess", "callBackSuccess");
                        // Registers in the non-BLE form: network_config_type 1 plus
                        // device_model_id taken from this call's productId. It is ignored if
                        // within one second of the last registration start.
                        addTuyaDeviceToServer(bean, productId, ssid, psd, false);

                        // Caches the IP, MAC and time-zone id, each keyed by the device id.
                        SharedPrefs.getInstance().setIPAddress(bean.getDevId(), bean.getIp());
                        SharedPrefs.getInstance().setMACAddress(bean.getDevId(), bean.getMac());
                        SharedPrefs.getInstance().setDeviceZone(bean.getDevId(), bean.getTimezoneId());

                        LogUploadUtils.uploadTrackEventLog("device_conn_success", "tuya", "conn type = ap", " devResp = " + JSON.toJSONString(bean));

                        AddDeviceTrackUtils.pairingReport(bean.getName(), productId, ssid, psd, finalToken, String.valueOf(thirdCurHomeId), bean.getUuid(), bean.getDevId(), "", "", "", "");
                    }

                    @Override
                    public void onError(String errorCode, String msg) {

                        String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();

                        // Copies the stored model name into the bind product name, unless the
                        // model name is empty.
                        if (!TextUtils.isEmpty(deviceModelName)) {
                            SharedPrefs.getInstance().setBindProductName(deviceModelName);
                        }

                        // The code and message are set before false is posted, so observers
                        // reading them on the change see this failure.
                        BindDeviceViewModel.this.errorCode = errorCode;
                        errorMsg = msg;
                        bindResult.setValue(false);


                        // The uploaded text masks the password: a non-empty one is sent as six
                        // asterisks, an empty one as an empty string.
                        UIUtils.uploadDeviceInfo("10001", "tuya bind onError code = " + errorCode + "; msg = " + msg + "; ssid = " + ssid + "; psd = " + (TextUtils.isEmpty(psd) ? "" : "******") + "; thirdCurHomeId = " + thirdCurHomeId + "; token = " + finalToken + "; ActivatorModelEnum = " + activatorModelEnum.toString());


                    }
                });
    }

    /**
     * Saves the device picture, then opens the success page with deviceId, the backend home device
     * id and productId. Without deviceData it posts false with a fixed message instead.
     */
    public void gotoNext() {
        if (deviceData != null) {
            SharedPrefs.getInstance().setBindDevicePic(deviceData.getPic());
            DeviceBindSuccessActivity.startActivity(mContext, deviceId, deviceData.getHome_device_id(), productId);
        } else {
            LogUploadUtils.d("bind device viewModel gotoNext mData is null");
            errorMsg = "bind device viewModel gotoNext mData is null";
            bindResult.setValue(false);
        }
    }

    private void stopLeScanByTuya() {
        ThingHomeSdk.getBleOperator().stopLeScan();
    }

    /**
     * Pairs a scanned BLE device through the multi-mode activator into the given home. The scan is
     * stopped first. A null scanDeviceBean, or an exception while starting, is reported as a
     * failure only after a 10 000 ms delay.
     */
    public void startActivatorByTuya(ScanDeviceBean scanDeviceBean, String ssid, String psd, String token, long thirdCurHomeId) {

        LogUtil.d("startActivator", "mScanDeviceBean = " + JSON.toJSONString(scanDeviceBean));
        stopLeScanByTuya();
        if (scanDeviceBean != null) {
            // A null or empty password is sent as an empty string.
            if (TextUtils.isEmpty(psd)) {
                psd = "";
            }
            // Kept so that onDestroyed can stop this activation if the page goes away before a
            // callback arrives.
            activatorUuid = scanDeviceBean.getUuid();

            MultiModeActivatorBean multiModeActivatorBean = new MultiModeActivatorBean();
            multiModeActivatorBean.deviceType = scanDeviceBean.getDeviceType();
            multiModeActivatorBean.uuid = scanDeviceBean.getUuid();
            multiModeActivatorBean.address = scanDeviceBean.getAddress();
            multiModeActivatorBean.mac = scanDeviceBean.getMac();
            multiModeActivatorBean.timeout = 180000; // 3 minutes
            multiModeActivatorBean.ssid = ssid;
            multiModeActivatorBean.pwd = psd;
            multiModeActivatorBean.token = token;
            multiModeActivatorBean.homeId = thirdCurHomeId;

            // Logged through describeActivatorBean, so the password appears masked.
            LogUtil.d("startActivator", "multiModeActivatorBean = " + describeActivatorBean(multiModeActivatorBean));
            try {
                // An effectively final copy of the possibly replaced password, for capture by the
                // listener.
                String finalPsd = psd;
                ThingHomeSdk.getActivator().newMultiModeActivator().
                        startActivator(multiModeActivatorBean, new IMultiModeActivatorListener() {
                            @Override
                            public void onSuccess(DeviceBean deviceBean) {
                                startTime = System.currentTimeMillis();
                                // Set before stopping the activator, so that any failure callback
                                // that follows is ignored.
                                activatorSucceeded = true;
                                // 停止配网
                                stopActivator(scanDeviceBean.getUuid());
                                // Emptied so that onDestroyed does not stop this activation again.
                                activatorUuid = "";

                                SharedPrefs.getInstance().setConnSuccessWifiPsw(ssid, finalPsd);
                                // Registers in the BLE form, network_config_type 2, using the
                                // product id from the scan result.
                                addTuyaDeviceToServer(deviceBean, scanDeviceBean.getProductId(), ssid, finalPsd, true);

                                SharedPrefs.getInstance().setIPAddress(deviceBean.getDevId(), deviceBean.getIp());
                                SharedPrefs.getInstance().setMACAddress(deviceBean.getDevId(), deviceBean.getMac());
                                SharedPrefs.getInstance().setDeviceZone(deviceBean.getDevId(), deviceBean.getTimezoneId());

                                LogUploadUtils.uploadTrackEventLog("device_conn_success", "tuya", "conn type = Ble", " deviceBean = " + JSON.toJSONString(deviceBean));
                                // The pairing report takes its Wi-Fi name and password from the
                                // fields set by setSsid and setPsd, not from this method's
                                // parameters.
                                AddDeviceTrackUtils.pairingReport(deviceBean.getName(), deviceBean.getProductId(), BindDeviceViewModel.this.ssid, BindDeviceViewModel.this.psd, token, String.valueOf(thirdCurHomeId), deviceBean.getUuid(), deviceBean.getDevId(), "", "", "", "");
                            }

                            @Override
                            public void onFailure(int code, String msg, Object discoverySubErrData) {

                                // The upload happens before the activatorSucceeded check, so even
                                // an ignored failure is reported.
                                UIUtils.uploadDeviceInfo("10001", "startActivatorByTuya code = " + code + "; msg = " + msg + "; multiModeActivatorBean = " + describeActivatorBean(multiModeActivatorBean));
                                if (activatorSucceeded) {
                                    return;
                                }
                                BindDeviceViewModel.this.errorCode = String.valueOf(code);
                                errorMsg = msg;
                                bindResult.setValue(false);
                                // After a failure the activation is stopped and its UUID emptied,
                                // the same as after success.
                                stopActivator(scanDeviceBean.getUuid());
                                activatorUuid = "";
                                LogUploadUtils.d("tuYa startActivator onFailure code = " + code + ",msg = " + msg);
                                com.quatator.library.utils.LogUploadUtils.uploadLog("api_fail", "tuya", "Ble : deviceConn  code = " + code + "; msg = " + msg);
                            }
                        });
            } catch (Exception e) {
                // Delivered through the main looper because LiveData.setValue must run on the main
                // thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUploadUtils.d("tuYa startActivator error code = " + e.getMessage());
                        errorMsg = "tuYa startActivator error code = " + e.getMessage();
                        bindResult.setValue(false);
                    }
                }, 10000);
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUploadUtils.d("bind device startActivatorByTuya bean is null");
                    errorMsg = "bind device startActivatorByTuya bean is null";
                    bindResult.setValue(false);
                }
            }, 10000);
        }
    }

    /**
     * Pairs a Bluetooth device through the other BLE SDK with a 2 * 60 * 1000 = 120 000 ms
     * timeout. On success it registers the device in the BLE form, using the product id from the
     * returned DeviceBean.
     */
    public void startActivatorByDorsarel(BluetoothDevice tmpBluetoothDevice, String ssid, String psd, String token, long thirdCurHomeId) {
        DorsarelSDK.get().startActivatorDevice(tmpBluetoothDevice, ssid, psd, token, thirdCurHomeId, 2 * 60 * 1000, new BleActivatorResponse() {
            @Override
            public void onActiveSuccess(DeviceBean deviceBean) {
                startTime = System.currentTimeMillis();
                SharedPrefs.getInstance().setConnSuccessWifiPsw(ssid, psd);
                addTuyaDeviceToServer(deviceBean, deviceBean.getProductId(), ssid, psd, true);

                LogUploadUtils.uploadTrackEventLog("device_conn_success", "leju", "conn type = Ble", " deviceBean = " + JSON.toJSONString(deviceBean));
                AddDeviceTrackUtils.pairingReport(deviceBean.getName(), deviceBean.getProductId(), ssid, psd, token, String.valueOf(thirdCurHomeId), deviceBean.getUuid(), deviceBean.getDevId(), "", "", "", "");
            }

            @Override
            public void onError(int code, String msg) {
                // An SDK error fills errorCode and errorMsg and posts false. The step callback
                // below does nothing.
                errorCode = String.valueOf(code);
                errorMsg = msg;
                bindResult.setValue(false);

                LogUtil.e("startActivatorByDorsarel", "onError code = " + code + ",msg = " + msg);
            }

            @Override
            public void onStep(int step) {

            }
        });
    }

    /**
     * Gets a new multi-mode activator handle from the SDK and stops the activation registered
     * under the given UUID.
     */
    public final void stopActivator(String scanDeviceBeanUUID) {
        ThingHomeSdk.getActivator().newMultiModeActivator().stopActivator(scanDeviceBeanUUID);
    }

    /**
     * Serialises the bean with fastjson for logging, with pwd replaced by six asterisks when set
     * and by an empty string when empty. If the serialised form is not a JSON object, it returns
     * an empty string.
     */
    private static String describeActivatorBean(MultiModeActivatorBean bean) {
        Object json = JSON.toJSON(bean);
        if (json instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) json;
            if (jsonObject.containsKey("pwd")) {
                jsonObject.put("pwd", TextUtils.isEmpty(bean.pwd) ? "" : "******");
            }
            return jsonObject.toJSONString();
        }
        return "";
    }


    /**
     * Registers a scanned device through ADD_DEVICE_V6. The product id is the model alone, or the
     * model and suffix joined by a hyphen; for example, model "A" with suffix "2" gives "A-2". The
     * same value goes to the success page and to the failure report.
     */
    public void addCoolkitDevice(DeviceInfoCoolkitBean bean, String ssid, String psd, String productSuffix) {

        // Uploaded before the one-second guard, so the event is sent even for a call that is
        // dropped.
        LogUploadUtils.uploadTrackEventLog("device_conn_success", "tuya", "conn type = Ble", " devResp = " + JSON.toJSONString(bean));

        if (System.currentTimeMillis() - lastBindTime < 1000) {
            return;
        }
        bindErrorMsg = "";
        lastBindTime = System.currentTimeMillis();

        String deviceDeviceId = bean.getItemData().getDeviceid();

        String model = bean.getItemData().getExtra().getModel();

        String curHomeId = SharedPrefs.getInstance().getCurHomeId();

        RestClientBuilder paramsBuild = RestClient.builder().url(Config.URL.ADD_DEVICE_V6);
        // The uiid goes through Integer.valueOf, so a non-numeric value throws
        // NumberFormatException before any request is sent.
        paramsBuild.params("home_id", curHomeId)
                .params("third_dev_id", deviceDeviceId)
                .params("device_hardware_id", Integer.valueOf(bean.getItemData().getExtra().getUiid()))
                .params("third_product_id_tuya", TextUtils.isEmpty(productSuffix) ? model : String.format("%s-%s", model, productSuffix))
                .params("network_ap_name", ssid)
                .params("network_ap_pwd", psd)
                .params("network_config_type", 2);

        // On success the Wi-Fi credentials are saved, true is posted, and the success page opens
        // tagged with the COOLKIT platform.
        paramsBuild.success(new JsonSuccess<AddDeviceBean>() {
            @Override
            public void onSuccess(AddDeviceBean deviceBean) {
                if (deviceBean != null) {
                    SharedPrefs.getInstance().setBindDevicePic(deviceBean.getData().getPic());
                }
                // 配网成功
                SharedPrefs.getInstance().setConnSuccessWifiPsw(ssid, psd);
                bindResult.setValue(true);
                DeviceBindSuccessActivity.startActivity(mContext, deviceDeviceId, deviceBean.getData().getHome_device_id(), TextUtils.isEmpty(productSuffix) ? model : String.format("%s-%s", model, productSuffix), IOTConfig.IotPlatform.COOLKIT.value);
                LogUploadUtils.uploadTrackEventLog("device_conn_success", "coolkit", "conn type = add device to service ", " deviceBean = " + JSON.toJSONString(deviceBean));
            }
        }).error((code, msg) -> {
            // A backend rejection fills bindErrorMsg, errorCode and errorMsg, posts false, and
            // sends a failed pairing report with the code and message.
            bindErrorMsg = msg;
            BindDeviceViewModel.this.errorCode = String.valueOf(code);
            errorMsg = msg;
            bindResult.setValue(false);
            UIUtils.uploadDeviceInfo("10001", "addDevice code = " + code + "; message = " + msg);
            endTime = System.currentTimeMillis();
            LogUtil.d("bindDeviceSuccess", "error time = " + (endTime - startTime) + "; code = " + code + "; message = " + msg);

            AddDeviceTrackUtils.pairedResultReport(SharedPrefs.getInstance().getBindProductName(), TextUtils.isEmpty(productSuffix) ? model : String.format("%s-%s", model, productSuffix), ssid, psd, false, String.valueOf(code), msg);
        }).failure(() -> {
            // On a transport failure only false is posted; errorCode and errorMsg keep their
            // earlier values.
            bindResult.setValue(false);
            UIUtils.uploadDeviceInfo("10001", "addDevice failure");
            endTime = System.currentTimeMillis();
            LogUtil.d("bindDeviceSuccess", "failure time = " + (endTime - startTime));
        }).build().post();
    }

    /**
     * Registers an activated device through ADD_DEVICE_V8. When isLejuDevice is true it sends
     * network_config_type 2; when false it sends 1 plus device_model_id from productId. The device
     * name is saved as the bind product name before the request, and success continues through
     * gotoNext.
     */
    public final void addTuyaDeviceToServer(DeviceBean deviceBean, String productId, String ssid, String psd, boolean isLejuDevice) {
        if (System.currentTimeMillis() - lastBindTime < 1000) {
            return;
        }
        bindErrorMsg = "";
        lastBindTime = System.currentTimeMillis();

        String curHomeId = SharedPrefs.getInstance().getCurHomeId();

        String connProductName = deviceBean.getName();

        String mac = deviceBean.getMac();
        SharedPrefs.getInstance().setBindProductName(connProductName);

        RestClientBuilder paramsBuild = RestClient.builder().url(Config.URL.ADD_DEVICE_V8);
        paramsBuild.params("name", deviceBean.getName())
                .params("home_id", curHomeId)
                .params("third_dev_id", deviceBean.getDevId());
        if (isLejuDevice) {
            paramsBuild.params("network_config_type", 2);
        } else {
            paramsBuild.params("network_config_type", 1)
                    .params("device_model_id", productId);
        }
        paramsBuild.params("third_product_id_tuya", deviceBean.getProductId())
                .params("device_hardware_id", deviceBean.getUuid())
                .params("network_ap_name", ssid)
                .params("network_ap_pwd", psd)
                .params("mac", mac);
        paramsBuild.success(new JsonSuccess<AddDeviceBean>() {
            @Override
            public void onSuccess(AddDeviceBean addDeviceBean) {
                endTime = System.currentTimeMillis();
                LogUtil.d("bindDeviceSuccess", "success time = " + (endTime - startTime));
                JSON.toJSONString(deviceBean);
                bindResult.setValue(true);
                // deviceData, deviceId and productId are set before gotoNext, because gotoNext
                // reads all three.
                BindDeviceViewModel.this.deviceData = addDeviceBean.getData();

                BindDeviceViewModel.this.deviceId = deviceBean.getDevId();
                BindDeviceViewModel.this.productId = deviceBean.getProductId();

                String bindProductName = SharedPrefs.getInstance().getBindProductName();
                // The names "M1", "LS1-PRO" and "LS1" also store a device name ("M1", or "LS1-PRO"
                // for both LS1 names) and the device id as serial number. Any other name stores
                // nothing extra.
                if ("M1".equals(bindProductName)) {
                    SharedPrefs.getInstance().setDeviceNameM1("M1");
                    SharedPrefs.getInstance().setDeviceSerialNumber(BindDeviceViewModel.this.deviceId);

                } else if ("LS1-PRO".equals(bindProductName)) {
                    SharedPrefs.getInstance().setDeviceNameM1("LS1-PRO");
                    SharedPrefs.getInstance().setDeviceSerialNumber(BindDeviceViewModel.this.deviceId);
                } else if ("LS1".equals(bindProductName)) {
                    SharedPrefs.getInstance().setDeviceNameM1("LS1-PRO");
                    SharedPrefs.getInstance().setDeviceSerialNumber(BindDeviceViewModel.this.deviceId);
                }

                gotoNext();
                LogUploadUtils.uploadTrackEventLog("device_conn_success", "tuya", "conn type = add device to service ", " deviceBean = " + JSON.toJSONString(addDeviceBean));

            }
        }).error((code, msg) -> {
            bindErrorMsg = msg;
            BindDeviceViewModel.this.errorCode = String.valueOf(code);
            errorMsg = msg;
            bindResult.setValue(false);
            // Unlike the other registration paths, a rejection here also shows the backend message
            // as a toast.
            ToastUtils.show(msg);
            UIUtils.uploadDeviceInfo("10001", "addDevice code = " + code + "; message = " + msg);
            endTime = System.currentTimeMillis();
            LogUtil.d("bindDeviceSuccess", "error time = " + (endTime - startTime) + "; code = " + code + "; message = " + msg);
        }).failure(() -> {
            // On a transport failure only false is posted; errorCode and errorMsg are left as they
            // were.
            bindResult.setValue(false);
            UIUtils.uploadDeviceInfo("10001", "addDevice failure");
            endTime = System.currentTimeMillis();
            LogUtil.d("bindDeviceSuccess", "failure time = " + (endTime - startTime));
        }).build().post();
    }


    // 轮询的 Runnable
    public final Runnable pollRunnable = new Runnable() {
        // Each run first checks the stage deadline: a run starting more than 60 000 ms after
        // pollingStartTime posts false and stops. Otherwise the next run is queued from the reply
        // callback, POLL_INTERVAL_MS after the reply, so request time adds to each gap.
        @Override
        public void run() {
            // 检查是否超时
            if (System.currentTimeMillis() - pollingStartTime > POLL_TIMEOUT_MS) {
                // 停止轮询并通知超时
                LogUploadUtils.d("bind device polling time out " + pollingStage.name());
                errorMsg = "bind device polling time out " + pollingStage.name();
                bindResult.setValue(false);
                stopPolling();
                return;
            }
            if (pollingStage == PollingStage.BIND_DEVICE) {
                // 再次发送状态请求
                DeviceBindingDirectly.require(deviceName, "", ret -> {
                    if (ret == null) {
                        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
                        return;
                    }
                    DeviceInfoBriroLinBean deviceInfoBriroLinBean = BleScanUtils.getDeviceInfoBriroLinBean();

                    if (deviceInfoBriroLinBean != null) {
                        String bindProductName = SharedPrefs.getInstance().getBindProductName();
                        String product_key = deviceInfoBriroLinBean.getProduct_key();
                        // The pairing report carries "1" or "0" for whether this binding query
                        // succeeded.
                        AddDeviceTrackUtils.pairingReport(bindProductName, product_key, ssid, psd, "1", deviceInfoBriroLinBean.getProduct_key(), deviceInfoBriroLinBean.getDevice_name(), "1", "1", ret.getSuccess() ? "1" : "0", "", "");
                    }
                    if (ret.getSuccess()) {
                        // 停止轮询并发出查询远端数据的指令
                        stopPolling();
                        // A fresh remote-data stage gets a new deadline. During a re-bind the old
                        // start time is kept. For example, a remote stage that began at 0,
                        // followed by a re-bind that succeeds at 20 000, still times out after 60
                        // 000.
                        pollingStage = PollingStage.REMOTE_DATA;
                        if (!rebinding) {
                            pollingStartTime = System.currentTimeMillis();
                        }
                        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
                    } else {
                        // An unsuccessful query is uploaded and logged, then retried after
                        // POLL_INTERVAL_MS within the same deadline.
                        UIUtils.uploadDeviceInfo("10001", "addDevice to brirolin server code = " + ret.getCode() + "; message = " + ret.getMessage());
                        LogUploadUtils.d("brirolin bind device error repeat : " + ret.getMessage());
                        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
                    }

                });
            } else if (pollingStage == PollingStage.REMOTE_DATA) {
                // fetchRemoteData queues the next run itself, or hands control to registration or
                // to a re-bind.
                fetchRemoteData();

            }
        }
    };

    // 获取设备的远端数据
    public final void fetchRemoteData() {
        // 发送请求获取设备数据
        JSONObject jsonObject = new JSONObject();
        // The request body is {"properties":{},"metadata":{"operation":"get"}}, posted to the
        // thing-model path built from deviceName.
        JSONObject metadata = new JSONObject();
        try {
            metadata.put("operation", "get");
            jsonObject.put("properties", new JSONObject());
            jsonObject.put("metadata", metadata);
        } catch (JSONException e) {
            LogUploadUtils.d("bind device get remote data error " + e.getMessage());
        }
        Http.build().path("/v2/thing-model/client/" + deviceName).params(jsonObject.toString()).post(response -> {
            LogUtil.d("uploadData", "remoteData = " + response);
            // Only a 200 reply is inspected. Any other code, or any exception while reading the
            // data, such as missing properties, retries after POLL_INTERVAL_MS.
            if (response.getCode() == 200) {

                try {
                    // 获取 "properties" 对象
                    JSONObject propertiesObject = JSON.parseObject(response.getData().toString()).getJSONObject("properties");

                    // 遍历 "properties" 中的所有 key-value 对
                    for (String key : propertiesObject.keySet()) {
                        Object value = propertiesObject.get(key);
                        // 检查 key 的前三个字符是否为 "dp_"
                        if (key.length() >= 3 && key.substring(0, 3).equalsIgnoreCase("dp_")) {
                            // 提取 dp_ 后面的数字部分并转换为整数
                            String numberPart = key.substring(3);
                            int number = 0;
                            try {
                                number = Integer.parseInt(numberPart);
                            } catch (NumberFormatException e) {
                                LogUploadUtils.d("bind device get remote data parse error " + e.getMessage());
                            }
                            // Only property 128 decides the outcome. Its value is cast to int, so
                            // a non-integer value throws and ends in the outer catch, which
                            // retries.
                            if (number == 128) {
                                int IS_BIND = (int) value;
                                LogUploadUtils.d("bind device get remote data IS_BIND = " + IS_BIND);
                                DeviceInfoBriroLinBean deviceInfoBriroLinBean = BleScanUtils.getDeviceInfoBriroLinBean();
                                if (deviceInfoBriroLinBean != null) {
                                    String bindProductName1 = SharedPrefs.getInstance().getBindProductName();
                                    AddDeviceTrackUtils.pairingReport(bindProductName1, deviceInfoBriroLinBean.getProduct_key(), ssid, psd, "1", deviceInfoBriroLinBean.getProduct_key(), deviceInfoBriroLinBean.getDevice_name(), "1", "1", "1", String.valueOf(IS_BIND), "");
                                }
                                // A value of 1 stops polling and registers the device with the
                                // credentials kept by addBriroLinDevice.
                                if (IS_BIND == 1) {
                                    stopPolling();
                                    addBrirolinDeviceToServer(BleScanUtils.getDeviceInfoBriroLinBean(), wifiName, wifiPassword, deviceName);
                                    return;
                                } else {
                                    // Any other value restarts the bind stage through
                                    // addBriroLinDevice, then restores the remote-stage start time
                                    // and sets rebinding so the deadline carries over. If the scan
                                    // info is null, the loop moves on to the next key and then
                                    // retries.
                                    DeviceInfoBriroLinBean deviceInfoBriroLinBean1 = BleScanUtils.getDeviceInfoBriroLinBean();
                                    if (deviceInfoBriroLinBean1 != null) {
                                        long remoteStartTime = pollingStartTime;
                                        addBriroLinDevice(deviceInfoBriroLinBean1, ssid, psd);
                                        pollingStartTime = remoteStartTime;
                                        rebinding = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // 如果远端数据未获取到，则继续轮询
                    handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
                } catch (Exception e) {
                    // 如果远端数据未获取到，则继续轮询
                    handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
                }
            } else {
                // 如果远端数据未获取到，则继续轮询
                handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
            }
        });
    }

    /**
     * Read by the multi-mode success report and by the pairing reports sent during polling.
     */
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    String ssid;
    String psd;


    // 添加 BriroLin 设备，开始轮询绑定状态
    public void addBriroLinDevice(DeviceInfoBriroLinBean devResp, String ssid, String password) {
        // Returns without effect within one second of the last registration start, for a null
        // devResp, or once bindResult holds false; an unset or true result lets it proceed.
        if (System.currentTimeMillis() - lastBindTime < 1000) {
            return;
        }
        if (devResp == null) {
            return;
        }
        if (bindResult.getValue() != null && !bindResult.getValue()) {
            return;
        }
        this.deviceName = devResp.getDevice_name();
        this.wifiName = ssid;
        this.wifiPassword = password;
        // Resets the stage, the deadline and the re-bind flag, then posts the first run with no
        // delay.
        pollingStage = PollingStage.BIND_DEVICE;
        pollingStartTime = System.currentTimeMillis();
        rebinding = false;
        lastBindTime = System.currentTimeMillis();
        LogUploadUtils.d("add briroLin device start");
        handler.post(pollRunnable);
    }

    // 将 BriroLin 设备添加到服务器
    public final void addBrirolinDeviceToServer(DeviceInfoBriroLinBean devResp, String ssid, String password, String deviceName) {
        // Registers the polled device through ADD_DEVICE_V7. deviceName is sent as both
        // third_dev_id and device_hardware_id, with the scan info's product key as the product id.
        LogUploadUtils.uploadTrackEventLog("device_conn_success", "brirolin", "conn type = Ble", " devResp = " + JSON.toJSONString(devResp));

        String productKey = devResp.getProduct_key();
        String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        RestClientBuilder paramsBuild = RestClient.builder().url(Config.URL.ADD_DEVICE_V7);
        paramsBuild.params("home_id", curHomeId)
                .params("third_dev_id", deviceName)
                .params("device_hardware_id", deviceName)
                .params("third_product_id_tuya", productKey)
                .params("network_ap_name", ssid)
                .params("network_ap_pwd", password)
                .params("network_config_type", 2);

        paramsBuild.success(new JsonSuccess<AddDeviceBean>() {
            @Override
            public void onSuccess(AddDeviceBean deviceBean) {
                // The picture is saved only for a non-null reply. The success page then opens
                // tagged with the BRIROLIN platform.
                if (deviceBean != null) {
                    SharedPrefs.getInstance().setBindDevicePic(deviceBean.getData().getPic());
                }
                // 配网成功
                SharedPrefs.getInstance().setConnSuccessWifiPsw(ssid, password);
                bindResult.setValue(true);
                DeviceBindSuccessActivity.startActivity(mContext, deviceName, deviceBean.getData().getHome_device_id(), productKey, IOTConfig.IotPlatform.BRIROLIN.value);
                Log.e("brirolinBindDeviceViewModel", "bindBriroLinDeviceToServer success");
                LogUploadUtils.uploadTrackEventLog("device_conn_success", "brirolin", "conn type = add device to service ", "  deviceBean = " + JSON.toJSONString(deviceBean));
            }
        }).error((code, msg) -> {
            // A rejection fills errorCode and errorMsg, posts false, and sends a failed pairing
            // report with the product key.
            BindDeviceViewModel.this.errorCode = String.valueOf(code);
            BindDeviceViewModel.this.errorMsg = msg;
            bindResult.setValue(false);
            UIUtils.uploadDeviceInfo("10001", "addDevice code = " + code + "; message = " + msg);
            endTime = System.currentTimeMillis();
            LogUploadUtils.d("brirolin ble scan bind device to server error time = " + (endTime - startTime) + "; code = " + code + "; message = " + msg);

            AddDeviceTrackUtils.pairedResultReport(SharedPrefs.getInstance().getBindProductName(), productKey, ssid, password, false, String.valueOf(code), msg);
        }).failure(() -> {
            bindResult.setValue(false);
            UIUtils.uploadDeviceInfo("10001", "addDevice failure");
            endTime = System.currentTimeMillis();
            LogUploadUtils.d("brirolin ble scan bind device to server failure");
        }).build().post();
    }

    /**
     * Tells the pages that list devices to reload, so the newly bound device shows up there.
     */
    public void refreshBoundDevice() {
        EventBusHelper.post("ACTION_UPDATE_DEVICE", EventBus.getDefault());
    }

    // 每次 POLLING 轮询记得移除上一个
    public void stopPolling() {
        // Removes every queued post of pollRunnable from the main-looper handler. It is called
        // before queuing a run for a new stage and whenever polling ends.
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
    }


}
