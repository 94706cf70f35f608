/*
 * Binds a list of banner rows whose id picks one of three layouts: a map-loading tip, an
 * app-upgrade tip, or a normal fault row. For a normal row, the action link depends on whether the
 * id is in the stored fault-solution list, equals the map-save key or equals the consumables key.
 * Clicks go to the constructor's listeners or to the settable callbacks. Removals keep mDatas and
 * the adapter notifications in step, and emptyListener is told when the list becomes empty.
 * gotoSolutionH5 builds the parameter map for the fault-solution web page.
 */
package com.quatator.robotlife.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

public class DeviceFaultAdapter3 extends CommonAdapter<DeviceFaultBean> {

    /**
     * These ids mark synthetic rows and are compared with bean.getId(); they are not final, so
     * reassigning one changes which rows match.
     */
    public static String ConsumablesKey = "ConsumablesKey";
    public static String MapSaveKey = "MapSaveKey";
    public static String MapLoadingTipKey = "MapLoadingTipKey";
    public static String AppUpgradeTipKey = "AppUpgradeTipKey";
    public final View.OnClickListener mapSaveListener;
    public final View.OnClickListener emptyListener;
    public final OnFaultClearListener faultClearListener;
    /**
     * The three callbacks are optional and null-checked before use; they are set after
     * construction through the setters below.
     */
    public MapLoadingTipCallback mapLoadingTipCallback;
    public AppUpgradeTipCallback appUpgradeTipCallback;
    public AppUpgradeTipCloseCallback appUpgradeTipCloseCallback;

    public DeviceFaultAdapter3(Context context, int layoutId, List<DeviceFaultBean> datas, View.OnClickListener mapSaveListener, View.OnClickListener emptyListener) {
        this(context, layoutId, datas, mapSaveListener, emptyListener, null);
    }

    public DeviceFaultAdapter3(Context context, int layoutId, List<DeviceFaultBean> datas, View.OnClickListener mapSaveListener, View.OnClickListener emptyListener, OnFaultClearListener faultClearListener) {
        super(context, layoutId, datas);
        this.mapSaveListener = mapSaveListener;
        this.emptyListener = emptyListener;
        this.faultClearListener = faultClearListener;
    }

    public void setMapLoadingTipCallback(MapLoadingTipCallback mapLoadingTipCallback) {
        this.mapLoadingTipCallback = mapLoadingTipCallback;
    }

    public void setAppUpgradeTipCallback(AppUpgradeTipCallback appUpgradeTipCallback) {
        this.appUpgradeTipCallback = appUpgradeTipCallback;
    }

    public void setAppUpgradeTipCloseCallback(AppUpgradeTipCloseCallback appUpgradeTipCloseCallback) {
        this.appUpgradeTipCloseCallback = appUpgradeTipCloseCallback;
    }

