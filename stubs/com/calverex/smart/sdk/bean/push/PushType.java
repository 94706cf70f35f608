// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean.push;

public enum PushType {
    PUSH_ALARM_SYSTEM("alarm"), PUSH_FAMILY("family"), PUSH_NOTIFICATION("notification"), PUSH_MARKETING("marketing");

    private final String value;

    PushType(String value) { this.value = value; }

    public String getValue() { return value; }
}
