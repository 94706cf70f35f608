// Stand-in for the device SDK's registered geofence bean.
package com.tuya.smart.sdk.bean;

public class TuyaGeoFence {
    private LocationInfo locationInfo;

    public LocationInfo getLocationInfo() { return locationInfo; }
    public void setLocationInfo(LocationInfo locationInfo) { this.locationInfo = locationInfo; }
}
