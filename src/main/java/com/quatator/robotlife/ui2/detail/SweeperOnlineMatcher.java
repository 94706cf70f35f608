/*
 * Tells whether a sweeper's current online value equals the wanted Boolean.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.robotlife.device.SweeperDevice;

public final class SweeperOnlineMatcher {

    public static boolean isOnlineMatch(SweeperDevice sweeperDevice, Boolean targetOnline) {
        // A null current value gives false; a null targetOnline throws.
        return targetOnline.equals(sweeperDevice.isOnline().getValue());
    }
}
