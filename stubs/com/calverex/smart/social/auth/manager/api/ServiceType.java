// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api;

/** The voice assistants an account can be linked with. */
public enum ServiceType { AMAZON_ALEXA, GOOGLE_HOME }
