/*
 * Decides which consumables and components of a device need a maintenance reminder and turns them
 * into one fault entry. getConsumablesTipsData passes each item through getUseTipStatus, which
 * compares worked time with rated life and keeps three reminder states per item in SharedPrefs,
 * one for each of the 30%, 20% and 10% remaining bands. getConsumablesTipInfo then builds a single
 * DeviceFaultBean from the resulting map. setConsumablesStatusKnow turns every shown reminder into
 * an acknowledged one, so later passes count it as acknowledged instead of raising it again.
 */
package com.quatator.robotlife.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ComponentItem;
import com.quatator.robotlife.bean.ConsumableItem;
import com.quatator.robotlife.bean.ConsumablesDataBean;
import com.quatator.robotlife.bean.ConsumablesListBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.ui.DeviceFaultAdapter3;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 消耗品使用提醒
 */
public class ConsumablesHelper {

    /**
     * These are the values stored under each "<tag>_10", "<tag>_20" and "<tag>_30" key: INIT lets
     * a band fire, TIPS means its reminder is shown, KNOW that it was acknowledged, and TEMP parks
     * the wider bands once a narrower band has fired.
     */
    public static final int CONSUMABLES_STATUS_TEMP = 10000;//消耗品零件状态-临时
    public static final int CONSUMABLES_STATUS_INIT = 10001;//消耗品零件状态-初始
    public static final int CONSUMABLES_STATUS_TIPS = 10002;//消耗品零件状态-提示
    public static final int CONSUMABLES_STATUS_KNOW = 10003;//消耗品零件状态-知道了

    /**
     * Passed as the type argument of getUseTipStatus to choose which of its two results it
     * returns.
     */
    public static final int TYPE_TIPS = 10004;//提示
    public static final int TYPE_KNOW = 10005;//知道了

    /**
     * 设备故障处理
     *
     * @param consumablesListBeanMap 消耗品和零件数据
     * @return 消耗品和零件Tips
     */
    public static DeviceFaultBean getConsumablesTipInfo(Map<String, ConsumablesListBean> consumablesListBeanMap) {
        // A null or empty map means nothing needs attention and yields null instead of a bean.
        if (null == consumablesListBeanMap || consumablesListBeanMap.isEmpty()) {
            return null;
        }

        int consumablesSize = consumablesListBeanMap.size();

        // With exactly one entry the tip names that item: a non-empty consumablesType picks the
        // replace text, otherwise a non-empty componentType picks the clean text, and a bean with
        // neither gets an empty tip; the bean itself travels as JSON.
        if (consumablesSize == 1) {
            String consumablesName = consumablesListBeanMap.keySet().iterator().next();
            ConsumablesListBean consumablesListBean = consumablesListBeanMap.get(consumablesName);
            String tip;
            if (null != consumablesListBean && !TextUtils.isEmpty(consumablesListBean.getConsumablesType())) {
                tip = String.format(UIUtils.getString(R.string.text_need_replace), consumablesListBean.getName());
            } else if (null != consumablesListBean && !TextUtils.isEmpty(consumablesListBean.getComponentType())) {
                tip = String.format(UIUtils.getString(R.string.text_need_clean), consumablesListBean.getName());
            } else {
                tip = "";
            }
            return new DeviceFaultBean(DeviceFaultAdapter3.ConsumablesKey, new Gson().toJson(consumablesListBean), tip);
        }

        // Two or more entries collapse into one generic maintenance text with an empty payload.
        return new DeviceFaultBean(DeviceFaultAdapter3.ConsumablesKey, "", UIUtils.getString(R.string.text_maintain_tips_desc));
    }

