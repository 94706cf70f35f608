// Stand-in for the robot SDK's converter of OTA failure messages; the controller only makes sure it exists before it builds a message.
package com.dorsarel.sweeper;

public final class OtaMessageConverter {

    private static final OtaMessageConverter INSTANCE = new OtaMessageConverter();

    private OtaMessageConverter() {
    }

    public static OtaMessageConverter getInstance() {
        return INSTANCE;
    }
}
