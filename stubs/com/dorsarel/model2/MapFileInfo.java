// Stand-in for the robot SDK's map file info of the cloud: the key under which the robot's current map file is stored.
package com.dorsarel.model2;

public class MapFileInfo {

    public String fileKey;
    public String bucket;
    public long time;
}
