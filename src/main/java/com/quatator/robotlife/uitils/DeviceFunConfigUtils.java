/*
 * Saves each device function config into the SharePrefsUtils slot matching its func name. The four
 * known names each map to one setter, and other names are skipped. A null list does nothing. An
 * entry whose getFunc() returns null makes the string switch throw NullPointerException.
 */
package com.quatator.robotlife.uitils;

import com.quatator.robotlife.bean.DeviceFunConfigBean;

import java.util.List;

public class DeviceFunConfigUtils {
    
    public static void dealFunConfig(List<DeviceFunConfigBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DeviceFunConfigBean deviceFunConfigBean = list.get(i);
                String func = deviceFunConfigBean.getFunc();
                switch (func) {
                    case "fault_alarm":
                        SharePrefsUtils.getInstance().setFaultAlarmData(deviceFunConfigBean);
                        break;
                    case "work_model":
                        SharePrefsUtils.getInstance().setWorkModelData(deviceFunConfigBean);
                        break;
                    case "sensitivity_control":
                        SharePrefsUtils.getInstance().setSensitivityControlData(deviceFunConfigBean);
                        break;
                    case "wind_power_gear":
                        SharePrefsUtils.getInstance().setWindPowerGearData(deviceFunConfigBean);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
