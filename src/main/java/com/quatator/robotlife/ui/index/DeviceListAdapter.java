/*
 * Binds device tiles for a three-column grid. Each bind shows the stopped-state image and name,
 * then refreshes the bean's online flag from the SDK's cached DeviceBean. Devices with hardware
 * source 4 keep whatever flag they already had. getDeviceThing asks a separate cloud endpoint for
 * one device's online state and writes it into the same bean. It marks the bean offline on error,
 * failure or unparsable data, and does nothing when no host for that service is stored. Click
 * handlers elsewhere read these flags, so convert matters for state as well as for display.
 */
package com.quatator.robotlife.ui.index;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.DeviceInfoListCoolkitBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;

import java.util.ArrayList;
import java.util.List;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class DeviceListAdapter extends CommonAdapter<HomeDeviceInfoBean> {

    /**
     * Both hold the same tile width computed once in the constructor from the screen width at that
     * moment.
     */
    private int itemWidth;
    private int cellWidth;

    public DeviceListAdapter(Context context, int layoutId, List<HomeDeviceInfoBean> list) {
        super(context, layoutId, list);
        //三列布局下每个条目的宽度
        this.cellWidth = (ScreenUtils.getScreenWidth(mContext) - UIUtils.dp2Px(112)) / 3;
        this.itemWidth = cellWidth;
    }

    @Override
    public void convert(ViewHolder holder, HomeDeviceInfoBean homeDeviceInfoBean, int position) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // The work-status config object must be non-null for every bean, since it is dereferenced
        // before any check.
        String stopped = homeDeviceInfoBean.getDevice_model_work_status_configs().getStopped();
        GlideUtils.display(stopped, ivPic, true);
        holder.setText(R.id.tv_device_name, homeDeviceInfoBean.getName());

        DeviceBean deviceBean = DeviceManagerUtils.getDeviceBean(homeDeviceInfoBean.getThird_dev_id());
        // Three cases: no cached DeviceBean and not source 4 means offline; source 4 is skipped;
        // otherwise the SDK's own flag is copied.
        if (deviceBean == null && homeDeviceInfoBean.getHardware_sdk_source() != 4) {
            homeDeviceInfoBean.setIs_online(false);
            return;
        }
        if (homeDeviceInfoBean.getHardware_sdk_source() == 4) {
            //来源为 4 的设备不在此更新在线状态
            return;
        }
        // Only the bean changes here, not any view; the new value is read later, for example when
        // a tile is tapped.
        homeDeviceInfoBean.setIs_online(deviceBean.getIsOnline());

    }

    static void markOffline(HomeDeviceInfoBean bean) {
        bean.setIs_online(false);
    }

    public void getDeviceThing(HomeDeviceInfoBean homeDeviceInfoBean, String id, boolean isSubDeviceId) {
        // An empty or missing host returns at once and leaves the online flag untouched.
        if (TextUtils.isEmpty(SharedPrefs.getInstance().getCoolkitHost())) {
            return;
        }
        List<JSONObject> thingList = new ArrayList<>();

        JSONObject bizData = new JSONObject();
        JSONObject jsonObject3 = new JSONObject();
        // itemType is 2 for a sub-device id and 1 otherwise. The body sent is
        // {"thingList":[{"itemType":1,"id":"<id>"}]} for a normal device.
        jsonObject3.put("itemType", isSubDeviceId ? 2 : 1);
        jsonObject3.put("id", id);
        thingList.add(jsonObject3);
        bizData.put("thingList", thingList);
        RestClient.builder()
                .url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_THING))
                .raw(bizData.toJSONString())
                .success(response -> {
                    // A null response leaves the flag as it was.
                    if (response != null) {
                        try {
                            DeviceInfoListCoolkitBean deviceInfoListCoolkitBean = JSON.parseObject(response.toString(), DeviceInfoListCoolkitBean.class);
                            List<DeviceInfoCoolkitBean> deviceList = deviceInfoListCoolkitBean.getThingList();
                            // Only the first returned entry is read. An empty list, or any missing
                            // field, throws into the catch below and marks the device offline.
                            DeviceInfoCoolkitBean data = deviceList.get(0);
                            boolean onlineStatus = data.getItemData().isOnline();
                            homeDeviceInfoBean.setIs_online(onlineStatus);
                        } catch (Exception e) {
                            //解析异常时视为离线
                            markOffline(homeDeviceInfoBean);
                            e.printStackTrace();
                        }
                    }
                })
                .error((code, msg) -> {
                    markOffline(homeDeviceInfoBean);
                    // Errors are both logged and uploaded as an api_fail track event tagged
                    // coolkit.
                    LogUploadUtils.e("getDeviceThing deviceListAdapter" + " code = " + code + "; message = " + msg);
                    LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit device_thing",
                            "code = " + code + "; msg = " + msg);
                })
                .failure(new SetOfflineOnFailure(homeDeviceInfoBean))
                .build()
                .post();
    }

}
