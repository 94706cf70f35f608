// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.data;

public class ItemsArgs {
    public String title;
    public String cancel;
    public String message;
    public String[] actions;
}
