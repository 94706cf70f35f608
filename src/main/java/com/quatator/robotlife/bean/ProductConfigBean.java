/*
 * Describes two parallel sets of setup guidance, ap and ez, each made of a list of ConfigEntity
 * entries plus its own list of strings in ap_step_videos or ez_step_videos. A ConfigEntity holds
 * the title, confirm text, help link, pictures, tips and attention lines of one entry. Both
 * classes implement Serializable and add no logic, so the objects are plain holders filled through
 * setters or by a parser.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object only succeeds if the runtime List instances are themselves
 * serializable, since List as a type is not.
 */
public class ProductConfigBean implements Serializable {
    /**
     * ap and ez share the ConfigEntity type, so code that renders one list can render the other;
     * either stays null if never set.
     */
    private java.util.List<com.quatator.robotlife.bean.ProductConfigBean.ConfigEntity> ap;
    private List<String> ap_step_videos;
    private java.util.List<com.quatator.robotlife.bean.ProductConfigBean.ConfigEntity> ez;
    private List<String> ez_step_videos;

    public List<com.quatator.robotlife.bean.ProductConfigBean.ConfigEntity> getAp() {
        return ap;
    }

    public List<String> getAp_step_videos() {
        return ap_step_videos;
    }

    public java.util.List<com.quatator.robotlife.bean.ProductConfigBean.ConfigEntity> getEz() {
        return ez;
    }

    public List<String> getEz_step_videos() {
        return ez_step_videos;
    }

    public void setAp(java.util.List<com.quatator.robotlife.bean.ProductConfigBean.ConfigEntity> ap) {
        this.ap = ap;
    }

    public void setAp_step_videos(List<String> ap_step_videos) {
        this.ap_step_videos = ap_step_videos;
    }

    public void setEz(java.util.List<com.quatator.robotlife.bean.ProductConfigBean.ConfigEntity> ez) {
        this.ez = ez;
    }

    public void setEz_step_videos(List<String> ez_step_videos) {
        this.ez_step_videos = ez_step_videos;
    }

    /**
     * Every field is a reference type with no default, so an entry built without setters returns
     * null from each getter; the getters hand back the stored lists, not copies.
     */
    public static class ConfigEntity implements Serializable {
        private java.util.List<String> attention;
        private String confirm;
        private String help_url;
        private java.util.List<String> pics;
        private java.util.List<String> tips;
        private String title;

        public java.util.List<String> getAttention() {
            return attention;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getHelp_url() {
            return help_url;
        }

        public java.util.List<String> getPics() {
            return pics;
        }

        public java.util.List<String> getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public void setAttention(java.util.List<String> attention) {
            this.attention = attention;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setHelp_url(String help_url) {
            this.help_url = help_url;
        }

        public void setPics(java.util.List<String> pics) {
            this.pics = pics;
        }

        public void setTips(java.util.List<String> tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
