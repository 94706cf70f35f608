/*
 * Describes one home: name, background, coordinates, place name, id, admin flag, inviter name,
 * status and role, plus lists of rooms, devices, groups, mesh entries and shared devices and
 * groups. The whole record crosses Android Parcels, with writeToParcel and the Parcel constructor
 * walking the same fields in the same order; list fields start empty and the constructor replaces
 * them.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsarel.device2.DeviceBean2;

import java.util.ArrayList;
import java.util.List;

public class HomeBean2 implements Parcelable {

    public HomeBean2() {
    }

    /**
     * Must mirror writeToParcel step for step; inserting a field in only one of the two shifts
     * every value read after it.
     */
    public HomeBean2(Parcel in) {
        name = in.readString();
        background = in.readString();
        lon = in.readDouble();
        lat = in.readDouble();
        geoName = in.readString();
        homeId = in.readLong();
        // admin travels as one byte, 1 for true; any non-zero byte reads back as true.
        admin = in.readByte() != 0;
        inviteName = in.readString();
        rooms = new ArrayList<>();
        // readList fills the fresh list; each element was written with its class name, so Room,
        // Group, EmptyBean and SigMesh entries come back as their own types, and a list written as
        // null comes back empty.
        in.readList(rooms, Room.class.getClassLoader());
        // Typed lists carry no class names and are rebuilt with DeviceBean2.CREATOR; a list
        // written as null comes back as null, unlike the readList fields.
        deviceList = in.createTypedArrayList(DeviceBean2.CREATOR);
        groupList = new ArrayList<>();
        in.readList(groupList, Group.class.getClassLoader());
        meshList = new ArrayList<>();
        in.readList(meshList, EmptyBean.class.getClassLoader());
        sigMeshList = new ArrayList<>();
        in.readList(sigMeshList, SigMesh.class.getClassLoader());
        sharedDeviceList = in.createTypedArrayList(DeviceBean2.CREATOR);
        sharedGroupList = new ArrayList<>();
        in.readList(sharedGroupList, Group.class.getClassLoader());
        homeStatus = in.readInt();
        role = in.readInt();
    }

    public static final Creator<HomeBean2> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new HomeBean2(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new HomeBean2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(background);
        dest.writeDouble(lon);
        dest.writeDouble(lat);
        dest.writeString(geoName);
        dest.writeLong(homeId);
        dest.writeByte((byte) (admin ? 1 : 0));
        dest.writeString(inviteName);
        dest.writeList(rooms);
        dest.writeTypedList(deviceList);
        dest.writeList(groupList);
        dest.writeList(meshList);
        dest.writeList(sigMeshList);
        dest.writeTypedList(sharedDeviceList);
        dest.writeList(sharedGroupList);
        dest.writeInt(homeStatus);
        dest.writeInt(role);
    }

    public String name;
    public String background;
    public double lon;
    public double lat;
    public String geoName;
    public long homeId;
    public boolean admin;
    public String inviteName;
    public int homeStatus;
    public int role;

    /**
     * Defaults keep every list non-null for a record built with the no-argument constructor.
     */
    public List<Room> rooms = new ArrayList<>();
    public List<DeviceBean2> deviceList = new ArrayList<>();
    public List<Group> groupList = new ArrayList<>();
    public List<EmptyBean> meshList = new ArrayList<>();
    public List<SigMesh> sigMeshList = new ArrayList<>();
    public List<DeviceBean2> sharedDeviceList = new ArrayList<>();
    public List<Group> sharedGroupList = new ArrayList<>();

    @Override
    public String toString() {
        return "HomeBean{" +
                "name='" + name + '\'' +
                ", background='" + background + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", geoName='" + geoName + '\'' +
                ", homeId=" + homeId +
                ", admin=" + admin +
                ", inviteName='" + inviteName + '\'' +
                ", rooms=" + rooms +
                ", deviceList=" + deviceList +
                ", groupList=" + groupList +
                ", meshList=" + meshList +
                ", sigMeshList=" + sigMeshList +
                ", sharedDeviceList=" + sharedDeviceList +
                ", sharedGroupList=" + sharedGroupList +
                ", homeStatus=" + homeStatus +
                ", role=" + role +
                '}';
    }
}
