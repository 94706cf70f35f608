/*
 * A Parcelable record of one cleaning history entry, with its id, timestamp, storage bucket and
 * file, plus the start time, source, mode, area, duration and result of the run. writeToParcel and
 * the Parcel constructor read and write the same eleven fields in the same order, so they must be
 * changed together. CREATOR is the hook Android uses to rebuild instances, single or as arrays,
 * from a Parcel. The five-argument constructor fills only the identifying and storage fields; the
 * cleaning fields start as null or 0 until the setters fill them.
 */
package com.dorsarel.lib.livi.base.entity.ty;

import android.os.Parcel;
import android.os.Parcelable;

public class SweeperHistoryBean implements Parcelable {

    public int id;

    /**
     * 时间戳
     */
    public long time;

    public String extend;

    /**
     * 桶名
     */
    public String bucket;

    /**
     * 文件名
     */
    public String file;

    /**
     * 开始清扫的时间
     */
    public String startTime;

    /**
     * 本次清扫任务来源
     */
    public String source;

    /**
     * 清扫模式
     */
    public String cleanMode;


    /**
     * 本次清扫面积
     */
    public int cleanArea;

    /**
     * 本次清扫时间
     */
    public int cleanTime;

    /**
     * 清扫结果
     */
    public String cleanStatus;


    /**
     * Android looks up this static field by name to unparcel the class; createFromParcel hands the
     * parcel to the Parcel constructor below.
     */
    public static final Creator<SweeperHistoryBean> CREATOR = new Creator<SweeperHistoryBean>() {
        @Override
        public SweeperHistoryBean createFromParcel(Parcel in) {
            return new SweeperHistoryBean(in);
        }

        @Override
        public SweeperHistoryBean[] newArray(int size) {
            return new SweeperHistoryBean[size];
        }
    };

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getBucket() {
        return bucket;
    }

    public int getCleanArea() {
        return cleanArea;
    }

    public String getCleanMode() {
        return cleanMode;
    }

    public String getCleanStatus() {
        return cleanStatus;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public String getExtend() {
        return extend;
    }

    public String getFile() {
        return file;
    }

    public String getSource() {
        return source;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: ints, a long, then strings and ints interleaved.
        // The Parcel constructor must read in exactly this sequence, or every later field gets
        // misaligned bytes.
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
     * Leaves every field at its default (0 or null) so callers can fill it through setters.
     */
    public SweeperHistoryBean() {
    }

    /**
     * startTime, source, cleanMode, cleanArea, cleanTime and cleanStatus stay null or 0 here.
     */
    public SweeperHistoryBean(int id, long time, String extend, String bucket, String file) {
        this.id = id;
        this.time = time;
        this.extend = extend;
        this.bucket = bucket;
        this.file = file;
    }

    /**
     * Mirrors writeToParcel step for step. For example, reading cleanArea before cleanMode would
     * put a string's bytes into an int.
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

    public void setCleanArea(int cleanArea) {
        this.cleanArea = cleanArea;
    }

    public void setCleanMode(String cleanMode) {
        this.cleanMode = cleanMode;
    }

    public void setCleanStatus(String cleanStatus) {
        this.cleanStatus = cleanStatus;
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

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