    @Override
    public void convert(ViewHolder holder, DeviceFaultBean bean, int pos) {
        // Special rows return early, and every branch sets all three containers' visibility
        // because a recycled holder may still show a previous row's layout.
        if (MapLoadingTipKey.equals(bean.getId())) {
            bindMapLoadingTip(holder);
            return;
        }
        if (AppUpgradeTipKey.equals(bean.getId())) {
            bindAppUpgradeTip(holder, bean, pos);
            return;
        }
        holder.setVisible(R.id.normal_fault_content, true);
        holder.setVisible(R.id.map_loading_tip_content, false);
        holder.setVisible(R.id.app_upgrade_tip_content, false);
        holder.setVisible(R.id.iv_pic, !bean.isHideFaultIcon());
        String tip = "";
        // A non-empty tip takes priority; otherwise the description is shown.
        if (bean.getTip() != null && !bean.getTip().isEmpty()) {
            tip = bean.getTip();
        } else {
            tip = bean.getDesc();
        }
        holder.setText(R.id.tv_fault_desc, tip);
        // The stored value is a JSON array of fault ids as strings, such as ["3","7"]; it is read
        // and parsed again on every bind, and a row gets the solution link only when its id is
        // listed.
        String faultSolution = SharedPrefs.getInstance().getFaultSolutionList();
        List<String> faultSolutionList = null;
        if (!TextUtils.isEmpty(faultSolution)) {
            faultSolutionList = JSON.parseArray(faultSolution, String.class);
        }
        String faultId = bean.getId();
        TextView actionText = holder.getView(R.id.action_text);
        // Without LinkMovementMethod the ClickableSpan set below would not receive taps.
        actionText.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView clearButton = holder.getView(R.id.button_clear);
        // Reset to visible on every bind because only the map-save branch hides it and holders are
        // reused.
        clearButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(faultId) && faultSolutionList != null && faultSolutionList.contains(faultId)) {
            final List<String> solutions = faultSolutionList;
            String text = UIUtils.getString(R.string.text_fault_deal_way);
            actionText.setVisibility(View.VISIBLE);
            SpannableString spannableString = makeClickableText(text, new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (!TextUtils.isEmpty(faultId) && solutions.contains(faultId)) {
                        gotoSolutionH5(faultId);
                    }
                }
            });
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.text_color_blue_388dea)), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            actionText.setText(spannableString);
        } else {
            ConsumablesListBean consumablesListBean = null;
            // Only reached when the id has no stored solution, so a listed id always shows the
            // solution link instead of these actions.
            if (MapSaveKey.equals(faultId)) {
                String text = UIUtils.getString(R.string.text_map_save_go_suffix);
                actionText.setVisibility(View.VISIBLE);
                SpannableString spannableString = makeClickableText(text, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (mapSaveListener != null) {
                            // actionText is passed on as the clicked view, not the span's widget.
                            mapSaveListener.onClick(actionText);
                        }
                    }
                });
                spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.text_color_blue_388dea)), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                actionText.setText(spannableString);
                // A map-save row cannot be dismissed from here.
                clearButton.setVisibility(View.GONE);
            } else if (ConsumablesKey.equals(faultId)) {
                try {
                    String text;
                    if (!TextUtils.isEmpty(bean.getDesc())) {
                        // For the consumables row the description carries a ConsumablesListBean as
                        // JSON, not display text.
                        consumablesListBean = new Gson().fromJson(bean.getDesc(), ConsumablesListBean.class);
                        // The link label is chosen by matching the shown tip against the formatted
                        // templates: a tip equal to text_need_replace with the item name gives the
                        // replace steps, the clean template gives the clean steps, and anything
                        // else gives generic maintenance steps.
                        if (String.format(UIUtils.getString(R.string.text_need_replace), consumablesListBean.getName()).equals(tip)) {
                            text = UIUtils.getString(R.string.text_replace_steps);
                        } else if (String.format(UIUtils.getString(R.string.text_need_clean), consumablesListBean.getName()).equals(tip)) {
                            text = UIUtils.getString(R.string.text_clean_steps);
                        } else {
                            text = UIUtils.getString(R.string.text_maintain_steps);
                        }
                    } else {
                        text = UIUtils.getString(R.string.text_maintain_steps);
                    }

                    actionText.setVisibility(View.VISIBLE);
                    // This is a final copy for the anonymous span; it stays null when the
                    // description is empty, and then a tap opens the component list instead of one
                    // item's detail page.
                    ConsumablesListBean clickBean = consumablesListBean;
                    SpannableString spannableString = makeClickableText(text, new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (clickBean != null) {
                                ConsumablesDetailActivity.Companion.startActivity(holder.itemView.getContext(), clickBean, true);
                            } else {
                                ConsumablesComponentActivity.Companion.startActivity(holder.itemView.getContext(), true);
                            }
                        }
                    });
                    spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.text_color_blue_388dea)), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    actionText.setText(spannableString);
                } catch (Exception e) {
                    actionText.setVisibility(View.GONE);
                }
            } else {
                actionText.setVisibility(View.GONE);
            }
        }

        // The lambda captures this bind's pos, which onClearClicked checks against the current
        // list before using it.
        holder.setOnClickListener(R.id.button_clear, (v) -> onClearClicked(pos, bean, faultId, holder, v));
    }

    public final void bindMapLoadingTip(ViewHolder holder) {
        holder.setVisible(R.id.normal_fault_content, false);
        holder.setVisible(R.id.map_loading_tip_content, true);
        holder.setVisible(R.id.app_upgrade_tip_content, false);
        // The callback's preview bitmap is used when there is one; otherwise a bundled icon is
        // shown.
        Bitmap previewBitmap = mapLoadingTipCallback != null ? mapLoadingTipCallback.getPreviewBitmap() : null;
        if (previewBitmap != null) {
            holder.setImageBitmap(R.id.iv_map_loading_tip_preview, previewBitmap);
        } else {
            holder.setImageResource(R.id.iv_map_loading_tip_preview, R.mipmap.icon_map_show);
        }
        // Both buttons only delegate to the callback; the adapter itself does not remove the
        // map-loading row.
        holder.setOnClickListener(R.id.iv_map_loading_tip_close, this::onMapLoadingClose);
        holder.setOnClickListener(R.id.tv_map_loading_tip_load, this::onMapLoadingLoad);
    }

    public final void bindAppUpgradeTip(ViewHolder holder, DeviceFaultBean bean, int pos) {
        holder.setVisible(R.id.normal_fault_content, false);
        holder.setVisible(R.id.map_loading_tip_content, false);
        holder.setVisible(R.id.app_upgrade_tip_content, true);
        String fallbackDesc = UIUtils.getString(R.string.text_detail_app_upgrade_banner_desc);
        String desc = TextUtils.isEmpty(bean.getDesc()) ? fallbackDesc : bean.getDesc();
        // Both a literal backslash-n pair and a real newline become <br/>, so the HTML text breaks
        // lines either way.
        desc = desc.replace("\\n", "<br/>").replace("\n", "<br/>");
        TextView descView = holder.getView(R.id.tv_app_upgrade_tip_desc);
        descView.setText(TextUtil.getAppUpgradeHtmlText(mContext, desc, R.style.AppUpgradeBoldText13));
        holder.setOnClickListener(R.id.iv_app_upgrade_tip_close, v -> onAppUpgradeTipClose(pos, bean, holder, v));
        holder.setOnClickListener(R.id.tv_app_upgrade_tip_action, v -> onAppUpgradeTipAction(bean, v));
    }

    private void onMapLoadingClose(View view) {
        if (mapLoadingTipCallback != null) {
            mapLoadingTipCallback.onClose();
        }
    }

    private void onMapLoadingLoad(View view) {
        if (mapLoadingTipCallback != null) {
            mapLoadingTipCallback.onLoad();
        }
    }

    private void onAppUpgradeTipClose(int pos, DeviceFaultBean bean, ViewHolder holder, View view) {
        // Removes by position only if the same bean object is still at pos; otherwise pos is
        // stale, so it falls back to List.remove(bean), which matches by equals, and refreshes the
        // whole list.
        if (mDatas != null && mDatas.size() - 1 >= pos) {
            if (mDatas.size() - 1 >= pos && bean == mDatas.get(pos)) {
                mDatas.remove(pos);
                notifyItemRemoved(pos);
                notifyItemRangeChanged(pos, mDatas.size());
            } else if (mDatas.remove(bean)) {
                notifyDataSetChanged();
            }
        }
        // A close callback takes precedence; emptyListener is only told about an empty list when
        // no close callback is set.
        if (appUpgradeTipCloseCallback != null) {
            appUpgradeTipCloseCallback.onClose();
        } else if (mDatas != null && mDatas.isEmpty() && emptyListener != null) {
            emptyListener.onClick(holder.getConvertView());
        }
    }

    private void onAppUpgradeTipAction(DeviceFaultBean bean, View view) {
        if (appUpgradeTipCallback != null) {
            // The row's tip text is what gets passed as the device version.
            appUpgradeTipCallback.onGotoUpgrade(bean.getTip());
        }
    }

    public final SpannableString makeClickableText(String text, ClickableSpan span) {
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole text, so any tap on the label triggers it.
        spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    public final void gotoSolutionH5(String code) {
        String model = android.os.Build.MODEL; // 手机型号
        String platform = android.os.Build.BRAND; // 手机厂商
        String uid = SharedPrefs.getInstance().getThirdRegUuid();
        String hosturl = SharedPrefs.getInstance().getHosturl();
        // A fixed literal is sent rather than the installed app's version code.
        String versionCode = String.valueOf(34601);
        String systemVersion = "android " + android.os.Build.VERSION.RELEASE;
        boolean p2p = TuyaDeviceHandleUtils.getInstance().isDeviceP2P();
        boolean oss2 = TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2();
        // p2p wins over oss2: p2p gives "3", oss2 alone gives "2", and otherwise "1".
        String alarmProtocolType = p2p ? "3" : (oss2 ? "2" : "1");
        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        int iotPlatform = sharedPrefs.getIotPlatform();
//        code: 故障码；
//        model：机型；
//        product_id： pid；
//        systemVersion： 系统版本；
//        vendor： 手机厂商；
//        uid： uid；
//        site： 站点
//        versionCode： 版本号

        Long intCode = (long) Math.pow((double) 2, (double) Integer.parseInt(code));
        // By default the fault number is sent as a bit value, 2 to the power of the code, so "5"
        // becomes 32; p2p, oss2 and the two named IoT platforms send the code as it is. The code
        // must be numeric, because the power is computed first with Integer.parseInt.
        if (p2p || oss2 || IOTConfig.IotPlatform.BRIROLIN.value == iotPlatform || IOTConfig.IotPlatform.COOLKIT.value == iotPlatform) {
            intCode = Long.parseLong(code);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(intCode));
        params.put("model", sharedPrefs.getDeviceModelName());
        params.put("product_id", sharedPrefs.getProductId());
        // The "platform" parameter carries Build.MODEL and "vendor" carries Build.BRAND.
        params.put("platform", model);
        params.put("systemVersion", systemVersion);
        params.put("vendor", platform);
        params.put("uid", uid);
        params.put("site", hosturl);
        params.put("versionCode", String.valueOf(versionCode));
        params.put("fault_alarm_protocol_type", alarmProtocolType);
        params.put("sdk_platform", String.valueOf(iotPlatform));

        // Each app flavour flag maps to its own page id; when neither flag equals 1, no page
        // opens.
        if (Config.AppType.Lefant == 1) {
            H5PagesMapConfigsUitils.gotoActivity(mContext, 10020, params);
        } else if (Config.AppType.OKP == 1) {
            H5PagesMapConfigsUitils.gotoActivity(mContext, 10019, params);
        }
    }

    /**
     * Tells the clear listener before the row is removed, and only while pos is still inside the
     * list.
     */
    private void onClearClicked(int pos, DeviceFaultBean bean, String faultId, ViewHolder holder, View view) {
        if (mDatas != null && mDatas.size() - 1 >= pos) {
            if (faultClearListener != null) {
                faultClearListener.onClear(bean);
            }
            if (mDatas.size() - 1 >= pos && bean == mDatas.get(pos)) {
                mDatas.remove(pos);
                notifyItemRemoved(pos);
                notifyItemRangeChanged(pos, mDatas.size());
            } else if (mDatas.remove(bean)) {
                notifyDataSetChanged();
            }
        }
        // Clearing the consumables row also marks its status as acknowledged and posts the clear
        // event, whether or not a row was removed.
        if (ConsumablesKey.equals(faultId)) {
            ConsumablesHelper.setConsumablesStatusKnow();
            EventBusHelper.post("clear_consumables_data", EventBus.getDefault());
        }

        // The convert view of the cleared row is passed as the clicked view.
        if (mDatas != null && mDatas.isEmpty()) {
            emptyListener.onClick(holder.getConvertView());
        }
    }

    /**
     * Receives the cleared bean before it leaves mDatas.
     */
    public interface OnFaultClearListener {
        void onClear(DeviceFaultBean bean);
    }

    /**
     * Supplies the map-loading tip's preview and handles its close and load buttons.
     */
    public interface MapLoadingTipCallback {
        Bitmap getPreviewBitmap();

        void onClose();

        void onLoad();
    }

    /**
     * Invoked from the upgrade tip's action button with that row's tip text.
     */
    public interface AppUpgradeTipCallback {
        void onGotoUpgrade(String deviceVersion);
    }

    /**
     * When set, this replaces the emptyListener notification after the upgrade tip is closed.
     */
    public interface AppUpgradeTipCloseCallback {
        void onClose();
    }
}
