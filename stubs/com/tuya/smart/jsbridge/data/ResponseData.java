// Stand-in for the device SDK class ResponseData (skeleton)
package com.tuya.smart.jsbridge.data;

public interface ResponseData {
}
