/*
 * Models a list of clean records together with a separate total count, where each record is a
 * DatasBean that can travel between Android components as a Parcel. writeToParcel writes the ten
 * record fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so both must change together. The outer class is not Parcelable and
 * only holds the list and the count.
 */
package com.dorsarel.lib.livi.base.entity.keep;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CleanRecordBean {

    public List<DatasBean> datas;


    /**
     * Set independently of datas, so nothing keeps it equal to datas.size(); it can differ from
     * the list length, and it stays zero unless assigned.
     */
    public int totalCount;

    @Override
    public String toString() {
        return "CleanRecordBean{" +
                "totalCount=" + totalCount +
                ", datas=" + datas +
                '}';
    }

    public List<DatasBean> getDatas() { return datas; }

    public int getTotalCount() { return totalCount; }

    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }


    public static class DatasBean implements Parcelable {

        public String recordId;
        public int gid;
        public int dpId;
        public long gmtCreate;
        public String value;
        public String uuid;
        public int cleanTime;
        public int cleanArea;
        public int subRecordId;
        public String timeStr;


        /**
         * Prints only the first six fields; cleanTime, cleanArea, subRecordId and timeStr do not
         * appear in the output.
         */
        @Override
        public String toString() {
            return "DatasBean{" +
                    "recordId='" + recordId + '\'' +
                    ", gid=" + gid +
                    ", dpId=" + dpId +
                    ", gmtCreate=" + gmtCreate +
                    ", value='" + value + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }

        /**
         * Leaves every String null and every number zero until setters or direct field writes fill
         * them.
         */
        public DatasBean() {

        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, because Parcel values carry
         * no field names: one swapped, added or skipped read shifts every later field onto the
         * wrong value.
         */
        public DatasBean(Parcel in) {
            recordId = in.readString();
            gid = in.readInt();
            dpId = in.readInt();
            gmtCreate = in.readLong();
            value = in.readString();
            uuid = in.readString();
            cleanTime = in.readInt();
            cleanArea = in.readInt();
            subRecordId = in.readInt();
            timeStr = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild records from a Parcel; newArray
         * only allocates an array of nulls of the requested size.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel in) {
                return new DatasBean(in);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        public int getCleanArea() { return cleanArea; }

        public int getCleanTime() { return cleanTime; }

        public int getDpId() { return dpId; }

        public int getGid() { return gid; }

        public long getGmtCreate() { return gmtCreate; }

        public String getRecordId() { return recordId; }

        public int getSubRecordId() { return subRecordId; }

        public String getTimeStr() { return timeStr; }

        public String getUuid() { return uuid; }

        public String getValue() { return value; }

        public void setCleanArea(int cleanArea) { this.cleanArea = cleanArea; }

        public void setCleanTime(int cleanTime) { this.cleanTime = cleanTime; }

        public void setDpId(int dpId) { this.dpId = dpId; }

        public void setGid(int gid) { this.gid = gid; }

        public void setGmtCreate(long gmtCreate) { this.gmtCreate = gmtCreate; }

        public void setRecordId(String recordId) { this.recordId = recordId; }

        public void setSubRecordId(int subRecordId) { this.subRecordId = subRecordId; }

        public void setTimeStr(String timeStr) { this.timeStr = timeStr; }

        public void setUuid(String uuid) { this.uuid = uuid; }

        public void setValue(String value) { this.value = value; }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null strings are accepted here; writeString records the null, so the matching
            // readString in the constructor returns null again.
            dest.writeString(this.recordId);
            dest.writeInt(this.gid);
            dest.writeInt(this.dpId);
            dest.writeLong(this.gmtCreate);
            dest.writeString(this.value);
            dest.writeString(this.uuid);
            dest.writeInt(this.cleanTime);
            dest.writeInt(this.cleanArea);
            dest.writeInt(this.subRecordId);
            dest.writeString(this.timeStr);
        }
    }
}
