// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api.alexa;


public class AmazonLinkService {
    public IThingAmazonLogin getAmazonLoginInstance() { return null; }
}
