/*
 * Holds one device's detail record as read from JSON. Fields whose JSON keys differ from the Java
 * names carry annotations for Gson (@SerializedName), fastjson (@JSONField) or both, so the chosen
 * parser can map them. The HEPA reminder, help-link and step-guide objects are non-static inner
 * classes, so each instance keeps a reference to an enclosing DeviceDetail. The function settings
 * arrive as a list of DeviceFunConfigBean. Beyond getters and setters, getTipsStr flattens a
 * step's tips into one string, and isPetWater passes the model name to HomeDeviceInfoBean. Absent
 * number keys leave 0 and absent object keys leave null.
 */
package com.quatator.robotlife.bean;

import app.keys.TextJoiner;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The inner config types and the element classes of the lists also implement Serializable, which
 * Java serialization needs for every nested object it writes.
 */
public class DeviceDetail implements Serializable {
    private int activation_time;
    /**
     * Both annotations carry cleaning_remainder, so Gson and fastjson fill this field from the
     * same key. Without them each parser would look for cleanRest instead.
     */
    @SerializedName("cleaning_remainder")
    @JSONField(name = "cleaning_remainder")
    private int cleanRest;
    private String device_hardware_id;

    @SerializedName("pid_func_configs")
    private List<DeviceFunConfigBean> device_model_func_config_list;
    private String device_model_name;
    private String device_model_name_for_show;
    /**
     * Read by either parser from filter_element_design_life. Stays 0 when the key is absent.
     */
    @JSONField(name = "filter_element_design_life")
    @SerializedName("filter_element_design_life")
    private int filterDay;
    /**
     * Read by either parser from filter_element_remainder. An absent key leaves 0, which looks the
     * same as a real zero.
     */
    @JSONField(name = "filter_element_remainder")
    @SerializedName("filter_element_remainder")
    private int filterRest;
    private int hardware_sdk_source;
    private String home_device_id;
    private int home_id;
    private String id;
    private int is_online;
    /**
     * Read from hepa_last_sync_time and held as a long, while last_sync_time below is an int, so
     * moving a value between the two needs a cast.
     */
    @JSONField(name = "hepa_last_sync_time")
    @SerializedName("hepa_last_sync_time")
    private long lastHepaTime;
    private int last_sync_time;
    private long last_work_time;
    private String name;
    private String network_ap_name;
    private String network_ap_pwd;
    private String pic;
    /**
     * The JSON key is class, a reserved word that cannot name a Java field. Both annotations
     * therefore map it onto pudType.
     */
    @JSONField(name = "class")
    @SerializedName("class")
    private int pudType;
    private String third_dev_id;
    private int total_work_area;
    private int total_work_time;
    /**
     * Filled from the hepa_cleaning_change_help_url_config object. It is null when that key is
     * absent, so callers of getHepaUrlConfig must check before reading change or cleaning.
     */
    @JSONField(name = "hepa_cleaning_change_help_url_config")
    @SerializedName("hepa_cleaning_change_help_url_config")
    private HepaUrlConfig hepaUrlConfig;
    /**
     * Filled from hepa_change_remind_info. getHepaConfig and getmHepaConfig both return this same
     * field.
     */
    @JSONField(name = "hepa_change_remind_info")
    @SerializedName("hepa_change_remind_info")
    private HepaConfig mHepaConfig;
    /**
     * Filled from device_model_special_configs. setPetWaterConfig and setmPetWaterConfig both
     * write it.
     */
    @JSONField(name = "device_model_special_configs")
    @SerializedName("device_model_special_configs")
    private PetWaterConfig mPetWaterConfig;
    private List<String> paired_type_list;
    private int navigation_type;

    /**
     * Two strings read by field name with no annotations, so the JSON keys must be exactly change
     * and cleaning.
     */
    public class HepaUrlConfig implements Serializable {
        String change;
        String cleaning;

        public String getChange() {
            return change;
        }

        public String getCleaning() {
            return cleaning;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public void setCleaning(String cleaning) {
            this.cleaning = cleaning;
        }
    }

    /**
     * Two ints read by field name from hepa_change_remind_info. Their codes are not interpreted
     * anywhere in this class.
     */
    public class HepaConfig implements Serializable {
        int hepa_remind_type;
        int hepa_should_remind;

        public int getHepa_remind_type() {
            return hepa_remind_type;
        }

        public int getHepa_should_remind() {
            return hepa_should_remind;
        }

        public void setHepa_remind_type(int hepa_remind_type) {
            this.hepa_remind_type = hepa_remind_type;
        }

        public void setHepa_should_remind(int hepa_should_remind) {
            this.hepa_should_remind = hepa_should_remind;
        }
    }

