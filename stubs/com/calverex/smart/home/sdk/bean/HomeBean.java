// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.SigMeshBean;
import java.util.List;

/** A home with its rooms, devices and groups. */
public class HomeBean {
    private String name;
    private String background;
    private double lon;
    private double lat;
    private String geoName;
    private long homeId;
    private boolean admin;
    private String inviteName;
    private List<RoomBean> rooms;
    private List<DeviceBean> deviceList;
    private List<GroupBean> groupList;
    private List<BlueMeshBean> meshList;
    private List<SigMeshBean> sigMeshList;
    private List<DeviceBean> sharedDeviceList;
    private List<GroupBean> sharedGroupList;
    private int homeStatus;
    private int role;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public String getGeoName() { return geoName; }
    public void setGeoName(String geoName) { this.geoName = geoName; }
    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public boolean isAdmin() { return admin; }
    public void setAdmin(boolean admin) { this.admin = admin; }
    public String getInviteName() { return inviteName; }
    public void setInviteName(String inviteName) { this.inviteName = inviteName; }
    public List<RoomBean> getRooms() { return rooms; }
    public void setRooms(List<RoomBean> rooms) { this.rooms = rooms; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public void setDeviceList(List<DeviceBean> deviceList) { this.deviceList = deviceList; }
    public List<GroupBean> getGroupList() { return groupList; }
    public void setGroupList(List<GroupBean> groupList) { this.groupList = groupList; }
    public List<BlueMeshBean> getMeshList() { return meshList; }
    public void setMeshList(List<BlueMeshBean> meshList) { this.meshList = meshList; }
    public List<SigMeshBean> getSigMeshList() { return sigMeshList; }
    public void setSigMeshList(List<SigMeshBean> sigMeshList) { this.sigMeshList = sigMeshList; }
    public List<DeviceBean> getSharedDeviceList() { return sharedDeviceList; }
    public void setSharedDeviceList(List<DeviceBean> sharedDeviceList) { this.sharedDeviceList = sharedDeviceList; }
    public List<GroupBean> getSharedGroupList() { return sharedGroupList; }
    public void setSharedGroupList(List<GroupBean> sharedGroupList) { this.sharedGroupList = sharedGroupList; }
    public int getHomeStatus() { return homeStatus; }
    public void setHomeStatus(int homeStatus) { this.homeStatus = homeStatus; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
}
