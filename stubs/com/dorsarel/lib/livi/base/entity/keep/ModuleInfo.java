// Stand-in for the robot SDK's module info bean: which module (type, model, name, style) serves a product id.
package com.dorsarel.lib.livi.base.entity.keep;

public class ModuleInfo {

    private String pid;
    private int type;
    private String model;
    private String name;
    private int style;

    public ModuleInfo(String pid, int type, String model, String name) {
        this.pid = pid;
        this.type = type;
        this.model = model;
        this.name = name;
    }

    public ModuleInfo(String pid, int type, String model, String name, int style) {
        this(pid, type, model, name);
        this.style = style;
    }

    public String getpId() {
        return pid;
    }

    public void setpId(String pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
