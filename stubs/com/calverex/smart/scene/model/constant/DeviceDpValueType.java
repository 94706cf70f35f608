// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.scene.model.constant;

/** How a scene shows a data point's value, by the point's input type. */
public enum DeviceDpValueType {
    DP_VALUE_TYPE_NORMAL(""),
    DP_VALUE_TYPE_COUNTDOWN("countdown"),
    DP_VALUE_TYPE_COUNTDOWN_1("countdown1"),
    DP_VALUE_TYPE_PERCENT("percent"),
    DP_VALUE_TYPE_PERCENT_1("percent1");

    private final String type;

    DeviceDpValueType(String type) { this.type = type; }

    public String getType() { return type; }
}
