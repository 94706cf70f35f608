// Stand-in for the device SDK class TYTabsVertical (skeleton)
package com.tuya.smart.widget;

public class TYTabsVertical {
}
