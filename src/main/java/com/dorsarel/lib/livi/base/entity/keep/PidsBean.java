/*
 * Wraps a version number, an update flag and a map from string keys to PidInfoBean entries;
 * toString prints the map through each entry's own toString.
 */
package com.dorsarel.lib.livi.base.entity.keep;

import java.util.Map;

public class PidsBean {

    public int version;
    public boolean update;

    public Map<String, PidInfoBean> pids;

    /**
     * Returns the stored map itself, so changes made through it alter this bean.
     */
    public Map<String, PidInfoBean> getPids() { return pids; }

    public int getVersion() { return version; }

    public boolean isUpdate() { return update; }

    public void setPids(Map<String, PidInfoBean> pids) { this.pids = pids; }

    public void setUpdate(boolean update) { this.update = update; }

    public void setVersion(int version) { this.version = version; }

    @Override
    public String toString() {
        return "PidsBean{" +
                "version=" + version +
                ", update=" + update +
                ", pids=" + pids +
                '}';
    }
}
