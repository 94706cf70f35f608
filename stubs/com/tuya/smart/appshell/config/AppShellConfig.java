// Stand-in for the device SDK class AppShellConfig (skeleton)
package com.tuya.smart.appshell.config;

public class AppShellConfig {
}
