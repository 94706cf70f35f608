// Stand-in for the device SDK's UI config bean base.
package com.tuya.smart.bean;

public class UIBaseBean {
}
