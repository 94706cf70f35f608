// Stand-in for the device SDK class ITuyaGoogleFlipDpLink (skeleton)
package com.tuya.smart.social.auth.manager.api.google;

public interface ITuyaGoogleFlipDpLink {
}
