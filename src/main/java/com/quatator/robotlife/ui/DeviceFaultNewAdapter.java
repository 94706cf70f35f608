/*
 * Shows a device's fault list in a RecyclerView, where each row is bound in one of three layouts
 * chosen by the bean's id: an app-upgrade banner, a consumables reminder, or an ordinary fault.
 * convert() picks the layout and wires the click handlers. Close buttons delete the row from the
 * shared mDatas list and notify the adapter. Fault rows whose id appears in the solution-id list
 * kept in SharedPrefs open an H5 page built by openFaultH5. Upgrade-banner actions are passed to
 * whichever AppUpgradeTipCallback the host has set.
 */
package com.quatator.robotlife.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ConsumablesListBean;
import com.quatator.robotlife.bean.DeviceFaultBean;
import com.quatator.robotlife.helper.ConsumablesHelper;
import com.quatator.robotlife.ui.device.setting.device_consumables.ConsumablesComponentActivity;
import com.quatator.robotlife.ui.device.setting.device_consumables.ConsumablesDetailActivity;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.TextUtil;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.HashMap;
import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Every row binds into one layout that holds both a fault section and a consumables section, and
 * each branch of convert() shows one section and hides the other.
 */
public class DeviceFaultNewAdapter extends CommonAdapter<DeviceFaultBean> {

    /**
     * Sentinel ids. A DeviceFaultBean whose getId() equals one of these is drawn as a banner
     * instead of a fault.
     */
    public static String AppUpgradeTipKey="AppUpgradeTipKey";
    public static String ConsumablesKey="ConsumablesKey";

    /**
     * Set through setAppUpgradeTipCallback. Each call site checks it for null, so leaving it unset
     * just makes the upgrade actions do nothing.
     */
    public AppUpgradeTipCallback appUpgradeTipCallback;

    public DeviceFaultNewAdapter(Context context, int layoutId, List<DeviceFaultBean> datas) {
        super(context, layoutId, datas);

    }

    /**
     * Reuses the consumables section for the upgrade banner. The description falls back to a
     * string resource when the bean has none.
     */
    private void bindAppUpgradeTip(ViewHolder holder,DeviceFaultBean bean,int position){
        holder.setVisible(R.id.ll_fault_content,false);
        holder.setVisible(R.id.ll_consumables_show,true);
        String desc = bean.getDesc();

        if (TextUtils.isEmpty(bean.getDesc())){
            desc = UIUtils.getString(R.string.text_detail_app_upgrade_banner_desc);
        }
        // Both the two-character escape and a real line break become <br/>, so the text can be
        // read as HTML by TextUtil.getAppUpgradeHtmlText.
        desc = desc.replace("\\n", "<br/>")
                .replace("\n", "<br/>");
        holder.<TextView>getView(R.id.tv_consumables_desc).setText(
                TextUtil.getAppUpgradeHtmlText(mContext,desc, R.style.AppUpgradeBoldText14White));


        TextView tvDoSolution = holder.getView(R.id.tv_consumables_solution);
        // Holders are recycled between row kinds, so the size is set on every bind: 14sp here and
        // 12sp for consumables rows.
        tvDoSolution.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        tvDoSolution.setText(UIUtils.getString(R.string.text_just_upgrade));
        // position is captured at bind time, and onCloseClick checks it against the bean before
        // removing anything.
        holder.setOnClickListener(R.id.ll_fault_close,v->{
            onCloseClick(position,bean,v);
        });
        holder.setOnClickListener(R.id.tv_consumables_solution,v->{
            onUpgradeClick(bean,v);
        });
    }

