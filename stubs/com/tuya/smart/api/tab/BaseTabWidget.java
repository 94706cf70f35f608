// Stand-in for the device SDK class BaseTabWidget (skeleton)
package com.tuya.smart.api.tab;

public class BaseTabWidget {
}
