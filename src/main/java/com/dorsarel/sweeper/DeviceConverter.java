/*
 * Converts the device SDK's home-level beans into the dorsarel model types that the sweeper code
 * uses. convertDevices runs convertDevice over each device. convertDevice calls convertProduct to
 * build the device's ext bean, and convertProduct turns the product's schema entries into
 * SchemaBean2 objects. convertGroups produces one fresh Group per input entry and copies no
 * fields. The converter has no instance fields, so its methods can be called in any order through
 * the shared getInstance object.
 */
package com.dorsarel.sweeper;

import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.device2.DeviceExtBean;
import com.dorsarel.device2.ProductBean2;
import com.dorsarel.device2.SchemaBean2;
import com.dorsarel.model2.Group;
import com.dorsarel.ui2.ResourceResolver;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceConverter implements ResourceResolver {

    public static volatile DeviceConverter instance;

    /**
     * Lazy double-checked singleton. The outer null test skips locking once the object exists. The
     * inner test stops two threads that both saw null from each building a converter. Because the
     * field is volatile, the unlocked read sees a fully constructed object.
     */
    public static DeviceConverter getInstance() {

        if(instance == null) {

            synchronized (DeviceConverter.class) {

                if(instance == null) {

                    instance = new DeviceConverter();

                }
            }

        }

        return instance;
    }

    /**
     * Keeps only the size and order of the input: each GroupBean yields a new default Group with
     * nothing copied from it. A null input gives null, not an empty list.
     */
    public List<Group> convertGroups(List<GroupBean> groups) {

        List<Group> groups2 = null;

        if(groups != null) {

            groups2 = new ArrayList<Group>(groups.size());

            Group group  = null;

            for (GroupBean oldGroup : groups) {

                group = new Group();

                groups2.add(group);
            }

        }

        return groups2;
    }

    /**
     * Converts each device in order, so index i of the result matches index i of oldDevices. A
     * null element still produces an entry, because convertDevice returns a blank DeviceBean2 for
     * it. A null list returns null.
     */
    public List<DeviceBean2> convertDevices(List<DeviceBean> oldDevices) {

        List<DeviceBean2> newDevices = null;

        if(oldDevices != null) {

            newDevices = new ArrayList<DeviceBean2>(oldDevices.size());

            for (DeviceBean oldDevice : oldDevices) {

                DeviceBean2 newDevice = convertDevice(oldDevice);

                newDevices.add(newDevice);
            }

        }

        return newDevices;
    }

    /**
     * Copies the fields one by one inside a single try block. target is created before the first
     * getter is called. Any failure, such as a null source or a non-numeric fault id, is printed,
     * and the partly filled object is returned. Fields after the failing step keep their defaults.
     */
    public DeviceBean2 convertDevice(DeviceBean source) {

        DeviceBean2 target = null;

        try {

            target = new DeviceBean2();

            target.iconUrl = source.getIconUrl();
            target.devId = source.getDevId();
            target.name = source.getName();
            target.ui = source.getUi();
            target.verSw = source.getVerSw();
            target.uiType = source.getUiType();
            target.productId = source.getProductId();
            target.appRnVersion = source.getAppRnVersion();
            target.uiPhase = source.getUiPhase();
            target.rnFind = source.getRnFind();
            target.supportGroup = source.isSupportGroup();
            target.time = source.getTime();
            target.pv = source.getPv();
            target.bv = source.getBv();

            // dps, dpUpdateTimes and dpName fall back to empty maps, while uiConfig, panelConfig
            // and skills stay null when absent. fetchHome skips devices whose dps is null when
            // merging nested values. Each present map is copied into a new HashMap, so later puts
            // on the target leave the SDK bean's map unchanged.
            target.dps = source.getDps() != null
                    ? new HashMap<String, Object>(source.getDps())
                    : new HashMap<String, Object>();

            target.dpUpdateTimes = source.getDpsTime() != null
                    ? new HashMap<String, Long>(source.getDpsTime())
                    : new HashMap<String, Long>();

            target.uiConfig = source.getUiConfig() != null
                    ? new HashMap<String, Object>(source.getUiConfig())
                    : null;

            target.panelConfig = source.getPanelConfig() != null
                    ? new HashMap<String, Object>(source.getPanelConfig())
                    : null;

            target.share = source.getIsShare();
            target.runtimeEnv = source.getRuntimeEnv();
            target.gwType = source.getGwType();
            target.virtual = source.isVirtual();
            target.lon = source.getLon();
            target.lat = source.getLat();
            target.ability = source.getAbility();
            target.ip = source.getIp();
            target.i18nTime = source.getI18nTime();
            target.localKey = source.getLocalKey();
            target.uuid = source.getUuid();
            target.communicationId = source.getCommunicationId();
            target.hasMqttCommunication = source.isHasMqttCommunication();
            target.hasLanCommunication = source.isHasLanCommunication();
            target.hasBleCommunication = source.isHasBleCommunication();
            target.hasSigmeshCommunication = source.isHasSigmeshCommunication();
            target.hasHttpCommunication = source.isHasHttpCommunication();
            target.isOnline = source.getIsOnline();
            target.isLocalOnline = source.getIsLocalOnline();
            target.attribute = source.getAttribute();
            target.switchDp = source.getSwitchDp();

            // The cloud bean lists the fault data point ids as strings; the robot bean keeps ints.
            target.faultDps = new ArrayList<Integer>();
            if (source.getFaultDps() != null) {
                for (String dpId : source.getFaultDps()) {
                    // Integer.valueOf throws on a non-numeric or null id, and the catch then ends
                    // the conversion. For example, ["5", "x"] leaves faultDps as [5], and every
                    // field from schemaExt onward stays unset.
                    target.faultDps.add(Integer.valueOf(dpId));
                }
            }

            target.schemaExt = source.getSchemaExt();
            target.uiName = source.getUiName();

            // A device without a product bean still gets an empty DeviceExtBean here rather than
            // null.
            target.ext = convertProduct(source.getProductBean());

            target.category = source.getCategory();
            target.timezoneId = source.getTimezoneId();
            target.cadv = source.getCadv();
            target.meshId = source.getMeshId();
            target.nodeId = source.getNodeId();
            target.displayOrder = source.getDisplayOrder();
            target.homeDisplayOrder = source.getHomeDisplayOrder();
            target.dpMaxTime = source.getDpMaxTime();
            target.errorCode = source.getErrorCode();

            target.skills = source.getSkills() != null
                    ? new HashMap<String, Object>(source.getSkills())
                    : null;

            target.dpName = source.getDpName() != null
                    ? new HashMap<String, String>(source.getDpName())
                    : new HashMap<String, String>();

            target.devKey = source.getDevKey();
            target.mac = source.getMac();
            target.parentId = source.getParentId();
            target.parentDevId = source.getParentDevId();
            target.sharedTime = source.getSharedTime();
            target.devAttribute = source.getDevAttribute();
            target.deviceCategory = source.getDeviceCategory();
            target.categoryCode = source.getCategoryCode();
            target.protocolAttribute = source.getProtocolAttribute();
            target.baseAttribute = source.getBaseAttribute();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return target;
    }

    /**
     * Moves product fields into DeviceExtBean under the field names assigned below and nests a
     * ProductBean2 that holds the schema. A null product returns a fresh, empty DeviceExtBean, so
     * this method never returns null.
     */
    public DeviceExtBean convertProduct(ProductBean bean) {

        DeviceExtBean bean2 = new DeviceExtBean();

        if(bean == null) {
            return bean2;
        }

        bean2.updateTime = bean.getResptime();

        bean2.schemaKey = bean.getId();

        bean2.enabled = bean.isSupportGroup();


        bean2.lastSyncTime = bean.getAttribute();

        bean2.version = bean.getCategory();

        bean2.sourceName = bean.getMeshCategory();
        bean2.sequence = bean.getI18nTime();
        bean2.properties = bean.getPanelConfig();

        ProductBean.SchemaInfo schemaInfo = bean.getSchemaInfo();
        ProductBean2 productBean2 = new ProductBean2();
        // productInfo is set even when schemaInfo is null, and it is then an empty ProductBean2.
        // Its schemas map is assigned only when the SDK supplies a schema map.
        if(schemaInfo != null){

            productBean2.productKey = schemaInfo.getSchema();
            productBean2.productName = schemaInfo.getSchemaExt();


            if(schemaInfo.getSchemaMap() != null) {

                HashMap<String, SchemaBean2> schemas = new HashMap<String, SchemaBean2>();

                // Every key is kept. A null SchemaBean value still maps to a blank SchemaBean2
                // under the same key, so a lookup by any key from the SDK map finds an object.
                for (Map.Entry<String, SchemaBean> s: schemaInfo.getSchemaMap().entrySet()) {

                    String key  = s.getKey();
                    SchemaBean value = s.getValue();

                    SchemaBean2  sb2 = new SchemaBean2();


                    if(value != null){
                        sb2.id = value.getId();
                        sb2.code = value.getCode();
                        sb2.name = value.getName();
                        sb2.mode = value.getMode();
                        sb2.type = value.getType();
                        sb2.passive = value.getPassive();
                        sb2.property = value.getProperty();
                        sb2.schemaType = value.getSchemaType();
                        sb2.iconName = value.getIconname();
                    }

                    schemas.put(key, sb2);
                }

                productBean2.schemas = schemas;
            }

        }

        bean2.productInfo = productBean2;
        bean2.sort = bean.getCapability();
        bean2.isSupport = bean.isStandard();
        bean2.isHidden = bean.isSupportSGroup();
        bean2.remark = bean.getCategoryCode();

        return bean2;
    }

}
