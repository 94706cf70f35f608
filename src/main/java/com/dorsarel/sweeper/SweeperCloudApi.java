/*
 * Wraps sweeper-kit SDK calls (cloud config, current path, map byte data, cleaning history, OTA
 * info and auto-upgrade switch, data-point publishing, device removal and rename) behind one
 * singleton that reports every outcome through Task2.callback(code, message, value). Most
 * operations come in pairs: a public *Later method only stores a lambda in task.action, and the
 * matching private *Now method does the work once something runs that action. Each *Now method
 * builds an SDK callback that converts the SDK result into a local model and passes code 0 on
 * success, or logs through logWithTask and passes a negative code with the error text.
 * Cloud-config results and publish failures also write shared state on DeviceManager's singleton.
 */
package com.dorsarel.sweeper;

import android.util.Base64;

import com.dorsarel.context.ContextProvider;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.Logger2;
import com.dorsarel.api.Task2;
import com.dorsarel.service.AesCipher;
import com.dorsarel.log.LogUtils;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.model2.NamedItem;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.upgrade.UpgradeInfoBean2;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingOta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

import static com.dorsarel.json.GsonHolder.GSON;

/**
 * Stateless apart from the singleton field, so every call depends only on its arguments and the
 * Task2 passed in.
 */
public class SweeperCloudApi implements ContextProvider, Logger2 {
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed instance.
     */
    public static volatile SweeperCloudApi sInstance;

    /**
     * Double-checked locking: the outer check skips the lock once created, and the inner check
     * under the class lock stops two racing threads from each building an instance.
     */
    public static SweeperCloudApi getInstance() {
        if (sInstance == null) {
            synchronized (SweeperCloudApi.class) {
                if (sInstance == null) {
                    sInstance = new SweeperCloudApi();
                }
            }
        }
        return sInstance;
    }


    @Override
    public String getTag() {
        return "DevC==>------>";
    }


    /**
     * Nothing reaches the SDK here; the call happens only when task.action is run, and calling
     * this again on the same task replaces the stored action.
     */
    public void initCloudConfigLater(String id, Task2<String> task) {
        task.action = () -> initCloudConfigNow(id, task);
    }

    private void initCloudConfigNow(String id, Task2<String> task) {
        logArgs(id);
        IThingCloudConfigCallback callback = new IThingCloudConfigCallback() {

            @Override
            public void onConfigSuccess(String s) {
                // A successful init records the returned config string and the current wall-clock
                // time on DeviceManager before the task hears of it, so listeners see both already
                // updated.
                DeviceManager.getInstance().name = s;
                DeviceManager.getInstance().updateTime = System.currentTimeMillis();
                task.callback(0,null, s);
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                logWithTask(task,errorCode,errorMessage);
                task.callback(-2,errorMessage,null);
            }
        };
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().initCloudConfig(id, callback);
    }

    public void updateCloudConfigLater(String name, Task2<String> task) {
        task.action = () -> updateCloudConfigNow(name, task);
    }

    private void updateCloudConfigNow(String name, Task2<String> task) {
        logArgs(name);
        IThingCloudConfigCallback callback = new IThingCloudConfigCallback() {

            @Override
            public void onConfigSuccess(String s) {
                // Unlike init, an update overwrites the stored name only if one was already
                // stored; while it is still null, the result goes only to the task.
                if (DeviceManager.getInstance().name != null) {
                    DeviceManager.getInstance().name = s;
                }
                task.callback(0,null, s);
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                logWithTask(task,errorCode,errorMessage);
                task.callback(-2,errorMessage,null);
            }
        };
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().updateCloudConfig(name, callback);
    }

    public void getCurrentPathLater(String mDeviceId, Task2<NamedItem> task) {
        task.action = () -> getCurrentPathNow(mDeviceId, task);
    }

    private void getCurrentPathNow(String mDeviceId, Task2<NamedItem> task) {
        logArgs(mDeviceId);
        IThingResultCallback callback = new IThingResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                logWithTask(task,errorCode+"",errorMessage);
                // Errors here use code -1 and a message joining code and text, e.g. "404 - not
                // found", while the other operations use -2 with the text alone.
                task.callback(-1,errorCode+" - "+errorMessage,null);
            }

