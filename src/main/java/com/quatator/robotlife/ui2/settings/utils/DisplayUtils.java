/*
 * Turns robot device settings into display text and icon resources. getGearDescription and
 * hasConfiguredGear both read a map of gear keys to descriptions built by getValueDescriptions.
 * That method renames some raw enum values through mapEnumValue and keeps each built map in a
 * static cache keyed by the config object. Everything else is a standalone formatter that reads
 * string or mipmap resources: version numbers, the summary of a cleaning job (which differs by IoT
 * platform), the label for a seven-day repeat pattern, and suction or water icons.
 */
package com.quatator.robotlife.ui2.settings.utils;

import text.StringBuilderUtils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.device.tuya.data.SuctionLevel;
import com.quatator.robotlife.dialog.StringResourceUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class DisplayUtils {
    /**
     * 配置缓存，避免同一功能配置反复解析
     */
    public static final Map<DeviceFunConfigBean, Map<String, String>> sFuncConfigCache = new WeakHashMap<>();

    /**
     * 获取功能模块中各档位值与其描述的映射
     *
     * @param conf 功能模块对象
     * @see DeviceFunConfigBean ,值字典{@link com.quatator.robotlife.device.tuya.data.SuctionLevel}
     * @return 档位值到描述的映射，conf 为空时返回空映射
     */
    public static Map<String, String> getValueDescriptions(DeviceFunConfigBean conf) {
        // A null config yields an immutable empty map, which is never cached.
        if (conf == null) {
            return Collections.emptyMap();
        }
        // A cache hit returns the map built on the first call, so the config's lists are not read
        // again for the same key.
        Map<String, String> cached = sFuncConfigCache.get(conf);
        if (cached != null) {
            return cached;
        }
        LogUploadUtils.d("hasConfiguredGear config = " + JSON.toJSONString(conf));
        Map<String, String> map = new HashMap<>();
        // 优先使用 func_dp_value_enum_list
        if (conf.getFunc_dp_value_enum_list() != null && !conf.getFunc_dp_value_enum_list().isEmpty()) {
            for (DeviceDpValueEnumBean dp : conf.getFunc_dp_value_enum_list()) {
                if (dp != null && dp.getFunc_id_enum() != null) {
                    map.put(mapEnumValue(conf, dp.getFunc_id_enum()), dp.getFunc_id_enum_desc());
                }
            }
        } else if (conf.getFunc_dp_value_enum() != null) {
            // 否则解析 func_dp_value_enum
            for (Object item : conf.getFunc_dp_value_enum()) {
                // In the fallback form, an item can be a map, in which case every non-null value
                // becomes a key, or a plain value, which is turned into a string. Both forms store
                // null descriptions, so containsKey finds these keys but get returns null.
                if (item instanceof Map) {
                    for (Object value : ((Map<?, ?>) item).values()) {
                        if (value != null) {
                            String key = mapEnumValue(conf, String.valueOf(value));
                            map.put(key, null);
                        }
                    }
                } else if (item != null) {
                    String value = mapEnumValue(conf, String.valueOf(item));
                    map.put(value, null);
                }
            }
        }
        // A config with neither list still caches an empty HashMap, so a miss is never retried for
        // that key.
        sFuncConfigCache.put(conf, map);
        return map;
    }

    /**
     * Only for the wind_power_gear function, the raw codes "0" to "3" become the SuctionLevel
     * values QUIET, NORMAL, STRONG and SUPER. Any other function or code is returned unchanged.
     * conf must be non-null because getFunc is called on it.
     */
    public static String mapEnumValue(DeviceFunConfigBean conf, String rawValue) {
        if ("wind_power_gear".equals(conf.getFunc())) {
            switch (rawValue) {
                case "0":
                    return SuctionLevel.QUIET.getValue();
                case "1":
                    return SuctionLevel.NORMAL.getValue();
                case "2":
                    return SuctionLevel.STRONG.getValue();
                case "3":
                    return SuctionLevel.SUPER.getValue();
                default:
                    break;
            }
        }
        return rawValue;
    }

    /**
     * 格式化版本号字符串
     * 将纯数字格式的版本号转换为带V前缀和点分隔符的格式
     * 例如：10100006 -> V10.10.6
     * 
     * @param versionNumber 原始版本号字符串
     * @return 格式化后的版本号字符串
     */
    public static String formatVersionNumber(String versionNumber) {
        if (versionNumber == null) {
            return null;
        }
        if (versionNumber.length() < 8) {
            return versionNumber;
        }
        
        try {
            String prefix = versionNumber.startsWith("V") ? "" : "V";
            // digits drops one leading V, so the second length check and the split act on what
            // follows it; "V1234567" has only seven characters after the V and is returned as is.
            String digits = versionNumber.startsWith("V") ? versionNumber.substring(1) : versionNumber;
            if (digits.length() < 8) {
                return versionNumber;
            }
            // The split is 2 + 2 + the rest, each part losing its leading zeros but keeping a last
            // one. For 10100006 the parts are "10", "10" and "0006", and the last becomes "6",
            // giving V10.10.6. A part of "00" stays "0".
            String part1 = digits.substring(0, 2).replaceFirst("^0+(?!$)", "");
            String part2 = digits.substring(2, 4).replaceFirst("^0+(?!$)", "");
            String part3 = digits.substring(4).replaceFirst("^0+(?!$)", "");
            return prefix + part1 + "." + part2 + "." + part3;
        } catch (Exception e) {
            LogUtil.e("formatVersionNumber", "format version error: " + versionNumber, e);
        }
        
        return versionNumber;
    }

    /**
     * 获取清扫功能描述
     * @param selectedRegionCount 选中的房间总数
     */
    public static String getFuncDesc(int clearMode, int suction, int clearTimes, int selectedRegionCount) {
        StringBuilder desc = new StringBuilder();
        // The BRIROLIN platform uses its own mode codes: 2 random, 3 wall follow, 5 selected rooms.
        // Any other value means planned whole-house cleaning.
        if (SharedPrefs.getInstance().getIotPlatform() == IOTConfig.IotPlatform.BRIROLIN.value) {
            if (clearMode == 2) {
                desc.append(UIUtils.getString(R.string.text_clean_model_whole_house_random));
            } else if (clearMode == 3) {
                desc.append(UIUtils.getString(R.string.text_device_clear_mode_wall_follow));
            } else if (clearMode == 5) {
                desc.append(String.format(UIUtils.getString(R.string.text_selected_region_num), selectedRegionCount));
            } else {
                desc.append(UIUtils.getString(R.string.text_clean_model_whole_house_planned));
            }
            return desc.toString();
        }
        // On other platforms, mode 0 builds "house | suction、times". Suction values outside 0 to 4
        // add no label and no separator, and clearTimes values other than 1 or 2 add nothing. Any
        // mode other than 0 or 1 returns an empty string.
        if (clearMode == 0) {
            desc.append(UIUtils.getString(R.string.text_clean_house)).append(" | ");
            if (suction == 0) {
                desc.append(UIUtils.getString(R.string.text_clean_custom_suction_mid)).append("、");
            } else if (suction == 1) {
                desc.append(UIUtils.getString(R.string.text_clean_custom_suction_low)).append("、");
            } else if (suction == 2) {
                desc.append(UIUtils.getString(R.string.text_clean_custom_suction_mid)).append("、");
            } else if (suction == 3) {
                desc.append(UIUtils.getString(R.string.text_clean_custom_suction_high)).append("、");
            } else if (suction == 4) {
                desc.append(UIUtils.getString(R.string.ultra_strong_mode)).append("、");
            }
            if (clearTimes == 1) {
                desc.append(UIUtils.getString(R.string.text_one_times));
            } else if (clearTimes == 2) {
                desc.append(UIUtils.getString(R.string.text_two_times));
            }
        } else if (clearMode == 1) {
            // The resource string is a format pattern that receives the selected room count.
            desc.append(String.format(UIUtils.getString(R.string.text_selected_region_num), selectedRegionCount));
        }
        return desc.toString();
    }

    /**
     * 获取清扫档位描述
     *
     * @param conf 功能模块对象
     * @param gear 功能码-档位
     * @param isDrag 是否为拖地功能
     */
    public static String getGearDescription(DeviceFunConfigBean conf, int gear, boolean isDrag) {
        // The two arrays are index-aligned. Position g names the config key to look up and the
        // default label to fall back on, for mopping water flow or for suction.
        final String[] funcNoDelimiter = isDrag ? new String[]{"closed", "low", "middle", "high"} : new String[]{"gentle", "normal", "strong", "superStrong"};
        // 吸尘和拖地的默认档位名称
        final int[] defaultDescriptions = isDrag ? new int[]{R.string.text_out_water_one_level, R.string.water_flow_low, R.string.water_flow_medium_default, R.string.water_flow_high} : new int[]{R.string.text_clean_custom_suction_low, R.string.text_clean_custom_suction_mid, R.string.text_clean_custom_suction_high, R.string.ultra_strong_mode};
        // Mopping gears are zero-based and suction gears one-based. Suction gear 4 gives g = 3, so
        // the key is "superStrong" and the default is ultra_strong_mode. An out-of-range gear,
        // such as suction 7 giving g = 6, falls back to the middle slot: 2 for mopping, 1 for
        // suction.
        int g = isDrag ? gear : gear - 1;
        if (g < 0 || g >= defaultDescriptions.length) {
            g = isDrag ? 2 : 1;
        }

        Map<String, String> valueMap = getValueDescriptions(conf);
        String desc = valueMap.get(funcNoDelimiter[g]);
        // Mopping configs may key gears by number, so a miss on the name retries with g as a
        // string, for example "2".
        if (desc == null && isDrag) {
            desc = valueMap.get(Integer.toString(g));
        }
        // Null, empty or whitespace-only descriptions, including the nulls stored by the fallback
        // list form, all fall back to the default resource.
        if (TextUtils.isEmpty(desc) || desc.trim().isEmpty()) {
            // 如果配置的描述为空，则回退到默认描述
            return UIUtils.getString(defaultDescriptions[g]);
        }
        return desc;
    }

    /**
     * 判断功能配置中是否包含任一指定的档位
     */
    public static boolean hasConfiguredGear(DeviceFunConfigBean conf, String... targetKeys) {
        Map<String, String> valueMap = getValueDescriptions(conf);

        for (String key : targetKeys) {
            // containsKey counts keys whose description is null. A null config or no target keys
            // gives false.
            if (valueMap.containsKey(key)) {
                return true;
            }
        }
        return  false;
    }

    /**
     * loopValue must be non-null. Each character is one weekday, with index 0 for Sunday through
     * index 6 for Saturday, and '1' marks a day that repeats. The exact patterns below get a
     * single named label: once, every day, working days, weekend or one day.
     */
    public static String getLoopValue(String loopValue) {
        String showLoop = "";
        switch (loopValue) {
            case "0000000":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_only_one);
                break;
            case "1111111":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_Every_day);
                break;
            case "0111110":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_Working_days);
                break;
            case "1000001":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_weekend);
                break;
            case "1000000":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_Sunday);
                break;
            case "0100000":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_Monday);
                break;
            case "0010000":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_Tuesday);
                break;
            case "0001000":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_Wednesday);
                break;
            case "0000100":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_Thursday);
                break;
            case "0000010":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_Friday);
                break;
            case "0000001":
                showLoop = UIUtils.getString(R.string.text_device_clear_loop_Saturday);
                break;
            default:
                // Any other pattern must be at least seven characters long, or substring throws.
                // Each '1' appends that day's name in order, Sunday first, so "1010000" yields
                // Sunday followed by Tuesday, joined as StringResourceUtils.appendString does.
                for (int i = 0; i < 7; i++) {
                    if ("1".equals(loopValue.substring(i, i + 1))) {
                        switch (i) {
                            case 0:
                                showLoop = StringResourceUtils.appendString(R.string.text_device_clear_loop_Sunday,StringBuilderUtils.builderOf(showLoop));
                                break;
                            case 1:
                                showLoop = StringResourceUtils.appendString(R.string.text_device_clear_loop_Monday,StringBuilderUtils.builderOf(showLoop));
                                break;
                            case 2:
                                showLoop = StringResourceUtils.appendString(R.string.text_device_clear_loop_Tuesday,StringBuilderUtils.builderOf(showLoop));
                                break;
                            case 3:
                                showLoop = StringResourceUtils.appendString(R.string.text_device_clear_loop_Wednesday,StringBuilderUtils.builderOf(showLoop));
                                break;
                            case 4:
                                showLoop = StringResourceUtils.appendString(R.string.text_device_clear_loop_Thursday,StringBuilderUtils.builderOf(showLoop));
                                break;
                            case 5:
                                showLoop = StringResourceUtils.appendString(R.string.text_device_clear_loop_Friday,StringBuilderUtils.builderOf(showLoop));
                                break;
                            case 6:
                                showLoop = StringResourceUtils.appendString(R.string.text_device_clear_loop_Saturday,StringBuilderUtils.builderOf(showLoop));
                                break;
                        }
                    }
                }
                break;
        }
        return showLoop;
    }

    /**
     * 吸力icon
     */
    public static int getSuctionLevelImgRes(int suctionLevel) {
        // The level is compared with each SuctionLevel inertial value in turn, and no match
        // returns 0, which is not a valid resource id.
        if (suctionLevel == SuctionLevel.QUIET.getInertialValue()) {
            return R.mipmap.icon_suction_level_1;
        } else if (suctionLevel == SuctionLevel.NORMAL.getInertialValue()) {
            return R.mipmap.icon_suction_level_2;
        } else if (suctionLevel == SuctionLevel.STRONG.getInertialValue()) {
            return R.mipmap.icon_suction_level_3;
        } else if (suctionLevel == SuctionLevel.SUPER.getInertialValue()) {
            return R.mipmap.icon_suction_level_4;
        } else {
            return 0;
        }
    }

    /**
     * 水量icon
     */
    public static int getWaterLevelImgRes(int waterLevel) {
        // Water levels 0 to 3 map directly to the four icons, and any other level returns 0.
        if (waterLevel == 0) {
            return R.mipmap.icon_water_level_0;
        } else if (waterLevel == 1) {
            return R.mipmap.icon_water_level_1;
        } else if (waterLevel == 2) {
            return R.mipmap.icon_water_level_2;
        } else if (waterLevel == 3) {
            return R.mipmap.icon_water_level_3;
        } else {
            return 0;
        }
    }
}