    /**
     * 消耗品和零件数据
     *
     * @param consumablesDataBean 消耗品和零件数据
     * @return 消耗品和零件数据
     */
    public static Map<String, ConsumablesListBean> getConsumablesTipsData(ConsumablesDataBean consumablesDataBean) {
        // Items that should show a tip now go into consumablesListBeanHashMap and items in an
        // acknowledged band into knowMap; keys are "consumables_<name>" or "component_<name>", so
        // a repeated name overwrites the earlier item.
        Map<String, ConsumablesListBean> consumablesListBeanHashMap = new HashMap<>();
        Map<String, ConsumablesListBean> knowMap = new HashMap<>();
        List<ConsumableItem> consumables = consumablesDataBean.getData().getConsumables();
        List<ComponentItem> component = consumablesDataBean.getData().getComponent();

        boolean useTipStatus;
        //消耗品数据
        for (ConsumableItem consumableItem : consumables) {
            String consumablesName = consumableItem.getName();
            // Consumables fill the first type slot and the life and worked-time pair, leaving
            // componentType null and the cleaning pair at -1; getConsumablesTipInfo reads the
            // filled type slot to choose replace or clean wording.
            ConsumablesListBean consumablesListBean = new ConsumablesListBean(consumableItem.getType(), null, consumableItem.getName(), consumableItem.getNameForShow(),
                    consumableItem.getIcon(), consumableItem.getResetOrNot(), consumableItem.getSetFrequencyOrNot(), consumableItem.getPics(), consumableItem.getDescription(),
                    consumableItem.getOperation(), consumableItem.getRemind(), consumableItem.getBuyUrl(), consumableItem.getUsefulLife(), consumableItem.getWorkedTime(), -1,
                    -1);
            // The TYPE_TIPS call comes first and may move a stored state from INIT to TIPS; the
            // TYPE_KNOW call then reads TIPS and returns false, so a freshly shown item does not
            // also land in knowMap.
            useTipStatus = getUseTipStatus(String.format("consumables_%s", consumablesName), consumableItem.getUsefulLife(), consumableItem.getWorkedTime(), TYPE_TIPS);
            if (useTipStatus) {
                consumablesListBeanHashMap.put(String.format("consumables_%s", consumablesName), consumablesListBean);
            }
            useTipStatus = getUseTipStatus(String.format("consumables_%s", consumablesName), consumableItem.getUsefulLife(), consumableItem.getWorkedTime(), TYPE_KNOW);
            if (useTipStatus) {
                knowMap.put(String.format("consumables_%s", consumablesName), consumablesListBean);
            }
        }
        //零件数据
        for (ComponentItem componentItem : component) {
            String componentName = componentItem.getName();
            // Components mirror this with the type in the second slot and cleaningHours and
            // cleanWorkTime as the life and worked-time pair.
            ConsumablesListBean consumablesListBean = new ConsumablesListBean(null, componentItem.getType(), componentItem.getName(), componentItem.getNameForShow(),
                    componentItem.getIcon(), componentItem.getResetOrNot(), componentItem.getSetFrequencyOrNot(), componentItem.getPics(), componentItem.getDescription(),
                    componentItem.getOperation(), componentItem.getRemind(), componentItem.getBuyUrl(), -1, -1, componentItem.getCleaningHours(), componentItem.getCleanWorkTime());
            useTipStatus = getUseTipStatus(String.format("component_%s", componentName), componentItem.getCleaningHours(), componentItem.getCleanWorkTime(), TYPE_TIPS);
            if (useTipStatus) {
                consumablesListBeanHashMap.put(String.format("component_%s", componentName), consumablesListBean);
            }
            useTipStatus = getUseTipStatus(String.format("component_%s", componentName), componentItem.getCleaningHours(), componentItem.getCleanWorkTime(), TYPE_KNOW);
            if (useTipStatus) {
                knowMap.put(String.format("component_%s", componentName), consumablesListBean);
            }
        }

        // One fresh tip plus acknowledged items are merged; for example one new tip and two
        // acknowledged items give a map of three, so getConsumablesTipInfo shows the generic text
        // rather than naming the single item.
        if (consumablesListBeanHashMap.size() == 1 && !knowMap.isEmpty()) {
            consumablesListBeanHashMap.putAll(knowMap);
        }

        return consumablesListBeanHashMap;
    }

