// Stand-in for the robot SDK's OTA message: the text a device sends with a failed upgrade.
package com.dorsarel.upgrade;

/**
 * Text that the device sends with a failed upgrade.
 */
public class OtaMessage {

    public String message;

    public OtaMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return String.valueOf(message);
    }
}
