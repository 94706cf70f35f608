// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.Map;

/** A product as the cloud describes it. */
public class ProductBean {
    public static class SchemaInfo {
        public String schema;
        public String schemaExt;
        public Map<String, SchemaBean> schemaMap;

        public String getSchema() { return schema; }
        public String getSchemaExt() { return schemaExt; }
        public Map<String, SchemaBean> getSchemaMap() { return schemaMap; }
    }

    public long resptime;
    public String id;
    public boolean supportGroup;
    public long attribute;
    public String category;
    public String meshCategory;
    public long i18nTime;
    public Map<String, Object> panelConfig;
    public SchemaInfo schemaInfo;
    public int capability;
    public boolean standard;
    public boolean supportSGroup;
    public String categoryCode;

    public long getResptime() { return resptime; }
    public String getId() { return id; }
    public boolean isSupportGroup() { return supportGroup; }
    public long getAttribute() { return attribute; }
    public String getCategory() { return category; }
    public String getMeshCategory() { return meshCategory; }
    public long getI18nTime() { return i18nTime; }
    public Map<String, Object> getPanelConfig() { return panelConfig; }
    public SchemaInfo getSchemaInfo() { return schemaInfo; }
    public int getCapability() { return capability; }
    public boolean isStandard() { return standard; }
    public boolean isSupportSGroup() { return supportSGroup; }
    public String getCategoryCode() { return categoryCode; }
}
