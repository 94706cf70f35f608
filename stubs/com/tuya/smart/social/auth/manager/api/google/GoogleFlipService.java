// Stand-in for the device SDK class GoogleFlipService (skeleton)
package com.tuya.smart.social.auth.manager.api.google;

public class GoogleFlipService {
}
