// Stand-in for the device SDK class SweeperPathBean (skeleton)
package com.tuya.smart.android.sweeper.bean;

public class SweeperPathBean {
}
