// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.loguploader.util;

public interface LogPrinter {
    void print(String a0, String a1, String a2);
}
