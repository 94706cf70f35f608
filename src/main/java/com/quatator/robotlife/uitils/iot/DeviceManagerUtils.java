/*
 * Wraps smart-home SDK device operations (rename, remove, factory reset, leaving a received share,
 * Wi-Fi activation and its token, timers, firmware checks and sweeper cloud config) as static
 * methods. Each method turns an SDK callback into one of the nested callback interfaces, mostly
 * keeping only the error message. Activation takes two calls: getActivatorToken yields the token
 * that addDevice needs. The offline-device flow runs showDeviceOffDialog, handleRebindChoice,
 * showRemoveConfirm and then unbindDevice, which posts to the app server, factory-resets the
 * device through the SDK and reopens MainActivity. The static confirmDialog is shared state,
 * reused until dismissConfirmDialog clears it.
 */
package com.quatator.robotlife.uitils.iot;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.Timer;
import com.calverex.smart.sdk.bean.TimerTask;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.dialog.APPUpdateDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerUtils {
    public static String TAG = "DeviceManager";
    /**
     * Created lazily by showDeviceOffDialog and set back to null only by dismissConfirmDialog, so
     * this field holds at most one dialog, and that dialog keeps the context it was first built
     * with.
     */
    public static NewConfimDialog confirmDialog;

    /**
     * Receives activation progress from addDevice: onStep relays each SDK step, onSuccess gets the
     * activated device, and onActivator gets a handle whose single method calls the running
     * activator's onDestroy, so the caller can stop activation.
     */
    public interface AddDeviceCallBack{
        void onSuccess(DeviceBean deviceBean);
        void onError(String errorCode, String errorMsg);

        void onStep(String step, Object data);

        void onActivator(IThingActivator mThingActivator);
    }

    public interface RemoveDeviceCallBack{
        void onSuccess();
        void onError(String errorMsg);
    }

    public interface updateDeviceNameCallBack{
        void onSuccess();
        void onError(String errorMsg);
    }

    /**
     * Filled by checkDeviceUpgrade: list is the full OTA list from the SDK, currentOtaList holds
     * only entries with upgrade status 1, and the three flags summarise the statuses and types
     * found.
     */
    public interface DeviceUpgradeCallBack{
        void onError(String errorMsg);

        void onSuccess(List<UpgradeInfoBean> list, boolean upgraded, boolean updating, boolean forced, List<UpgradeInfoBean> currentOtaList);
    }

    public interface DeviceAddTimingTaskCallBack{
        void onSuccess();
        void onError(String errorMsg);
    }

    public interface DeviceDeleteTimingTaskCallBack{
        void onSuccess();
        void onError(String errorMsg);
    }

    public interface DeviceUpdateTimingTaskCallBack{
        void onSuccess();
        void onError(String errorMsg);
    }

    /**
     * Receives the timers stored under the task name "tuya" from getTimingList; unlike most
     * callbacks here, both the error code and the message are passed on.
     */
    public interface TimingTaskCallBack{
        void onSuccess(ArrayList<Timer> timerArrayList);
        void onError(String errorCode,String errorMessage);
    }

    public interface TokenCallBack{
        void onSuccess(String token);
        void onError(String errorMsg);
    }

    public interface InitConfigCallBack{
        void onSuccess(String configStr);
        void onError(String errorMsg);
    }

    /**
     * Renames the device through its SDK instance; the SDK error code is dropped and only the
     * message reaches the callback.
     */
    public static void updateDeviceName(String devId, String name,updateDeviceNameCallBack deviceNameCallBack){
        ThingHomeSdk.newDeviceInstance(devId).renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                deviceNameCallBack.onError(error);
            }

            @Override
            public void onSuccess() {
                deviceNameCallBack.onSuccess();
            }
        });
    }

    /**
     * Removes the device through its SDK instance; removeDevice is a plain alias of this method.
     */
    public static void removeDevice2(String devId,RemoveDeviceCallBack deviceCallBack){
        ThingHomeSdk.newDeviceInstance(devId).removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                deviceCallBack.onError(error);
            }

            @Override
            public void onSuccess() {
                deviceCallBack.onSuccess();
            }
        });
    }

    public static void removeDevice(String devId,RemoveDeviceCallBack deviceCallBack){
        removeDevice2(devId, deviceCallBack);
    }

    /**
     * Alias of factoryResetDevice with the same callback.
     */
    public static void resetFactory(String devId,RemoveDeviceCallBack deviceCallBack){
        factoryResetDevice(devId, deviceCallBack);
    }

    /**
     * Asks the SDK to factory-reset the device; resetDevice reuses this method with a callback
     * that only logs.
     */
    public static void factoryResetDevice(String devId,RemoveDeviceCallBack deviceCallBack){
        ThingHomeSdk.newDeviceInstance(devId).resetFactory(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                deviceCallBack.onError(error);
            }

            @Override
            public void onSuccess() {
                deviceCallBack.onSuccess();
            }
        });
    }
    /**
     * Removes a share that this user received, identified by the numeric shareId rather than by a
     * device id.
     */
    public static void onExitShareDevice(long shareId,RemoveDeviceCallBack deviceCallBack){
        ThingHomeSdk.getDeviceShareInstance().removeReceivedUserShare(shareId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                deviceCallBack.onError(error);
            }

            @Override
            public void onSuccess() {
                deviceCallBack.onSuccess();
            }
        });
    }

    /**
     * Configures Wi-Fi activation with the given network credentials, mode and token, a timeout of
     * 180, and a listener that relays steps, errors and success to callBack. homeId is only
     * logged: the home reaches the activation only through the token, which getActivatorToken
     * fetches for a home id.
     */
    public static void addDevice(String token,String ssid,String pwd, ActivatorModelEnum enum1, long homeId, AddDeviceCallBack callBack){
        Log.i(TAG,"token--"+token+"--homeId-"+homeId+"--"+ssid);
        ActivatorBuilder builder = new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(UIUtils.getContext())
                .setPassword(pwd)
                .setActivatorModel(enum1)
                .setTimeOut(180)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.i(TAG,"onError--"+errorCode+"--"+errorMsg);
                        callBack.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(com.tuya.smart.sdk.bean.DeviceBean devResp) {

                        Log.i(TAG,"Activate success");
                        // The SDK's device bean is a different class from the one the callback
                        // takes, so it is serialised to JSON and parsed back; only fields whose
                        // JSON names match in both classes carry over.
                        callBack.onSuccess(JSON.parseObject(JSON.toJSONString(devResp), DeviceBean.class));
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        Log.i(TAG,"onStep" + step + " --> " + data);
                        callBack.onStep(step,data);
                    }
                });

        ITuyaActivator mTuyaActivator ;
        // TY_AP mode gets a single activator; every other mode value goes through
        // newMultiActivator.
        if (enum1 == ActivatorModelEnum.TY_AP) {
            mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newActivator(builder);
        }else {
            mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(builder);
        }
        // The activator is started before it is handed to onActivator.
        mTuyaActivator.start();
        // The method reference compiles only because IThingActivator has a single abstract method.
        // Calling that method on the handle destroys this activator, which lets the caller end an
        // activation early.
        callBack.onActivator(mTuyaActivator::onDestroy);
    }

    /**
     * Fetches the token that addDevice needs for the given home, so call this first and pass the
     * token on. The error code is logged, but only the message reaches the callback.
     */
    public static void getActivatorToken(long homeId,TokenCallBack callBack){
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                Log.i(TAG,"token--"+token);
                callBack.onSuccess(token);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.i(TAG,"onFailure--"+errorCode+"--"+errorMsg);
                callBack.onError(errorMsg);
            }
        });
    }

    /**
     * timeId must be a numeric string, because Long.parseLong throws NumberFormatException before
     * the SDK is called. pattern goes to actions and value goes to loops. The task name "tuya"
     * must match the one getTimingList queries, or the timer will not be listed.
     */
    public static void updateTimingTask(String devId,String timeId,int status,String pattern,String value,DeviceUpdateTimingTaskCallBack callBack){
        ThingTimerBuilder builder = new ThingTimerBuilder.Builder()
                .taskName("tuya")
                .devId(devId)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
                .actions(pattern)
                .loops(value)
                .timerId(Long.parseLong(timeId))
                .status(status)
                .appPush(true)
                .build();
        ThingHomeSdk.getTimerInstance().updateTimer(builder, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callBack.onError(error);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }
        });
    }

    /**
     * Only status 1 opens the listed timers; any other value, 0 or 2 alike, closes them. For
     * example, updateTimingTaskStatus(id, 2, ids, cb) closes every timer in ids.
     */
    public static void updateTimingTaskStatus(String devId,int status,List<String> timeIdList,DeviceUpdateTimingTaskCallBack callBack){
        TimerUpdateEnum timerUpdateEnum ;
        if (status == 1){
            timerUpdateEnum = TimerUpdateEnum.OPEN;
        }else {
            timerUpdateEnum = TimerUpdateEnum.CLOSE;
        }
        ThingHomeSdk.getTimerInstance().updateTimerStatus(devId, TimerDeviceTypeEnum.DEVICE, timeIdList, timerUpdateEnum, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callBack.onError(error);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }
        });
    }

    /**
     * Deleting uses the same updateTimerStatus call as opening and closing, only with DELETE, so
     * it takes a list of timer ids and can remove several at once.
     */
    public static void deleteTimingTask(String devId,List<String> timeIdList,DeviceDeleteTimingTaskCallBack callBack){
        ThingHomeSdk.getTimerInstance().updateTimerStatus(devId, TimerDeviceTypeEnum.DEVICE, timeIdList, TimerUpdateEnum.DELETE, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callBack.onError(error);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }
        });
    }

    /**
     * cycleTime becomes the builder's actions and timeTaskJson becomes its loops. New timers are
     * always created with status 1 and app push on, under the "tuya" task name that
     * getTimingList reads.
     */
    public static void addTimingTask(String devId,String cycleTime,String timeTaskJson,DeviceAddTimingTaskCallBack callBack){
        ThingTimerBuilder builder = new ThingTimerBuilder.Builder()
                .taskName("tuya")
                .devId(devId)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
                .actions(cycleTime)
                .loops(timeTaskJson)
                .status(1)
                .appPush(true)
                .build();
        ThingHomeSdk.getTimerInstance().addTimer(builder, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callBack.onError(error);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }
        });
    }

    /**
     * Reads the device's OTA list and summarises it before calling back; the callback runs before
     * the list is logged.
     */
    public static void checkDeviceUpgrade(String devId,DeviceUpgradeCallBack upgradeCallBack){
        ThingHomeSdk.newOTAInstance(devId).getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                List<UpgradeInfoBean> upgradeList = new ArrayList<>();
                boolean upgraded = false;
                boolean updating = false;
                boolean forced = false;
                // Example: entries A (status 1, type 2), B (status 2) and C (status 0) give
                // upgraded true, forced true, updating true and currentOtaList [A]. Type is
                // checked only for status 1 entries, so a status 2 entry of type 2 does not set
                // forced.
                for(int i = 0; i < list.size(); ++i) {
                    UpgradeInfoBean info = list.get(i);
                    if (info.getUpgradeStatus() == 1) {
                        upgradeList.add(info);
                        upgraded = true;
                        if (info.getUpgradeType() == 2) {
                            forced = true;
                        }
                    } else if (info.getUpgradeStatus() == 2) {
                        updating = true;
                    }
                }
                upgradeCallBack.onSuccess(list, upgraded, updating, forced, upgradeList);
                LogUtil.d(TAG,"upgraged:"+ JSON.toJSONString(list));
            }

            @Override
            public void onFailure(String code, String error) {
                upgradeCallBack.onError(error);
                LogUtil.d(TAG,"checkDeviceUpgrade-error:"+error);
            }
        });
    }

    /**
     * Shows a non-cancellable dialog that offers to rebind or to remove an offline device. If
     * confirmDialog already exists it is reused, and the context argument then only reaches
     * handleRebindChoice.
     */
    public static void showDeviceOffDialog(Context context , String devId){
        if (confirmDialog==null){
            confirmDialog = new NewConfimDialog(context);
        }
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        // Title and content are both formatted with the same SharedPrefs.getInstance().getDeviceNickName() value.
        String title = String.format(UIUtils.getString(R.string.text_dialog_title_device_off), SharedPrefs.getInstance().getDeviceNickName());
        String content =
                String.format(UIUtils.getString(R.string.text_dialog_content_device_off),SharedPrefs.getInstance().getDeviceNickName());
        String confirmText = UIUtils.getString(R.string.text_dialog_confirm_rebind_device);
        String cancelText = UIUtils.getString(R.string.text_dialog_confirm_remove_device);
        confirmDialog.showDialog(title, content, confirmText, cancelText, (isConfirm)->{
            handleRebindChoice(context, devId, isConfirm);
        });
    }

    /**
     * Clears the shared dialog before acting, so the next showDeviceOffDialog builds a fresh one.
     * Confirm reopens MainActivity with 0; the other choice opens a second confirmation.
     */
    public static void handleRebindChoice(Context context, String devId, boolean isConfirm) {
        dismissConfirmDialog();
        if (isConfirm) {
            // 用户选择“重新绑定设备”，返回 MainActivity
            MainActivity.startActivity(context, 0);
        } else {
            // 用户选择“移除设备”，显示二次确认删除弹窗
            String homeDeviceId = SharedPrefs.getInstance().getDeviceIdForDeviceList();
            showRemoveConfirm(context, homeDeviceId, devId);
        }
    }

    /**
     * Nulling the field after dismiss lets showDeviceOffDialog create a new dialog next time.
     * Calling this when there is no dialog does nothing.
     */
    public static void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Lists timers under the task name "tuya", the same name that addTimingTask and
     * updateTimingTask write, and passes the SDK's list on unchanged.
     */
    public static void getTimingList(String devId,TimingTaskCallBack timingTaskCallBack){
        ThingHomeSdk.getTimerInstance().getTimerList("tuya", devId, TimerDeviceTypeEnum.DEVICE, new IThingDataCallback<TimerTask>() {
            @Override
            public void onSuccess(TimerTask result) {
                ArrayList<Timer> timerArrayList = result.getTimerList();
                timingTaskCallBack.onSuccess(timerArrayList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                timingTaskCallBack.onError(errorCode,errorMessage);
            }
        });
    }

    public static DeviceBean getDeviceBean2(String devId){
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    /**
     * Same lookup as getDeviceBean2, written with fully qualified names that resolve to the same
     * imported classes.
     */
    public static com.calverex.smart.sdk.bean.DeviceBean getDeviceBean(String devId) {
        return com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public static void initConfig(IThingSweeperKit sweeperKit,String devId,InitConfigCallBack initConfigCallBack){
        initSweeperCloudConfig(sweeperKit, devId, initConfigCallBack);
    }

    /**
     * Tries initCloudConfig first and falls back to updateCloudConfig only if that fails. The
     * first error's code and message are discarded: onError receives only the fallback's message,
     * and a config string from either call goes to onSuccess.
     */
    public static void initSweeperCloudConfig(IThingSweeperKit sweeperKit,String devId,InitConfigCallBack initConfigCallBack){
        sweeperKit.initCloudConfig(devId, new IThingCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String configStr) {
                initConfigCallBack.onSuccess(configStr);
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                sweeperKit.updateCloudConfig(devId, new IThingCloudConfigCallback() {
                    @Override
                    public void onConfigError(String updateErrorCode, String updateErrorMessage) {
                        initConfigCallBack.onError(updateErrorMessage);
                    }

                    @Override
                    public void onConfigSuccess(String configStr) {
                        initConfigCallBack.onSuccess(configStr);
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget factory reset: both outcomes are only logged, so callers never learn the
     * result.
     */
    public static void resetDevice(String devId) {
        factoryResetDevice(devId, new RemoveDeviceCallBack() {
            @Override
            public void onError(String msg) {
                LogUtil.d("resetDevice","msg = "+msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.d("resetDevice","reset device success");
            }
        });
    }

    /**
     * Alias of resetDevice, which unbindDevice calls once the server unbind succeeds.
     */
    public static void resetDeviceAfterUnbind(String devId) {
        resetDevice(devId);
    }

    /**
     * Alias of unbindDevice; its homeId argument is passed on as homeDeviceId, which
     * showRemoveConfirm fills from preferences.
     */
    public static void unbindDeviceAndRedirect(Context context, String homeId, String devId) {
        unbindDevice(context, homeId, devId);
    }

    /**
     * code is not used. The toast is shown with the application context.
     */
    public static void showToast(int code,String msg){
        Toast.makeText(UIUtils.getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Second-step confirmation, built as a new APPUpdateDialog on each call and separate from the
     * shared confirmDialog.
     */
    public static void showRemoveConfirm(Context context, String homeDeviceId, String devId) {
        new APPUpdateDialog(context).showDialog(UIUtils.getString(R.string.text_remove_device_confirm_title),
                UIUtils.getString(R.string.text_remove_device_confirm_content),
                new APPUpdateDialog.CallBack() {
            @Override
            public void onCallBack(boolean isConfirm) {
                if (isConfirm) {
                    // 用户点击“确认”，直接执行解绑逻辑，并附带 devId
                    unbindDeviceAndRedirect(context, homeDeviceId, devId);
                } else {
                    // 用户点击“取消”，返回 MainActivity
                    MainActivity.startActivity(context, 0);
                }
            }
        });
    }

    /**
     * Posts the unbind to the app server with the current home id from preferences and
     * homeDeviceId. Only on success does it factory-reset devId and reopen MainActivity; on error
     * it shows a toast and leaves the device and the screen as they are.
     */
    public static void unbindDevice(Context context, String homeDeviceId, String devId) {
        String homeId = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder().url(Config.URL.REMOVE_DEVICE_V2)
                .params("home_id", homeId)
                .params("home_device_id", homeDeviceId)
                .success(new JsonSuccess<BaseInfoBean>(){
                    @Override
                    public void onSuccess(BaseInfoBean baseInfoBean) {
                        ToastUtils.show(baseInfoBean.getMessage());
                        // The reset is asynchronous and resetDevice only logs its result, so
                        // MainActivity opens without waiting and also opens if the reset fails.
                        resetDeviceAfterUnbind(devId);
                        MainActivity.startActivity(context, 0);
                    }
                })
                .error((code,msg)->{
                    showToast(code, msg);
                })
                .build().post();
    }
}
