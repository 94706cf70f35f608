/*
 * Hands a JSON string to the shared TuyaDeviceHandleUtils instance's startLaserPose and turns its
 * asynchronous outcome into a boolean in sendState for observers.
 */
package com.quatator.robotlife.ui.device.detail.mop_floor;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.base.BaseViewModel;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

public class MopFloorPartitionEditViewModel extends BaseViewModel {
    /**
     * Unset until the first callback arrives; false after an error, true after success.
     */
    public MutableLiveData<Boolean> sendState = new MutableLiveData<>();

    public void startLaserPose(String shortCutJson) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(shortCutJson, new TuyaDeviceHandleUtils.IDeviceHandelResult() {


            @Override
            public void onError(String code, String error) {
                // The error code and text are not shown; the user gets a fixed string resource as
                // a toast instead.
                sendState.setValue(false);
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                sendState.setValue(true);
                LogUtil.d("MainActivityW", "app发送指令给服务器成功vvvv");
            }
        });
    }
}