    /**
     * Collects device, phone and account details into a map of string extras and opens the H5
     * fault-solution page. The page id passed to gotoActivity depends on which Config.AppType flag
     * is 1.
     */
    private void openFaultH5(String faultId){

        String mSystem = android.os.Build.MODEL;
        String releaseSystemVersion = "android " + android.os.Build.VERSION.RELEASE;
        String brand = android.os.Build.BRAND;
        String uid = SharedPrefs.getInstance().getThirdRegUuid();
        String site = SharedPrefs.getInstance().getHosturl();
        String versionCode = String.valueOf(34601);
        // 故障上报协议类型：3 P2P设备，2 OSS2设备，1 其他
        boolean isP2PDevice = TuyaDeviceHandleUtils.getInstance().isDeviceP2P();
        boolean isTuyaMqtt2 = TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2();
        // For example, a P2P device gives "3", an OSS2-only device gives "2", and any other device
        // gives "1".
        String faultAlarmProtocolType =(isP2PDevice ?"3": (isTuyaMqtt2? "2" : "1"));
        int sdkPlatform = SharedPrefs.getInstance().getIotPlatform();
        // For example, faultId "3" gives 2^3 = 8. faultId must parse as an int, or parseInt
        // throws.
        Long pow = Double.valueOf(Math.pow(2.0, Integer.parseInt(faultId))).longValue();
        // P2P, OSS2, BRIROLIN and COOLKIT devices send the fault id as-is. All other platforms send
        // the single-bit value 2^id computed above.
        Long longTypeCode = (isP2PDevice
                || isTuyaMqtt2
                || IOTConfig.IotPlatform.BRIROLIN.value == sdkPlatform
                || IOTConfig.IotPlatform.COOLKIT.value == sdkPlatform)?Long.valueOf(faultId):pow;

        // Every value is sent as a string, so the numeric code and platform are converted with
        // String.valueOf.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("code",String.valueOf(longTypeCode));
        extra.put("model", SharedPrefs.getInstance().getDeviceModelName());
        extra.put("product_id", SharedPrefs.getInstance().getProductId());
        extra.put("platform",mSystem);
        extra.put("systemVersion",releaseSystemVersion);
        extra.put("vendor",brand);
        extra.put("uid",uid);
        extra.put("site",site);
        extra.put("versionCode",versionCode);
        extra.put("fault_alarm_protocol_type",faultAlarmProtocolType);
        extra.put("sdk_platform",String.valueOf(sdkPlatform));
        // If neither flag is 1, no page is opened.
        if ( Config.AppType.Lefant == 1) {
            H5PagesMapConfigsUitils.gotoActivity(mContext, 10020, extra);
        } else if (Config.AppType.OKP == 1) {

            H5PagesMapConfigsUitils.gotoActivity(mContext, 10019, extra);
        }

    }

