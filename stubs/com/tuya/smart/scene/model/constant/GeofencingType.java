// Stand-in for the device SDK's geofence trigger types.
package com.tuya.smart.scene.model.constant;

public enum GeofencingType {
    GEOFENCING_TYPE_ENTER("enter"), GEOFENCING_TYPE_EXIT("exit");

    private final String type;

    GeofencingType(String type) { this.type = type; }

    public String getType() { return type; }
}
