// Stand-in for the device SDK class TabConfig (skeleton)
package com.tuya.smart.appshell.config;

public class TabConfig {
}
