/*
 * Holds a totalCount and a list of DatasEntity entries. Each entry has a recordId, dpId, gid,
 * uuid, string value and a long gmtCreate. Both classes are Serializable and have only plain
 * accessors.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryClearListBean implements Serializable {

    /**
     * Stored separately from datas, and nothing keeps it equal to datas.size(), so the two can
     * differ.
     */
    private int totalCount;
    private List<DatasEntity> datas;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Keeps the caller's list reference, so serializing the bean throws NotSerializableException
     * if that list's own class is not Serializable.
     */
    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so entries can be created without an outer instance. It must itself be
     * Serializable for a bean with a non-empty datas list to serialize.
     */
    public static class DatasEntity implements Serializable {
        private String recordId;
        private int dpId;
        private int gid;
        private String uuid;
        private String value;
        /**
         * A long, unlike the int fields, and 0 when unset.
         */
        private long gmtCreate;

        public String getRecordId() {
            return recordId;
        }

        public int getDpId() {
            return dpId;
        }

        public int getGid() {
            return gid;
        }

        public String getUuid() {
            return uuid;
        }

        public String getValue() {
            return value;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setDpId(int dpId) {
            this.dpId = dpId;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }


    }
}
