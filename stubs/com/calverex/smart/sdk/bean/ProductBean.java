// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;


public class ProductBean {
    public <R> R getResptime() { return null; }
    public <R> R getId() { return null; }
    public boolean isSupportGroup() { return false; }
    public <R> R getAttribute() { return null; }
    public <R> R getCategory() { return null; }
    public <R> R getMeshCategory() { return null; }
    public <R> R getI18nTime() { return null; }
    public <R> R getPanelConfig() { return null; }
    public static class SchemaInfo { }
    public ProductBean.SchemaInfo getSchemaInfo() { return null; }
    public <R> R getCapability() { return null; }
    public boolean isStandard() { return false; }
    public boolean isSupportSGroup() { return false; }
    public String getCategoryCode() { return null; }
}
