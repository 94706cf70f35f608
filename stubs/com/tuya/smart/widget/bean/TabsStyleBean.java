// Stand-in for the device SDK class TabsStyleBean (skeleton)
package com.tuya.smart.widget.bean;

public class TabsStyleBean {
}
