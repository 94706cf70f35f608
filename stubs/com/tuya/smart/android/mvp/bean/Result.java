// Stand-in for the device SDK class Result (skeleton)
package com.tuya.smart.android.mvp.bean;

public class Result {
}
