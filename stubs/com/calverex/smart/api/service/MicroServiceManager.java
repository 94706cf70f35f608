// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.service;

public class MicroServiceManager {
    public static <R> R getInstance() { return null; }
}
