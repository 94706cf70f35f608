// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.dp.parser.bean;

/** The value of a data point that the device has not reported. */
public class NoValue {
    @Override
    public String toString() { return ""; }
}
