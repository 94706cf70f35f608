// Stand-in for the device SDK class TabsDataBean (skeleton)
package com.tuya.smart.widget.bean;

public class TabsDataBean {
}
