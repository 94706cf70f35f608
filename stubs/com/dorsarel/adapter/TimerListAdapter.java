// Stand-in for the robot SDK's timer list adapter: rows of a device's schedules with an on/off switch.
package com.dorsarel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dorsarel.lib.livi.base.entity.ty.Timer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a device's schedules: the time with its repeat days, and a switch that turns the
 * schedule on or off. A long press asks to delete the row's schedule.
 */
public class TimerListAdapter extends BaseAdapter {

    public interface OnTimerActionListener {
        void onDeleteClick(Timer timer);

        void onSelectClick(Timer timer, boolean open);
    }

    public final Context context;
    public final Object deviceBean;
    public final List<Timer> dataList = new ArrayList<>();
    public OnTimerActionListener actionListener;

    public TimerListAdapter(Context context, Object deviceBean) {
        this.context = context;
        this.deviceBean = deviceBean;
    }

    public void setData(List<Timer> timers) {
        dataList.clear();
        if (timers != null) {
            dataList.addAll(timers);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(new Switch(context));
        }
        Timer timer = dataList.get(position);
        TextView text = (TextView) row.getChildAt(0);
        text.setText(timer.getLoops() == null ? timer.getTime() : timer.getTime() + "  " + timer.getLoops());
        Switch toggle = (Switch) row.getChildAt(1);
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(timer.isOpen());
        toggle.setOnCheckedChangeListener((button, checked) -> {
            if (actionListener != null) {
                actionListener.onSelectClick(timer, checked);
            }
        });
        row.setOnLongClickListener(v -> {
            if (actionListener != null) {
                actionListener.onDeleteClick(timer);
            }
            return true;
        });
        return row;
    }
}
