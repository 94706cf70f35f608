// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.device.filetrans;

/** Kind of a file request sent to the device. */
public enum FileType {
    LIST, GET, PUT, DELETE
}
