// Stand-in for the device SDK class UIBaseBean (skeleton)
package com.tuya.smart.bean;

public class UIBaseBean {
}
