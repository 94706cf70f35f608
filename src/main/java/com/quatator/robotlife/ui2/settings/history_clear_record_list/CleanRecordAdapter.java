/*
 * Binds a list of cleaning records to rows. Each row's date, time, mode, room count, status icon,
 * duration and area come from parsing the record's underscore-separated extend string. On some
 * device models during daylight saving time, the shown time is moved one hour forward. In edit
 * mode each row shows a checkbox, and its clicks go to a registered CallBack.
 */
package com.quatator.robotlife.ui2.settings.history_clear_record_list;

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
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.List;

/**
 * The row layout passed to the constructor must contain every view id that convert looks up.
 */
public class CleanRecordAdapter extends BaseQuickAdapter<CleanRecordBean,BaseViewHolder> {
    /**
     * Read once when the adapter is built. Later changes to the device submodel are not seen by
     * rows bound afterwards.
     */
    public final String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    /**
     * May be null, in which case checkbox clicks are ignored. It is set through setCallback or
     * directly, since the field is public.
     */
    public CallBack callBack;

    public CleanRecordAdapter(int layoutResId, @Nullable List<CleanRecordBean> data) {
        super(layoutResId, data);
    }
    public void setCallback(CallBack callback) {
        this.callBack = callback;
    }
    /**
     * Parses the extend string on every bind, so scrolling re-parses rows. The edit-mode section
     * after the try block runs whether or not parsing succeeded.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, CleanRecordBean item) {
        // Any parse failure stops binding this row. This covers too few fields, non-numeric text,
        // or a time field shorter than four characters. The row is then shown blank, with its
        // checkbox bound to this record.
        try {
            String[] array = item.getExtend().split("_");
            long millis;
            // Records with 19 or more fields take the date from field 14 and the time from field
            // 15. Shorter records use fields 1 and 2. Only the first four characters of the time
            // field, hours and minutes, are appended to the date, which gives the yyyyMMddHHmm
            // pattern.
            if (array.length >= 19) {
                millis = TimeUtils.getStringToDate(array[14] + array[15].substring(0, 4), "yyyyMMddHHmm");
            } else {
                millis = TimeUtils.getStringToDate(array[1] + array[2].substring(0, 4), "yyyyMMddHHmm");
            }
            boolean isDaylightSaving = UIUtils.isDaylightTime();
            String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
            // All three conditions must hold: daylight saving is in effect, the submodel or model
            // name matches the list, and the device version is supported.
            if (isDaylightSaving && (("M1-03".equals(submodel)
                    || "L7-02".equals(submodel)
                    || "M2".equals(deviceModelName)
                    || "M2 Pro".equals(deviceModelName)
                    || "M2S".equals(deviceModelName)
                    || "M2S Pro".equals(deviceModelName)
                    || "L6".equals(deviceModelName)
                    || "L6 Aqua".equals(deviceModelName)
                    || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM330Series())
                    || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM3Series())
                    || EquipmentConfig.Companion.getL10().equals(deviceModelName)
                    || EquipmentConfig.Companion.getM2Plus().equals(deviceModelName)
                    || EquipmentConfig.Companion.getM2LPlus().equals(deviceModelName)
                    || EquipmentConfig.Companion.getM2SPlus().equals(deviceModelName))
                         && TuyaDeviceHandleUtils.getInstance().isSupportDeviceVersion()
            )) {
                // Adds 3,600,000 ms, which is one hour.
                millis = millis + 60 * 60 * 1000;
            }
            // Both strings come from the adjusted millis. A record at 23:30 that gets the extra
            // hour shows 00:30 under the next day's date.
            String month = TimeUtils.getDateToString(millis, "MM-dd");
            String time = TimeUtils.getDateToString(millis, "HH:mm");

            // Shown below as minutes and square metres.
            int duration = Integer.parseInt(array[3]);
            int clearArea = Integer.parseInt(array[4]);
            int mCleanWay = 0;
            int mCleanWayNew = 0;
            int mTimeTaskSource = 0;
            // With fewer than 12 fields the three codes stay 0. The mode text then defaults to
            // whole house, but it is left out of the detail line.
            if (array.length >= 12) {
                mCleanWay = Integer.parseInt(array[9]);
                mCleanWayNew = Integer.parseInt(array[10]);
                mTimeTaskSource = Integer.parseInt(array[11]);
            }
            int mRoomCount = 0;
            if (array.length >= 19) {
                // The room count is only present in 19-field records. A count of 0 suppresses the
                // parenthesised number.
                mRoomCount = Integer.parseInt(array[17]);
            }
            String ways = "";
            if (mCleanWay == 2) {
                // For example, mode 2 with 3 rooms gives the selected-area text followed by "（3）"
                // in full-width parentheses.
                ways = UIUtils.getString(R.string.selected_area)
                        + (mRoomCount == 0 ? "" : String.format("（%s）", mRoomCount));
            } else if (mCleanWay == 3) {
                ways = UIUtils.getString(R.string.divide_area);
            } else {
                ways = UIUtils.getString(R.string.whole_house);
            }
            String regularMinutes = "";
            if (mTimeTaskSource == 3) {
                regularMinutes = UIUtils.getString(R.string.text_timing_task);
            }
            // Codes outside 1 to 6, including the default 0, keep the normal icon.
            int cleanStatus = R.mipmap.icon_clean_record_normal;
            if (mCleanWayNew == 1 || mCleanWayNew == 2) {
                cleanStatus = R.mipmap.icon_clean_record_normal;
            } else if (mCleanWayNew == 4 || mCleanWayNew == 6) {
                cleanStatus = R.mipmap.icon_clean_record_manual;
            } else if (mCleanWayNew == 3 || mCleanWayNew == 5) {
                cleanStatus = R.mipmap.icon_clean_record_abnormal;
            }
            ImageView statusImageView = helper.getView(R.id.iv_clean_status);
            // With setGone, false means visible. Only items flagged showDate display the date
            // header.
            if (item.isShowDate()) {
                helper.setGone(R.id.ll_date, false);
                helper.setText(R.id.tv_date, month);
            } else {
                helper.setGone(R.id.ll_date, true);
            }
            if (array.length >= 12) {
                statusImageView.setImageResource(cleanStatus);
                statusImageView.setVisibility(View.VISIBLE);
            } else {
                statusImageView.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_time, time);
            helper.setText(R.id.tv_clean_way, regularMinutes);
            // For example, a 12-field record for the whole house with duration 45 and area 30
            // shows "<whole house> | 45min | 30m²". A shorter record shows just "45min | 30m²".
            helper.setText(R.id.tv_clean_detail_desc, (array.length >= 12 ? ways + " | " : "") + duration
                    + "min | " + clearArea + "m²");
        } catch (Exception exception) {
            exception.toString();
            helper.setGone(R.id.ll_date, true);
            helper.setGone(R.id.iv_clean_status, true);
            helper.setText(R.id.tv_time, "");
            helper.setText(R.id.tv_clean_way, "");
            helper.setText(R.id.tv_clean_detail_desc, "");
        }
        // Edit mode hides the right arrow and shows the placeholder and checkbox. Outside edit
        // mode the reverse applies.
        helper.setGone(R.id.iv_right, item.isEditStatus());
        helper.setGone(R.id.iv_placeholder, !item.isEditStatus());
        helper.setGone(R.id.cb_select, !item.isEditStatus());
        CheckBox checkBox = helper.getView(R.id.cb_select);
        // Restored from the item on each bind, so a reused row view does not keep another record's
        // tick.
        checkBox.setChecked(item.isDelete());
        // A click listener is used instead of a checked-change listener, so the setChecked call
        // above does not fire the callback during binding.
        checkBox.setOnClickListener(v -> dispatchCheckChanged(checkBox, item, v));
    }

    /**
     * By the time the click arrives the checkbox has already toggled, so isChecked reports the new
     * state.
     */
    private void dispatchCheckChanged(CheckBox checkbox, CleanRecordBean item, View v) {
        if (null != callBack) {
            callBack.onCallBack(checkbox.isChecked(), item);
        }
    }

    /**
     * Receives the checkbox's new state and the record it belongs to.
     */
    public interface CallBack{
        void onCallBack(boolean isChecked, CleanRecordBean itemID);
    }
}
