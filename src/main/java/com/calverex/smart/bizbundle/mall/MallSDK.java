/*
 * Registers this bundle as an Optimus service under IMallSDK, reporting a fixed version string and
 * identifier; its init does nothing with the given context.
 */
package com.calverex.smart.bizbundle.mall;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(IMallSDK.class)
public class MallSDK extends AbstractOptimusManager implements IMallSDK{
    @Override
    public String version() {
        return "6.7.1";
    }

    @Override
    public Object identifier() {
        return "38";
    }

    @Override
    public void init(Context context) {

    }
}