    /**
     * Holds the cleaning_step and filter_element_change_step arrays. They are mapped for Gson
     * only, so fastjson falls back to the Java property names. Either array is null when its key
     * is absent.
     */
    public class PetWaterConfig implements Serializable {
        @SerializedName("cleaning_step")
        private ItemCon[] mItemConsClean;

        @SerializedName("filter_element_change_step")
        private ItemCon[] mItemConsFilter;

        /**
         * One step entry whose pic, tips, help_url and video are read by field name. As an inner
         * class of PetWaterConfig, each instance needs an enclosing PetWaterConfig.
         */
        public class ItemCon implements Serializable {
            String pic;
            String[] tips;
            String help_url;
            String video;

            public String getPic() {
                return pic;
            }

            /**
             * Joins all tips, each followed by a line break.
             */
            public String getTipsStr() {
                String ti = "";
                // tips is null when its key is absent; then the starting value is returned.
                // With an empty array the loop never runs and the starting value is returned.
                if (tips == null) {
                    return ti;
                }
                for (String tip : tips) {
                    // Each pass replaces ti with what TextJoiner.concat builds from the
                    // accumulated string, the current tip and a newline. The tips are therefore
                    // fed in array order.
                    ti = TextJoiner.concat(ti, tip, "\n");
                }
                return ti;
            }
        }

        /**
         * Returns the stored array itself, so edits to its elements are seen through this object.
         */
        public ItemCon[] getItemConsClean() {
            return mItemConsClean;
        }

        public ItemCon[] getItemConsFilter() {
            return mItemConsFilter;
        }

        public void setItemConsClean(ItemCon[] mItemConsClean) {
            this.mItemConsClean = mItemConsClean;
        }

        public void setItemConsFilter(ItemCon[] mItemConsFilter) {
            this.mItemConsFilter = mItemConsFilter;
        }
    }

    public int getActivation_time() {
        return activation_time;
    }

    public int getCleanRest() {
        return cleanRest;
    }

    public String getDevice_hardware_id() {
        return device_hardware_id;
    }

    public List<DeviceFunConfigBean> getDevice_model_func_config_list() {
        return device_model_func_config_list;
    }

    public String getDevice_model_name() {
        return device_model_name;
    }

    public String getDevice_model_name_for_show() {
        return device_model_name_for_show;
    }

    public int getFilterDay() {
        return filterDay;
    }

    public int getFilterRest() {
        return filterRest;
    }

    public int getHardware_sdk_source() {
        return hardware_sdk_source;
    }

    /**
     * Returns the same field as getmHepaConfig.
     */
    public HepaConfig getHepaConfig() {
        return mHepaConfig;
    }

    public HepaUrlConfig getHepaUrlConfig() {
        return hepaUrlConfig;
    }

    public String getHome_device_id() {
        return home_device_id;
    }

    public int getHome_id() {
        return home_id;
    }

    public String getId() {
        return id;
    }

    public int getIs_online() {
        return is_online;
    }

    public long getLastHepaTime() {
        return lastHepaTime;
    }

    public int getLast_sync_time() {
        return last_sync_time;
    }

    public long getLast_work_time() {
        return last_work_time;
    }

    public String getName() {
        return name;
    }

    public int getNavigation_type() {
        return navigation_type;
    }

    public String getNetwork_ap_name() {
        return network_ap_name;
    }

    public String getNetwork_ap_pwd() {
        return network_ap_pwd;
    }

    public List<String> getPaired_type_list() {
        return paired_type_list;
    }

    /**
     * Returns the same field as getmPetWaterConfig. Both return null when
     * device_model_special_configs was absent.
     */
    public PetWaterConfig getPetWaterConfig() {
        return mPetWaterConfig;
    }

    public String getPic() {
        return pic;
    }

    public int getPudType() {
        return pudType;
    }

    public String getThird_dev_id() {
        return third_dev_id;
    }

    public int getTotal_work_area() {
        return total_work_area;
    }

    public int getTotal_work_time() {
        return total_work_time;
    }

    public HepaConfig getmHepaConfig() {
        return mHepaConfig;
    }

    public PetWaterConfig getmPetWaterConfig() {
        return mPetWaterConfig;
    }

    /**
     * The check rests on device_model_name alone, read at call time. It therefore reflects later
     * setter calls, and a null name when the key was absent.
     */
    public boolean isPetWater() {
        return HomeDeviceInfoBean.isPetWater(getDevice_model_name());
    }

    public void setActivation_time(int activation_time) {
        this.activation_time = activation_time;
    }

    public void setCleanRest(int cleanRest) {
        this.cleanRest = cleanRest;
    }

    public void setDevice_hardware_id(String device_hardware_id) {
        this.device_hardware_id = device_hardware_id;
    }

