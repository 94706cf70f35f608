/*
 * Plain holder for one file entry: id, name, description, three URL strings, a list of region
 * strings and an extendData string. toString prints every field under the label
 * SweeperFileListInfoBean, and getExtendData returns the field as is, null included.
 */
package com.dorsarel.model2;

import java.util.List;

public class SweeperFileInfo {

    public String extendData;

    public long id;
    public String name;
    public String desc;
    public String auditionUrl;
    public String officialUrl;
    public String imgUrl;
    public List<String> region;

    @Override
    public String toString() {
        return "SweeperFileListInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", auditionUrl='" + auditionUrl + '\'' +
                ", officialUrl='" + officialUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", region=" + region +
                ", extendData='" + extendData + '\'' +
                '}';
    }

    public String getExtendData() {
        return extendData;
    }
}
