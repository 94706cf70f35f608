/*
 * Holds one selectable function option: its description, numeric value and selection state.
 */
package com.quatator.robotlife.bean;

public class BaseStationFuncBean {
    private String funcDesc;
    private boolean isSelect;
    /**
     * No setter exists, so the value is fixed by the three-argument constructor and stays 0 with
     * the no-argument one.
     */
    private int funValue;

    public int getFunValue() {
        return funValue;
    }

    public BaseStationFuncBean(){}

    public String getFuncDesc() {
        return funcDesc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFuncDesc(String funcDesc) {
        this.funcDesc = funcDesc;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public BaseStationFuncBean(String funcDesc, int funValue,boolean isSelect) {
        this.funcDesc = funcDesc;
        this.isSelect = isSelect;
        this.funValue = funValue;
    }
}
