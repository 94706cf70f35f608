// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper.bean;

/** Where the current map and route files lie. */
public class SweeperPathBean {
    private String mapPath;
    private String routePath;

    public String getMapPath() { return mapPath; }
    public void setMapPath(String mapPath) { this.mapPath = mapPath; }
    public String getRoutePath() { return routePath; }
    public void setRoutePath(String routePath) { this.routePath = routePath; }
}
