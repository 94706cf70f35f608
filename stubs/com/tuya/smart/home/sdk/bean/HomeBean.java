// Stand-in for the device cloud's home bean.
package com.tuya.smart.home.sdk.bean;

public class HomeBean {
}
