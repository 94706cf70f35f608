// Stand-in for the device SDK's geofence list plug-in contract (no geofence service is installed here).
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.OnTuyaGeoFencesListener;

public interface ITuyaGeoFencePlugin {
    interface GeoFence {
        void batchRegisterGeoFenceFromRemote(OnTuyaGeoFencesListener listener);
    }

    GeoFence getGeoFenceInstance();
}
