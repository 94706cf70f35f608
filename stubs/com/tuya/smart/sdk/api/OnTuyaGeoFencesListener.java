// Stand-in for the device SDK's geofence list callback.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TuyaGeoFence;

import java.util.ArrayList;

public interface OnTuyaGeoFencesListener {
    void onSuccess(ArrayList<TuyaGeoFence> geoFences);
    void onError(String error);
}
