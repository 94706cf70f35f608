// Stand-in for the device SDK's Amazon link service contract.
package com.tuya.smart.social.auth.manager.api.alexa;

import com.tuya.smart.api.service.MicroService;

public abstract class AmazonLinkService extends MicroService {
    public abstract ITuyaAmazonLogin getAmazonLoginInstance();
}
