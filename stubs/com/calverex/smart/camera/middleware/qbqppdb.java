// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.middleware;

public class qbqppdb {
    public static void bdpdqbp(String a0) { }
}
