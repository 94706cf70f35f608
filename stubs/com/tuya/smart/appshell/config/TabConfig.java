// Stand-in for the device SDK's tab entry: name, page index and an optional url.
package com.tuya.smart.appshell.config;

public class TabConfig {
    public String name;
    public int index;
    public String url;
}
