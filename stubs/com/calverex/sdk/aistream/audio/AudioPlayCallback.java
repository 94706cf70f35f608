// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.audio;

public interface AudioPlayCallback {
}
