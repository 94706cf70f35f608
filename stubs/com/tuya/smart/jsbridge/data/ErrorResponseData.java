// Stand-in for the device SDK class ErrorResponseData (skeleton)
package com.tuya.smart.jsbridge.data;

public class ErrorResponseData {
}
