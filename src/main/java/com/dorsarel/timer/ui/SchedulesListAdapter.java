/*
 * List adapter that draws each Timer as a row with its time, an on/off switch, a summary joined by
 * " | ", and a zone label when the device's time zone differs from the default. Rows are bound
 * through ViewHolder2. Taps on the row or the switch go through one debounced listener, which
 * reads the position from the view tag set in bindHolder and forwards the tap to
 * DeviceSchedulesListActivity. The listener field is cast to
 * DeviceSchedulesListActivity.ScheduleItemListener to reach the activity.
 */
package com.dorsarel.timer.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.adapter.SimpleListAdapter;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.connectivity.TimerManager;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.division.ModeTables;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesListActivity;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.lib.view.swipemenulistview.SwipeMenuListView;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.schedule.WeekRepeat;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.swipemenu.ListItemHost;
import com.dorsarel.swipemenu.SwipeMenuHandler;
import com.dorsarel.timezone.TimeZoneItem;
import com.dorsarel.timezone.TimeZoneManager;
import com.dorsarel.widget.DebouncedClickListener;

public class SchedulesListAdapter extends SimpleListAdapter<Timer> implements ListItemHost {

    /**
     * When null, all taps are ignored; any other value must be a ScheduleItemListener, or the
     * casts in clickListener throw.
     */
    public ItemActionListener listener;

    @Override
    public boolean isEnabled(int position){
        return true;}

    public class ViewHolder2 {
        public View itemView;
        public TextView timeView;
        public TextView infoView;
        public SwitchView switchView;
        public TextView timeZoneView;
        /**
         * Reused across binds of this holder; bindHolder clears it with setLength(0) before
         * building each row's summary.
         */
        public StringBuilder summaryBuilder = new StringBuilder();

