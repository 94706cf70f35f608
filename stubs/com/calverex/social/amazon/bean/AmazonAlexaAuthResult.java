// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon.bean;

public interface AmazonAlexaAuthResult {
    <R> R getResponseUri();
}
