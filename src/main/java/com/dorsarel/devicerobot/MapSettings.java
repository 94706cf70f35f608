/*
 * Mutable holder of map view and robot-screen state. Other code reads and writes its public fields
 * directly, with no methods or synchronization.
 */
package com.dorsarel.devicerobot;

import com.dorsarel.datapoint.CleanMode;
import com.dorsarel.lib.livi.map.MapView;

public class MapSettings {
    public MapView mapView;

    public boolean enabled = false;
    public boolean followRobot;
    public boolean autoFollow;
    public boolean locked;
    public int mapZoom;

    /**
     * Starts at -1, which no list position uses, until a caller sets an index.
     */
    public int selectedIndex = -1;
    public int step = 1;

    public boolean paused = false;
    public int sessionState;
    /**
     * defaultMode starts as CleanMode.auto, while currentMode stays null until something assigns
     * it.
     */
    public CleanMode defaultMode = CleanMode.auto;
    public CleanMode currentMode;

    public boolean hasLocation;
    public long lastTimestamp;
    public long lastUpdateTime;
    public int tapCount;

    public int scaleFactor = 1;

    // Stop and mode-change bookkeeping of the robot screen.
    public CleanMode oldWorkMode;
    public boolean waitStop;
    public int waitMode;
    public boolean stopping;
    public long stopTime;
    public int modeBeforeStop;
    public boolean loaded;
    public boolean isPicking;
    public int retryCount;
}
