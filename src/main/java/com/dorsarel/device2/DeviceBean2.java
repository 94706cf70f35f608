/*
 * Holds one device's descriptive, connectivity and status fields and carries them across Android
 * process or component boundaries as a Parcelable. writeToParcel writes every field in a fixed
 * sequence, and the Parcel constructor reads them back in that same sequence. CREATOR is the entry
 * point the framework calls to run that constructor. Nested HgwBean and DeviceExtBean objects run
 * their own parcel code in the middle of this sequence. Maps go out through Parcel.writeMap and
 * come back through ParcelUtils.readMap, and isOnline() and getShare() turn the nullable Boolean
 * fields into plain booleans.
 */
package com.dorsarel.device2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsarel.support.ParcelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceBean2 implements Parcelable {

    public String iconUrl;
    public String devId;
    public String name;
    public String ui;
    public String verSw;
    public String uiType;
    public String productId;
    public String appRnVersion;
    public String uiPhase;
    public boolean rnFind;
    public boolean supportGroup;
    public long time;
    public String pv;
    public String bv;
    /**
     * Marked transient, which only keeps it out of Java serialization and serializers that honour
     * the modifier; the parcel code below still writes and reads it like the other maps.
     */
    public transient Map<String, Object> dps;
    public Map<String, Long> dpUpdateTimes;
    public Map<String, Object> uiConfig;
    public Map<String, Object> panelConfig;
    /**
     * A nullable wrapper, so a missing value stays distinct from false; it is parcelled with
     * writeValue/readValue so that null survives, and getShare() maps null to false.
     */
    public Boolean share;
    public String runtimeEnv;
    public String gwType;
    public boolean virtual;
    public String lon;
    public String lat;
    public int ability;
    public String ip;
    public long i18nTime;
    public String localKey;
    public String uuid;
    public String communicationId;
    public boolean hasMqttCommunication;
    public boolean hasLanCommunication;
    public boolean hasBleCommunication;
    public boolean hasSigmeshCommunication;
    public boolean hasHttpCommunication;
    /**
     * Starts as false for objects built with the no-arg constructor, but the Parcel constructor
     * can set it to null, because readValue returns whatever was written; isOnline() guards
     * against that.
     */
    public Boolean isOnline=false;
    /**
     * Has no null-safe getter, so callers must check for null before unboxing it.
     */
    public Boolean isLocalOnline;
    public long attribute;
    public int switchDp;
    /**
     * After unparcelling this always refers to the fresh ArrayList that the constructor creates
     * and readList fills, so it is never null on a bean built from a Parcel.
     */
    public List<Integer> faultDps;
    public String schemaExt;
    public String uiName;
    public HgwBean hgwBean;
    public DeviceExtBean ext;
    public String category;
    public String timezoneId;
    public String cadv;
    public String meshId;
    public String nodeId;
    public int displayOrder;
    public int homeDisplayOrder;
    public long dpMaxTime;
    public long errorCode;
    public Map<String, Object> skills;
    public Map<String, String> dpName;
    public String devKey;
    public String mac;
    public String parentId;
    public String parentDevId;
    public List<UpgradeStatus> devUpgradeStatus;
    /**
     * 共享该设备的时间
     */
    public long sharedTime;
    public long devAttribute;
    public String deviceCategory;
    public String categoryCode;
    public boolean hasTuyaMeshCommunication;
    //设备协议属性
    public long protocolAttribute;
    /**
     * 基础属性
     */
    public long baseAttribute;

    public DeviceBean2() {
    }

    /**
     * Must read fields in exactly the order and with the same primitive types that writeToParcel
     * writes; a parcel carries no field names, so one mismatched or skipped read shifts every
     * later value, and a new field has to go at the same position in both methods.
     */
    public DeviceBean2(Parcel in) {
        iconUrl = in.readString();
        devId = in.readString();
        name = in.readString();
        ui = in.readString();
        verSw = in.readString();
        uiType = in.readString();
        productId = in.readString();
        appRnVersion = in.readString();
        uiPhase = in.readString();
        // Booleans travel as one byte each: writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        rnFind = in.readByte() != 0;
        supportGroup = in.readByte() != 0;
        time = in.readLong();
        pv = in.readString();
        bv = in.readString();
        dps = ParcelUtils.readMap(in);
        dpUpdateTimes = ParcelUtils.readMap(in);
        uiConfig = ParcelUtils.readMap(in);
        panelConfig = ParcelUtils.readMap(in);
        // readValue reads the type tag that writeValue stored, so a null written for share comes
        // back as null rather than false.
        share = (Boolean) in.readValue(Boolean.class.getClassLoader());
        runtimeEnv = in.readString();
        gwType = in.readString();
        virtual = in.readByte() != 0;
        lon = in.readString();
        lat = in.readString();
        ability = in.readInt();
        ip = in.readString();
        i18nTime = in.readLong();
        localKey = in.readString();
        uuid = in.readString();
        communicationId = in.readString();
        hasMqttCommunication = in.readByte() != 0;
        hasLanCommunication = in.readByte() != 0;
        hasBleCommunication = in.readByte() != 0;
        hasSigmeshCommunication = in.readByte() != 0;
        hasHttpCommunication = in.readByte() != 0;
        isOnline = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLocalOnline = (Boolean) in.readValue(Boolean.class.getClassLoader());
        attribute = in.readLong();
        switchDp = in.readInt();
        // The list is created first because readList appends into an existing list instead of
        // returning one.
        faultDps = new ArrayList<>();
        in.readList(faultDps, Integer.class.getClassLoader());
        schemaExt = in.readString();
        uiName=in.readString();
        // readParcelable reads the class name that writeParcelable recorded and uses the given
        // class loader to find that class's CREATOR, which then consumes its own fields from this
        // same stream.
        hgwBean=in.readParcelable(HgwBean.class.getClassLoader());
        ext=in.readParcelable(DeviceExtBean.class.getClassLoader());
        category = in.readString();
        timezoneId = in.readString();
        cadv = in.readString();
        meshId = in.readString();
        nodeId = in.readString();
        displayOrder = in.readInt();
        homeDisplayOrder = in.readInt();
        dpMaxTime = in.readLong();
        errorCode = in.readLong();
        // Java generics are erased, so the declared key and value types are not checked here;
        // entries keep whatever types writeMap recorded for them.
        this.skills = ParcelUtils.readMap(in);
        this.dpName = ParcelUtils.readMap(in);
        devKey = in.readString();
        mac = in.readString();
        parentId = in.readString();
        parentDevId = in.readString();
        devUpgradeStatus = new ArrayList<>();
        // As with faultDps, the list is created before reading; each element is rebuilt from the
        // type that writeList recorded for it.
        in.readList(devUpgradeStatus, UpgradeStatus.class.getClassLoader());
        sharedTime = in.readLong();
        devAttribute = in.readLong();
        deviceCategory = in.readString();
        categoryCode = in.readString();
        hasTuyaMeshCommunication = in.readByte() != 0;
        protocolAttribute = in.readLong();
        baseAttribute = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeString(devId);
        dest.writeString(name);
        dest.writeString(ui);
        dest.writeString(verSw);
        dest.writeString(uiType);
        dest.writeString(productId);
        dest.writeString(appRnVersion);
        dest.writeString(uiPhase);
        // Each primitive boolean becomes a single byte, 1 for true and 0 for false, matching the
        // != 0 checks on read.
        dest.writeByte((byte) (rnFind ? 1 : 0));
        dest.writeByte((byte) (supportGroup ? 1 : 0));
        dest.writeLong(time);
        dest.writeString(pv);
        dest.writeString(bv);
        // writeMap writes each key and value through writeValue, so every value must be a type
        // Parcel can marshal, otherwise the call throws at runtime.
        dest.writeMap(dps);
        dest.writeMap(dpUpdateTimes);
        dest.writeMap(uiConfig);
        dest.writeMap(panelConfig);
        dest.writeValue(share);
        dest.writeString(runtimeEnv);
        dest.writeString(gwType);
        dest.writeByte((byte) (virtual ? 1 : 0));
        dest.writeString(lon);
        dest.writeString(lat);
        dest.writeInt(ability);
        dest.writeString(ip);
        dest.writeLong(i18nTime);
        dest.writeString(localKey);
        dest.writeString(uuid);
        dest.writeString(communicationId);
        dest.writeByte((byte) (hasMqttCommunication ? 1 : 0));
        dest.writeByte((byte) (hasLanCommunication ? 1 : 0));
        dest.writeByte((byte) (hasBleCommunication ? 1 : 0));
        dest.writeByte((byte) (hasSigmeshCommunication ? 1 : 0));
        dest.writeByte((byte) (hasHttpCommunication ? 1 : 0));
        dest.writeValue(isOnline);
        dest.writeValue(isLocalOnline);
        dest.writeLong(attribute);
        dest.writeInt(switchDp);
        // writeList also goes through writeValue per element, so the same type restriction applies
        // to faultDps and devUpgradeStatus.
        dest.writeList(faultDps);
        dest.writeString(schemaExt);
        dest.writeString(uiName);
        dest.writeParcelable(hgwBean,flags);
        dest.writeParcelable(ext,flags);
        dest.writeString(category);
        dest.writeString(timezoneId);
        dest.writeString(cadv);
        dest.writeString(meshId);
        dest.writeString(nodeId);
        dest.writeInt(displayOrder);
        dest.writeInt(homeDisplayOrder);
        dest.writeLong(dpMaxTime);
        dest.writeLong(errorCode);
        dest.writeMap(skills);
        dest.writeMap(dpName);
        dest.writeString(devKey);
        dest.writeString(mac);
        dest.writeString(parentId);
        dest.writeString(parentDevId);
        dest.writeList(devUpgradeStatus);
        dest.writeLong(sharedTime);
        dest.writeLong(devAttribute);
        dest.writeString(deviceCategory);
        dest.writeString(categoryCode);
        dest.writeByte((byte) (hasTuyaMeshCommunication ? 1 : 0));
        dest.writeLong(protocolAttribute);
        dest.writeLong(baseAttribute);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Unboxes isOnline with null treated as false; for example, a bean unparcelled from one whose
     * isOnline was null reports false instead of throwing NullPointerException.
     */
    public boolean isOnline(){
        return isOnline==null?false:isOnline;
    }

    /**
     * Same null-to-false unboxing as isOnline(), applied to share.
     */
    public boolean getShare(){
        return share==null?false:share;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    /**
     * Parcel and Intent look up this public static CREATOR field to rebuild a DeviceBean2 through
     * the Parcel constructor; newArray supplies typed arrays when an array of beans is parcelled.
     */
    public static final Creator<DeviceBean2> CREATOR = new Creator<DeviceBean2>() {
        @Override
        public DeviceBean2 createFromParcel(Parcel in) {
            return new DeviceBean2(in);
        }

        @Override
        public DeviceBean2[] newArray(int size) {
            return new DeviceBean2[size];
        }
    };

    @Override
    public String toString() {
        // Concatenates the fields into one line for debugging; strings are wrapped in single
        // quotes, and nested objects, lists and maps print through their own toString.
        return "DeviceBean{" +
                "iconUrl='" + iconUrl + '\'' +
                ", devId='" + devId + '\'' +
                ", name='" + name + '\'' +
                ", ui='" + ui + '\'' +
                ", verSw='" + verSw + '\'' +
                ", uiType='" + uiType + '\'' +
                ", productId='" + productId + '\'' +
                ", appRnVersion='" + appRnVersion + '\'' +
                ", uiPhase='" + uiPhase + '\'' +
                ", rnFind=" + rnFind +
                ", supportGroup=" + supportGroup +
                ", time=" + time +
                ", pv='" + pv + '\'' +
                ", bv='" + bv + '\'' +
                ", dps=" + dps +
                ", uiConfig=" + uiConfig +
                ", panelConfig=" + panelConfig +
                ", isShare=" + share +
                ", runtimeEnv='" + runtimeEnv + '\'' +
                ", gwType='" + gwType + '\'' +
                ", virtual=" + virtual +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", ability=" + ability +
                ", ip='" + ip + '\'' +
                ", i18nTime=" + i18nTime +
                ", localKey='" + localKey + '\'' +
                ", uuid='" + uuid + '\'' +
                ", communicationId='" + communicationId + '\'' +
                ", hasMqttCommunication=" + hasMqttCommunication +
                ", hasLanCommunication=" + hasLanCommunication +
                ", hasBleCommunication=" + hasBleCommunication +
                ", hasSigmeshCommunication=" + hasSigmeshCommunication +
                ", hasHttpCommunication=" + hasHttpCommunication +
                ", isOnline=" + isOnline +
                ", isLocalOnline=" + isLocalOnline +
                ", attribute=" + attribute +
                ", switchDp=" + switchDp +
                ", faultDps=" + faultDps +
                ", schemaExt='" + schemaExt + '\'' +
                ", uiName='" + uiName + '\'' +
                ", hgwBean=" + hgwBean +
                ", category='" + category + '\'' +
                ", timezoneId='" + timezoneId + '\'' +
                ", cadv='" + cadv + '\'' +
                ", meshId='" + meshId + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", displayOrder=" + displayOrder +
                ", homeDisplayOrder=" + homeDisplayOrder +
                ", dpMaxTime=" + dpMaxTime +
                ", errorCode=" + errorCode +
                ", skills=" + skills +
                ", dpName=" + dpName +
                ", devKey='" + devKey + '\'' +
                ", mac='" + mac + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentDevId='" + parentDevId + '\'' +
                ", devUpgradeStatus=" + devUpgradeStatus +
                ", sharedTime=" + sharedTime +
                ", devAttribute=" + devAttribute +
                ", deviceCategory='" + deviceCategory + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", hasTuyaMeshCommunication=" + hasTuyaMeshCommunication +
                ", protocolAttribute=" + protocolAttribute +
                ", baseAttribute=" + baseAttribute +
                '}';
    }
}
