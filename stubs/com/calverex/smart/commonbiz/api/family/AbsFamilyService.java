// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.commonbiz.api.family;

public class AbsFamilyService {
    public <R> R getCurrentHomeId() { return null; }
}
