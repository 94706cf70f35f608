// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

/** The title and text of an OTA failure as the cloud words it. */
public class OTAErrorMessageBean {
    public String title;
    public String text;

    public String getTitle() { return title; }
    public String getText() { return text; }
}
