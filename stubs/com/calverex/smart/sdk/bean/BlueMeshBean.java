// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

/** A home's BLE mesh network. */
public class BlueMeshBean {
    public String meshId;
    public String name;

    public String getMeshId() { return meshId; }
}