            @Override
            public void onSuccess(Object o) {
                SweeperPathBean sweeperPathBean = (SweeperPathBean) o;
                DeviceConverter.getInstance();
                NamedItem namedItem = new NamedItem();
                // Only the map path is carried into the NamedItem, in its name field; the route
                // path is not copied.
                namedItem.name = sweeperPathBean.getMapPath();
                sweeperPathBean.getRoutePath();
                task.callback(0,null,namedItem);
            }
        };
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().getSweeperCurrentPath(mDeviceId, callback);
    }


    /**
     * Bucket and filename together locate the stored map file that the SDK downloads as raw bytes.
     */
    public void getSweeperByteDataLater(String bucket, String filename, Task2<byte[]> task) {
        task.action = () -> getSweeperByteDataNow(bucket, filename, task);
    }

    private void getSweeperByteDataNow(String bucket, String filename, Task2<byte[]> task) {
        logArgs(bucket,filename);
        IThingByteDataListener listener = new IThingByteDataListener() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                logWithTask(task,errorCode+"",errorMessage);
                //封装错误信息
                int errorCodeCopy = errorCode;
                // The keys keep their trailing colons, so the JSON comes out like
                // {"code:":5,"error:":"...","url:":"..."}.
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("code:", errorCodeCopy);
                errorMap.put("error:",errorMessage);
                // The URL is rebuilt from the same bucket and filename that were requested, so the
                // report names the file that failed.
                String url = DeviceControlApi.getInstance().buildCommand(bucket, filename);
                errorMap.put("url:", url);
                AesCipher aesCipher = new AesCipher("YOUR_ENCRYPTION_KEY", 128, null);
                String decData= GSON.toJson(errorMap);
                String encryptData =null;
                if (decData != null) {
                    try {
                        // The error JSON is encoded as UTF-8, AES-encrypted with the cipher's own
                        // key and parameters, then Base64-encoded URL-safe without line breaks and
                        // with every '=' padding character removed.
                        byte[] plainBytes = decData.getBytes("UTF-8");
                        try {
                            aesCipher.cipher.init(Cipher.ENCRYPT_MODE, aesCipher.key, aesCipher.params);
                            encryptData = Base64.encodeToString(aesCipher.cipher.doFinal(plainBytes), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll("=", "");
                        } catch (Exception e) {
                            // An encryption error is rethrown and then caught by the outer catch,
                            // so encryptData stays null and the -3 callback below still runs,
                            // carrying null.
                            throw new RuntimeException(e.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // On failure the task is called twice: first with -3 and the encrypted diagnostic
                // as its message, then with -2 and the plain SDK message.
                task.callback(-3,encryptData,null);
                task.callback(-2,errorMessage,null);
            }

            @Override
            public void onSweeperByteData(byte[] bytes) {
                // Only the length of the data is logged, not its contents.
                logValues(task.tag," data:", bytes.length);
                task.callback(0,null, bytes);
            }
        };
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().getSweeperByteData(bucket, filename, listener);
    }

    public void getSweeperHistoryLater(String mDeviceId, int offset, int limit, Task2<SweeperHistory2> task) {
        task.action = () -> getSweeperHistoryNow(mDeviceId, offset, limit, task);
    }

    /**
     * The limit from the public method arrives here as page_size; offset and page size pass
     * unchanged to the SDK's paging.
     */
    private void getSweeperHistoryNow(String mDeviceId, int offset, int page_size, Task2<SweeperHistory2> task) {
        logArgs(mDeviceId,offset, page_size);
        IThingResultCallback callback = new IThingResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                logWithTask(task,errorCode,errorMessage);
                task.callback(-2,errorMessage,null);
            }

            @Override
            public void onSuccess(Object o) {
                SweeperHistory sweeperHistoryBeanTr = (SweeperHistory) o;
                DeviceConverter.getInstance();
                SweeperHistory2 sweeperHistoryBeanTrTr = new SweeperHistory2();
                sweeperHistoryBeanTrTr.totalCount = sweeperHistoryBeanTr.getTotalCount();
                List<SweeperHistoryBean> datas = sweeperHistoryBeanTr.getDatas();
                LogUtils.logObjects(new Object[]{"sweeperHistoryBeanTr list:", datas.size()});
                // Sized to the SDK list; each SDK history bean becomes the local entity of the
                // same name, copying id, time, extend, bucket and file in order.
                ArrayList<com.dorsarel.lib.livi.base.entity.SweeperHistoryBean> historyList = new ArrayList<>(datas.size());
                for (SweeperHistoryBean bean : datas) {
                    historyList.add(new com.dorsarel.lib.livi.base.entity.SweeperHistoryBean(bean.getId(), bean.getTime(),
                            bean.getExtend(), bean.getBucket(), bean.getFile()));
                }
                sweeperHistoryBeanTrTr.datas = historyList;
                task.callback(0,null, sweeperHistoryBeanTrTr);
            }
        };
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().getSweeperHistoryData(mDeviceId, offset, page_size, callback);
    }

    public void getOtaInfoLater(SweeperController controller, Task2<List<UpgradeInfoBean2>> task) {
        task.action = () -> getOtaInfoNow(controller, task);
    }

    /**
     * The OTA handle comes from the controller; without it the task gets -2 at once and no SDK
     * call is made.
     */
    private void getOtaInfoNow(SweeperController controller, Task2<List<UpgradeInfoBean2>> task) {
        IThingOta tuyaOta = controller.ota;
        if (tuyaOta == null) {
            task.callback(-2, "tuyaOta == null", null);
            return;
        }
        IGetOtaInfoCallback iGetOtaInfoCallback = new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                DeviceConverter.getInstance();
                List<UpgradeInfoBean2> upgradeInfoBeans2;
                // A null SDK list is passed on as null, while an empty list yields an empty result
                // list, so callers can tell the two apart.
                if (upgradeInfoBeans != null) {
                    upgradeInfoBeans2 = new ArrayList<>(upgradeInfoBeans.size());
                    for (UpgradeInfoBean bean : upgradeInfoBeans) {
                        UpgradeInfoBean2 info = new UpgradeInfoBean2();
                        info.desc = bean.getDesc();
                        info.upgradeStatus = bean.getUpgradeStatus();
                        info.version = bean.getVersion();
                        info.currentVersion = bean.getCurrentVersion();
                        info.timeout = bean.getTimeout();
                        info.upgradeType = bean.getUpgradeType();
                        info.upgradeStatus = bean.getUpgradeStatus();
                        info.type = bean.getType();
                        info.typeName = bean.getTypeDesc();
                        info.lastUpgradeTime = bean.getLastUpgradeTime();
                        info.firmwareDeployTime = bean.getFirmwareDeployTime();
                        info.fileSize = bean.getFileSize();
                        info.controlType = bean.getControlType();
                        info.upgradingDesc = bean.getUpgradingDesc();
                        info.downloadingDesc = bean.getDownloadingDesc();
                        upgradeInfoBeans2.add(info);
                    }
                } else {
                    upgradeInfoBeans2 = null;
                }
                // One UpgradeInfoBean2 per SDK bean, in the same order, with typeName taken from
                // the SDK's type description.
                task.callback(0, null, upgradeInfoBeans2);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                logWithTask(task,errorCode+"",errorMessage);
                task.callback(-2, errorMessage, null);
            }
        };
        tuyaOta.getOtaInfo(iGetOtaInfoCallback);
    }


    public void getAutoUpgradeSwitchLater(SweeperController controller, Task2<Integer> task) {
        task.action = () -> getAutoUpgradeSwitchNow(controller, task);
    }

    private void getAutoUpgradeSwitchNow(SweeperController controller, Task2<Integer> task) {
        IThingOta tuyaOta = controller.ota;
        if (tuyaOta == null) {
            task.callback(-2, "tuyaOta == null", null);
            return;
        }
        tuyaOta.getAutoUpgradeSwitchState(new IThingDataCallback() {
            @Override
            public void onSuccess(Object o) {
                // The SDK result is cast straight to Integer and handed on as the switch state.
                Integer autoUpgradeSwitchState = (Integer) o;
                task.callback(0, null, autoUpgradeSwitchState);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                logWithTask(task, errorCode + "", errorMessage);
                task.callback(-2, errorMessage, null);
            }
        });
    }


    public void setAutoUpgradeSwitchLater(SweeperController controller, int state, Task2<Boolean> task) {
        // The Now method takes state after the task, so the argument order differs from this
        // public signature.
        task.action = () -> setAutoUpgradeSwitchNow(controller, task,state);
    }

    private void setAutoUpgradeSwitchNow(SweeperController controller, Task2<Boolean> task, int state) {
        IThingOta tuyaOta = controller.ota;
        if (tuyaOta == null) {
            task.callback(-2, "tuyaOta == null", null);
            return;
        }
        IResultCallback resultCallback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                logWithTask(task,code+"",error);
                // Failure reports false as the value together with -2, so callers reading only the
                // Boolean still see the failure.
                task.callback(-2, error,false);
            }

            @Override
            public void onSuccess() {
                task.callback(0, null,true);
            }
        };
        tuyaOta.changeAutoUpgradeSwitchState(state,resultCallback);
    }

    /**
     * Final, so subclasses cannot change this entry point; it publishes immediately, unlike
     * publishDpDeferred.
     */
    public final void publishDpDirect(IThingDevice tuyaDevice, String id, Object value, Task2<Boolean> task) {
        publishDpRaw(tuyaDevice, id, value, task);
    }


    /**
     * Immediate single data-point publish: it checks for a device, wraps the id and value into one
     * JSON object and sends it through publishDpsJson.
     */
    public void publishDpRaw(IThingDevice tuyaDevice, String id, Object value, Task2<Boolean> task) {
        if (tuyaDevice == null) {
            task.callback(-2, "tuyaDevice == null", false);
            return;
        }
        logArgs(id, value);
        JSONObject dps = new JSONObject();
        try {
            // For example id "1" with value true gives {"1":true}; JSONObject.put throws for a
            // null key or a non-finite number such as NaN, and that is reported as -2 without
            // publishing.
            dps.put(id, value);
        } catch (JSONException e) {
            e.printStackTrace();
            task.callback(-2, e.toString(),false);
            return;
        }
        publishDpsJson(tuyaDevice, dps.toString(), task);
    }

    /**
     * Same publish as publishDpRaw, but only stored as the task's action to run later.
     */
    public void publishDpDeferred(IThingDevice tuyaDevice, String id, Object value, Task2<Boolean> task) {
        task.action = () -> publishDpRaw(tuyaDevice, id, value, task);
    }

    public void publishDpOnDeviceLater(SweeperController controller, String id, Object value, Task2<Boolean> task) {
        task.action = () -> publishDpOnDeviceNow(controller, id, value, task);
    }

    /**
     * Publishes to the controller's device; a null device is caught inside publishDpRaw.
     */
    private void publishDpOnDeviceNow(SweeperController controller, String id, Object value, Task2<Boolean> task) {
        publishDpRaw(controller.device, id, value, task);
    }


    public void publishDpMapLater(SweeperController controller, Map<String, Object> dpIdMap, Task2<Boolean> task) {
        task.action = () -> publishDpMapNow(controller, task, dpIdMap);
    }

    /**
     * Publishes several data points in one message; a null device ends with -2 and false before
     * anything is logged or sent.
     */
    private void publishDpMapNow(SweeperController controller, Task2<Boolean> task, Map<String, Object> dpIdMap) {
        if (controller.device == null) {
            task.callback(-2, "tuyaDevice == null", false);
            return;
        }
        logArgs(dpIdMap);
        // The map becomes one JSON object, so {"1":true,"2":"auto"} is sent as a single dps
        // string.
        String str = new JSONObject(dpIdMap).toString();
        publishDpsJson(controller.device, str, task);
    }


    /**
     * Expects a non-null device, which is why every caller checks for null first; the str argument
     * must already be a JSON object string.
     */
    public final void publishDpsJson(IThingDevice tuyaDevice, String str, Task2<Boolean> task) {
        logArgs("dps:" + str);
        tuyaDevice.publishDps(str, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                logWithTask(task,code,error);
                String errorString = error;
                //错误信息以"(32"开头时替换为本地提示
                if (error != null && error.indexOf("(32") == 0) {
                    errorString = getString2(R.string.livi_publish_dps_err);
                    // The failure flag is only ever set true here, on the "(32" case, and nothing
                    // in this class clears it.
                    DeviceManager.getInstance().publishDpsFailed = true;
                }
                task.callback(-2,errorString,false);
            }

            @Override
            public void onSuccess() {
                task.callback(0,null,true);
            }
        });

    }

    public void removeDeviceLater(SweeperController controller, Task2<Boolean> task) {
        task.action = () -> removeDeviceNow(controller, task);
    }

    /**
     * Removal goes through the controller's device handle; without one the task gets -2 and false.
     */
    private void removeDeviceNow(SweeperController controller, Task2<Boolean> task) {
        if (controller.device == null) {
            task.callback(-2,"tuyaDevice == null",false);
            return;
        }

        controller.device.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                logWithTask(task,code,error);
                task.callback(-2,error,false);
            }

            @Override
            public void onSuccess() {
                task.callback(0,null,true);
            }
        });
    }

    public void renameDeviceLater(SweeperController controller, String name, Task2<Boolean> task) {
        task.action = () -> renameDeviceNow(controller, task, name);
    }

    /**
     * The new name is logged and sent as given; success and failure map to true with 0 and false
     * with -2.
     */
    private void renameDeviceNow(SweeperController controller, Task2<Boolean> task, String name) {
        if (controller.device == null) {
            task.callback(-2,"tuyaDevice == null",false);
            return;
        }
        logArgs(name);
        controller.device.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                logWithTask(task,code,error);
                task.callback(-2,error,false);
            }

            @Override
            public void onSuccess() {
                task.callback(0,null,true);
            }
        });
    }



}
