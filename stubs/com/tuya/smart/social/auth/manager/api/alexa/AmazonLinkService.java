// Stand-in for the device SDK class AmazonLinkService (skeleton)
package com.tuya.smart.social.auth.manager.api.alexa;

public class AmazonLinkService {
}
