// Stand-in for the device SDK class TYTabsConfig (skeleton)
package com.tuya.smart.widget;

public class TYTabsConfig {
}
