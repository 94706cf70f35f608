/*
 * Plain result record with public fields for a version, a byte-array sn, a type, a flag and
 * success; toString prints sn through Arrays.toString so its bytes appear as numbers.
 */
package com.calverex.smart.android.ble.api.audio;

import java.util.Arrays;

public class AudioTransparentResult {

    public int version;
    public byte[] sn;
    public int type;
    public int flag;
    public boolean success;

    @Override
    public String toString() {
        return "AudioTransparentResp{" +
                "version=" + version +
                ", sn=" + Arrays.toString(sn) +
                ", type=" + type +
                ", flag=" + flag +
                ", success =" + success +
                '}';
    }
}
