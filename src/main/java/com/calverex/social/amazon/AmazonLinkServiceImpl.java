/*
 * Registered implementation of AmazonLinkService. It returns the AmazonManager singleton, so every
 * caller shares its cached binding state.
 */
package com.calverex.social.amazon;

import com.calverex.smart.social.auth.manager.api.alexa.AmazonLinkService;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAmazonLogin;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.social.auth.manager.api.alexa.AmazonLinkService")
public class AmazonLinkServiceImpl extends AmazonLinkService {

    @Override
    public IThingAmazonLogin getAmazonLoginInstance() {
        return AmazonManager.getAmazonManagerInstance();
    }
}
