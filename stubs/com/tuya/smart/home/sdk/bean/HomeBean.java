// Stand-in for the device SDK class HomeBean (skeleton)
package com.tuya.smart.home.sdk.bean;

public class HomeBean {
}
