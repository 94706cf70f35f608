// Stand-in for the device SDK's geofence plug-in contract (no geofence service is installed here).
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.LocationInfo;
import com.tuya.smart.sdk.bean.TuyaGeoFence;

import java.util.List;

public interface ITuyaGeoFenceOperatePlugin {
    interface GeoFenceOperate {
        void addGeoFence(int type, int flag, LocationInfo info, IResultCallback callback);
        void removeGeoFence(String geoFenceId, IResultCallback callback);
        void removeAllGeoFence(IResultCallback callback);
        void addAllGeoFence(List<TuyaGeoFence> geoFences);
    }

    GeoFenceOperate getGeoFenceOperateInstance();
}
