// Stand-in for the device SDK's sweeper map and path file locations.
package com.tuya.smart.android.sweeper.bean;

public class SweeperPathBean {
    private String mapPath;
    private String routePath;

    public String getMapPath() { return mapPath; }
    public void setMapPath(String mapPath) { this.mapPath = mapPath; }
    public String getRoutePath() { return routePath; }
    public void setRoutePath(String routePath) { this.routePath = routePath; }
}
