// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

import java.util.List;
import java.util.Map;

/** A device as the cloud describes it; the app fills and reads it. */
public class DeviceBean {
    public String iconUrl;
    public String getIconUrl() { return iconUrl; }
    public String devId;
    public String getDevId() { return devId; }
    public String name;
    public String getName() { return name; }
    public String ui;
    public String getUi() { return ui; }
    public String verSw;
    public String getVerSw() { return verSw; }
    public String uiType;
    public String getUiType() { return uiType; }
    public String productId;
    public String getProductId() { return productId; }
    public String appRnVersion;
    public String getAppRnVersion() { return appRnVersion; }
    public String uiPhase;
    public String getUiPhase() { return uiPhase; }
    public boolean rnFind;
    public boolean getRnFind() { return rnFind; }
    public boolean supportGroup;
    public boolean isSupportGroup() { return supportGroup; }
    public long time;
    public long getTime() { return time; }
    public String pv;
    public String getPv() { return pv; }
    public String bv;
    public String getBv() { return bv; }
    public Map<String, Object> dps;
    public Map<String, Object> getDps() { return dps; }
    public Map<String, Long> dpsTime;
    public Map<String, Long> getDpsTime() { return dpsTime; }
    public Map<String, Object> uiConfig;
    public Map<String, Object> getUiConfig() { return uiConfig; }
    public Map<String, Object> panelConfig;
    public Map<String, Object> getPanelConfig() { return panelConfig; }
    public Boolean isShare;
    public Boolean getIsShare() { return isShare; }
    public String runtimeEnv;
    public String getRuntimeEnv() { return runtimeEnv; }
    public String gwType;
    public String getGwType() { return gwType; }
    public boolean virtual;
    public boolean isVirtual() { return virtual; }
    public String lon;
    public String getLon() { return lon; }
    public String lat;
    public String getLat() { return lat; }
    public int ability;
    public int getAbility() { return ability; }
    public String ip;
    public String getIp() { return ip; }
    public long i18nTime;
    public long getI18nTime() { return i18nTime; }
    public String localKey;
    public String getLocalKey() { return localKey; }
    public String uuid;
    public String getUuid() { return uuid; }
    public String communicationId;
    public String getCommunicationId() { return communicationId; }
    public boolean hasMqttCommunication;
    public boolean isHasMqttCommunication() { return hasMqttCommunication; }
    public boolean hasLanCommunication;
    public boolean isHasLanCommunication() { return hasLanCommunication; }
    public boolean hasBleCommunication;
    public boolean isHasBleCommunication() { return hasBleCommunication; }
    public boolean hasSigmeshCommunication;
    public boolean isHasSigmeshCommunication() { return hasSigmeshCommunication; }
    public boolean hasHttpCommunication;
    public boolean isHasHttpCommunication() { return hasHttpCommunication; }
    public Boolean isOnline;
    public Boolean getIsOnline() { return isOnline; }
    public Boolean isLocalOnline;
    public Boolean getIsLocalOnline() { return isLocalOnline; }
    public long attribute;
    public long getAttribute() { return attribute; }
    public int switchDp;
    public int getSwitchDp() { return switchDp; }
    public List<String> faultDps;
    public List<String> getFaultDps() { return faultDps; }
    public String schemaExt;
    public String getSchemaExt() { return schemaExt; }
    public String uiName;
    public String getUiName() { return uiName; }
    public ProductStandardConfig productStandardConfig;
    public ProductStandardConfig getProductStandardConfig() { return productStandardConfig; }
    public ProductBean productBean;
    public ProductBean getProductBean() { return productBean; }
    public String category;
    public String getCategory() { return category; }
    public String timezoneId;
    public String getTimezoneId() { return timezoneId; }
    public String cadv;
    public String getCadv() { return cadv; }
    public String meshId;
    public String getMeshId() { return meshId; }
    public String nodeId;
    public String getNodeId() { return nodeId; }
    public int displayOrder;
    public int getDisplayOrder() { return displayOrder; }
    public int homeDisplayOrder;
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
    public long dpMaxTime;
    public long getDpMaxTime() { return dpMaxTime; }
    public long errorCode;
    public long getErrorCode() { return errorCode; }
    public Map<String, Object> skills;
    public Map<String, Object> getSkills() { return skills; }
    public Map<String, String> dpName;
    public Map<String, String> getDpName() { return dpName; }
    public String devKey;
    public String getDevKey() { return devKey; }
    public String mac;
    public String getMac() { return mac; }
    public String parentId;
    public String getParentId() { return parentId; }
    public String parentDevId;
    public String getParentDevId() { return parentDevId; }
    public long sharedTime;
    public long getSharedTime() { return sharedTime; }
    public long devAttribute;
    public long getDevAttribute() { return devAttribute; }
    public String deviceCategory;
    public String getDeviceCategory() { return deviceCategory; }
    public String categoryCode;
    public String getCategoryCode() { return categoryCode; }
    public long protocolAttribute;
    public long getProtocolAttribute() { return protocolAttribute; }
    public long baseAttribute;
    public long getBaseAttribute() { return baseAttribute; }

    /** Whether the device is online over the given link; BLE counts as online when the device is locally reachable. */
    public boolean getCommunicationOnline(com.calverex.smart.interior.device.bean.CommunicationEnum type) {
        boolean local = Boolean.TRUE.equals(isLocalOnline);
        switch (type) {
            case BLE: return hasBleCommunication && local;
            case SIGMESH: return hasSigmeshCommunication && local;
            case LAN: return hasLanCommunication && local;
            case MQTT: return hasMqttCommunication && Boolean.TRUE.equals(isOnline);
            default: return hasHttpCommunication && Boolean.TRUE.equals(isOnline);
        }
    }
}