    public void setDevice_model_func_config_list(List<DeviceFunConfigBean> device_model_func_config_list) {
        this.device_model_func_config_list = device_model_func_config_list;
    }

    public void setDevice_model_name(String device_model_name) {
        this.device_model_name = device_model_name;
    }

    public void setDevice_model_name_for_show(String device_model_name_for_show) {
        this.device_model_name_for_show = device_model_name_for_show;
    }

    public void setFilterDay(int filterDay) {
        this.filterDay = filterDay;
    }

    public void setFilterRest(int filterRest) {
        this.filterRest = filterRest;
    }

    public void setHardware_sdk_source(int hardware_sdk_source) {
        this.hardware_sdk_source = hardware_sdk_source;
    }

    public void setHepaUrlConfig(HepaUrlConfig hepaUrlConfig) {
        this.hepaUrlConfig = hepaUrlConfig;
    }

    public void setHome_device_id(String home_device_id) {
        this.home_device_id = home_device_id;
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setLastHepaTime(long lastHepaTime) {
        this.lastHepaTime = lastHepaTime;
    }

    public void setLast_sync_time(int last_sync_time) {
        this.last_sync_time = last_sync_time;
    }

    public void setLast_work_time(long last_work_time) {
        this.last_work_time = last_work_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigation_type(int navigation_type) {
        this.navigation_type = navigation_type;
    }

    public void setNetwork_ap_name(String network_ap_name) {
        this.network_ap_name = network_ap_name;
    }

    public void setNetwork_ap_pwd(String network_ap_pwd) {
        this.network_ap_pwd = network_ap_pwd;
    }

    public void setPaired_type_list(List<String> paired_type_list) {
        this.paired_type_list = paired_type_list;
    }

    public void setPetWaterConfig(PetWaterConfig petWaterConfig) {
        this.mPetWaterConfig = petWaterConfig;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPudType(int pudType) {
        this.pudType = pudType;
    }

    public void setThird_dev_id(String third_dev_id) {
        this.third_dev_id = third_dev_id;
    }

    public void setTotal_work_area(int total_work_area) {
        this.total_work_area = total_work_area;
    }

    public void setTotal_work_time(int total_work_time) {
        this.total_work_time = total_work_time;
    }

    public void setmHepaConfig(HepaConfig mHepaConfig) {
        this.mHepaConfig = mHepaConfig;
    }

    /**
     * Writes the same field as setPetWaterConfig, so whichever of the two is called last wins.
     */
    public void setmPetWaterConfig(PetWaterConfig mPetWaterConfig) {   this.mPetWaterConfig = mPetWaterConfig;
    }

    /**
     * 功能设置
     */
    public static class DeviceModelFuncConfigListEntity {
        private String func;
        /**
         * A primitive int, so an absent func_dp_id key reads as 0.
         */
        private int func_dp_id;
        /**
         * Plain strings, kept beside func_dp_value_enum_list, which holds
         * FuncDpValueEnumListEntity objects instead.
         */
        private List<String> func_dp_value_enum;
        private List<FuncDpValueEnumListEntity> func_dp_value_enum_list;
        private String func_id;

        public String getFunc() {
            return func;
        }

        public int getFunc_dp_id() {
            return func_dp_id;
        }

        public List<String> getFunc_dp_value_enum() {
            return func_dp_value_enum;
        }

        public List<FuncDpValueEnumListEntity> getFunc_dp_value_enum_list() {
            return func_dp_value_enum_list;
        }

        public String getFunc_id() {
            return func_id;
        }

        public void setFunc(String func) {
            this.func = func;
        }

        public void setFunc_dp_id(int func_dp_id) {
            this.func_dp_id = func_dp_id;
        }

        public void setFunc_dp_value_enum(List<String> func_dp_value_enum) {
            this.func_dp_value_enum = func_dp_value_enum;
        }

        public void setFunc_dp_value_enum_list(List<FuncDpValueEnumListEntity> func_dp_value_enum_list) {
            this.func_dp_value_enum_list = func_dp_value_enum_list;
        }

        public void setFunc_id(String func_id) {
            this.func_id = func_id;
        }

        public static class FuncDpValueEnumListEntity {
            private String func_id_enum;
            @JSONField(name = "zh-CN")
            private String zhCN;
            @JSONField(name = "en-US")
            private String enUS;

            public String getEnUS() {
                return enUS;
            }

            public String getFunc_id_enum() {
                return func_id_enum;
            }

            public String getZhCN() {
                return zhCN;
            }

            public void setEnUS(String enUS) {
                this.enUS = enUS;
            }

            public void setFunc_id_enum(String func_id_enum) {
                this.func_id_enum = func_id_enum;
            }

            public void setZhCN(String zhCN) {
                this.zhCN = zhCN;
            }
        }
    }
}
