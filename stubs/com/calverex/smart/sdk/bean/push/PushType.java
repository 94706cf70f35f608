// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean.push;

/** The kinds of push message a user can switch on and off; value is the key the app stores each under. */
public enum PushType {
    PUSH_ALARM_SYSTEM(0), PUSH_FAMILY(1), PUSH_NOTIFICATION(2), PUSH_MARKETING(3);

    private final int value;

    PushType(int value) { this.value = value; }

    public int getValue() { return value; }
}
