// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.thingtangramapi;

public class TangramApiService {
    public <R> R path(String a0) { return null; }
}
