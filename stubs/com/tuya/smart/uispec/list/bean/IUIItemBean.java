// Stand-in for the device SDK class IUIItemBean (skeleton)
package com.tuya.smart.uispec.list.bean;

public class IUIItemBean {
}
