// Stand-in for the device SDK's dialog pop-up animation directions.
package com.tuya.smart.uicommonanimation.transition.enums;

public enum PopupAnimType {
    B2T, LT2RB, RT2LB, T2B
}