    /**
     * Returns result1 (show a tip now) for TYPE_TIPS and result2 (the band is acknowledged) for
     * TYPE_KNOW, updating the band states as it goes. Writes inside the 30% range happen for
     * either type, while the reset above 30% happens only for TYPE_TIPS. Example: usefulLife 100
     * and workedTime 4500 give 1500/6000 = 0.25, the 30% band; a state3 of INIT becomes TIPS and
     * TYPE_TIPS returns true, and after setConsumablesStatusKnow turns it into KNOW, TYPE_TIPS
     * returns false and TYPE_KNOW true.
     */
    public static boolean getUseTipStatus(String tag, int usefulLife, int workedTime, int type) {
        int state1 = SharedPrefs.getInstance().getConsumablesTips(String.format("%s_10", tag));
        int state2 = SharedPrefs.getInstance().getConsumablesTips(String.format("%s_20", tag));
        int state3 = SharedPrefs.getInstance().getConsumablesTips(String.format("%s_30", tag));
        boolean result1 = false;
        boolean result2 = false;
        // A zero or negative life would be the divisor below, so such items report neither a tip
        // nor an acknowledgement.
        if (usefulLife <= 0) {
            return false;
        }
        // usefulLife is multiplied by 60 so it is compared in workedTime's unit. For example,
        // usefulLife 100 gives 6000, and workedTime 5000 leaves remainingRatio = 1000/6000 ≈ 0.167, which falls
        // in the 20% band. A workedTime beyond the life makes remainingRatio negative, which lands in the 10%
        // band.
        final float sUseFulTime = (float) usefulLife * 60;
        float remainingRatio = (sUseFulTime - (float) workedTime) / sUseFulTime;
        if (remainingRatio <= 0.3f) {
            result2 = true;
            // Entering the 10% band shows its tip and parks the 20% and 30% states at TEMP;
            // result2 stays true only if the 10% state is already KNOW.
            if (remainingRatio <= 0.1f) {
                if (state1 == CONSUMABLES_STATUS_INIT) {
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_10", tag), CONSUMABLES_STATUS_TIPS);
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_20", tag), CONSUMABLES_STATUS_TEMP);
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_30", tag), CONSUMABLES_STATUS_TEMP);
                    result1 = true;
                } else if (state1 == CONSUMABLES_STATUS_TIPS) {
                    result1 = true;
                }
                if (state1 != CONSUMABLES_STATUS_KNOW) {
                    result2 = false;
                }
            } else if (remainingRatio <= 0.2f) {
                // An INIT state here shows the tip, sets the 10% state to INIT and parks the 30%
                // state at TEMP, so the 10% reminder can still fire after this one is
                // acknowledged.
                if (state2 == CONSUMABLES_STATUS_INIT) {
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_10", tag), CONSUMABLES_STATUS_INIT);
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_20", tag), CONSUMABLES_STATUS_TIPS);
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_30", tag), CONSUMABLES_STATUS_TEMP);
                    result1 = true;
                } else if (state2 == CONSUMABLES_STATUS_TIPS) {
                    result1 = true;
                }
                // state2 was read before the writes above, so a state that was INIT gives false
                // here although it is now stored as TIPS.
                if (state2 == CONSUMABLES_STATUS_TEMP) {
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_10", tag), CONSUMABLES_STATUS_INIT);
                } else {
                    result2 = state2 == CONSUMABLES_STATUS_KNOW;
                }
            } else {
                // The 30% band repeats the pattern one level up: INIT shows the tip and sets the
                // 10% and 20% states to INIT, while TEMP sets them to INIT without showing
                // anything.
                if (state3 == CONSUMABLES_STATUS_INIT) {
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_10", tag), CONSUMABLES_STATUS_INIT);
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_20", tag), CONSUMABLES_STATUS_INIT);
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_30", tag), CONSUMABLES_STATUS_TIPS);
                    result1 = true;
                } else if (state3 == CONSUMABLES_STATUS_TIPS) {
                    result1 = true;
                }
                if (state3 == CONSUMABLES_STATUS_TEMP) {
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_10", tag), CONSUMABLES_STATUS_INIT);
                    SharedPrefs.getInstance().setConsumablesTips(String.format("%s_20", tag), CONSUMABLES_STATUS_INIT);
                } else {
                    result2 = state3 == CONSUMABLES_STATUS_KNOW;
                }
            }
        } else {
            // Above 30% remaining nothing is reported, and a TYPE_TIPS call sets all three bands
            // to INIT so each can fire again once the ratio falls.
            if (type == TYPE_TIPS) {
                SharedPrefs.getInstance().setConsumablesTips(String.format("%s_10", tag), CONSUMABLES_STATUS_INIT);
                SharedPrefs.getInstance().setConsumablesTips(String.format("%s_20", tag), CONSUMABLES_STATUS_INIT);
                SharedPrefs.getInstance().setConsumablesTips(String.format("%s_30", tag), CONSUMABLES_STATUS_INIT);
            }
            result2 = false;
        }
        return type == TYPE_KNOW ? result2 : result1;
    }

