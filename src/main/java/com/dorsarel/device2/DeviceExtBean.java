/*
 * Carries extra per-device data that is parcelled inside DeviceBean2's stream, including nested
 * product, owner, extra and status objects that each parcel themselves. writeToParcel and the
 * Parcel constructor walk the same field sequence, and CREATOR hands that constructor to the
 * framework. Because this object is read in the middle of DeviceBean2's parcel, any mismatch here
 * also misplaces every DeviceBean2 field read after ext.
 */
package com.dorsarel.device2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsarel.support.ParcelUtils;

import java.util.Map;

public class DeviceExtBean implements Parcelable {
    public long updateTime;
    public String schemaKey;
    public boolean enabled;
    public long lastSyncTime;
    public String version;
    public String sourceName;
    public long sequence;
    public Map<String, Object> properties;
    public ProductBean2 productInfo;
    public OwnerInfo ownerInfo;
    public int sort;
    public ExtraInfo extraInfo;
    public StatusInfo statusInfo;
    /**
     * 是否是支持的设备
     */
    public boolean isSupport;
    public boolean isHidden;
    public String remark;

    public DeviceExtBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(updateTime);
        dest.writeString(schemaKey);
        // Written as one byte, 1 or 0; the constructor treats any non-zero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeLong(lastSyncTime);
        dest.writeString(version);
        dest.writeString(sourceName);
        dest.writeLong(sequence);
        // writeMap marshals each value through writeValue, so properties may only hold types
        // Parcel can write.
        dest.writeMap(properties);
        dest.writeParcelable(productInfo, flags);
        dest.writeParcelable(ownerInfo, flags);
        dest.writeInt(sort);
        dest.writeParcelable(extraInfo, flags);
        dest.writeParcelable(statusInfo, flags);
        dest.writeByte(isSupport ? (byte) 1 : (byte) 0);
        dest.writeByte(isHidden ? (byte) 1 : (byte) 0);
        dest.writeString(remark);
    }

    public DeviceExtBean(Parcel in) {
        updateTime = in.readLong();
        schemaKey = in.readString();
        this.enabled = in.readByte() != 0;
        lastSyncTime = in.readLong();
        version = in.readString();
        sourceName = in.readString();
        sequence = in.readLong();
        properties = ParcelUtils.readMap(in);
        // ProductBean2's CREATOR runs here and reads its strings and maps from this same stream
        // before ownerInfo and sort are read.
        productInfo = in.readParcelable(ProductBean2.class.getClassLoader());
        ownerInfo = in.readParcelable(OwnerInfo.class.getClassLoader());
        sort = in.readInt();
        extraInfo = in.readParcelable(ExtraInfo.class.getClassLoader());
        statusInfo=in.readParcelable(StatusInfo.class.getClassLoader());
        isSupport=in.readByte()!=0;
        isHidden=in.readByte()!=0;
        remark=in.readString();
    }

    /**
     * The framework uses this CREATOR to rebuild the bean, including when DeviceBean2 calls
     * readParcelable for ext.
     */
    public static final Creator<DeviceExtBean> CREATOR = new Creator<DeviceExtBean>() {
        @Override
        public DeviceExtBean createFromParcel(Parcel in) {
            return new DeviceExtBean(in);
        }

        @Override
        public DeviceExtBean[] newArray(int size) {
            return new DeviceExtBean[size];
        }
    };
}
