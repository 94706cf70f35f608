// Stand-in for the device SDK's loaded page route entry: the page class.
package com.tuya.smart.framework.config;

public class RoutePageModel {
    public Class<?> name;
}
