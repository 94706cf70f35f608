/*
 * Binds one row of a cleaning-history list from a CleanRecordBean whose extend string holds
 * underscore-separated fields. convert parses those fields into a start time, a duration, an area,
 * a cleaning mode, a schedule flag and a status icon, and fills the row's views. Records with at
 * least 19 fields use a newer layout: the date comes from fields 14 and 15, and seeing one records
 * in SharedPrefs that the device supports the new record UI. In edit mode each row shows a
 * checkbox, and ticking it reports the item and its checked state through the registered CallBack.
 */
package com.quatator.robotlife.ui.device.history_clear_record_list;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleanRecordBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.base.data.CleanRecordDataHelper;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.List;

public class CleanRecordAdapter extends BaseQuickAdapter<CleanRecordBean, BaseViewHolder> {

    /**
     * May be null; convert then skips the SharedPrefs flag and always uses the general description
     * format.
     */
    public SweeperDevice sweeperDevice;

    /**
     * Read once from the singleton when the adapter is built, so a later change of submodel is not
     * seen by this adapter.
     */
    public final String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();

    public CleanRecordAdapter(int layoutResId, @Nullable List<CleanRecordBean> data, SweeperDevice sweeperDevice) {
        super(layoutResId, data);
        this.sweeperDevice = sweeperDevice;
    }

    /**
     * Receives checkbox changes; with no callback set, clicks only toggle the box.
     */
    public CallBack callBack;

    /**
     * Reads the state after the click has toggled it, so the callback gets the new value.
     */
    public final void onCheckBoxClick(CheckBox cb_select,CleanRecordBean item,View v){
        if(callBack != null){
            callBack.onCallBack(cb_select.isChecked(),item);
        }
    }

    public void setCallback(CallBack callback) {
        this.callBack = callback;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CleanRecordBean item) {
        // Any index or number error while parsing extend ends binding through the catch below;
        // the row's text is then cleared and its checkbox is bound to this item.
        try {
            String extend = item.getExtend();
            String[] extendSplit = extend.split("_");

            long dateTime;


            if (extendSplit.length >= 19) {
                if (sweeperDevice != null) {
                    SharedPrefs.getInstance().setSupportCleanRecordUiNew(sweeperDevice.getDeviceId(), true);
                }
                // Field 14 and the first four characters of field 15 are joined, and the result
                // must parse as yyyyMMddHHmm; a shorter field 15 throws and falls into the catch.
                dateTime = TimeUtils.getStringToDate(extendSplit[14] + extendSplit[15].substring(0, 4), "yyyyMMddHHmm");
            } else {
                // Older records carry the date in field 1 and the time in the first four
                // characters of field 2.
                dateTime = TimeUtils.getStringToDate(extendSplit[1] + extendSplit[2].substring(0, 4), "yyyyMMddHHmm");
            }

            boolean daylightTime = UIUtils.isDaylightTime();
            String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
            if (daylightTime){
                // Only these submodels, model names and series get the daylight-saving shift, and
                // only when the device version check also passes.
                boolean isLili = "M1-03".equals(submodel) || "L7-02".equals(submodel)
                        || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName)
                        || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName)
                        || "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName)
                        ||  EquipmentConfig.Companion.isInDeviceSeries(deviceModelName,EquipmentConfig.Companion.getM330Series())
                        ||  EquipmentConfig.Companion.getL10().equals(deviceModelName)||  EquipmentConfig.Companion.getM2Plus().equals(deviceModelName)
                        ||EquipmentConfig.Companion.getM2LPlus().equals(deviceModelName)||EquipmentConfig.Companion.getM2SPlus().equals(deviceModelName)
                        ||  EquipmentConfig.Companion.isInDeviceSeries(deviceModelName,EquipmentConfig.Companion.getM3Series());
                if( isLili&& TuyaDeviceHandleUtils.getInstance().isSupportDeviceVersion()){
                    // one hour in milliseconds
                    dateTime += 3600000L;
                }
            }
            String date = TimeUtils.getDateToString(dateTime, "MM-dd");
            String time = TimeUtils.getDateToString(dateTime, "HH:mm");

            // Fields 3 and 4 are needed in every layout; a missing or non-numeric value sends the
            // row to the catch.
            int settedTime = Integer.parseInt(extendSplit[3]);
            int settedAreaG = Integer.parseInt(extendSplit[4]);
            int mode = 0;
            int cleaningMode = 0;
            int chargingCount = 0;
            // Records with fewer than 12 fields have no mode data, so mode, cleaningMode and
            // chargingCount stay 0, which gives the whole-house label and the normal icon.
            if (extendSplit.length >= 12) {
                cleaningMode = Integer.parseInt(extendSplit[9]);
                chargingCount = Integer.parseInt(extendSplit[10]);
                mode = Integer.parseInt(extendSplit[11]);
            }
            int briroLinMode = 0;
            if (extendSplit.length >= 19) {
                briroLinMode = Integer.parseInt(extendSplit[17]);
            }

