// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.mediaplayer;

public final class ThingMediaConstants {
    private ThingMediaConstants() { }

    public enum ThingDirection { THING_FORWARD, THING_BACKWARD }
}
