// Stand-in for the device SDK class CornerType (skeleton)
package com.tuya.smart.theme.config.type;

public enum CornerType {
    STRAIGHT
}
