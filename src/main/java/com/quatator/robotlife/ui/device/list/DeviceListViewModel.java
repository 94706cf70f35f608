/*
 * Loads the devices of the current home from the home SDK and exposes them as LiveData. The home
 * id is read from shared preferences on every call. A successful load sets the home's device list
 * on deviceList, which the list screen observes. A failed load shows a long toast with the error
 * message and leaves deviceList at its previous value.
 */
package com.quatator.robotlife.ui.device.list;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;

import java.util.List;

public class DeviceListViewModel extends BaseViewModel {

    //设备列表数据
    public MutableLiveData<List<DeviceBean>> deviceList = new MutableLiveData<>();


    public void initData() {
        //重新获取这个家庭的设备详情
        ThingHomeSdk.newHomeInstance(SharedPrefs.getInstance().getThirdCurHomeId())
                .getHomeDetail(new IThingHomeResultCallback() {

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Toast.makeText(UIUtils.getContext(), "Activate error-->" + errorMsg, Toast
                                .LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(HomeBean bean) {
                        LogUtil.d("test", bean.getDeviceList().size() + "");
                        List<DeviceBean> deviceBeans = bean.getDeviceList();
                        // setValue notifies active observers at once, and an observer that is not
                        // active gets the value once it becomes active.
                        deviceList.setValue(deviceBeans);
                    }
                });
    }


}
