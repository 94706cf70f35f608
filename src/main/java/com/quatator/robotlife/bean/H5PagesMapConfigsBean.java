/*
 * Holds fifteen String fields, each with a matching getter and setter and no other logic, so every
 * value stays null until it is set. Field names are underscore-separated segments. Each accessor
 * name is get or set plus the field name with only its first letter capitalised, so JavaBeans
 * introspection yields property names identical to the field names. The class is Serializable, so
 * instances can be written and read with Java object serialization.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to read back with InvalidClassException.
 */
public class H5PagesMapConfigsBean implements Serializable {
    /**
     * The first name segment groups the fields: fourteen of them start with center_, and
     * device_model_manual_configs is the only one that does not.
     */
    private String center_about_about;
    private String center_agreement_agreement;
    private String center_feedback_feedback;
    private String center_introduce_introduce;
    /**
     * Seven fields share the center_questions_ prefix, from connectWifi down to startingUp.
     */
    private String center_questions_connectWifi;
    private String center_questions_matchingFailure;
    /**
     * Separate from center_questions_matchingFailure; the two values are read and written
     * independently.
     */
    private String center_questions_matchingFailureQuick;
    private String center_questions_netWork;
    private String center_questions_reconnectNetwork;
    private String center_questions_robotHotspot;
    private String center_questions_startingUp;
    /**
     * Three fields share the center_voiceGuide_ prefix.
     */
    private String center_voiceGuide_overseas;
    private String center_voiceGuide_voiceGuide;
    private String center_voiceGuide_voiceGuideBrirolin;
    /**
     * Uses a device_ prefix instead of center_, but is stored and accessed in the same way as
     * every other field here.
     */
    private String device_model_manual_configs;

    /**
     * Example of the naming rule: the field center_about_about gets getCenter_about_about, and
     * Introspector.decapitalize lowers only the first letter of Center_about_about, giving back
     * center_about_about.
     */
    public String getCenter_about_about() {
        return center_about_about;
    }

    public String getCenter_agreement_agreement() {
        return center_agreement_agreement;
    }

    public String getCenter_feedback_feedback() {
        return center_feedback_feedback;
    }

    public String getCenter_introduce_introduce() {
        return center_introduce_introduce;
    }

    public String getCenter_questions_connectWifi() {
        return center_questions_connectWifi;
    }

    public String getCenter_questions_matchingFailure() {
        return center_questions_matchingFailure;
    }

    public String getCenter_questions_matchingFailureQuick() {
        return center_questions_matchingFailureQuick;
    }

    public String getCenter_questions_netWork() {
        return center_questions_netWork;
    }

    public String getCenter_questions_reconnectNetwork() {
        return center_questions_reconnectNetwork;
    }

    public String getCenter_questions_robotHotspot() {
        return center_questions_robotHotspot;
    }

    public String getCenter_questions_startingUp() {
        return center_questions_startingUp;
    }

    public String getCenter_voiceGuide_overseas() {
        return center_voiceGuide_overseas;
    }

    public String getCenter_voiceGuide_voiceGuide() {
        return center_voiceGuide_voiceGuide;
    }

    public String getCenter_voiceGuide_voiceGuideBrirolin() {
        return center_voiceGuide_voiceGuideBrirolin;
    }

    public String getDevice_model_manual_configs() {
        return device_model_manual_configs;
    }

    /**
     * Each setter stores the given reference as it is, so passing null clears a value and nothing
     * rejects an empty string.
     */
    public void setCenter_about_about(String center_about_about) {
        this.center_about_about = center_about_about;
    }

    public void setCenter_agreement_agreement(String center_agreement_agreement) {
        this.center_agreement_agreement = center_agreement_agreement;
    }

    public void setCenter_feedback_feedback(String center_feedback_feedback) {
        this.center_feedback_feedback = center_feedback_feedback;
    }

    public void setCenter_introduce_introduce(String center_introduce_introduce) {
        this.center_introduce_introduce = center_introduce_introduce;
    }

    public void setCenter_questions_connectWifi(String center_questions_connectWifi) {
        this.center_questions_connectWifi = center_questions_connectWifi;
    }

    public void setCenter_questions_matchingFailure(String center_questions_matchingFailure) {
        this.center_questions_matchingFailure = center_questions_matchingFailure;
    }

    public void setCenter_questions_matchingFailureQuick(String center_questions_matchingFailureQuick) {
        this.center_questions_matchingFailureQuick = center_questions_matchingFailureQuick;
    }

    public void setCenter_questions_netWork(String center_questions_netWork) {
        this.center_questions_netWork = center_questions_netWork;
    }

    public void setCenter_questions_reconnectNetwork(String center_questions_reconnectNetwork) {
        this.center_questions_reconnectNetwork = center_questions_reconnectNetwork;
    }

    public void setCenter_questions_robotHotspot(String center_questions_robotHotspot) {
        this.center_questions_robotHotspot = center_questions_robotHotspot;
    }

    public void setCenter_questions_startingUp(String center_questions_startingUp) {
        this.center_questions_startingUp = center_questions_startingUp;
    }

    public void setCenter_voiceGuide_overseas(String center_voiceGuide_overseas) {
        this.center_voiceGuide_overseas = center_voiceGuide_overseas;
    }

    public void setCenter_voiceGuide_voiceGuide(String center_voiceGuide_voiceGuide) {
        this.center_voiceGuide_voiceGuide = center_voiceGuide_voiceGuide;
    }

    public void setCenter_voiceGuide_voiceGuideBrirolin(String center_voiceGuide_voiceGuideBrirolin) {
        this.center_voiceGuide_voiceGuideBrirolin = center_voiceGuide_voiceGuideBrirolin;
    }

    public void setDevice_model_manual_configs(String device_model_manual_configs) {
        this.device_model_manual_configs = device_model_manual_configs;
    }
}
