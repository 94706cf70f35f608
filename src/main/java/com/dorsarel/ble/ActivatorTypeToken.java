/*
 * Gson type token whose getType() yields the RespConnectInfo type, used when decoding the device's
 * reply.
 */
package com.dorsarel.ble;

import com.google.gson.reflect.TypeToken;
import com.dorsarel.lib.livi.base.entity.keep.RespConnectInfo;

public class ActivatorTypeToken extends TypeToken<RespConnectInfo> {

    public ActivatorTypeToken(BleActivatorSession session) {
        super();
    }
}
