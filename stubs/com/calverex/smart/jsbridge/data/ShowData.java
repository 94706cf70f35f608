// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.data;

/** How a pop-up page is shown: size as a share of the screen, place and mask. */
public class ShowData {
    public String popupId;
    public double width;
    public double height;
    public String position;
    public boolean mask;
    public boolean maskClosable;
    public boolean transparent;
}
