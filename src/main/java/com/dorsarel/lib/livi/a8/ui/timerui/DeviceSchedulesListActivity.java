/*
 * Lists a device's schedules and lets the user add, edit, delete or switch them on and off.
 * onDeviceReady builds the swipe list and add button, then loadTimers fetches the schedules, and
 * onTimersLoaded fills the adapter. Delete and on/off changes go through DeviceApi.sendCommand,
 * and their callbacks either patch the adapter in place or reload the whole list. Adding opens
 * DeviceSchedulesSettingActivity with request code 1, and a RESULT_OK coming back triggers a
 * reload. Between onStart and onStop, an observer on the device manager's module list refreshes
 * the rows when that data changes.
 */
package com.dorsarel.lib.livi.a8.ui.timerui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import schedule.callback.SchedulesListCallback;

import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lib.view.swipemenulistview.SwipeMenuListView;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.swipemenu.ActionMenu;
import com.dorsarel.swipemenu.ActionMenuItem;
import com.dorsarel.swipemenu.MenuCreator;
import com.dorsarel.timer.ui.SchedulesListAdapter;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class DeviceSchedulesListActivity extends DeviceActivity {

    public SwipeMenuListView listView;
    public SchedulesListAdapter adapter;

    public static void onSchedulesResult(int code, String message, Boolean success) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_schedules_list;
    }

    /**
     * Both requests can be issued in the same call. The "mapList" command is sent only when no
     * module list is cached and the customer-service config is disabled, but the schedule fetch is
     * always sent, and its reply goes to onTimersLoaded.
     */
    public final void loadTimers() {
        // Request the map list first when it is not cached yet
        if (DeviceManager.getInstance().getModuleList() == null &&
                !((CustomerServiceConfig) Settings2.get()).enabled) {
            DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance()
                            .createTextOnlyCommand("mapList"),
                            new SchedulesListCallback(0));
        }
        addRequest(DeviceApi.forDevice(this).fetchConfig(device.devId,
                this::onTimersLoaded));
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();
        setTitleText(R.string.a8_schedules);

        listView = findViewById(R.id.mListView);
        adapter = new SchedulesListAdapter(this, device);
        adapter.listener = itemCallback;
        listView.setAdapter(adapter);
        // Each row gets a single swipe action: a 100 dp red delete item whose title is drawn at
        // size 18 in color -1, which is opaque white as an Android color int.
        listView.setMenuCreator(new MenuCreator() {
            @Override
            public void create(ActionMenu menu) {
                ActionMenuItem deleteItem = new ActionMenuItem(getContext());
                deleteItem.background = new ColorDrawable(getResources().
                        getColor(R.color.livi_red_1));
                deleteItem.width = DisplayUtils2.dpToPx(100);
                deleteItem.title = deleteItem.context.getString(R.string.livi_delete);
                deleteItem.titleSize = 18;
                deleteItem.titleColor = -1;
                menu.items.add(deleteItem);
            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener2() {
            @Override
            public boolean onMenuItemClick(int position, com.dorsarel.swipemenu.SwipeMenu menu, int index) {
                // The position is resolved to the adapter's Timer, and deletion waits for
                // confirmation in confirmDelete rather than happening on the swipe itself.
                Timer item = adapter.getItem(position);
                confirmDelete(item);
                return false;
            }
        });

        emptyView = findViewById(R.id.llNoData);
        findViewById(R.id.ivAdd).setOnClickListener(addClickListener);

        loadTimers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openSettings uses. The setting screen sets RESULT_OK only
        // after a successful save, so a cancelled edit causes no reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadTimers();
        }
    }

    public TypedObserver<List<MapBean>> timersObserver = new TypedObserver<List<MapBean>>() {
        @Override
        public void onDataChanged(Observable o, List<MapBean> arg) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        adapter.notifyDataSetChanged();
        // The observer is attached here and removed in onStop, so module-list changes refresh the
        // rows only while the screen is started.
        DeviceManager.getInstance().moduleListData.addObserver(timersObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        DeviceManager.getInstance().moduleListData.deleteObserver(timersObserver);
    }

    public SchedulesListAdapter.ItemActionListener itemCallback = new ScheduleItemListener(this) {

    };

    public View emptyView;

    public DebouncedClickListener addClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.ivAdd) {
                openSettings(DeviceSchedulesListActivity.this, null);
            }
        }
    };

    public final void onTimersLoaded(int code, String message, TimerTask2 timers) {
        hideLoading();
        // A null result closes the screen instead of showing an empty list. Otherwise the status
        // is pushed to the device transfer layer, the adapter is replaced, and the empty view is
        // shown exactly when no schedule came back.
        if (timers != null) {
            DeviceTransferApi.resolve(device).onStatusChanged(timers);
            Logger2.logObjects("obj:", timers);
            adapter.setItems(timers.timers);
            setViewVisible(adapter.items.size() == 0, emptyView);
        } else {
            finish();
        }
    }

    public final void onTimerDeleted(final Timer timer, int code, String message, Boolean success) {
        hideLoading();
        // On success, the deleted timer is removed locally without refetching. Any failure,
        // including a null flag, reloads the list from the server so the rows match the device
        // again.
        if (success != null && success) {
            adapter.items.remove(timer);
            adapter.notifyDataSetChanged();
            setViewVisible(adapter.items.size() == 0, emptyView);
        } else loadTimers();
    }

    public final void onTimerOpenChanged(final Timer timer, boolean timerOpen,
                                         int code, String message, Boolean success) {
        // hideLoading runs here only on success. On failure, loadTimers is called and its
        // onTimersLoaded callback hides the loading state. Also on success, the timer is updated
        // in place so the switch shows the new state.
        if (success != null && success) {
            hideLoading();
            timer.setOpen(timerOpen);
            adapter.notifyDataSetChanged();
        } else loadTimers();
    }

    public final void deleteTimer(Timer timer) {
        // This uses the same sendCommand call as updateTimerOpen, which sends 1 or 0, but passes 2
        // here. The timer is captured in the lambda so the result handler can remove that exact
        // object.
        addRequest(DeviceApi.forDevice(this).sendCommand(timer.getTimerId(),
                device.devId, 2,
                (code, message, success) -> onTimerDeleted(timer, code, message, success)));
    }

    public final void confirmDelete(Timer item) {
        TipsDialog dialog = new TipsDialog(this)
                .setTitleRes(R.string.a8_check_delete_schedule);
        // The first button gets no listener, and only the second one runs deleteTimer.
        dialog.setupButton(dialog.firstButton, null, null);
        View.OnClickListener listener = view -> deleteTimer(item);
        dialog.setupButton(dialog.secondButton, null, listener);
        dialog.show();
    }

    public final void onDeleteClick(final Timer timer, View view) {
        deleteTimer(timer);
    }

    public static void onTimerOpenChange(DeviceSchedulesListActivity activity, final Timer timer, boolean open) {
        activity.updateTimerOpen(timer, open);
    }

    public final void updateTimerOpen(Timer timer, boolean open) {
        addRequest(DeviceApi.forDevice(this).sendCommand(timer.getTimerId(),
                device.devId, open ? 1 : 0,
                (code, message, success) ->
                        onTimerOpenChanged(timer, open, code, message, success)));
    }

    public static void openSettings(DeviceSchedulesListActivity activity,
                                    final Timer timer) {
        final Bundle bundle = new Bundle();
        // A copy of the current list goes along so the setting screen can reject a duplicate time
        // of day. A timer is added only when editing, and a null timer makes the setting screen
        // create a new schedule.
        bundle.putParcelableArrayList("timers",
                new ArrayList<Timer>(activity.adapter.items));
        if (timer != null) {
            bundle.putParcelable("Parcelable", timer);
        }
        // The device bean is forwarded only if this activity itself was started with one.
        final DeviceBean2 device = activity.getIntent().getParcelableExtra("LiviDeviceBean");
        if (device != null) {
            bundle.putParcelable("LiviDeviceBean", device);
        }
        activity.startForResult(1, DeviceSchedulesSettingActivity.class, bundle);
    }

    /** Row listener of the schedule list: the adapter reads the screen from it. */
    public static class ScheduleItemListener implements SchedulesListAdapter.ItemActionListener {
        /**
         * This is set once in the constructor, and itemCallback passes in the enclosing activity.
         */
        public final DeviceSchedulesListActivity activity;

        public ScheduleItemListener(DeviceSchedulesListActivity activity) {
            this.activity = activity;
        }
    }
}
