// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.dp.parser.api;

import java.util.List;

/** The on/off data points of a device, read together. */
public interface ISwitch {
    List<String> getSwitchDpIds();

    int getSwitchType();

    /** 1 when any point is on, 2 when all are off. */
    int getSwitchStatus();

    boolean getValue(String dpId);

    String getCommands(Object value);
}
