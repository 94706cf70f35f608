/*
 * Turns a device status JSON into labels for timed-task display. For the function configs cached
 * by SharePrefsUtils (wind power gear, work mode, water choice), each lookup method reads the
 * value stored in the JSON under the config's dp id. It then finds that value in the config's enum
 * list and returns either the matched position or its description. getLoopValue separately turns a
 * seven-character repeat mask into a day label.
 */
package com.quatator.robotlife.uitils;

import text.StringBuilderUtils;

import app.keys.StringUtils2;

import com.quatator.library.utils.JSONUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.dialog.StringResourceUtils;

import java.util.List;

/**
 * 处理与 dpValueEnum 相关
 */
public class TimiingTaskUtils {

    public static int getLevelIndex(String com, String jsonData) {
        DeviceFunConfigBean mWindPowerGearBean;
        // Only the exact code "T1" selects the water choice config; any other value, including
        // null, falls back to the wind power gear config.
        if ("T1".equals(com)) {
            mWindPowerGearBean = SharePrefsUtils.getInstance().getWaterChoiceData();
        } else {
            mWindPowerGearBean = SharePrefsUtils.getInstance().getWindPowerGearData();
        }
        // Returned unchanged when the cached config is null or no enum id equals the JSON value.
        int indexLevel = 1;
        if (mWindPowerGearBean != null) {
            String dpId = String.valueOf(mWindPowerGearBean.getFunc_dp_id());
            // The numeric dp id is turned into a string to serve as the key into jsonData.
            String windPWName = JSONUtil.getString(jsonData, dpId, "");

            List<DeviceDpValueEnumBean> list = mWindPowerGearBean.getFunc_dp_value_enum_list();
            for (int size = 0; size < list.size(); size++) {
                // The first match wins. Example: enum ids [low, mid, high] and a JSON value of
                // high give 2.
                if (windPWName.equals(list.get(size).getFunc_id_enum())) {
                    indexLevel = size;
                    break;
                }
            }
        }
        return indexLevel;
    }

    /**
     * 获取风力描述
     */
    public static String getLevelValue(int level, String jsonData) {
        String job_level_name = "";

        // This is the same lookup as getLevelIndex on the wind gear config, but it returns the
        // matched entry's description. It returns an empty string when the config or a match is
        // missing.
        DeviceFunConfigBean mWindPowerGearBean = SharePrefsUtils.getInstance().getWindPowerGearData();
        if (mWindPowerGearBean != null) {
            String dpId = String.valueOf(mWindPowerGearBean.getFunc_dp_id());
            String windPWName = JSONUtil.getString(jsonData, dpId, "");

            List<DeviceDpValueEnumBean> list = mWindPowerGearBean.getFunc_dp_value_enum_list();
            for (int size = 0; size < list.size(); size++) {
                DeviceDpValueEnumBean enumBean = list.get(size);
                if (windPWName.equals(enumBean.getFunc_id_enum())) {
                    job_level_name = enumBean.getFunc_id_enum_desc();
                    break;
                }
            }
        }
        return job_level_name;
    }

    /**
     * 获取清洁模式描述
     */
    public static String getClearModeValue(int level, String jsonData) {
        String job_level_name = "";

        // Same lookup against the cached work mode config: it returns the description of the first
        // enum entry whose id equals the JSON value, else an empty string.
        DeviceFunConfigBean mWindPowerGearBean = SharePrefsUtils.getInstance().getWorkModelData();
        if (mWindPowerGearBean != null) {
            String dpId = String.valueOf(mWindPowerGearBean.getFunc_dp_id());
            String windPWName = JSONUtil.getString(jsonData, dpId, "");

            List<DeviceDpValueEnumBean> list = mWindPowerGearBean.getFunc_dp_value_enum_list();
            for (int size = 0; size < list.size(); size++) {
                DeviceDpValueEnumBean enumBean = list.get(size);
                if (windPWName.equals(enumBean.getFunc_id_enum())) {
                    job_level_name = enumBean.getFunc_id_enum_desc();
                    break;
                }
            }
        }
        return job_level_name;
    }