    /**
     * For every consumable and component in the current device data, each band state equal to TIPS
     * becomes KNOW; INIT and TEMP states stay. Without data it only logs and returns.
     */
    public static void setConsumablesStatusKnow() {
        ConsumablesDataBean data = TuyaDeviceHandleUtils.getInstance().consumablesData.getValue();
        if (null == data) {
            LogUtil.d("gattConn", "consumablesDataBean = null");
            return;
        }
        List<ConsumableItem> consumables = data.getData().getConsumables();
        List<ComponentItem> component = data.getData().getComponent();
        for (ConsumableItem consumable : consumables) {
            // The tag must match the format in getConsumablesTipsData, or the acknowledgement
            // would land on keys getUseTipStatus never reads.
            String tag = String.format("consumables_%s", consumable.getName());
            int sts1 = SharedPrefs.getInstance().getConsumablesTips(String.format("%s_10", tag));
            int sts2 = SharedPrefs.getInstance().getConsumablesTips(String.format("%s_20", tag));
            int sts3 = SharedPrefs.getInstance().getConsumablesTips(String.format("%s_30", tag));
            if (sts1 == CONSUMABLES_STATUS_TIPS) {
                SharedPrefs.getInstance().setConsumablesTips(String.format("%s_10", tag), CONSUMABLES_STATUS_KNOW);
                LogUtil.d("gattConn", "%s_10 = " + tag);
            }
            if (sts2 == CONSUMABLES_STATUS_TIPS) {
                SharedPrefs.getInstance().setConsumablesTips(String.format("%s_20", tag), CONSUMABLES_STATUS_KNOW);
                LogUtil.d("gattConn", "%s_20 = " + tag);
            }
            if (sts3 == CONSUMABLES_STATUS_TIPS) {
                SharedPrefs.getInstance().setConsumablesTips(String.format("%s_30", tag), CONSUMABLES_STATUS_KNOW);
                LogUtil.d("gattConn", "%s_30 = " + tag);
            }
        }
        for (ComponentItem componentItem : component) {
            String tag = String.format("component_%s", componentItem.getName());
            int sts1 = SharedPrefs.getInstance().getConsumablesTips(String.format("%s_10", tag));
            int sts2 = SharedPrefs.getInstance().getConsumablesTips(String.format("%s_20", tag));
            int sts3 = SharedPrefs.getInstance().getConsumablesTips(String.format("%s_30", tag));
            if (sts1 == CONSUMABLES_STATUS_TIPS) {
                SharedPrefs.getInstance().setConsumablesTips(String.format("%s_10", tag), CONSUMABLES_STATUS_KNOW);
                LogUtil.d("gattConn", "%s_10 = " + tag);
            }
            if (sts2 == CONSUMABLES_STATUS_TIPS) {
                SharedPrefs.getInstance().setConsumablesTips(String.format("%s_20", tag), CONSUMABLES_STATUS_KNOW);
                LogUtil.d("gattConn", "%s_20 = " + tag);
            }
            if (sts3 == CONSUMABLES_STATUS_TIPS) {
                SharedPrefs.getInstance().setConsumablesTips(String.format("%s_30", tag), CONSUMABLES_STATUS_KNOW);
                LogUtil.d("gattConn", "%s_30 = " + tag);
            }
        }

    }
}
