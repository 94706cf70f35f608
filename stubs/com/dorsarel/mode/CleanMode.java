// Stand-in for the robot SDK's clean mode of a schedule: the value sent to the device and the name shown.
package com.dorsarel.mode;

/**
 * A cleaning mode that a schedule can run: the value sent to the device and the name shown.
 */
public class CleanMode {

    public final String value;
    public final String name;

    public CleanMode(String value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
