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

    /** Modes are rebuilt on each read, so the mode dialog finds the chosen one by its value. */
    @Override
    public boolean equals(Object other) {
        return other instanceof CleanMode && java.util.Objects.equals(value, ((CleanMode) other).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
