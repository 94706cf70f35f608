// Stand-in for the device SDK class DimenType (skeleton)
package com.tuya.smart.theme.config.type;

public enum DimenType {
    P2, P3, P4, P6, P8
}