            String cleaningModeStr;
            if (cleaningMode == 2) {
                // The number is added only when briroLinMode is nonzero; for example, briroLinMode
                // 3 gives the selected-area label followed by "（3）".
                cleaningModeStr = UIUtils.getString(R.string.selected_area) + (briroLinMode == 0 ? "" : String.format("（%s）", briroLinMode));
            } else if (cleaningMode == 3) {
                cleaningModeStr = UIUtils.getString(R.string.divide_area);
            } else {
                cleaningModeStr = UIUtils.getString(R.string.whole_house);
            }

            String schedule = "";

            // A charging count of 3 marks the record as a timed task; any other value leaves the
            // schedule text empty.
            if (chargingCount == 3) {
                schedule = UIUtils.getString(R.string.text_timing_task);
            }

            int imageRes;
            // Modes 1 and 2 and unknown values share the normal icon, 4 and 6 the manual icon, and
            // 3 and 5 the abnormal icon.
            switch (mode) {
                case 1:
                case 2:
                    imageRes = R.mipmap.icon_clean_record_normal;
                    break;
                case 4:
                case 6:
                    imageRes = R.mipmap.icon_clean_record_manual;
                    break;
                case 3:
                case 5:
                    imageRes = R.mipmap.icon_clean_record_abnormal;
                    break;
                default:
                    imageRes = R.mipmap.icon_clean_record_normal;
                    break;
            }

            ImageView imageView = holder.getView(R.id.iv_clean_status);

            // Only items flagged with isShowDate show the date header.
            if (item.isShowDate()) {
                holder.setGone(R.id.ll_date, false);
                holder.setText(R.id.tv_date, date);
            } else {
                holder.setGone(R.id.ll_date, true);
            }

            // The icon is shown only when the record has the mode field it was chosen from.
            if (extendSplit.length >= 12) {
                imageView.setImageResource(imageRes);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_time, time);
            holder.setText(R.id.tv_clean_way, schedule);
            if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)
                    && DeviceFunctionConfiguration.INSTANCE.supportCleanRecordModeBriroLin(sweeperDevice, deviceModelName)) {
                String briroLinCleaningModeStr = cleaningModeStr;
                // On this path, field 5 replaces briroLinMode when there are at least 8 fields; with
                // fewer, the general cleaning mode label is used.
                if (extendSplit.length >= 8) {
                    briroLinMode = Integer.parseInt(extendSplit[5]);
                    briroLinCleaningModeStr = CleanRecordDataHelper.getBriroLinCleanRecordModeDesc(sweeperDevice, deviceModelName, briroLinMode);
                }
                // With cleaningMode 2, briroLinMode 3, field 3 = 35 and field 4 = 20, this yields
                // the mode text, then " | 35min | 20m²"; an empty mode text drops the leading part
                // and its separator.
                holder.setText(R.id.tv_clean_detail_desc, (TextUtils.isEmpty(briroLinCleaningModeStr) ? "" : (briroLinCleaningModeStr + " | ")) + settedTime + "min | " + settedAreaG + "m²");
            } else {
                // The mode label is added only when the record carries mode fields, otherwise the
                // text is just "35min | 20m²" style.
                holder.setText(R.id.tv_clean_detail_desc, (extendSplit.length >= 12 ? (cleaningModeStr + " | ") : "") + settedTime + "min | " + settedAreaG + "m²");
            }
            // The right arrow is hidden for zero-area records and while editing.
            holder.setGone(R.id.iv_right,  settedAreaG == 0 || item.isEditStatus());
            holder.setGone(R.id.iv_placeholder,  !item.isEditStatus());
            holder.setGone(R.id.cb_select,  !item.isEditStatus());
            CheckBox cb_select = holder.getView(R.id.cb_select);
            // Checked state and listener are set on every bind because rows are recycled and would
            // otherwise keep another item's state.
            cb_select.setChecked(item.isDelete());
            cb_select.setOnClickListener(v->{onCheckBoxClick(cb_select,item,v);});
        } catch (Exception e) {
            e.toString();
            // The fallback hides the date, icon and arrow and blanks the texts, but still honours
            // edit mode so a malformed record can be selected.
            holder.setGone(R.id.ll_date, true);
            holder.setGone(R.id.iv_clean_status, true);
            holder.setText(R.id.tv_time, "");
            holder.setText(R.id.tv_clean_way, "");
            holder.setText(R.id.tv_clean_detail_desc, "");
            holder.setGone(R.id.iv_right, true);
            holder.setGone(R.id.iv_placeholder,  !item.isEditStatus());
            holder.setGone(R.id.cb_select,  !item.isEditStatus());
            CheckBox cb_select = holder.getView(R.id.cb_select);
            cb_select.setChecked(item.isDelete());
            cb_select.setOnClickListener(v->{onCheckBoxClick(cb_select,item,v);});
        }
    }

    public interface CallBack {
       void onCallBack(boolean isCheck, CleanRecordBean item);
    }
}
