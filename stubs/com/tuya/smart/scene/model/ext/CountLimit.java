// Stand-in for the device cloud's scene count limit bean.
package com.tuya.smart.scene.model.ext;

public class CountLimit {
    private int maxCount;

    public int getMaxCount() { return maxCount; }
    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }
}
