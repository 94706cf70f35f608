// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.aistream;

/** Gives the stream the current time, in epoch milliseconds. */
public interface TimestampProvider {
    long getCurrentTimestamp();
}
