// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api;


public class ServiceType {
    public static final ServiceType GOOGLE_HOME = null;
    public static final ServiceType AMAZON_ALEXA = null;
}
