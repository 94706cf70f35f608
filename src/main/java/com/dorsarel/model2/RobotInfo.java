/*
 * Plain holder for a robot's reported state: on/off switches, mode and status strings, charging
 * and battery values, int arrays for side brush, rolling brush, hepa, sensor and fan speed,
 * cleaning totals, version, network and identity strings, error codes and warnings. Fields are
 * read and set directly; getWorkMode and toString are its only methods.
 */
package com.dorsarel.model2;

import java.util.Arrays;
import java.util.List;

public class RobotInfo {
    public CleanInfo cleanInfo;
    public boolean carpetBostSw;
    public boolean disturbMode;
    public String disturbTime;
    public boolean breakPoint;
    public boolean yCleanMode;
    public boolean childLock;
    public boolean ledSwitch;
    public boolean haveNewMap;
    /**
     * Marked deprecated; pendingMapId below is a boxed Integer, so unlike this field it can be
     * null.
     */
    @Deprecated
    public int currentMapId;
    public boolean saveMap;
    public int type;
    public boolean haveRag;
    public String workMode;
    public String subMode;
    public String status;
    public int chargeBaseType;
    public String chargeStatus;
    public int batteryInfo;


    public int[] sideBrush;
    public int[] rollingBrush;
    public int[] hepa;
    public int[] sensor;
    public int workArea;
    public int workTime;
    public int cleanArea;
    public int cleanTime;
    public int cleanCount;
    public int protocolVersion;
    public String firmwareVersion;
    public String hardwareVersion;
    public String sn;
    public String ip;
    public String mac;
    public String wifi;
    public String remark;
    public String extraInfo;
    public int[] fanSpeed;
    public int[] errorCodes;
    /**
     * Boxed, so a null stays distinct from 0; the other number fields default to 0 when unset.
     */
    public Integer pendingMapId;
    public List<WarningBean> warnings;

    public String getWorkMode() {
        // Returns an empty string for a null workMode, so callers can compare or call string
        // methods without a null check.
        return workMode == null ? "" : workMode;
    }

    @Override
    public String toString() {
        // Prints arrays with Arrays.toString and labels the three version fields v0, v1 and v2;
        // remark, extraInfo, fanSpeed, errorCodes and pendingMapId are left out, so log output
        // never shows them.
        return "RobotInfo{" +
                "cleanInfo=" + cleanInfo +
                ", carpetBostSw=" + carpetBostSw +
                ", disturbMode=" + disturbMode +
                ", disturbTime='" + disturbTime + '\'' +
                ", breakPoint=" + breakPoint +
                ", yCleanMode=" + yCleanMode +
                ", childLock=" + childLock +
                ", ledSwitch=" + ledSwitch +
                ", haveNewMap=" + haveNewMap +
                ", currentMapId=" + currentMapId +
                ", saveMap=" + saveMap +
                ", type=" + type +
                ", haveRag=" + haveRag +
                ", workMode='" + workMode + '\'' +
                ", subMode='" + subMode + '\'' +
                ", status='" + status + '\'' +
                ", chargeBaseType='" + chargeBaseType + '\'' +
                ", chargeStatus='" + chargeStatus + '\'' +
                ", batteryInfo=" + batteryInfo +
                ", sideBrush=" + Arrays.toString(sideBrush) +
                ", rollingBrush=" + Arrays.toString(rollingBrush) +
                ", hepa=" + Arrays.toString(hepa) +
                ", sensor=" + Arrays.toString(sensor) +
                ", workArea=" + workArea +
                ", workTime=" + workTime +
                ", cleanArea=" + cleanArea +
                ", cleanTime=" + cleanTime +
                ", cleanCount=" + cleanCount +
                ", v0=" + protocolVersion +
                ", v1='" + firmwareVersion + '\'' +
                ", v2='" + hardwareVersion + '\'' +
                ", sn='" + sn + '\'' +
                ", ip='" + ip + '\'' +
                ", mac='" + mac + '\'' +
                ", wifi='" + wifi + '\'' +
                ", warnings=" + warnings +
                '}';
    }
}
