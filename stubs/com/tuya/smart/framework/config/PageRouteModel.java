// Stand-in for the device SDK's page route entry: the page class name.
package com.tuya.smart.framework.config;

public class PageRouteModel {
    public String name;
}
