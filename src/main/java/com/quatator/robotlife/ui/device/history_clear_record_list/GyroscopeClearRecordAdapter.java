/*
 * Binds cleaning-history rows for gyroscope-type robots from HistoryClearListBean entries whose
 * value string packs duration, area and sometimes a timestamp. convert takes one of two paths: for
 * IoT platform 4 it reads fixed offsets in value and dates the row by gmtCreate; otherwise it
 * chooses a layout from the exact length of value. setEditStatus switches all rows between showing
 * the detail arrow and a delete icon, and deleteHistory sends the cloud request that removes one
 * record.
 */
package com.quatator.robotlife.ui.device.history_clear_record_list;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HistoryClearListBean;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.widget.MediumTextView;

import java.util.HashMap;
import java.util.List;

public class GyroscopeClearRecordAdapter extends BaseQuickAdapter<HistoryClearListBean.DatasEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Shared by all rows; change it through setEditStatus so the list is redrawn.
     */
    public boolean editStatus;
    public String deviceId;
    public NewConfimDialog confirmDialog;

    public GyroscopeClearRecordAdapter(Context context, int layoutResId, List<HistoryClearListBean.DatasEntity> historyClearList, String deviceId) {
        super(layoutResId, historyClearList);
        this.deviceId = deviceId;
    }

    /**
     * An empty value is shown as "0"; the text after the value's length is drawn at half size, so
     * with a format that starts with the value, "45" stays full size and the unit is smaller.
     */
    private void setFormattedText(MediumTextView textView, int resId, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        String text = UIUtils.getString(resId, value);

        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new RelativeSizeSpan(0.5f), value.length() , text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * Sends devId and the record id as uuid to the cleaning-history delete API; the result and any
     * failure go to the given callback.
     */
    public void deleteHistory(HistoryClearListBean.DatasEntity item, int position, IThingDataCallback<String> iThingDataCallback) {
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("devId", deviceId);
        queryMap.put("uuid", item.getRecordId());
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.sweeper.cleaning.history.delete", "1.0", queryMap, String.class, iThingDataCallback);
    }

    /**
     * Expects yyyyMMddHHmm in the first 12 characters, then 3 digits of minutes, then, if the
     * value is longer than 15, 3 digits of area, so it needs at least 18 characters in that case.
     */
    public final void bindRecordValue(BaseViewHolder viewHolder, String value) {
        String year = value.substring(0, 4);
        String month = value.substring(4, 6);
        String day = value.substring(6, 8);
        String hour = value.substring(8, 10);
        String minute = value.substring(10, 12);
        String dateString = year
                + "-" + month
                + "-" + day
                + " " + hour
                + ":" + minute;
        // Parsing drops leading zeros, so "045" is shown as 45.
        String clrTimeStr = value.substring(12,15);

        if (value.length() > 15) {
            String areaStr = value.substring(15, 18);
            setFormattedText(viewHolder.getView(R.id.tv_clear_area), R.string.text_format_area, String.valueOf(Integer.parseInt(areaStr)));

        }else {
            viewHolder.setText(R.id.tv_clear_area, UIUtils.getString(R.string.text_clear_record_null));
        }
        setFormattedText(viewHolder.getView(R.id.tv_clear_time), R.string.text_format_time, String.valueOf(Integer.parseInt(clrTimeStr)));
        viewHolder.setText(R.id.tv_clear_date, dateString);
    }

    /**
     * Redraws every row so each one switches between the arrow and the delete icon at once.
     */
    public void setEditStatus(boolean status) {
        this.editStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, HistoryClearListBean.DatasEntity item) {
        // Platform 4 records use fixed offsets: minutes at 12 to 15 and area at 15 to 18, with the
        // arrow shown only when the area is present.
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            String value = item.getValue();
            if (value.length() >= 15) {
                setFormattedText(viewHolder.getView(R.id.tv_clear_time), R.string.text_format_time, String.valueOf(Integer.parseInt(value.substring(12, 15))));
            } else {
                viewHolder.setText(R.id.tv_clear_time, UIUtils.getString(R.string.text_clear_record_null));
            }
            if (value.length() >= 18) {
                String areaStr = value.substring(15, 18);
                setFormattedText(viewHolder.getView(R.id.tv_clear_area), R.string.text_format_area, String.valueOf(Integer.parseInt(areaStr)));
                viewHolder.setGone(R.id.iv_right, false);
            }else {
                viewHolder.setText(R.id.tv_clear_area, UIUtils.getString(R.string.text_clear_record_null));
                viewHolder.setGone(R.id.iv_right, true);
            }
            viewHolder.setText(R.id.tv_clear_date, TimeUtils.getDateToString(item.getGmtCreate(), "yyyy-MM-dd HH:mm"));
            if (editStatus) {
                viewHolder.setGone(R.id.iv_right, true);
                viewHolder.setGone(R.id.iv_delete, false);
                // Returns early so the non-platform branch below is not applied on top of these
                // values.
                return;
            }
            viewHolder.setGone(R.id.iv_delete, true);
            return;
        }

        String value = item.getValue();

        // A 3-character value is minutes only; the date is moved back by them, so "030" shows a
        // time 1,800,000 ms before gmtCreate, meaning the start of cleaning.
        if (value.length() == 3) {
            setFormattedText(viewHolder.getView(R.id.tv_clear_time), R.string.text_format_time, String.valueOf(Integer.parseInt(value)));
            viewHolder.setText(R.id.tv_clear_area, UIUtils.getString(R.string.text_clear_record_null));
            viewHolder.setText(R.id.tv_clear_date, TimeUtils.getDateToString(item.getGmtCreate() - Integer.parseInt(value) * 60000, "yyyy-MM-dd HH:mm"));
            viewHolder.setGone(R.id.iv_right, true);
        }else if(value.length() == 6) {
            setFormattedText(viewHolder.getView(R.id.tv_clear_time), R.string.text_format_time, String.valueOf(Integer.parseInt(value.substring(0,3))));
            setFormattedText(viewHolder.getView(R.id.tv_clear_area), R.string.text_format_area, String.valueOf(Integer.parseInt(value.substring(3,6))));
            viewHolder.setText(R.id.tv_clear_date, TimeUtils.getDateToString(item.getGmtCreate(), "yyyy-MM-dd H:m"));
            // This second setText replaces the line above, so the row shows the start time,
            // gmtCreate minus the first three digits in minutes.
            viewHolder.setText(R.id.tv_clear_date, TimeUtils.getDateToString(item.getGmtCreate() - Integer.parseInt(value.substring(0,3)) * 60000, "yyyy-MM-dd HH:mm"));
            viewHolder.setGone(R.id.iv_right, true);
        }else if(value.length() == 11) {
            setFormattedText(viewHolder.getView(R.id.tv_clear_time), R.string.text_format_time, String.valueOf(Integer.parseInt(value.substring(0,3))));
            setFormattedText(viewHolder.getView(R.id.tv_clear_area), R.string.text_format_area, String.valueOf(Integer.parseInt(value.substring(3,6))));
            viewHolder.setText(R.id.tv_clear_date, TimeUtils.getDateToString(item.getGmtCreate() - Integer.parseInt(value.substring(0,3)) * 60000, "yyyy-MM-dd HH:mm"));
            viewHolder.setGone(R.id.iv_right, false);
        }else if (value.length() == 15) {
            bindRecordValue(viewHolder, value);
            viewHolder.setGone(R.id.iv_right, true);
        } else if (value.length() == 18) {
            bindRecordValue(viewHolder, value);
            viewHolder.setGone(R.id.iv_right, true);
        } else if (value.length() == 23) {
            bindRecordValue(viewHolder, value);
            viewHolder.setGone(R.id.iv_right, false);
        } else {
            // Any other length shows the empty-record text with the raw gmtCreate time.
            viewHolder.setText(R.id.tv_clear_time, UIUtils.getString(R.string.text_clear_record_null));
            viewHolder.setText(R.id.tv_clear_area, UIUtils.getString(R.string.text_clear_record_null));
            viewHolder.setText(R.id.tv_clear_date, TimeUtils.getDateToString(item.getGmtCreate(), "yyyy-MM-dd HH:mm"));
            viewHolder.setGone(R.id.iv_right, true);
        }

        // Edit mode overrides the arrow chosen above and shows the delete icon instead.
        if (editStatus) {
            viewHolder.setGone(R.id.iv_right, true);
            viewHolder.setGone(R.id.iv_delete, false);
            return;
        }
        viewHolder.setGone(R.id.iv_delete, true);
    }
}
