// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api.bean;

public class SweeperFileListInfoBean {
    public <R> R getId() { return null; }
    public <R> R getName() { return null; }
    public <R> R getDesc() { return null; }
    public <R> R getAuditionUrl() { return null; }
    public <R> R getOfficialUrl() { return null; }
    public <R> R getImgUrl() { return null; }
    public <R> R getRegion() { return null; }
    public <R> R getExtendData() { return null; }
}
