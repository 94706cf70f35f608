// Stand-in for the device SDK class TabInfoBean (skeleton)
package com.tuya.smart.appshell.model;

public class TabInfoBean {
}
