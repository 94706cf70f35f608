/*
 * Shows a device's schedule timers in a swipeable list and keeps it in step with the device
 * through DeviceApi calls. onDeviceReady builds the list, its swipe delete menu and the add
 * button, then loadTimers fills the adapter. Deleting goes through a confirm dialog to
 * deleteTimer, and switching a timer goes through updateTimerOpen. Each success edits the
 * adapter's items in place, while each failure reloads the whole list. The add button opens the
 * settings screen with request code 1 and a copy of the current items, and an OK result from it
 * triggers a reload.
 */
package com.dorsarel.lib.ty.device.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lib.view.swipemenulistview.SwipeMenuListView;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.schedulelist.ScheduleListAdapter;
import com.dorsarel.swipemenu.SwipeMenu;
import com.dorsarel.swipemenu.SwipeMenuCreator;
import com.dorsarel.swipemenu.SwipeMenuItem;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.ArrayList;

public class DeviceSchedulesListActivity extends DeviceActivity {

    public SwipeMenuListView listView;
    public ScheduleListAdapter timerAdapter;
    public View noDataView;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_schedules_list;
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();
        setTitleRes(R.string.a8_schedules);
        listView = (SwipeMenuListView) findViewById(R.id.mListView);
        timerAdapter = new ScheduleListAdapter(this, device);
        // adapterListener is set by its field initializer when the activity is constructed, so it
        // is already non-null here.
        timerAdapter.listener = adapterListener;
        listView.setAdapter(timerAdapter);
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each swipe row gets a single delete item: a red background 100 dp wide converted
                // to pixels, with a title whose color -1 is opaque white as an Android color int.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.background = new ColorDrawable(getResources().getColor(R.color.livi_red_1));
                deleteItem.width = DisplayUtils2.dpToPx(100);
                deleteItem.title = deleteItem.context.getString(R.string.livi_delete);
                deleteItem.titleSize = 18;
                deleteItem.titleColor = -1;
                menu.items.add(deleteItem);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener2() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int itemId) {
                // The swiped position indexes the adapter's items, so the dialog acts on the timer
                // shown in that row.
                Timer timer = timerAdapter.getItem(position);
                showDeleteConfirm(timer);
                return false;
            }
        });
        noDataView = findViewById(R.id.llNoData);
        findViewById(R.id.ivAdd).setOnClickListener(addClickListener);
        loadTimers();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws rows from the adapter's current items without fetching from the device again.
        timerAdapter.notifyDataSetChanged();
    }

    /**
     *  重新加载定时列表
     */
    public final void loadTimers() {
        execute(DeviceApi.forDevice(this).fetchConfig(device.devId,
                (code, message, timerTask) -> onTimerListLoaded(code, message, timerTask)));
    }

    private void onTimerListLoaded(int code, String message, TimerTask2 obj) {
        dismissProgress();
        // A null result closes the screen whatever the code or message. Otherwise the task is
        // passed to DeviceTransferApi, its timers replace the adapter items, and the empty view is
        // flagged when there are zero timers.
        if (obj != null) {
            DeviceTransferApi.resolve(device).onStatusChanged(obj);
            Logger2.logObjects("obj:",obj);
            timerAdapter.setItems(obj.timers);
            setVisibleFlag(timerAdapter.items.size() == 0, noDataView);
            return;
        }
        finish();
    }

    public DebouncedClickListener addClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.ivAdd) {
                openScheduleSettings(DeviceSchedulesListActivity.this,null);
            }
        }
    };

    public ScheduleListAdapter.ActionListener adapterListener = new DeviceSchedulesListActivity$TimerActionListener(this);

    public final void showDeleteConfirm(Timer timer) {
        TipsDialog dialog = new TipsDialog(this).setTitleRes(R.string.a8_check_delete_schedule);
        // The first button gets no click action; only a click on the second button runs
        // deleteTimer for the captured timer.
        dialog.setupButton(dialog.firstButton,null,null);
        dialog.setupButton(dialog.secondButton,null, v -> {
            deleteTimer(timer);
        });
        dialog.show();
    }

    private void onConfirmDelete(Timer timer, View view) {
        deleteTimer(timer);
    }

    /**
     *  删除定时
     */
    public final void deleteTimer(Timer timer) {
        execute(DeviceApi.forDevice(this).sendCommand(
                timer.getTimerId(), device.devId, 2,
                (code, message, obj) -> onTimerDeleted(timer,code,message,obj)));
    }

    private void onTimerDeleted(Timer timer, int code, String message, Boolean obj) {
        dismissProgress();
        // On a true result the same Timer object is removed from the adapter's items without a
        // refetch. A false or null result falls back to loadTimers, so the list again reflects the
        // device.
        if (obj != null && obj) {
            timerAdapter.items.remove(timer);
            timerAdapter.notifyDataSetChanged();
            setVisibleFlag(timerAdapter.items.size() == 0, noDataView);
            return;
        }
        loadTimers();
    }

    public static void toggleTimer(DeviceSchedulesListActivity activity, Timer timer, boolean open) {
        activity.updateTimerOpen(timer, open);
    }

    /**
     *  更新定时打开状态
     */
    public final void updateTimerOpen(Timer timer, boolean open) {
        // Sends 1 when open is true and 0 otherwise, and hands the same timer and flag on to
        // onTimerOpenChanged.
        execute(DeviceApi.forDevice(this).sendCommand(
                timer.getTimerId(), device.devId, open ? 1 : 0,
                (code, message, obj) -> onTimerOpenChanged(timer,open,code,message,obj)));
    }

    private void onTimerOpenChanged(Timer timer, boolean open, int code, String message, Boolean obj) {
        // Only a true result flips the local timer's open flag and redraws. Otherwise the list is
        // reloaded, and dismissProgress is left to onTimerListLoaded.
        if (obj != null && obj) {
            dismissProgress();
            timer.setOpen(open);
            timerAdapter.notifyDataSetChanged();
            return;
        }
        loadTimers();
    }

    public static void openScheduleSettings(DeviceSchedulesListActivity ctx, Timer editTime) {
        Bundle extras = new Bundle();
        // The settings screen gets a copy of the items under "timers" to check times against. The
        // timer goes under "Parcelable" only when editing; a null editTime means a new timer is
        // being added.
        extras.putParcelableArrayList("timers", new ArrayList<>(ctx.timerAdapter.items));
        if (editTime != null) {
            extras.putParcelable("Parcelable", editTime);
        }
        DeviceBean2 device = ctx.getIntent().getParcelableExtra("LiviDeviceBean");
        if(device != null){
            extras.putParcelable("LiviDeviceBean", device);
        }
        ctx.startActivityForResultWithExtras(1, DeviceSchedulesSettingActivity.class, extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches openScheduleSettings, so only an OK result from the settings
        // screen reloads the list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadTimers();
        }
    }
}