    /**
     * Scans the list one item at a time and skips null entries. convert() uses it to decide
     * whether an empty fault tip falls back to the description.
     */
    public final boolean hasAppUpgradeTip(){
        if (mDatas==null){
            return false;
        }
        for (DeviceFaultBean data : mDatas) {
            if (data!=null && AppUpgradeTipKey.equals(data.getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Closing a consumables row also records that the user has seen the consumables status, and
     * posts "clear_consumables_data" on the default EventBus so other screens drop their data.
     */
    private void removeConsumablesItem(int position,View v){
        List<DeviceFaultBean> beanList = mDatas;
        if (beanList != null){
            int size = beanList.size();
            // Guards against a stale bind-time position that now lies past the end of the list.
            if (size-1 >= position){
                beanList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position,beanList.size());
                ConsumablesHelper.setConsumablesStatusKnow();
                EventBusHelper.post("clear_consumables_data", EventBus.getDefault());


            }

        }
    }
    /**
     * The callback's onClose runs even when nothing was removed.
     */
    private void onCloseClick(int position,DeviceFaultBean bean,View v){
        List<DeviceFaultBean> beanList =mDatas;
        if (beanList != null){
            int size = beanList.size();
            if (size-1 >= position){
                // Removes by index, with item animations, only while the bean is still at the
                // position it was bound at. Otherwise it removes by object and redraws the whole
                // list.
                if (size-1 >= position && bean == beanList.get(position)){
                    beanList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position,beanList.size());
                }else {
                    if (beanList.remove(bean)){
                        notifyDataSetChanged();
                    }
                }
            }
        }
        if (appUpgradeTipCallback != null){
            appUpgradeTipCallback.onClose();
        }
    }
    private void onUpgradeClick(DeviceFaultBean bean ,View v){
        if (appUpgradeTipCallback != null){
            appUpgradeTipCallback.onGotoUpgrade(bean.getTip());
        }
    }

    /**
     * Same removal as removeConsumablesItem but with no side effects, used for ordinary fault
     * rows.
     */
    private void onRemoveClick(int position,View v){
        List<DeviceFaultBean> beanList =mDatas;
        if (beanList != null){
            int size = beanList.size();
            if (size-1 >= position){
                beanList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position,beanList.size());
            }

        }
    }

    /**
     * Opens the solution page only when the id is non-empty and appears in the list parsed during
     * convert().
     */
    private void handleFaultItemClick(String faultId,List<String> solutionFaultIds, View view){
        if (!TextUtils.isEmpty(faultId) && solutionFaultIds!=null &&  solutionFaultIds.contains(faultId)) {
            openFaultH5(faultId);
        }
    }

    public void setAppUpgradeTipCallback(AppUpgradeTipCallback callback){
        this.appUpgradeTipCallback = callback;
    }

    /**
     * Checks the upgrade-banner id first and returns early. The consumables id is checked next,
     * and every other id is drawn as a fault.
     */
    @Override
    public void convert(ViewHolder holder, DeviceFaultBean faultBean, int position) {
        if (AppUpgradeTipKey.equals(faultBean.getId())){
            bindAppUpgradeTip(holder,faultBean,position);
            return;
        } 
        if (ConsumablesKey.equals(faultBean.getId())) {
            holder.setVisible(R.id.ll_fault_content, false);
            holder.setVisible(R.id.ll_consumables_show, true);
            holder.setText(R.id.tv_consumables_desc, faultBean.getTip());
            String solutionText;
            ConsumablesListBean consumablesListBean = null;
            // When it is present, the description holds the consumables item as JSON, which Gson
            // turns into a ConsumablesListBean.
            if (!TextUtils.isEmpty(faultBean.getDesc())) {
                consumablesListBean = new Gson().fromJson(faultBean.getDesc(), ConsumablesListBean.class);

                String replaceTip = UIUtils.getString(R.string.text_need_replace);
                // Chooses the button text by rebuilding the expected tip. If the tip equals
                // text_need_replace formatted with the item name, the replace steps are shown; if
                // it equals text_need_clean, the clean steps; anything else gets the maintain
                // steps.
                if (String.format(replaceTip, consumablesListBean.getName()).equals(faultBean.getTip())) {
                    solutionText = UIUtils.getString(R.string.text_replace_steps);
                } else {
                    String cleanTip = UIUtils.getString(R.string.text_need_clean);
                    if (String.format(cleanTip, consumablesListBean.getName()).equals(faultBean.getTip())) {
                        solutionText = UIUtils.getString(R.string.text_clean_steps);
                    } else {
                        solutionText = UIUtils.getString(R.string.text_maintain_steps);
                    }
                }
            } else {
                solutionText = UIUtils.getString(R.string.text_maintain_steps);
            }
            TextView tvDoSolution = holder.getView(R.id.tv_consumables_solution);
            tvDoSolution.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            holder.setText(R.id.tv_consumables_solution, solutionText);
            holder.setOnClickListener(R.id.ll_fault_close, v -> {
                removeConsumablesItem(position, v);
            });
            // The lambda needs an effectively final copy. With no parsed bean, the button opens
            // the component list instead of one item's detail page.
            ConsumablesListBean finalConsumablesListBean1 = consumablesListBean;
            holder.setOnClickListener(R.id.tv_consumables_solution,v -> {
                if (finalConsumablesListBean1 != null) {
                    ConsumablesDetailActivity.Companion.startActivity(holder.itemView.getContext(), finalConsumablesListBean1, true);
                } else {
                    ConsumablesComponentActivity.Companion.startActivity(holder.itemView.getContext(), true);
                }
            });
        } else {
            holder.setVisible(R.id.ll_fault_content, true);
            holder.setVisible(R.id.ll_consumables_show, false);

            String faultTip = faultBean.getTip();
            // The description stands in for an empty tip only while the list also holds an upgrade
            // banner.
            if (TextUtils.isEmpty(faultTip) && hasAppUpgradeTip()){
                faultTip = faultBean.getDesc();
            }
            holder.setText(R.id.tv_fault_desc, faultTip);

            // 有解决方案页面的故障ID列表
            String faultListString = SharedPrefs.getInstance().getFaultSolutionList();
            // The JSON array is parsed again on each bind. An empty preference leaves the list
            // null, which hides the arrow and makes clicks do nothing.
            List<String> faultId = TextUtils.isEmpty(faultListString) ? null : JSON.parseArray(faultListString, String.class);

            String bedId = faultBean.getId();
            // The right arrow appears only for faults that have a solution page, which are exactly
            // the rows whose click opens H5.
            if (!TextUtils.isEmpty(bedId) && faultId != null && faultId.contains(bedId)) {
                holder.getView(R.id.iv_fault_right).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_fault_right).setVisibility(View.GONE);
            }

            holder.setOnClickListener(R.id.ll_fault_close, v -> {
                onRemoveClick(position, v);
            });
            List<String> finalFaultId = faultId;
            holder.setOnClickListener(R.id.ll_fault_content, v -> {
                handleFaultItemClick(bedId,finalFaultId, v);
            });
        }
    }



    public static interface AppUpgradeTipCallback{
        void onClose();
        void onGotoUpgrade(String content);
    }




}
