// Stand-in for the device SDK class TransitionType (skeleton)
package com.tuya.smart.uicommonanimation.transition.enums;

public enum TransitionType {
    ENTER, EXIT, REENTER, RETURN
}
