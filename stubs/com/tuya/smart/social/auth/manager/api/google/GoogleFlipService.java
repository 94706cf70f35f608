// Stand-in for the device SDK's Google account link service contract.
package com.tuya.smart.social.auth.manager.api.google;

import com.tuya.smart.api.service.MicroService;

public abstract class GoogleFlipService extends MicroService {
    public abstract void isSupportBindGoogleFlip(ITuyaGoogleFlipDpLink callback);
}
