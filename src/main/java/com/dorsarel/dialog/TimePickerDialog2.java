/*
 * Lets the user pick an hour and a minute on two looping wheels, one with 24 items and one with
 * 60, each item labelled with a unit string. btn2 builds a TimeItem from the ids of the items
 * under the wheels and passes it to resultListener. Only btn1 dismisses, so the dialog stays open
 * after a confirm. setCurrentTime moves each wheel to the item whose id matches.
 */
package com.dorsarel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.dialog2.FullWidthDialog;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lib.view.wheelview.WheelView;
import com.dorsarel.model.ItemList;
import com.dorsarel.model.ListItem;
import com.dorsarel.model.ResultCallback2;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;

public class TimePickerDialog2 extends FullWidthDialog {

    public TextView title;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public ItemList hourAdapter;
    public ItemList minuteAdapter;

    public ResultCallback2 resultListener;
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.btn1) {
                dismiss();
            } else if (id == R.id.btn2) {
                // With no listener set, confirm does nothing.
                if (resultListener != null) {
                    // The ids read here are the same ids that selectItem matches against when a
                    // time is preset.
                    int hour = hourAdapter.getItem(hourWheel.getCurrentItem()).id;
                    int minute = minuteAdapter.getItem(minuteWheel.getCurrentItem()).id;

                    TimeItem item = new TimeItem();
                    item.hour = hour;
                    item.minute = minute;

                    resultListener.onResult(item);
                }
            }
        }
    };

    public TimePickerDialog2(Context context) {
        super(context, R.style.LiviCustomButtonDialog, R.layout.device_dialog_select_time_hm);

        initViews3();
    }

    public final void initViews3() {
        String hourArr = context.getString(R.string.a8_time_unit_hour);
        String minuteArr = context.getString(R.string.a8_time_unit_minute);
        ArrayList<ListItem> hours = new ArrayList<>();
        // Every hour item carries the same unit label; only the number passed in differs.
        for (int i = 0; i < 24; i++) {
            hours.add(new ListItem(i, hourArr));
        }

        ArrayList<ListItem> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(new ListItem(i, minuteArr));
        }

        title = findViewById(R.id.tvTitle);
        title.getPaint().setFakeBoldText(true);
        hourWheel = findViewById(R.id.wvHour);
        // Cyclic wheels wrap around, so scrolling past the last hour returns to the first.
        hourWheel.setCyclic(true);
        hourAdapter = new ItemList(hours);
        hourWheel.setAdapter(hourAdapter);
        hourWheel.setCurrentItem(0);
        hourWheel.setLineSpacingMultiplier(3.0F);
        minuteWheel = findViewById(R.id.wvMinute);
        minuteWheel.setCyclic(true);
        minuteAdapter = new ItemList(minutes);
        minuteWheel.setAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(0);
        minuteWheel.setLineSpacingMultiplier(3.0F);
        findViewById(R.id.btn1).setOnClickListener(clickListener);
        findViewById(R.id.btn2).setOnClickListener(clickListener);
    }

    /**
     * The wheels and adapters are created in the constructor, so this can be called any time after
     * construction.
     */
    public void setCurrentTime(int hour, int minute) {
        selectItem(hourWheel, hourAdapter, hour);
        selectItem(minuteWheel, minuteAdapter, minute);
    }

    /**
     * Linear search by id; the first match wins. A value that matches no item's id, such as 25 for
     * the hour, leaves the wheel where it was.
     */
    public final void selectItem(WheelView wheelView, ItemList adapter, int value) {
        int count = adapter.items.size();
        for (int i = 0; i < count; i++) {
            ListItem item = adapter.getItem(i);
            if (item.id == value) {
                wheelView.setCurrentItem(i);
                return;
            }
        }
    }
}
