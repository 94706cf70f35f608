/*
 * Describes one configurable device function: its name and id, a data-point id, several enum lists
 * and a free-form setting. DeviceDetail holds a list of these read from pid_func_configs. Each one
 * carries DeviceDpValueEnumBean entries in func_dp_value_enum_list. The fields have no
 * annotations, so JSON keys must match the Java names, and the class only stores values.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceFunConfigBean implements Serializable {

    private String func;
    /**
     * A primitive int, so an absent key reads as 0, which cannot be told apart from a real id of
     * 0.
     */
    private int func_dp_id;
    /**
     * This list and the ignore list are List<Object>, so their elements keep whatever types the
     * parser produces. The secondary and solution lists are typed List<Integer>, so code must not
     * assume one element type across all four.
     */
    private List<Object> func_dp_value_enum;
    private List<Object> func_dp_value_enum_ignore;
    private List<DeviceDpValueEnumBean> func_dp_value_enum_list;
    private List<Integer> func_dp_value_enum_secondary;
    private List<Integer> func_dp_value_enum_solution;
    private String func_id;
    /**
     * Typed Object, so its shape is decided by the parser. Callers must test its type before use.
     */
    private Object func_setting;

    public String getFunc() {
        return func;
    }

    public int getFunc_dp_id() {
        return func_dp_id;
    }

    public List<Object> getFunc_dp_value_enum() {
        return func_dp_value_enum;
    }

    public List<Object> getFunc_dp_value_enum_ignore() {
        return func_dp_value_enum_ignore;
    }

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public List<DeviceDpValueEnumBean> getFunc_dp_value_enum_list() {
        return func_dp_value_enum_list;
    }

    public List<Integer> getFunc_dp_value_enum_secondary() {
        return func_dp_value_enum_secondary;
    }

    public List<Integer> getFunc_dp_value_enum_solution() {
        return func_dp_value_enum_solution;
    }

    public String getFunc_id() {
        return func_id;
    }

    public Object getFunc_setting() {
        return func_setting;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setFunc_dp_id(int func_dp_id) {
        this.func_dp_id = func_dp_id;
    }

    public void setFunc_dp_value_enum(List<Object> func_dp_value_enum) {
        this.func_dp_value_enum = func_dp_value_enum;
    }

    public void setFunc_dp_value_enum_ignore(List<Object> func_dp_value_enum_ignore) {
        this.func_dp_value_enum_ignore = func_dp_value_enum_ignore;
    }

    public void setFunc_dp_value_enum_list(List<DeviceDpValueEnumBean> func_dp_value_enum_list) {
        this.func_dp_value_enum_list = func_dp_value_enum_list;
    }

    public void setFunc_dp_value_enum_secondary(List<Integer> func_dp_value_enum_secondary) {
        this.func_dp_value_enum_secondary = func_dp_value_enum_secondary;
    }

    public void setFunc_dp_value_enum_solution(List<Integer> func_dp_value_enum_solution) {
        this.func_dp_value_enum_solution = func_dp_value_enum_solution;
    }

    public void setFunc_id(String func_id) {
        this.func_id = func_id;
    }

    public void setFunc_setting(Object func_setting) {
        this.func_setting = func_setting;
    }
}
