package com.dorsarel.lib.livi.sdk;

import android.content.Context;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.sdkimpl.DorsarelA8Impl;
import com.dorsarel.sdkimpl.DorsarelSDKImpl;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface DorsarelA8 {

    /**
     * Model names for toDevicePage; the overload without a model uses MODEL_A8.
     */
    String MODEL_A8 = "A8";
    String MODEL_A9 = "A9";
    /**
     * Keys for setConsumablesBuyListener and getConsumablesBuyListener.
     */
    String CONSUMABLES_DUSTBAG = "dustbag";
    String CONSUMABLES_FILTER = "hepa";
    String CONSUMABLES_SIDE_BRUSH = "sideBrush";
    String CONSUMABLES_ROLL_BRUSH = "rollBrush";


    /**
     * 初始化WebViewUrl
     */
    default void initWebUrl(){}

    default boolean toDevicePage(Context context, DeviceBean deviceBean, String homeId){
        return toDevicePage(context,deviceBean,MODEL_A8,homeId);
    }

    boolean toDevicePage(Context context, DeviceBean deviceBean, String model, String homeId);

    int getBatteryInfo(DeviceBean deviceBean);

    boolean toCleanHistoryPage(Context context, DeviceBean deviceBean);

    @Deprecated
    boolean toTimerPage(Context context, DeviceBean deviceBean);

    void setConsumablesBuyListener(String type,CommonListener<String> listener);

    /**
     * @param type
     * {@link DorsarelA8#CONSUMABLES_FILTER}
     * {@link DorsarelA8#CONSUMABLES_DUSTBAG}
     * {@link DorsarelA8#CONSUMABLES_SIDE_BRUSH}
     * {@link DorsarelA8#CONSUMABLES_ROLL_BRUSH}
     */
    CommonListener<String> getConsumablesBuyListener(String type);

    List<CustomerServiceItem> getCustomerServiceItems();

    /************* 以下为获取最近的预约清扫，最近的历史清扫记录预留接口 *************/
    void getNextTimer(DeviceBean deviceBean, ResultCallback<Timer> callback);
    void getLaterSweeperData(DeviceBean deviceBean, ResultCallback<SweeperHistoryBean> callback);


    /**
     * Builds the shared instance on first use via reflection and caches it in
     * DorsarelSDKImpl.a8Instance. If creation fails, the error is printed and null is returned,
     * and the next call tries again.
     */
    static DorsarelA8 get() {
        DorsarelA8  instance = DorsarelSDKImpl.a8Instance;
        if(instance==null){
            try {
                // newInstance needs an accessible no-argument constructor on DorsarelA8Impl.
                instance = (DorsarelA8) DorsarelA8Impl.class.newInstance();
                DorsarelSDKImpl.a8Instance = instance;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return instance;
    }
}
