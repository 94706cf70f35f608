/*
 * Implements the A8 side of the SDK: it opens the robot and cleaning-record screens and forwards
 * battery, history and timer queries to DorsarelSDK. Before each of these, except toTimerPage,
 * ensureModule records the product in the module map as type 2 with a model and name. The
 * constructor wires the map loader and renderer into their managers, and initWebUrl installs
 * WebUrlProvider as the web address source. Consumable buy listeners are kept per device id.
 */
package com.dorsarel.sdkimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorsarel.api.ApiHolder;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.datapoint.DefaultMapLoader;
import com.dorsarel.datapoint.WebUrlProvider;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.division.MapRenderer;
import com.dorsarel.division.MapRouter;
import com.dorsarel.module.ModuleManager;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.ui.DeviceCleanRecordActivity;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.livi.base.entity.keep.ModuleInfo;
import com.dorsarel.lib.livi.sdk.CommonListener;
import com.dorsarel.lib.livi.sdk.CustomerServiceItem;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.sweeper.DeviceConverter;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DorsarelA8Impl implements DorsarelA8 {
    @Override
    public void initWebUrl() {
        ApiHolder.getInstance().webUrlApi = new WebUrlProvider();
    }

    /**
     * Setting again for the same id replaces the old listener; an unknown id yields null.
     */
    public Map<String, CommonListener<String>> consumablesListeners = new HashMap<>();
    /**
     * Returned as the live list, so a caller that changes it changes what later calls see.
     */
    public List<CustomerServiceItem> customerServiceItems = new ArrayList<>();

    @Override
    public void setConsumablesBuyListener(String devId, CommonListener<String> listener) {
        consumablesListeners.put(devId, listener);
    }

    @Override
    public CommonListener<String> getConsumablesBuyListener(String devId) {
        return consumablesListeners.get(devId);
    }

    @Override
    public List<CustomerServiceItem> getCustomerServiceItems() {
        return customerServiceItems;
    }

    /**
     * The DefaultMapLoader becomes ModuleManager's transfer and MapRenderer's instance becomes
     * MapRouter's A8 helper.
     */
    public DorsarelA8Impl() {
        DefaultMapLoader loader = new DefaultMapLoader();
        ModuleManager.getInstance().setTransfer(loader);
        MapRouter.getInstance().setA8Helper(MapRenderer.getInstance2());
    }

    @Override
    public boolean toDevicePage(Context context, DeviceBean deviceBean, String model, String name) {
        ensureModule(deviceBean, model, name);
        DeviceBean2 deviceBean2 = DeviceConverter.getInstance().convertDevice(deviceBean);
        // Marks DeviceManager initialized before the robot screen starts.
        DeviceManager.getInstance().initialized = true;
        Intent intent = new Intent(context, DeviceRobotActivity.class);
        intent.putExtra("LiviDeviceBean", deviceBean2);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * A missing entry is built with type 2 and the given model and name, an existing one is
     * changed in place, and unless the early return applies the result goes to
     * DorsarelSDK.updateModule.
     */
    public final void ensureModule(DeviceBean deviceBean, String model, String name) {
        Map<String, ModuleInfo> modules = DeviceTransferApi.getInstance().getModules();
        ModuleInfo moduleInfo;
        String productId = deviceBean.productId;
        if ((moduleInfo = modules.get(productId)) == null) {
            moduleInfo = new ModuleInfo(productId, 2, model, name);
        } else {
            // The update is skipped only when the stored entry has this id and type 2 and both its
            // model and name equal the arguments. In every other case the entry is
            // rewritten, and the model of an existing entry is never changed.
            if (TextUtils.equals(moduleInfo.getpId(), productId)
                    && moduleInfo.getType() == 2
                    && TextUtils.equals(moduleInfo.getModel(), model)
                    && TextUtils.equals(moduleInfo.getName(), name)) {
                return;
            }
            // 更新信息
            moduleInfo.setpId(productId);
            moduleInfo.setType(2);
            moduleInfo.setName(name);
        }
        DorsarelSDK.get().updateModule(moduleInfo);
    }

    @Override
    public boolean toCleanHistoryPage(Context context, DeviceBean deviceBean) {
        // Uses fixed model and name "A8", so an entry stored with another name has its name
        // rewritten to "A8" here.
        ensureModule(deviceBean, "A8", "A8");
        DeviceBean2 deviceBean2 = DeviceConverter.getInstance().convertDevice(deviceBean);
        Intent intent = new Intent(context, DeviceCleanRecordActivity.class);
        intent.putExtra("LiviDeviceBean", deviceBean2);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean toTimerPage(Context context, DeviceBean deviceBean) {
        // Always false: no timer page is opened.
        return false;
    }

    @Override
    public int getBatteryInfo(DeviceBean deviceBean) {
        ensureModule(deviceBean, "A8", "A8");
        return DorsarelSDK.get().getBatteryInfo(deviceBean);
    }

    @Override
    public void getLaterSweeperData(DeviceBean deviceBean, ResultCallback<SweeperHistoryBean> consumer) {
        ensureModule(deviceBean, "A8", "A8");
        DorsarelSDK.get().getLaterSweeperData(deviceBean, consumer);
    }

    @Override
    public void getNextTimer(DeviceBean deviceBean, ResultCallback<Timer> consumer) {
        ensureModule(deviceBean, "A8", "A8");
        DorsarelSDK.get().getNextTimer(deviceBean, consumer);
    }
}
