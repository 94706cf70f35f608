// Stand-in for the device SDK class SocialAuthManagerClient (skeleton)
package com.tuya.smart.social.auth.manager.api;

public class SocialAuthManagerClient {
}
