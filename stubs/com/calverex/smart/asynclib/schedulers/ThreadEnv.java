// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.asynclib.schedulers;

public class ThreadEnv {
    public static <R> R io() { return null; }
    public static <R> R ui() { return null; }
}
