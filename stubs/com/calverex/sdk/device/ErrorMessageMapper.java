// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.device;

/** Gives the message of a file transfer error code. */
public class ErrorMessageMapper {
    public String message(String code) {
        switch (code) {
            case "16002": return "get device file list failed";
            case "16006": return "delete device file failed";
            case "16008": return "get device file list timeout";
            case "16012": return "BLE send timeout";
            case "16013": return "close device AP failed";
            default: return "file transfer error: " + code;
        }
    }
}