    /**
     * 获取用水描述
     */
    public static String getWaterLevelValue(int level, String jsonData) {
        String job_level_name = "";

        // Uses the water choice config, the same one getLevelIndex picks for "T1", and returns
        // that entry's description or an empty string.
        DeviceFunConfigBean mWindPowerGearBean = SharePrefsUtils.getInstance().getWaterChoiceData();
        if (mWindPowerGearBean != null) {
            String dpId = String.valueOf(mWindPowerGearBean.getFunc_dp_id());
            String windPWName = JSONUtil.getString(jsonData, dpId, "");

            List<DeviceDpValueEnumBean> list = mWindPowerGearBean.getFunc_dp_value_enum_list();
            for (int size = 0; size < list.size(); size++) {
                DeviceDpValueEnumBean enumBean = list.get(size);
                if (windPWName.equals(enumBean.getFunc_id_enum())) {
                    job_level_name = enumBean.getFunc_id_enum_desc();
                    break;
                }
            }
        }
        return job_level_name;
    }

    /**
     * 获取循环描述
     */
    public static String getLoopValue(String num) {
        String Loop = "";
        // The mask is read left to right as Sunday to Saturday, one character per day, where 1
        // means the task repeats that day; all zeros means a single run. A null num throws from
        // the switch.
        switch (num) {
            case "0000000":
                Loop = UIUtils.getString(R.string.text_device_clear_loop_only_one);
                break;
            case "1111111":
                Loop = UIUtils.getString(R.string.text_device_clear_loop_Every_day);
                break;
            case "0111110":
                Loop = UIUtils.getString(R.string.text_device_clear_loop_Working_days);
                break;
            case "1000001":
                Loop = UIUtils.getString(R.string.text_device_clear_loop_weekend);
                break;
            case "1000000":
                Loop = UIUtils.getString(R.string.sunday_short);
                break;
            case "0100000":
                Loop = UIUtils.getString(R.string.monday_short);
                break;
            case "0010000":
                Loop = UIUtils.getString(R.string.tuesday_short);
                break;
            case "0001000":
                Loop = UIUtils.getString(R.string.wednesday_short);
                break;
            case "0000100":
                Loop = UIUtils.getString(R.string.thursday_short);
                break;
            case "0000010":
                Loop = UIUtils.getString(R.string.friday_short);
                break;
            case "0000001":
                Loop = UIUtils.getString(R.string.saturday_short);
                break;
            // Any mask not matched above lands here, such as several scattered days or text with
            // other characters. num needs at least seven characters, or substring throws.
            default:
                // all 统计周末天数，normal 统计工作日天数
                int all = 0;
                int normal = 0;
                for (int i = 0; i < 7; i++) {
                    String substring = num.substring(i, i + 1);
                    if ("1".equals(substring)) {
                        switch (i) {
                            case 0:
                                // Each set day's short name is appended through
                                // StringResourceUtils to a builder over the text so far, and that
                                // result replaces Loop.
                                Loop = StringResourceUtils.appendString(R.string.sunday_short, StringBuilderUtils.newBuilder(Loop));
                                all += 1;
                                break;
                            case 1:
                                Loop = StringResourceUtils.appendString(R.string.monday_short, StringBuilderUtils.newBuilder(Loop));
                                normal += 1;
                                break;
                            case 2:
                                Loop = StringResourceUtils.appendString(R.string.tuesday_short, StringBuilderUtils.newBuilder(Loop));
                                normal += 1;
                                break;
                            case 3:
                                Loop = StringResourceUtils.appendString(R.string.wednesday_short, StringBuilderUtils.newBuilder(Loop));
                                normal += 1;
                                break;
                            case 4:
                                Loop = StringResourceUtils.appendString(R.string.thursday_short, StringBuilderUtils.newBuilder(Loop));
                                normal += 1;
                                break;
                            case 5:
                                Loop = StringResourceUtils.appendString(R.string.friday_short, StringBuilderUtils.newBuilder(Loop));
                                normal += 1;
                                break;
                            case 6:
                                Loop = StringResourceUtils.appendString(R.string.saturday_short, StringBuilderUtils.newBuilder(Loop));
                                all += 1;
                                break;
                        }
                        // Every listed day, the last included, is followed by a space, so the
                        // label keeps a trailing space.
                        Loop = StringUtils2.concat(Loop, " ");
                    }
                }
                // Maps the counts back to the named labels when the days add up to working days,
                // weekend or every day. Example: 0101010 sets Monday, Wednesday and Friday, giving
                // normal 3 and all 0. None of these branches applies, so the day list is returned.
                if (all == 0 && normal == 5) {
                    Loop = UIUtils.getString(R.string.text_device_clear_loop_Working_days);
                } else if (all == 2 && normal == 0) {
                    Loop = UIUtils.getString(R.string.text_device_clear_loop_weekend);
                } else if (all == 2 && normal == 5) {
                    Loop = UIUtils.getString(R.string.text_device_clear_loop_Every_day);
                }
        }
        return Loop;
    }
}
