// Stand-in for the device SDK's web url interceptor contract.
package com.tuya.smart.jsbridge.base;

public interface URLInterceptor {
    boolean routeExecute(String url);
}
