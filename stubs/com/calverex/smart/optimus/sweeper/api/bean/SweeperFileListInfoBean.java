// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api.bean;

public class SweeperFileListInfoBean {
    public <R> R getId() { return null; }
    public String getName() { return null; }
    public String getDesc() { return null; }
    public String getAuditionUrl() { return null; }
    public String getOfficialUrl() { return null; }
    public String getImgUrl() { return null; }
    public <R> R getRegion() { return null; }
    public <R> R getExtendData() { return null; }
}
