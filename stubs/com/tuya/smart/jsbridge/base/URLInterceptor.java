// Stand-in for the device SDK class URLInterceptor (skeleton)
package com.tuya.smart.jsbridge.base;

public class URLInterceptor {
}
