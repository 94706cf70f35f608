/*
 * Backs the pet water device settings screen by publishing device detail, firmware version and an
 * upgrade flag through LiveData. initData starts two independent requests: a detail request
 * through the Rx service for the current home, and a firmware check through DeviceManagerUtils.
 * Neither waits for the other. removeDevice runs in two stages. It first removes the home binding
 * on the server, and only if that succeeds does it remove the device through DeviceManagerUtils,
 * then show a toast and return to MainActivity. The loading dialog opened at the start is closed
 * on server failure, on server error, and on both outcomes of the device-side removal.
 */
package com.quatator.robotlife.ui.device.setting.pet_water;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.quatator.library.base.Config;
import com.quatator.library.base.RxViewModel;
import com.quatator.library.bean.DataBase;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.RestCreator;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.framwork.net.callback.SimpleSubscriber;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.api.PetWaterService;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.DeviceDetail;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class DevicePetWaterSettingViewModel extends RxViewModel {

    /**
     * 当前版本
     */
    public MutableLiveData<String> deviceCurVersion = new MutableLiveData<>();

    /**
     * 固件版本是否需要更新
     */
    public MutableLiveData<Boolean> hasUpgrade = new MutableLiveData<>();

    /**
     * 设备详情
     */
    public MutableLiveData<DeviceDetail> deviceDetailInfo = new MutableLiveData<>();


    public void initData(String deviceId, String homeDeviceId) {
        String home_id = SharedPrefs.getInstance().getCurHomeId();
        // Observing on the main thread is required because the success callback uses
        // LiveData.setValue, which must run on the main thread.
        RestCreator.getRxService(PetWaterService.class).deviceDetailInfo(homeDeviceId, home_id)
                .subscribeOn(Schedulers.io())
                .compose(getBindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
               .subscribe(new SimpleSubscriber<DataBase<DeviceDetail>, DeviceDetail>() {
                   @Override
                   public void onCallSuccess(DeviceDetail data) {
                       deviceDetailInfo.setValue(data);
                   }

                   // A failed detail request is ignored, so deviceDetailInfo keeps whatever value
                   // it already had, possibly none.
                   @Override
                   public void onCallFail(String msg) {

                   }
               });
        // Starts right after the detail request is subscribed, so the two results can arrive in
        // either order.
        checkDeviceUpgrade(deviceId);
    }

    /**
     * 检查固件版本
     * @param deviceId
     */
    private void checkDeviceUpgrade(String deviceId){
        DeviceManagerUtils.checkDeviceUpgrade(deviceId, new DeviceManagerUtils.DeviceUpgradeCallBack() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> result, boolean upgradeable, boolean upgradeMandatory, boolean upgradePush, List<UpgradeInfoBean> upgrade) {
                // Only the mandatory flag is published, so an optional upgrade leaves hasUpgrade
                // false.
                hasUpgrade.setValue(upgradeMandatory);
                updateCurrentVersion(result);
            }

            // On error, hasUpgrade and deviceCurVersion are left unchanged.
            @Override
            public void onError(String error) {
            }
        });
    }


    //更新当前版本
    private void updateCurrentVersion(List<UpgradeInfoBean>list){
        String versionName = "" , curWifiVersion = "" , curMcuVersion = "";
        // If several entries share a type, the last one wins. Entries of any type other than 0 or
        // 9 are skipped.
        for(int i = 0; i < list.size(); i++){
            UpgradeInfoBean bean = list.get(i);
            if(bean.getType()==0){
                curMcuVersion = bean.getCurrentVersion() ;
            }else if(bean.getType()==9){
                curWifiVersion = bean.getCurrentVersion();
            }
        }
        // Both parts must be present. For example, a type 9 version "1.2.3" and a type 0 version
        // "2.0" give "v1.2.3(2.0)". If either is missing, an empty string is published.
        if(!TextUtils.isEmpty(curWifiVersion) && !TextUtils.isEmpty(curMcuVersion)) {
            versionName = "v" + curWifiVersion + "(" + curMcuVersion + ")";
        }
        deviceCurVersion.setValue(versionName);
    }


    /**
     * 关闭loading
     */
    public final void dismissLoading(){
        closeLoadingDialog();
    }
    /**
     * 关闭loading（ for Error）
     */
    public final void dismissLoadingOnError(int code,String msg){
        closeLoadingDialog();
    }


    /**
     * 删除设备
     * @param homeDeviceId
     * @param deviceId
     */
    public void removeDevice(String homeDeviceId,String deviceId){
        // The dialog opened here is closed by the failure handler, by DevicePetWaterErrorHandler,
        // or by removeDeviceWithToast.
        showLoadingDialog();
        String home_id = SharedPrefs.getInstance().getCurHomeId();
        RestClient.builder().url(Config.URL.REMOVE_DEVICE_V2)
                .params("home_id", home_id)
                .params("home_device_id",homeDeviceId)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean baseInfoBean) {
                        // The server's message is held back and shown only after the device-side
                        // removal succeeds.
                        removeDeviceWithToast(deviceId,baseInfoBean.getMessage());
                    }
                })
                .failure(this::dismissLoading)
                .error(new DevicePetWaterErrorHandler(this))
                .build()
                .post();
    }

    /**
     * The parameter named Toast hides the android.widget.Toast class name inside this method,
     * which is why the error branch writes the class out in full.
     */
    public final void removeDeviceWithToast(String deviceId,String Toast) {
        DeviceManagerUtils.removeDevice(deviceId, new DeviceManagerUtils.RemoveDeviceCallBack() {
            @Override
            public void onError(String errorMessage) {
                dismissLoading();
                android.widget.Toast.makeText(UIUtils.getContext(), errorMessage, android.widget.Toast.LENGTH_SHORT).show();
                // The app returns to MainActivity even when the device-side removal fails, after
                // the error message is shown.
                MainActivity.startActivity(mContext, 0);
            }

            @Override
            public void onSuccess() {
                dismissLoading();
                ToastUtils.show(Toast);
                // Posts the ACTION_UPDATE_DEVICE event on the default EventBus before navigating
                // away, so subscribers see it before MainActivity starts.
                EventBusHelper.post("ACTION_UPDATE_DEVICE", EventBus.getDefault());
                MainActivity.startActivity(mContext, 0);
            }
        });
    }

}