        public ViewHolder2(View view) {
            itemView = view;
            timeView = view.findViewById(R.id.tvTime);
            infoView = view.findViewById(R.id.tvInfo);
            switchView = view.findViewById(R.id.mSwitch);
            timeZoneView = view.findViewById(R.id.tvTimeZone);
            
            // Both views share one listener, which tells them apart by view id (rlRoot or
            // mSwitch).
            itemView.setOnClickListener(clickListener);
            switchView.setOnClickListener(clickListener);

        }
    }

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (listener != null) {
                // The tag is the position stored in bindHolder, so a tap reaches the item
                // currently shown in that recycled view.
                int position = (int) v.getTag();
                Timer item = getItem(position);
                int id = v.getId();
                if (id == R.id.rlRoot) {
                    DeviceSchedulesListActivity.ScheduleItemListener itemListener =
                            (DeviceSchedulesListActivity.ScheduleItemListener) listener;
                    SwipeMenuListView listView = itemListener.activity.listView;
                    SwipeMenuHandler menu = listView.swipeLayout;
                    // 先收起已展开的侧滑菜单
                    if (menu != null && menu.isOpen()) {
                        listView.swipeLayout.closeMenu();
                    }
                    DeviceSchedulesListActivity.openSettings(itemListener.activity, item);
                } else if (id == R.id.mSwitch) {
                    // Requests the opposite of item.isOpen(); the item itself is not changed here.
                    boolean isOpen = !item.isOpen();
                    DeviceSchedulesListActivity.onTimerOpenChange(
                            ((DeviceSchedulesListActivity.ScheduleItemListener) listener).activity, item, isOpen);
                }
            }
        }
    };

    /**
     * Default zone from TimeZoneManager; it is compared with the device's zone to set
     * showTimeZone.
     */
    public TimeZoneItem displaySettings;

    /**
     * The device's zone; its name is shown in brackets on each row when showTimeZone is true.
     */
    public TimeZoneItem sharedSettings;

    public boolean showTimeZone;

    public SchedulesListAdapter(Context context, DeviceBean2 device) {
        super(context);
        timerHelper = DeviceTransferApi.resolve(device);
        displaySettings = TimeZoneManager.getInstance().getDefaultZone();
        sharedSettings = TimeZoneManager.getInstance().getTimeZoneItem(device.getTimezoneId());
        // Computed once in the constructor; if either zone changes later, this flag does not
        // follow.
        showTimeZone = !displaySettings.isSameZone(sharedSettings);
    }

    public DeviceTransferApi timerHelper;

    @Override
    public int getLayoutId(int position) {
        return R.layout.device_item_schedules;
    }

    @Override
    public Object createHolder(int position, View convertView) {
        return new ViewHolder2(convertView);
    }

    @Override
    public void bindHolder(int position, Object convertView) {
        ViewHolder2 viewHolder = (ViewHolder2) convertView;

        // Set on every bind because recycled views move between positions, and clickListener reads
        // these tags.
        viewHolder.itemView.setTag(position);
        viewHolder.switchView.setTag(position);

        final Timer item = getItem(position);

        viewHolder.switchView.setOpen(item.isOpen());
        viewHolder.timeView.setText(item.getTime());

        // Example: schedule text A, mode B, suction S and loop L give "A | B | S | L"; every
        // segment except the last ends in " | ".
        viewHolder.summaryBuilder.setLength(0);

        String d = timerHelper.getScheduleText(item);
        // An empty schedule text is left out together with its separator.
        if (!TextUtils.isEmpty(d)) {
            viewHolder.summaryBuilder.append(d).append(" | ");
        }
        CustomerServiceConfig service = (CustomerServiceConfig) Settings2.get();
        // With the service setting enabled, a "paint" mode is shown as timer indexes encoded from
        // the dps instead of the decoded mode name.
        if (service.enabled
            &&
         "paint".equals(item.getCleanMode())) {
            TimerManager manager = TimerManager.getInstance();
            d = manager.encodeTimerIndexes(item.getDps());
        } else {
            d = timerHelper.decodeResult(item.getCleanMode());
        }
        viewHolder.summaryBuilder.append(d)
                .append(" | ");

        CleanInfo model = DeviceController.getInstance().parseResponse(item.getDps());
        if (model != null) {
            // When supportsFeatureSeven is true, suction and spray must both be positive for
            // either to show; otherwise only a positive suction is shown.
            if (CommonUtils2.supportsFeatureSeven()) {
                if (model.suction > 0 && model.spray > 0) {
                    SparseArray<DrawableItem> suctions = ModeTables.getSuctionLevels();
                    DrawableItem suction = suctions.get(model.suction);
                    SparseArray<DrawableItem> waters = ModeTables.getSprayLevels();
                    DrawableItem water = waters.get(model.spray);
                    viewHolder.summaryBuilder.append(suction.label)
                            .append(" | ")
                            .append(water.label)
                            .append(" | ");
                }
            } else {
                if (model.suction > 0) {
                    SparseArray<DrawableItem> suctions = ModeTables.getSuctionLevels();
                    DrawableItem suction = suctions.get(model.suction);
                    viewHolder.summaryBuilder.append(suction.label)
                            .append(" | ");
                }
            }
        }

        // The repeat text closes the summary, with no trailing separator.
        String loopText = WeekRepeat.getInstance().getLoopText(item);
        viewHolder.summaryBuilder.append(loopText);
        viewHolder.infoView.setText(viewHolder.summaryBuilder);

        if (showTimeZone) {
            viewHolder.timeZoneView.setVisibility(View.VISIBLE);
            viewHolder.timeZoneView.setText("(" + sharedSettings.name + ")");
        } else {
            // GONE rather than INVISIBLE gives back the label's space when the zones match.
            viewHolder.timeZoneView.setVisibility(View.GONE);
        }
    }

    /**
     * Has no methods; clickListener casts it to ScheduleItemListener to reach the activity.
     */
    public interface ItemActionListener {
    }

}
