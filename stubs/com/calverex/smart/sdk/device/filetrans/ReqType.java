// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.device.filetrans;

public enum ReqType {
    GET, PUT
}
