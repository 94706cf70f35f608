/*
 * Holds one cleaning history record: an id and numeric time, a storage bucket and file, and
 * cleaning details such as mode, area, duration and status. It is a Parcelable whose constructor
 * reads fields back in the exact order writeToParcel writes them, so records can be passed between
 * Android components. getUrl builds a url string from bucket and file through DeviceControlApi and
 * caches it.
 */
package com.dorsarel.lib.livi.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsarel.api.DeviceControlApi;

public class SweeperHistoryBean implements Parcelable {
    public int id;
    public long time;
    public String extend;
    public String bucket;
    public String file;
    public String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCleanMode() {
        return cleanMode;
    }

    public void setCleanMode(String cleanMode) {
        this.cleanMode = cleanMode;
    }

    public int getCleanArea() {
        return cleanArea;
    }

    public void setCleanArea(int cleanArea) {
        this.cleanArea = cleanArea;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public String getCleanStatus() {
        return cleanStatus;
    }

    public void setCleanStatus(String cleanStatus) {
        this.cleanStatus = cleanStatus;
    }

    /**
     * Cleaning details are plain values with no checks; cleanArea and cleanTime stay 0 when unset.
     */
    public String source;
    public String cleanMode;
    public int cleanArea;
    public int cleanTime;
    public String cleanStatus;
    /**
     * Cached result of getUrl. It is not written to the parcel or shown by toString, so each copy
     * rebuilds it on its first call.
     */
    public String url;

    public SweeperHistoryBean() {
    }

    /**
     * Fills only the storage fields; start time and cleaning details stay null or 0.
     */
    public SweeperHistoryBean(int id, long time, String extend, String bucket, String file) {
        this.id = id;
        this.time = time;
        this.extend = extend;
        this.bucket = bucket;
        this.file = file;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getUrl() {
        // Built lazily and cached, so later changes to bucket or file do not change an already
        // built url.
        if (url == null) {
            url = DeviceControlApi.getInstance().buildCommand(bucket, file);
        }
        return url;
    }

    @Override
    public String toString() {
        return "SweeperHistoryBean{" +
                "id=" + id +
                ", time=" + time +
                ", extend='" + extend + '\'' +
                ", bucket='" + bucket + '\'' +
                ", file='" + file + '\'' +
                ", startTime='" + startTime + '\'' +
                ", source='" + source + '\'' +
                ", cleanMode='" + cleanMode + '\'' +
                ", cleanArea=" + cleanArea +
                ", cleanTime=" + cleanTime +
                ", cleanStatus='" + cleanStatus + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, since Parcel values carry no
        // names; a new field needs the same position in both.
        dest.writeInt(this.id);
        dest.writeLong(this.time);
        dest.writeString(this.extend);
        dest.writeString(this.bucket);
        dest.writeString(this.file);
        dest.writeString(this.startTime);
        dest.writeString(this.source);
        dest.writeString(this.cleanMode);
        dest.writeInt(this.cleanArea);
        dest.writeInt(this.cleanTime);
        dest.writeString(this.cleanStatus);
    }

    /**
     * Reads in the same order writeToParcel writes; url is left null and is rebuilt by getUrl.
     */
    public SweeperHistoryBean(Parcel in) {
        this.id = in.readInt();
        this.time = in.readLong();
        this.extend = in.readString();
        this.bucket = in.readString();
        this.file = in.readString();
        this.startTime = in.readString();
        this.source = in.readString();
        this.cleanMode = in.readString();
        this.cleanArea = in.readInt();
        this.cleanTime = in.readInt();
        this.cleanStatus = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild records and arrays of them from a
     * Parcel.
     */
    public static final Parcelable.Creator<SweeperHistoryBean> CREATOR = new Parcelable.Creator<SweeperHistoryBean>() {
        @Override
        public SweeperHistoryBean createFromParcel(Parcel source) {
            return new SweeperHistoryBean(source);
        }

        @Override
        public SweeperHistoryBean[] newArray(int size) {
            return new SweeperHistoryBean[size];
        }
    };
}
