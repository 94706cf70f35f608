// Stand-in for the robot SDK's marker of the object that shows the robot's tips as notifications.
package com.dorsarel.datapoint;

public interface TipsListener {
}
