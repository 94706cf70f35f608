/*
 * Packs device features into three int bit sets (flag, capability, config) plus msv, with the
 * constants giving bit positions. The is...Enable methods each test one bit, and
 * setConfigBitEnable sets one config bit.
 */
package com.calverex.smart.sdk.bean;

import java.io.Serializable;

public class MatterFeatureInfo implements Serializable {

    public static final int FLAG_BIT_0_THREAD = 0;
    public static final int FLAG_BIT_1_WIFI = 1;
    public static final int FLAG_BIT_2_GW = 2;
    public static final int FLAG_BIT_3_BLE = 3;
    public static final int FLAG_BIT_7_BLE_ACTIVATED = 7;
    public static final int CAPABILITY_BIT_0_SUPPORT_5G = 0;
    public static final int CONFIG_FROM_MATTER_SUPPORT = 0;
    public static final int CONFIG_BLE_GATEWAY = 1;


    public int flag;//Bitwise operation
    public int capability;//Bitwise operation
    public int config;//Bitwise operation
    public int msv;

    public MatterFeatureInfo() {
        this.flag = 0;
        this.capability = 0;
        this.config = 0;
        this.msv = 0;
    }

    /**
     * Shifts the chosen bit down to position 0 and masks it. For example, flag = 10 (binary 1010)
     * with FLAG_BIT_1_WIFI gives (10>>1)&1 = 1, so true, while index 0 gives false.
     */
    public boolean isFlagValueEnable(int index){
         return ((flag>>index)&1)>0;
    }

    public boolean isCapabilityValueEnable(int index){
        return ((capability>>index)&1)>0;
    }

    public boolean isConfigEnable(int index){
        return ((config>>index)&1)>0;
    }

    /**
     * ORs the bit in, so setting it again changes nothing, and no method clears a bit; config 0
     * with CONFIG_BLE_GATEWAY becomes 2.
     */
    public void setConfigBitEnable(int index){
        config = config | (1<<index);
    }

    @Override
    public String toString() {
        return "Info{" +
                "flag=" + flag +
                ", capability=" + capability +
                ", msv=" + msv +
                ", config=" + config +
                '}';
    }
}
