// Stand-in for the device SDK's page transition kinds.
package com.tuya.smart.uicommonanimation.transition.enums;

public enum TransitionType {
    ENTER, EXIT, REENTER, RETURN
}
