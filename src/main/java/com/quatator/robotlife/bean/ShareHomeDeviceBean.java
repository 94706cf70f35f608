/*
 * Models a response envelope whose data is a list of device records, with message and status
 * beside it. Each Data record describes one device and nests two further types:
 * DeviceModelWorkStatusConfigs with a stopped and a working string, and a list of PidFuncConfigs,
 * each of which may carry a list of FuncDpValueEnumList entries. fastjson's @JSONField maps the
 * JSON key class onto classX, while all other fields rely on their own names. No class here holds
 * logic beyond getters and setters, so any meaning of the values is decided by the code that reads
 * them.
 */
package com.quatator.robotlife.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ShareHomeDeviceBean {

    /**
     * Null when the key is absent and possibly empty when present, so callers must handle both
     * before indexing into it.
     */
    private List<Data> data;
    private String message;
    /**
     * Held as Integer, so a response without status leaves it null; comparing two Integer objects
     * with == tests identity, so equals or a null-checked unboxing is needed.
     */
    private Integer status;

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public static class Data {
        /**
         * class is a reserved word in Java and cannot name a field, so the key is stored in classX
         * and mapped back by this annotation; without it classX would stay null after parsing.
         */
        @JSONField(name = "class")
        private Integer classX;
        /**
         * Identifier fields mix types: device_hardware_id, home_id and id are Strings while
         * device_model_id is an Integer, so they cannot be compared with each other directly.
         */
        private String device_hardware_id;
        private Integer device_model_id;
        private String device_model_name;
        private String device_model_name_for_show;
        /**
         * A nested object rather than a flat field; it stays null if the record has no such key,
         * so calling getStopped or getWorking on it needs a null check first.
         */
        private DeviceModelWorkStatusConfigs device_model_work_status_configs;
        private Integer hardware_sdk_source;
        /**
         * The three time fields are Integer, so each is null when absent; the code attaches no
         * unit to them.
         */
        private Integer hepa_last_sync_time;
        private String home_id;
        private String id;
        private Integer last_sync_time;
        private Integer last_work_time;
        private String name;
        private Integer navigation_type;
        private String network_ap_name;
        /**
         * A single String, not a List, despite the name; this class does no splitting of it.
         */
        private String paired_type_list;
        private String pic;
        /**
         * Held and returned as the same list reference, so changes a caller makes to the list from
         * getPid_func_configs are seen by this record.
         */
        private List<PidFuncConfigs> pid_func_configs;
        private Integer support_status;
        private String third_dev_id;
        /**
         * Strings kept as received; none of the ID fields here is validated or parsed.
         */
        private String third_home_id_tuya;
        private String third_product_id_tuya;

        /**
         * Returns the value parsed from the JSON key class.
         */
        public Integer getClassX() {
            return classX;
        }

        public String getDevice_hardware_id() {
            return device_hardware_id;
        }

        public Integer getDevice_model_id() {
            return device_model_id;
        }

        public String getDevice_model_name() {
            return device_model_name;
        }

        public String getDevice_model_name_for_show() {
            return device_model_name_for_show;
        }

        public DeviceModelWorkStatusConfigs getDevice_model_work_status_configs() {
            return device_model_work_status_configs;
        }

        public Integer getHardware_sdk_source() {
            return hardware_sdk_source;
        }

        public Integer getHepa_last_sync_time() {
            return hepa_last_sync_time;
        }

        public String getHome_id() {
            return home_id;
        }

        public String getId() {
            return id;
        }

        public Integer getLast_sync_time() {
            return last_sync_time;
        }

        public Integer getLast_work_time() {
            return last_work_time;
        }

        public String getName() {
            return name;
        }

        public Integer getNavigation_type() {
            return navigation_type;
        }

        public String getNetwork_ap_name() {
            return network_ap_name;
        }

        public String getPaired_type_list() {
            return paired_type_list;
        }

        public String getPic() {
            return pic;
        }

        public List<PidFuncConfigs> getPid_func_configs() {
            return pid_func_configs;
        }

        public Integer getSupport_status() {
            return support_status;
        }

        public String getThird_dev_id() {
            return third_dev_id;
        }

        public String getThird_home_id_tuya() {
            return third_home_id_tuya;
        }

        public String getThird_product_id_tuya() {
            return third_product_id_tuya;
        }

        /**
         * Setters store the argument as given, null included, with no validation.
         */
        public void setClassX(Integer classX) {
            this.classX = classX;
        }

        public void setDevice_hardware_id(String device_hardware_id) {
            this.device_hardware_id = device_hardware_id;
        }

        public void setDevice_model_id(Integer device_model_id) {
            this.device_model_id = device_model_id;
        }

        public void setDevice_model_name(String device_model_name) {
            this.device_model_name = device_model_name;
        }

        public void setDevice_model_name_for_show(String device_model_name_for_show) {
            this.device_model_name_for_show = device_model_name_for_show;
        }

        public void setDevice_model_work_status_configs(DeviceModelWorkStatusConfigs device_model_work_status_configs) {
            this.device_model_work_status_configs = device_model_work_status_configs;
        }

        public void setHardware_sdk_source(Integer hardware_sdk_source) {
            this.hardware_sdk_source = hardware_sdk_source;
        }

        public void setHepa_last_sync_time(Integer hepa_last_sync_time) {
            this.hepa_last_sync_time = hepa_last_sync_time;
        }

        public void setHome_id(String home_id) {
            this.home_id = home_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLast_sync_time(Integer last_sync_time) {
            this.last_sync_time = last_sync_time;
        }

        public void setLast_work_time(Integer last_work_time) {
            this.last_work_time = last_work_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNavigation_type(Integer navigation_type) {
            this.navigation_type = navigation_type;
        }

        public void setNetwork_ap_name(String network_ap_name) {
            this.network_ap_name = network_ap_name;
        }

        public void setPaired_type_list(String paired_type_list) {
            this.paired_type_list = paired_type_list;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPid_func_configs(List<PidFuncConfigs> pid_func_configs) {
            this.pid_func_configs = pid_func_configs;
        }

        public void setSupport_status(Integer support_status) {
            this.support_status = support_status;
        }

        public void setThird_dev_id(String third_dev_id) {
            this.third_dev_id = third_dev_id;
        }

        public void setThird_home_id_tuya(String third_home_id_tuya) {
            this.third_home_id_tuya = third_home_id_tuya;
        }

        public void setThird_product_id_tuya(String third_product_id_tuya) {
            this.third_product_id_tuya = third_product_id_tuya;
        }

        /**
         * Two plain strings, stopped and working, with no link between them in the code; an absent
         * key leaves the matching field null.
         */
        public static class DeviceModelWorkStatusConfigs {
            private String stopped;
            private String working;

            public String getStopped() {
                return stopped;
            }

            public String getWorking() {
                return working;
            }

            public void setStopped(String stopped) {
                this.stopped = stopped;
            }

            public void setWorking(String working) {
                this.working = working;
            }
        }

        /**
         * Groups the settings of one function entry; nothing in the class checks that its lists
         * agree with each other in length or content.
         */
        public static class PidFuncConfigs {
            private String func;
            /**
             * Integer rather than int, so a missing func_dp_id stays null and unboxing it throws
             * NullPointerException.
             */
            private Integer func_dp_id;
            private String func_dp_lang_pre;
            /**
             * Typed as List<Object>, so elements keep whatever type the parser builds for each
             * JSON value, which may differ between elements; callers must test the type before
             * casting.
             */
            private List<Object> func_dp_value_enum;
            /**
             * A list of Integers kept apart from func_dp_value_enum; the class itself never
             * applies it to that list.
             */
            private List<Integer> func_dp_value_enum_ignore;
            /**
             * Elements are FuncDpValueEnumList objects holding func_id_enum, func_id_enum_desc and
             * func_id_enum_index.
             */
            private List<FuncDpValueEnumList> func_dp_value_enum_list;
            private String func_id;

            public String getFunc() {
                return func;
            }

            public Integer getFunc_dp_id() {
                return func_dp_id;
            }

            public String getFunc_dp_lang_pre() {
                return func_dp_lang_pre;
            }

            public List<Object> getFunc_dp_value_enum() {
                return func_dp_value_enum;
            }

            public List<Integer> getFunc_dp_value_enum_ignore() {
                return func_dp_value_enum_ignore;
            }

            public List<FuncDpValueEnumList> getFunc_dp_value_enum_list() {
                return func_dp_value_enum_list;
            }

            public String getFunc_id() {
                return func_id;
            }

            public void setFunc(String func) {
                this.func = func;
            }

            public void setFunc_dp_id(Integer func_dp_id) {
                this.func_dp_id = func_dp_id;
            }

            public void setFunc_dp_lang_pre(String func_dp_lang_pre) {
                this.func_dp_lang_pre = func_dp_lang_pre;
            }

            public void setFunc_dp_value_enum(List<Object> func_dp_value_enum) {
                this.func_dp_value_enum = func_dp_value_enum;
            }

            public void setFunc_dp_value_enum_ignore(List<Integer> func_dp_value_enum_ignore) {
                this.func_dp_value_enum_ignore = func_dp_value_enum_ignore;
            }

            public void setFunc_dp_value_enum_list(List<FuncDpValueEnumList> func_dp_value_enum_list) {
                this.func_dp_value_enum_list = func_dp_value_enum_list;
            }

            public void setFunc_id(String func_id) {
                this.func_id = func_id;
            }

            /**
             * func_id_enum_index is an Integer that may be null, and nothing here ties it to the
             * entry's position in func_dp_value_enum_list, so list order and the stored index can
             * differ.
             */
            public static class FuncDpValueEnumList {
                private String func_id_enum;
                private String func_id_enum_desc;
                private Integer func_id_enum_index;

                public String getFunc_id_enum() {
                    return func_id_enum;
                }

                public String getFunc_id_enum_desc() {
                    return func_id_enum_desc;
                }

                public Integer getFunc_id_enum_index() {
                    return func_id_enum_index;
                }

                public void setFunc_id_enum(String func_id_enum) {
                    this.func_id_enum = func_id_enum;
                }

                public void setFunc_id_enum_desc(String func_id_enum_desc) {
                    this.func_id_enum_desc = func_id_enum_desc;
                }

                public void setFunc_id_enum_index(Integer func_id_enum_index) {
                    this.func_id_enum_index = func_id_enum_index;
                }
            }
        }
    }
}
