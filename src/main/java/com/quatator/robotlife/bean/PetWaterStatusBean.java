/*
 * Holds one status snapshot of a pet water dispenser as parsed by Gson, where each field is bound
 * to a numeric JSON key through @SerializedName and devId is the only field bound by its own name.
 * Beyond plain accessors, three methods turn raw string codes into display values: the fault code
 * and the water level map to string resources through UIUtils.getString, and the work mode maps to
 * an index from 0 to 3. Each of the three returns a fallback, empty text or -1, for null or
 * unknown input.
 */
package com.quatator.robotlife.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;

/**
 * 宠物饮水机 - 设备状态
 */
public class PetWaterStatusBean {
    private String devId;// 设备id
    /**
     * Every status field is a boxed type, so a key missing from the JSON leaves it null instead of
     * false or 0, and unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("1")
    private Boolean switch_status;// 开关机
    @SerializedName("2")
    private String work_mode;// 工作模式：正常/智能/夜间/人离开(normal/smart/night/pir)
    @SerializedName("3")
    private Integer filter_days;// 滤芯剩余天数
    @SerializedName("4")
    private Integer pump_time;// 水泵累计使用时长
    @SerializedName("5")
    private Boolean filter_reset;// 滤芯使用时长重置
    @SerializedName("6")
    private Boolean pump_reset;// 水泵累计使用时长重置
    @SerializedName("7")
    private Integer filter_life;// 滤芯最大使用天数（天）
    @SerializedName("8")
    private Integer time_clean;// 进行清洗的剩余天数
    @SerializedName("9")
    private String water_level;// 水位：低水位:low,缺水:blockage,高水位:high,中水位:middle
    @SerializedName("22")
    private Integer water_intake;// 饮水日常使用量
    /**
     * Kept as a String, so the lookup in getFault_code_simple compares exact text, not bits.
     */
    @SerializedName("23")
    private String fault_code;// 1缺水,2滤网更换,4清洗提醒,8电池供电,16水泵堵转
    @SerializedName("25")
    private Boolean water_reset;// 饮水量清零开关

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public Boolean getSwitch_status() {
        return switch_status;
    }

    public void setSwitch_status(Boolean switch_status) {
        this.switch_status = switch_status;
    }

    public String getWork_mode() {
        return work_mode;
    }

    public void setWork_mode(String work_mode) {
        this.work_mode = work_mode;
    }

    public Integer getFilter_days() {
        return filter_days;
    }

    public void setFilter_days(Integer filter_days) {
        this.filter_days = filter_days;
    }

    public Integer getPump_time() {
        return pump_time;
    }

    public void setPump_time(Integer pump_time) {
        this.pump_time = pump_time;
    }

    public Boolean getFilter_reset() {
        return filter_reset;
    }

    public void setFilter_reset(Boolean filter_reset) {
        this.filter_reset = filter_reset;
    }

    public Boolean getPump_reset() {
        return pump_reset;
    }

    public void setPump_reset(Boolean pump_reset) {
        this.pump_reset = pump_reset;
    }

    public Integer getFilter_life() {
        return filter_life;
    }

    public void setFilter_life(Integer filter_life) {
        this.filter_life = filter_life;
    }

    public Integer getTime_clean() {
        return time_clean;
    }

    public void setTime_clean(Integer time_clean) {
        this.time_clean = time_clean;
    }


    /**
     * 水位：低水位:low,缺水:blockage,高水位:high,中水位:middle
     */
    public String getWater_level() {
        return water_level;
    }

    public void setWater_level(String water_level) {
        this.water_level = water_level;
    }

    public Integer getWater_intake() {
        return water_intake;
    }

    public void setWater_intake(Integer water_intake) {
        this.water_intake = water_intake;
    }

    public String getFault_code() {
        return fault_code;
    }

    public void setFault_code(String fault_code) {
        this.fault_code = fault_code;
    }

    public Boolean getWater_reset() {
        return water_reset;
    }

    public void setWater_reset(Boolean water_reset) {
        this.water_reset = water_reset;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; null fields print as the word null.
        return "PetWaterStatusBean{" +
                "devId='" + devId + '\'' +
                ", switch_status=" + switch_status +
                ", work_mode='" + work_mode + '\'' +
                ", filter_days=" + filter_days +
                ", pump_time=" + pump_time +
                ", filter_reset=" + filter_reset +
                ", pump_reset=" + pump_reset +
                ", filter_life=" + filter_life +
                ", time_clean=" + time_clean +
                ", water_level='" + water_level + '\'' +
                ", water_intake=" + water_intake +
                ", fault_code='" + fault_code + '\'' +
                ", water_reset=" + water_reset +
                '}';
    }

    /**
     * The numeric form and the word form of a code lead to the same text: "2" and "filter_replace"
     * both return R.string.pet_err_filter. Only the five single codes listed are matched, so any
     * other string, for example "3" or "6", finds no case and ends in the empty string below.
     */
    public String getFault_code_simple() {
        // The emptiness check also keeps a null value out of the switch, which would throw
        // NullPointerException on a null String.
        if (!TextUtils.isEmpty(fault_code)) {
            switch (fault_code) {
                case "2":
                case "filter_replace":// 滤网更换
                    return UIUtils.getString(R.string.pet_err_filter);
                case "4":
                case "clean_reminder":// 清洁提醒
                    return UIUtils.getString(R.string.pet_err_clean);
                case "8":
                case "battery_power":// 电池供电
                    return UIUtils.getString(R.string.pet_err_power);
                case "16":
                case "pump_blocked":// 水泵堵转
                    return UIUtils.getString(R.string.pet_err_dv);
                case "1":
                case "lack_water":// 缺水
                    return UIUtils.getString(R.string.pet_water_low_tip);
            }
        }
        // Empty string, not null, is the result for a null, empty or unmatched code, so callers
        // can show it directly.
        return "";
    }

    public String getWater_level_simple() {
        if (!TextUtils.isEmpty(water_level)) {
            switch (water_level) {
                // Matching is case-sensitive: "LOW" or "Low" matches nothing and yields the empty
                // string below.
                case "low":
                    return UIUtils.getString(R.string.pet_water_low);
                case "blockage":
                    return UIUtils.getString(R.string.pet_water_err);
                case "high":
                    return UIUtils.getString(R.string.pet_water_high);
                case "middle":
                    return UIUtils.getString(R.string.pet_water_mid);
            }
        }
        return "";
    }

    /**
     * Turns the mode string into a position: normal 0, smart 1, night 2, pir 3, with -1 meaning no
     * usable mode.
     */
    public int getWork_mode_int() {
        // Needed because switching on a null String throws NullPointerException; here null returns
        // -1 instead.
        if (work_mode == null) {
            return -1;
        }
        switch (work_mode) {
            case "normal":
                return 0;
            case "smart":
                return 1;
            case "night":
                return 2;
            case "pir":
                return 3;
        }
        // Reached for an empty string or any unlisted mode, such as "auto", giving the same -1 as
        // null.
        return -1;
    }
}
