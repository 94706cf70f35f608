// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.filetransfersession.bean;

/** Settings of the file transfer SDK; an empty userId means the signed-in user's uid. */
public class ThingInitConfig {
    public String userId;

    public String getUserId() {
        return userId;
    }
}
