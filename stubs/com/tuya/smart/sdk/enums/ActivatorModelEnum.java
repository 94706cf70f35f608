// Stand-in for the device SDK class ActivatorModelEnum (skeleton)
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_AP, TY_EZ
}
