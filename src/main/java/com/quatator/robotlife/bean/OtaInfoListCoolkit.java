/*
 * Holds an update listing for one device: device id, type, version, a forceTime and a list of
 * BinList entries, each naming a file with a download URL and a digest. Values are stored as
 * given; nothing is parsed, checked or derived, and binList stays null until setBinList is called.
 */
package com.quatator.robotlife.bean;

import java.util.List;

public class OtaInfoListCoolkit {
    private List<BinList> binList;
    private String deviceid;
    /**
     * A string, not a number or a date; any parsing is left to the reader.
     */
    private String forceTime;
    private String type;
    private String version;

    public List<BinList> getBinList() {
        return binList;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getForceTime() {
        return forceTime;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setBinList(List<BinList> binList) {
        this.binList = binList;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setForceTime(String forceTime) {
        this.forceTime = forceTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One entry of binList; all three fields are plain strings that start null.
     */
    public static class BinList {
        private String digest;
        private String downloadUrl;
        private String name;

        public String getDigest() {
            return digest;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getName() {
            return name;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
