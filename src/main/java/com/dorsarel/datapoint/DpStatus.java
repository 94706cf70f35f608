/*
 * Plain mutable holder for the device status that getDeviceStatus returns.
 */
package com.dorsarel.datapoint;

/**
 * 描述：用于设备信息转换
 */
public class DpStatus {

    public int errorCode;
    public String value;
    public int type;
    public String name;
    public int retryCount;
}
