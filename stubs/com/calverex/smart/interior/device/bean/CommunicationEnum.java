// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.interior.device.bean;

/** The links a device can be reached over. */
public enum CommunicationEnum {
    MQTT, LAN, BLE, SIGMESH, HTTP
}
