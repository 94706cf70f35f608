// Stand-in for the device SDK class ITuyaAlexaSupport (skeleton)
package com.tuya.smart.social.auth.manager.api.alexa;

public interface ITuyaAlexaSupport {
}
