// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream;

/** Hears the frequency magnitudes of each recorded audio chunk. */
public interface AudioAmplitudesCallback {
    void onSuccess(double[] magnitudes);
}
