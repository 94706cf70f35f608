// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api.bean;

public class SweeperFileListPageBean {
    public <R> R getDatas() { return null; }
}
