// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.start;

public class PipeLineManager {
    public static void startApplicationScenarioPipeLine(String a0) { }
}
