// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon.bean;

/** What the cloud answers to an Alexa authorisation. */
public class AmazonAlexaAuthResult {
    private String responseUri;

    public String getResponseUri() { return responseUri; }
    public void setResponseUri(String responseUri) { this.responseUri = responseUri; }
}
