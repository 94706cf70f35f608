package com.quatator.robotlife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The products that can be bound, by series (data) and model (model_list).
 */
public class ProductListBean implements Serializable {
    private int status;
    private String message;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String name;
        /** "1" while the series is listed. */
        private String status;
        private List<ModelListEntity> model_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ModelListEntity> getModel_list() {
            return model_list;
        }

        public void setModel_list(List<ModelListEntity> model_list) {
            this.model_list = model_list;
        }

        public static class ModelListEntity implements Serializable {
            public String name_for_show;
            /** Support level the app must reach for the model. */
            public String sup;
            public String model;
            /** Product id to report at binding. */
            public String pid_report;

            public String getName_for_show() {
                return name_for_show;
            }

            public void setName_for_show(String name_for_show) {
                this.name_for_show = name_for_show;
            }

            private String id;
            /** "1" while the model is listed. */
            private String status;
            private HelpGuideBean help_guide;
            private String name;
            private String pic;
            private String productId;
            private int productType;
            private String hardware_sdk_source;
            private String support_5G;
            private List<String> third_product_id_list;
            private String paired_type_list;
            private String device_model_manual_configs;
            private String device_model_manual_configs_new;
            private ProductConfigBean device_network_config_step_configs;
            private boolean appSupport;
            private transient android.bluetooth.BluetoothDevice bluetoochDevice;
            private transient com.calverex.smart.android.ble.api.ScanDeviceBean scanDeviceBean;
            private List<ProductIdModelConfig> product_id_model_configs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public HelpGuideBean getHelp_guide() {
                return help_guide;
            }

            public void setHelp_guide(HelpGuideBean help_guide) {
                this.help_guide = help_guide;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public String getHardware_sdk_source() {
                return hardware_sdk_source;
            }

            public void setHardware_sdk_source(String hardware_sdk_source) {
                this.hardware_sdk_source = hardware_sdk_source;
            }

            public String getSupport_5G() {
                return support_5G;
            }

            public void setSupport_5G(String support_5G) {
                this.support_5G = support_5G;
            }

            public List<String> getThird_product_id_list() {
                return third_product_id_list;
            }

            public void setThird_product_id_list(List<String> third_product_id_list) {
                this.third_product_id_list = third_product_id_list;
            }

            public String getPaired_type_list() {
                return paired_type_list;
            }

            public void setPaired_type_list(String paired_type_list) {
                this.paired_type_list = paired_type_list;
            }

            public String getDevice_model_manual_configs() {
                return device_model_manual_configs;
            }

            public void setDevice_model_manual_configs(String device_model_manual_configs) {
                this.device_model_manual_configs = device_model_manual_configs;
            }

            public String getDevice_model_manual_configs_new() {
                return device_model_manual_configs_new;
            }

            public void setDevice_model_manual_configs_new(String device_model_manual_configs_new) {
                this.device_model_manual_configs_new = device_model_manual_configs_new;
            }

            public ProductConfigBean getDevice_network_config_step_configs() {
                return device_network_config_step_configs;
            }

            public void setDevice_network_config_step_configs(ProductConfigBean device_network_config_step_configs) {
                this.device_network_config_step_configs = device_network_config_step_configs;
            }

            public boolean isAppSupport() {
                return appSupport;
            }

            public void setAppSupport(boolean appSupport) {
                this.appSupport = appSupport;
            }

            public android.bluetooth.BluetoothDevice getBluetoochDevice() {
                return bluetoochDevice;
            }

            public void setBluetoochDevice(android.bluetooth.BluetoothDevice bluetoochDevice) {
                this.bluetoochDevice = bluetoochDevice;
            }

            public com.calverex.smart.android.ble.api.ScanDeviceBean getScanDeviceBean() {
                return scanDeviceBean;
            }

            public void setScanDeviceBean(com.calverex.smart.android.ble.api.ScanDeviceBean scanDeviceBean) {
                this.scanDeviceBean = scanDeviceBean;
            }

            public List<ProductIdModelConfig> getProduct_id_model_configs() {
                return product_id_model_configs;
            }

            public void setProduct_id_model_configs(List<ProductIdModelConfig> product_id_model_configs) {
                this.product_id_model_configs = product_id_model_configs;
            }

            /** The support level each product id of the model needs. */
            public static class ProductIdModelConfig implements Serializable {
                private String pid;
                private String sup;

                public String getPid() {
                    return pid;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public String getSup() {
                    return sup;
                }

                public void setSup(String sup) {
                    this.sup = sup;
                }
            }
        }
    }
}
