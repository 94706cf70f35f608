/*
 * Binds laser-robot cleaning history entries to list rows, showing start time, work time and area
 * parsed from each entry's extend string, with load-more support from the adapter library.
 * setEditStatus switches every row between the iv_right and iv_delete icons, and deleteRecord asks
 * the sweeper SDK to delete one entry by id. The submodel is read once when the adapter is
 * created. Together with the stored device model name, it decides whether displayed times move
 * forward an hour during daylight saving.
 */
package com.quatator.robotlife.ui.device.history_clear_record_list;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.MediumTextView;

import java.util.ArrayList;
import java.util.List;

public class LaserClearRecordAdapter extends BaseQuickAdapter<SweeperHistoryBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read at construction, so this adapter does not see a later change of submodel.
     */
    private String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    private String deviceId;

    /**
     * When true, rows show iv_delete in place of iv_right.
     */
    private boolean editMode;

    /**
     * context is neither stored nor used.
     */
    public LaserClearRecordAdapter(Context context,
                                   int layoutId,
                                   List<SweeperHistoryBean> list,
                                   String deviceId) {
        super(layoutId, list);
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // The base adapter calls this to attach load-more support, because the class implements
        // LoadMoreModule.
        return new BaseLoadMoreModule(this);
    }

    /**
     * Sends the item id as a one-element string list. On error the passed message is shown; the
     * success callback does nothing, so this method never removes the row from the adapter.
     */
    public final void deleteRecord(SweeperHistoryBean item, int position, String msg) {
        int id = item.getId();
        ArrayList<String> ids = new ArrayList<String>();
        // The SDK call takes string ids, so the int id is turned into its decimal text.
        ids.add(id + "");
        ThingHomeSdk.getSweeperInstance().deleteSweeperHistoryData(deviceId, ids, new IThingDelHistoryCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Fills the string resource with the value, showing 0 when the value is empty. The half-size
     * span starts at index contentStr.length(), so it falls on the unit only when the resource's
     * text begins with the value.
     */
    private void formatSpannedText(MediumTextView textView, int strRes, String contentStr) {
        if (TextUtils.isEmpty(contentStr)) {
            contentStr = "0";
        }
        String content = UIUtils.getString(strRes, contentStr);
        SpannableString spannedString = new SpannableString(content);
        // 数值之后的单位文字缩小一半
        spannedString.setSpan(new RelativeSizeSpan(0.5f), contentStr.length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannedString);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SweeperHistoryBean item) {
        String extend = item.getExtend();
        if (!TextUtils.isEmpty(extend)) {
            String[] split = extend.split("_");
            if (split.length >= 7) {
                // Thirteen or more fields mark the device in SharedPrefs as supporting the newer
                // record UI; this code only ever sets the flag to true.
                if (split.length >= 13) {
                    SharedPrefs.getInstance().setSupportCleanRecordUiNew(deviceId, true);
                }
                // Parsing and turning back into text drops leading zeros, so 045 shows as 45.
                String workTime = Integer.parseInt(split[3]) + "";
                String area = Integer.parseInt(split[4]) + "";
                long dataLong = TimeUtils.getStringToDate(split[1] + split[2].substring(0, 4), "yyyyMMddHHmm");
                boolean daylightTime = UIUtils.isDaylightTime();
                String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
                //+ 1小时
                if (daylightTime
                        && (("M1-03".equals(submodel) || "L7-02".equals(submodel))
                        || "M2".equals(deviceModelName) || "M2 Pro".equals(deviceModelName)
                        || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName)
                        || "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName)
                        || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM330Series())
                        || EquipmentConfig.Companion.getM2Plus().equals(deviceModelName)
                        || EquipmentConfig.Companion.getM2LPlus().equals(deviceModelName)
                        || EquipmentConfig.Companion.getM2SPlus().equals(deviceModelName)
                        || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM3Series())
                )
                        && TuyaDeviceHandleUtils.getInstance().isSupportDeviceVersion()) {
                    // The hour is added only when daylight time is active, the submodel or model
                    // name is in the listed set, and the device version check passes; a 09:30
                    // start then shows as 10:30.
                    dataLong += 3600000L;
                }

                String dateToString = TimeUtils.getDateToString(dataLong, "yyyy-MM-dd HH:mm");
                formatSpannedText(holder.getView(R.id.tv_clear_time), R.string.text_format_time, workTime);
                formatSpannedText(holder.getView(R.id.tv_clear_area), R.string.text_format_area, area);
                holder.setText(R.id.tv_clear_date, dateToString);

                // setGone(id, true) hides the view, so exactly one of the two icons is visible.
                if (editMode) {
                    holder.setGone(R.id.iv_right, true);
                    holder.setGone(R.id.iv_delete, false);
                } else {
                    holder.setGone(R.id.iv_delete, true);
                    holder.setGone(R.id.iv_right, false);
                }
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row so the icons follow the new mode.
     */
    public void setEditStatus(boolean status) {
        this.editMode = status;
        notifyDataSetChanged();
    }
}
