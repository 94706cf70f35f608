package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/**
 * Model of Matter uuid info.
 */
public class UuidInfo implements Serializable {
    /**
     * A bit position within flag, not a mask. Position 0 gives the mask 0x01 << 0 = 1.
     */
    public static final int FLAG_POS0_MULTI_GW = 0;
    /**
     * The uuid of the Matter Device
     */
    public String uuid;
    /**
     * The counter of the Matter Device for internal.
     */
    public String counter;

    /**
     *  The Encrypted Data of Matter Device for internal.
     */
    public String encryptedData;

    /**
     * Whether the node id is reused by another gateway.
     */
    public boolean nodeIdReuseFlag;

    /**
     * MultiGw flag of the device.
     */
    public int flag = 0;

    /**
     * Whether the device is multi-gateway.
     *
     * @return true if the multi-gateway bit of {@link #flag} is set
     */
    public boolean isMultiGw() {
        // Only bit 0 is tested. For example, flag 3 gives 3 & 1 = 1, which is true, and flag 2
        // gives 2 & 1 = 0, which is false.
        return (flag & (0x01 << FLAG_POS0_MULTI_GW)) > 0;

    }

    @Override
    public String toString() {
        return "UuidInfo{" +
                "uuid='" + uuid + '\'' +
                ", counter='" + counter + '\'' +
                ", encryptedData='" + encryptedData + '\'' +
                ", nodeIdReuseFlag=" + nodeIdReuseFlag +
                ", flag=" + flag +
                '}';
    }
}
