// Stand-in for the device SDK class IClient (skeleton)
package com.tuya.smart.social.auth.manager.api;

public class IClient {
}
