// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api.bean;

import java.util.List;

/** One voice package that the cloud offers. */
public class SweeperFileListInfoBean {
    private long id;
    private String name;
    private String desc;
    private String auditionUrl;
    private String officialUrl;
    private String imgUrl;
    private List<String> region;
    private String extendData;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getAuditionUrl() { return auditionUrl; }
    public void setAuditionUrl(String auditionUrl) { this.auditionUrl = auditionUrl; }
    public String getOfficialUrl() { return officialUrl; }
    public void setOfficialUrl(String officialUrl) { this.officialUrl = officialUrl; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public List<String> getRegion() { return region; }
    public void setRegion(List<String> region) { this.region = region; }
    public String getExtendData() { return extendData; }
    public void setExtendData(String extendData) { this.extendData = extendData; }
}
