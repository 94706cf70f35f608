/*
 * Describes one entry of a device function's value enumeration: the value itself, its zh-CN and
 * en-US strings, a description, a help tip and several int and Object attributes. It is the
 * element type of DeviceFunConfigBean's func_dp_value_enum_list and only holds values.
 */
package com.quatator.robotlife.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DeviceDpValueEnumBean implements Serializable {

    /**
     * en-US and zh-CN contain hyphens, so fastjson maps them onto enUS and zhCN. With no Gson
     * annotation, Gson would look for keys named enUS and zhCN.
     */
    @JSONField(name = "en-US")
    private String enUS;
    private String func_id_enum;
    /**
     * A primitive int, so an absent key reads as 0. The same holds for func_id_enum_has_route.
     */
    private int func_id_enum_can_routine;
    private String func_id_enum_desc;
    private int func_id_enum_has_route;
    private String func_id_enum_help_tip;
    /**
     * Typed Object, so it keeps whatever value type the parser builds. Callers must test its type
     * before casting.
     */
    private Object func_id_enum_index;
    @JSONField(name = "zh-CN")
    private String zhCN;

    public String getEnUS() {
        return enUS;
    }

    public String getFunc_id_enum() {
        return func_id_enum;
    }

    public int getFunc_id_enum_can_routine() {
        return func_id_enum_can_routine;
    }

    public String getFunc_id_enum_desc() {
        return func_id_enum_desc;
    }

    public int getFunc_id_enum_has_route() {
        return func_id_enum_has_route;
    }

    public String getFunc_id_enum_help_tip() {
        return func_id_enum_help_tip;
    }

    public Object getFunc_id_enum_index() {
        return func_id_enum_index;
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

    public void setFunc_id_enum_can_routine(int func_id_enum_can_routine) {
        this.func_id_enum_can_routine = func_id_enum_can_routine;
    }

    public void setFunc_id_enum_desc(String func_id_enum_desc) {
        this.func_id_enum_desc = func_id_enum_desc;
    }

    public void setFunc_id_enum_has_route(int func_id_enum_has_route) {
        this.func_id_enum_has_route = func_id_enum_has_route;
    }

    public void setFunc_id_enum_help_tip(String func_id_enum_help_tip) {
        this.func_id_enum_help_tip = func_id_enum_help_tip;
    }

    public void setFunc_id_enum_index(Object func_id_enum_index) {
        this.func_id_enum_index = func_id_enum_index;
    }

    public void setZhCN(String zhCN) {
        this.zhCN = zhCN;
    }
}
