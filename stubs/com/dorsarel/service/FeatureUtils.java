// Stand-in for the robot SDK's feature checks of the vacuum settings screen; they read the features the robot reported (CommonUtils2).
package com.dorsarel.service;

import com.dorsarel.device2.DeviceBean2;

public final class FeatureUtils {

    private FeatureUtils() {
    }

    /** The feature's level from the robot's report; -1 when the robot has not reported it. */
    public static int getFeatureValue(Object robotInfo, int index) {
        return CommonUtils2.getFeatureValue(CommonUtils2.deviceFeatures, index);
    }

    public static boolean supportsFeatureByVersion(DeviceBean2 device, int index) {
        return CommonUtils2.supportsFeatureByVersion(device, index);
    }

    /** Carpet boost shows when the robot reports feature 1. */
    public static boolean isCarpetSupported() {
        return CommonUtils2.supportsFeature(1);
    }

    /** Carpet clean mode is on by default when the robot reports feature 2 at level 2. */
    public static boolean isCarpetCleanModeDefault() {
        return CommonUtils2.getFeatureValue(CommonUtils2.deviceFeatures, 2) == 2;
    }
}
