// Stand-in for the device SDK class TYTabs (skeleton)
package com.tuya.smart.widget;

public class TYTabs {
}
