/*
 * Holds a data_type string and max, min and step values behind plain getters and setters, and
 * nothing checks that these three values agree with one another.
 */
package com.quatator.robotlife.bean;

public class FuncSettingBean {

    private String data_type;
    /**
     * Boxed Integer rather than int, so an unset value reads as null and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer max;
    private Integer min;
    private Integer step;

    public String getData_type() {
        return data_type;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getStep() {
        return step;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setStep(Integer step) {
        this.step = step;
    }
}
