// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.data;

public class ShowData {
    public boolean popupId;
    public int width;
    public int height;
    public Object transparent;
    public Object maskClosable;
    public Object mask;
    public Object position;
}
