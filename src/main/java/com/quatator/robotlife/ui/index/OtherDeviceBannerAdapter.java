/*
 * Feeds a banner whose pages are each a list of devices. Every page is inflated full size and
 * shows its devices in a three-column grid through DeviceListAdapter. Tapping a device settles its
 * online state by source before calling the registered CallBack. Source 4 reads WebSocketUtils'
 * status map, the BRIROLIN platform asks DeviceInfoQuery asynchronously, and every other source
 * uses the flag already on the bean. setItem fills an icon and name supplied by the caller, and
 * sets the bean's online flag from the SDK's cached DeviceBean.
 */
package com.quatator.robotlife.ui.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolin.core.device.manage.DeviceInfoQuery;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.youth.banner.adapter.BannerAdapter;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.MyRecyclerView;

import java.util.List;

public class OtherDeviceBannerAdapter extends BannerAdapter<List<HomeDeviceInfoBean>, ViewHolder> {
    private Context context;

    public OtherDeviceBannerAdapter(List<List<HomeDeviceInfoBean>> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, then given MATCH_PARENT in both directions so
        // the page fills the banner.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_other_device, parent, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        ViewHolder holder = ViewHolder.createViewHolder(context, view);
        return holder;
    }

    @Override
    public void onBindView(ViewHolder holder, final List<HomeDeviceInfoBean> data, int position, int size) {
        MyRecyclerView rvList = holder.getView(R.id.rv_list);
        // A new layout manager and adapter are created on every bind, so a rebound page always
        // shows a fresh grid for its own list.
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        MultiItemTypeAdapter<HomeDeviceInfoBean> homeDeviceInfoBeanMultiItemTypeAdapter = new DeviceListAdapter(context, R.layout.item_device_list, data);
        rvList.setAdapter(homeDeviceInfoBeanMultiItemTypeAdapter);
        homeDeviceInfoBeanMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position comes from the inner grid, so it indexes this page's list, not the
                // banner's list of pages.
                HomeDeviceInfoBean bean = data.get(position);
                // With no callback registered a tap does nothing, and no online lookup is made.
                if (callBack != null) {
                    if (bean.getHardware_sdk_source() == 4) {
                        // Boolean.TRUE.equals turns a missing map entry (null) into offline
                        // instead of throwing on unboxing.
                        boolean online = Boolean.TRUE.equals(WebSocketUtils.getInstance().getOnlineStatus().get(bean.getThird_dev_id()));
                        bean.setIs_online(online);
                        //从websocket取在线状态
                        callBack.onCallback(bean, online);
                        return;
                    } else if (bean.getHardware_sdk_source() == IOTConfig.IotPlatform.BRIROLIN.value) {
                        LogUtil.d("MainDeviceSwitch", "[bannerAdapter] BRIROLIN click bean=" + bean.getName()
                                + " thirdId=" + bean.getThird_dev_id() + " -> requireOnlineStatus");
                        //TANGE设备，单独获取在线状态
                        DeviceInfoQuery.requireOnlineStatus(bean.getThird_dev_id(), deviceOnlineStatusResp -> {
                            boolean isOnline = false;
                            if (deviceOnlineStatusResp != null && deviceOnlineStatusResp.getData() != null) {
                                isOnline = Boolean.TRUE.equals(deviceOnlineStatusResp.getData().isOnline());
                                bean.setIs_online(isOnline);
                            }
                            LogUtil.d("MainDeviceSwitch", "[bannerAdapter] BRIROLIN onlineResp=" + isOnline
                                    + " bean=" + bean.getName() + "/" + bean.getThird_dev_id() + " -> onCallback");
                            callBack.onCallback(bean, isOnline);
                        });
                    } else {
                        // Uses the flag last written by DeviceListAdapter.convert or
                        // getDeviceThing.
                        callBack.onCallback(bean, bean.isIs_online());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }


    /**
     * Package-private and null until setItemCallBack is called; read on every tap.
     */
    CallBack callBack;

    public void setItem(HomeDeviceInfoBean item, ImageView ivIcon, TextView tvName) {
        GlideUtils.display(item.getPic(), ivIcon, true);
        tvName.setText(item.getName());
        // A device with no cached DeviceBean is treated as offline.
        DeviceBean deviceBean = DeviceManagerUtils.getDeviceBean(item.getThird_dev_id());
        if (deviceBean != null) {
            item.setIs_online(deviceBean.getIsOnline());
        } else {
            item.setIs_online(false);
        }
    }


    public interface CallBack {
        /**
         * 点击回调
         *
         * @param item   点击的设备
         * @param onlineStatus 在线状态
         */
        void onCallback(HomeDeviceInfoBean item, boolean onlineStatus);
    }

    public void setItemCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
