// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.commonbiz.api.family;

/** The home service that an app registers; none is registered here. */
public abstract class AbsFamilyService {
    public abstract long getCurrentHomeId();
}
