// Stand-in for the device SDK's tabs config: how the indicator line follows the pager.
package com.tuya.smart.widget;

public class TYTabsConfig {
    public enum LineScrollType {
        auto, fixed
    }
}
