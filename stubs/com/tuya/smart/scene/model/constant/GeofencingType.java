// Stand-in for the device SDK class GeofencingType (skeleton)
package com.tuya.smart.scene.model.constant;

public enum GeofencingType {
    GEOFENCING_TYPE_ENTER
}
