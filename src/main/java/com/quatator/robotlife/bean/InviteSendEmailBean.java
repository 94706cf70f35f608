/*
 * Serializable response envelope holding a status code, a message and a data object. The data
 * object records a read flag, an add time, a list of template strings and a ConfigEmail with a
 * support address and a service address. Both nested types are non-static inner classes, so each
 * instance is tied to an enclosing instance and is created through it, as in bean.new
 * EntityData().
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;
import java.util.List;

public class InviteSendEmailBean implements Serializable {

    private EntityData data;
    private int status;
    private String message;

    public EntityData getData() {
        return data;
    }

    public void setData(EntityData data) {
        this.data = data;
    }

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


    public class EntityData implements Serializable {

        /**
         * Read state kept as an int, not a boolean; the class gives no meaning to its values.
         */
        private int is_read;
        private long add_time;
        private ConfigEmail config_email;
        private List<String> template;

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public ConfigEmail getConfig_email() {
            return config_email;
        }

        public void setConfig_email(ConfigEmail config_email) {
            this.config_email = config_email;
        }

        public List<String> getTemplate() {
            return template;
        }

        public void setTemplate(List<String> template) {
            this.template = template;
        }

        /**
         * Nested one level deeper, so creating a ConfigEmail needs an EntityData instance, which
         * in turn needs an InviteSendEmailBean.
         */
        public class ConfigEmail implements Serializable{

            private String support_email;
            private String sevice_email;

            public String getSupport_email() {
                return support_email;
            }

            public void setSupport_email(String support_email) {
                this.support_email = support_email;
            }

            public String getSevice_email() {
                return sevice_email;
            }

            public void setSevice_email(String sevice_email) {
                this.sevice_email = sevice_email;
            }
        }
    }
}
