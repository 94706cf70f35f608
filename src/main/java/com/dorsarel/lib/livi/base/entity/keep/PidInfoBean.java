/*
 * Holds one product entry with a numeric type and style and three strings, model, pName and
 * modelName, exposed both as public fields and through accessors.
 */
package com.dorsarel.lib.livi.base.entity.keep;

public class PidInfoBean {

    public int type;
    public String model;
    public String pName;
    public String modelName;

    public int style;

    public String getModel() { return model; }

    public String getModelName() { return modelName; }

    public int getStyle() { return style; }

    public int getType() { return type; }

    public String getpName() { return pName; }

    public void setModel(String model) { this.model = model; }

    public void setModelName(String modelName) { this.modelName = modelName; }

    public void setStyle(int style) { this.style = style; }

    public void setType(int type) { this.type = type; }

    public void setpName(String pName) { this.pName = pName; }

    /**
     * style is an int but is wrapped in single quotes like the string fields, so a style of 3
     * prints as style='3'.
     */
    @Override
    public String toString() {
        return "PidInfoBean{" +
                "type=" + type +
                ", model='" + model + '\'' +
                ", pName='" + pName + '\'' +
                ", modelName='" + modelName + '\'' +
                ", style='" + style + '\'' +
                '}';
    }
}
