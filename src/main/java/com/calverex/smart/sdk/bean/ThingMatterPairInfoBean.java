package com.calverex.smart.sdk.bean;

/**
 *
 * Model of Thing Pair Info and Process after pair
 *
 */
public class ThingMatterPairInfoBean {

    /**
     * The uuid of the process.
     */
    public String uuid;

    /**
     * The passcode of the process.
     */
    public String passcode;

    /**
     * Process status.
     */
    public int status;

    @Override
    public String toString() {
        // The passcode is printed in plain text, so any log of this string carries it.
        return "ThingMatterPairInfoBean{" +
                "uuid='" + uuid + '\'' +
                ", passcode='" + passcode + '\'' +
                ", status=" + status +
                '}';
    }
}
