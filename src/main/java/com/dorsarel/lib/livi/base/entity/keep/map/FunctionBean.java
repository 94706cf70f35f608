/*
 * Holds one string, reachable directly through the public field or through its getter and setter.
 */
package com.dorsarel.lib.livi.base.entity.keep.map;

public class FunctionBean {
    public String function;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
