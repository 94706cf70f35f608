// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.SigMeshBean;
import java.util.List;

public class HomeBean {
    public String getName() { return null; }
    public <R> R getBackground() { return null; }
    public <R> R getLon() { return null; }
    public <R> R getLat() { return null; }
    public String getGeoName() { return null; }
    public <R> R getHomeId() { return null; }
    public boolean isAdmin() { return false; }
    public String getInviteName() { return null; }
    public List<RoomBean> getRooms() { return null; }
    public <R> R getDeviceList() { return null; }
    public <R> R getGroupList() { return null; }
    public List<BlueMeshBean> getMeshList() { return null; }
    public List<SigMeshBean> getSigMeshList() { return null; }
    public <R> R getSharedDeviceList() { return null; }
    public <R> R getSharedGroupList() { return null; }
    public int getHomeStatus() { return 0; }
    public <R> R getRole() { return null; }
}
