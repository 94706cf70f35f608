// Stand-in for the device SDK's permission row bean.
package com.tuya.smart.typermission.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class PermissionBean {
    private int resId;
    private String title;
    private String desc;
    private String group;
    private String specialIntro;
    private boolean hasPermission;
    private List<String> permissions = new ArrayList<>();

    public PermissionBean(int resId, String title, String desc) {
        this.resId = resId;
        this.title = title;
        this.desc = desc;
    }

    public int getResId() { return resId; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    public String getSpecialIntro() { return specialIntro; }
    public void setSpecialIntro(String specialIntro) { this.specialIntro = specialIntro; }
    public boolean isHasPermission() { return hasPermission; }
    public void setHasPermission(boolean hasPermission) { this.hasPermission = hasPermission; }
    public List<String> getPermissions() { return permissions; }
    public void setPermissions(List<String> permissions) { this.permissions = permissions; }
}
