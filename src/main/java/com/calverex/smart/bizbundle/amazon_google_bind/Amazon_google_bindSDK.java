/*
 * Registers this bundle as an Optimus service under IAmazon_google_bindSDK, reporting a fixed
 * version string and identifier; its init does nothing with the given context.
 */
package com.calverex.smart.bizbundle.amazon_google_bind;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(IAmazon_google_bindSDK.class)
public class Amazon_google_bindSDK extends AbstractOptimusManager implements IAmazon_google_bindSDK{
    @Override
    public String version() {
        return "6.7.2";
    }

    @Override
    public Object identifier() {
        return "49";
    }

    @Override
    public void init(Context context) {

    }
}
