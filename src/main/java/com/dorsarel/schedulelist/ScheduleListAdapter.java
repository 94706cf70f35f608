/*
 * List adapter that shows device timers as rows with the time, an on/off switch, the clean mode
 * text with the weekday repeat text, and the device's zone name when that zone differs from the
 * default zone. Row and switch clicks go through one debounced listener that reads the row
 * position from the view tag. It acts only when listener is set, and it casts listener to
 * DeviceSchedulesListActivity$TimerActionListener to reach that activity. A row click closes an
 * open swipe menu and opens the timer's settings; a switch click requests the opposite of the
 * timer's current state.
 */
package com.dorsarel.schedulelist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.adapter.SimpleListAdapter;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lib.ty.device.ui.DeviceSchedulesListActivity;
import com.dorsarel.lib.ty.device.ui.DeviceSchedulesListActivity$TimerActionListener;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.lib.view.swipemenulistview.SwipeMenuListView;
import com.dorsarel.schedule.WeekRepeat;
import com.dorsarel.swipemenu.ListItemHost;
import com.dorsarel.swipemenu.SwipeMenuHandler;
import com.dorsarel.timezone.TimeZoneItem;
import com.dorsarel.timezone.TimeZoneManager;
import com.dorsarel.widget.DebouncedClickListener;

public class ScheduleListAdapter extends SimpleListAdapter<Timer> implements ListItemHost {
    public ActionListener listener;
    /**
     * Resolved once from the device bean and used to turn each timer's clean mode into display
     * text.
     */
    public DeviceTransferApi cleanModeFormatter;
    /**
     * The default zone from TimeZoneManager, compared with the device's zone to set
     * timeZoneVisible.
     */
    public TimeZoneItem store;
    public TimeZoneItem timeZone;
    public boolean timeZoneVisible;

    /**
     * Has no methods; the click handler casts the assigned listener to
     * DeviceSchedulesListActivity$TimerActionListener to reach its activity.
     */
    public interface ActionListener {
    }

    public ScheduleListAdapter(Context context, DeviceBean2 bean) {
        super(context);
        cleanModeFormatter = DeviceTransferApi.resolve(bean);
        store = TimeZoneManager.getInstance().getDefaultZone();
        timeZone = TimeZoneManager.getInstance().getTimeZoneItem(bean.getTimezoneId());
        // Computed once at construction, so the zone label is hidden on every row when the two
        // zones match.
        timeZoneVisible = !store.isSameZone(timeZone);
    }

    /**
     * Caches one row's views; the row and its switch share one click listener, and the handler
     * tells them apart by view id.
     */
    public class ViewHolder2 {
        public View itemView;
        public TextView tvTime;
        public TextView tvInfo;
        public TextView tvTimeZone;
        public SwitchView switchView;
        /**
         * Reused for each bind and cleared first, so no new builder is allocated per row.
         */
        public StringBuilder infoBuilder = new StringBuilder();

        public ViewHolder2(View itemView) {
            this.itemView = itemView;
            tvTime = itemView.findViewById(R.id.tvTime);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            switchView = itemView.findViewById(R.id.mSwitch);
            tvTimeZone = itemView.findViewById(R.id.tvTimeZone);
            this.itemView.setOnClickListener(itemClickListener);
            switchView.setOnClickListener(itemClickListener);
        }
    }

    public DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (listener != null) {
                // The position comes from the tag that bindHolder sets on the clicked view.
                final int pos = (int) v.getTag();
                final Timer timer = getItem(pos);
                final int id = v.getId();
                if (id == R.id.rlRoot) {
                    DeviceSchedulesListActivity$TimerActionListener actionListener = (DeviceSchedulesListActivity$TimerActionListener) listener;
                    SwipeMenuListView listView = actionListener.this$0.listView;
                    SwipeMenuHandler currentMenu = listView.swipeLayout;
                    // close an open swipe menu before opening the timer
                    if (currentMenu != null && currentMenu.isOpen()) {
                        listView.swipeLayout.closeMenu();
                    }
                    DeviceSchedulesListActivity.openScheduleSettings(actionListener.this$0, timer);
                } else if (id == R.id.mSwitch) {
                    // Passes the requested new state to the activity; the timer object is not
                    // changed in this method.
                    boolean open = !timer.isOpen();
                    DeviceSchedulesListActivity.toggleTimer(((DeviceSchedulesListActivity$TimerActionListener) listener).this$0, timer, open);
                }
            }
        }
    };

    @Override
    public int getLayoutId(int pos) {
        return R.layout.device_item_schedules;
    }

    @Override
    public Object createHolder(int pos, View convertView) {
        return new ViewHolder2(convertView);
    }

    @Override
    public void bindHolder(int pos, Object holder) {
        final ViewHolder2 item = (ViewHolder2) holder;
        // Both tags are reset on every bind because a recycled view may now show a different
        // position.
        item.itemView.setTag(pos);
        item.switchView.setTag(pos);
        Timer timer = getItem(pos);
        item.switchView.setOpen(timer.isOpen());
        item.tvTime.setText(timer.getTime());
        item.infoBuilder.setLength(0);
        // The info line is built as the mode text, then " | ", then the loop text, giving for
        // example "<mode> | <days>".
        item.infoBuilder.append(cleanModeFormatter.decodeResult(timer.getCleanMode())).append(" | ");
        item.infoBuilder.append(WeekRepeat.getInstance().getLoopText(timer));
        item.tvInfo.setText(item.infoBuilder);
        if (timeZoneVisible) {
            item.tvTimeZone.setVisibility(View.VISIBLE);
            item.tvTimeZone.setText("(" + timeZone.name + ")");
        } else {
            item.tvTimeZone.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        return true;
    }
}
