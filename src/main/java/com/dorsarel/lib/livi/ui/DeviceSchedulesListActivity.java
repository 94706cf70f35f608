/*
 * Lists a device's schedules, lets the user switch each one on or off, delete it by swiping or
 * tapping, or open the editor to add one. Every server action follows the same steps: build a
 * controller, cast it to ControllerImpl, create a Task with a callback, let DeviceApi fill the
 * task, execute it and show a loading indicator until the callback arrives. Toggling and deleting
 * use one status endpoint, with 1 or 0 for on/off and 2 for delete. A failed toggle or delete
 * reloads the whole list, and a failed load closes the screen. The editor is started with request
 * code 1; an OK result triggers a reload.
 */
package com.dorsarel.lib.livi.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dorsarel.ui2.BaseActivity2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.DialogBuilder;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.base.entity.ty.Timer;
import com.dorsarel.lib.view.swipemenulistview.SwipeMenu;
import com.dorsarel.lib.view.swipemenulistview.SwipeMenuItem;
import com.dorsarel.lib.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

import com.dorsarel.request.Task;

import com.dorsarel.request.Controller;
import com.dorsarel.request.ControllerFactory;
import com.dorsarel.request.ControllerImpl;
import com.dorsarel.api.DeviceApi;

import com.dorsarel.swipemenu.MenuCreator;

import com.dorsarel.adapter.TimerListAdapter;
import callback.Callback;
import com.dorsarel.widget.OnViewClickListener;
import com.dorsarel.response.TimerResponse;
import com.dorsarel.log.LogUtil;

/**
 * @desc   : 定时列表列表
 */
public class DeviceSchedulesListActivity extends BaseActivity2 {

    /**
     * Swipe-enabled list of timers; its rows come from adapter.
     */
    public SwipeMenuListView listView;
    public TimerListAdapter adapter;
    /**
     * Shown only when the adapter's list is empty.
     */
    public View noDataView;

    /**
     * Row callbacks from the adapter: delete goes through the confirm dialog, and the switch goes
     * straight to the server.
     */
    public TimerListAdapter.OnTimerActionListener adapterListener = new TimerListAdapter.OnTimerActionListener() {
        @Override
        public void onDeleteClick(Timer timer) {
            confirmDelete(timer);
        }

        @Override
        public void onSelectClick(Timer timer, boolean open) {
            updateOpenState(timer, open);
        }
    };

    /**
     * The add button opens the editor with a null timer, which the editor treats as creating a new
     * schedule.
     */
    public OnViewClickListener addClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View view) {
            if (view.getId() == R.id.ivAdd) {
                openSettings(DeviceSchedulesListActivity.this, null);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.device_activity_schedules_list;
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(R.string.a8_schedules);
        listView = (SwipeMenuListView) findViewById(R.id.mListView);
        adapter = new TimerListAdapter(this, deviceBean);
        adapter.actionListener = adapterListener;
        listView.setAdapter(adapter);
        // Each row gets exactly one swipe item, a red delete button, so the index argument of the
        // click listener can only be 0.
        listView.setMenuCreator(new MenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(DeviceSchedulesListActivity.this);
                deleteItem.setBackground(R.color.app_color_red);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_85));
                deleteItem.setTitle(R.string.app_delete);
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        });

        // Looks up the timer by row position and asks for confirmation before deleting.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener2() {
            @Override
            public boolean onMenuItemClick(int position, com.dorsarel.swipemenu.SwipeMenu menu, int index) {
                confirmDelete((Timer) adapter.getItem(position));
                return false;
            }
        });
        noDataView = findViewById(R.id.llNoData);
        findViewById(R.id.ivAdd).setOnClickListener(addClickListener);
        // Must run after the adapter is created, because onTimersLoaded fills it.
        loadTimers();
    }

    /**
     * The cancel button has no listener and only closes the dialog; confirm goes through
     * onDeleteClick to deleteTimer.
     */
    public final void confirmDelete(Timer timer) {
        DialogBuilder builder = new DialogBuilder(this).setMessage(R.string.a8_check_delete_schedule);
        builder.setButton(builder.cancelButton, null, null);
        builder.setButton(builder.confirmButton, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(timer, v);
            }
        });
        builder.show();
    }

    /**
     * Sends the new on/off state as 1 or 0. The local Timer and the list are updated only after
     * the server confirms, in onOpenStateUpdated.
     */
    public final void updateOpenState(Timer timer, final boolean open) {
        Controller controller = ControllerFactory.create(this);
        String timerId = timer.getTimerId();
        String transId = deviceBean.devId;
        Callback<Boolean> callback = new Callback<Boolean>() {
            @Override
            public void call(int rspCode, String msg, Boolean data) {
                onOpenStateUpdated(timer, open, rspCode, msg, data);
            }
        };
        ControllerImpl controllerImpl = (ControllerImpl) controller;
        Task task = controllerImpl.manager.createTask(controllerImpl.owner, callback);
        task.name = "修改普通定时状态或删除定时器";
        // DeviceApi gets the task first; manager.execute runs it afterwards.
        DeviceApi.getInstance().updateTimerStatus(timerId, transId, open ? 1 : 0, task);
        controllerImpl.manager.execute(task);
        showLoading(task);
    }

    /**
     * On success it hides the loader, flips the cached timer and redraws. On failure or a null
     * result it does not hide the loader itself; loadTimers shows a new one and onTimersLoaded
     * hides it, and the fresh list replaces the local state.
     */
    private void onOpenStateUpdated(Timer timer, boolean open, int rspCode, String msg, Boolean data) {
        if (data != null && data) {
            hideLoading();
            timer.setOpen(open);
            adapter.notifyDataSetChanged();
        } else {
            loadTimers();
        }
    }

    private void onDeleteClick(final Timer timer, View view) {
        deleteTimer(timer);
    }

    /**
     * Deletion uses the same status endpoint as toggling, with op code 2 instead of 1 or 0.
     */
    public final void deleteTimer(final Timer timer) {
        Controller controller = ControllerFactory.create(this);
        String timerId = timer.getTimerId();
        String transId = deviceBean.devId;
        Callback<Boolean> callback = new Callback<Boolean>() {
            @Override
            public void call(int rspCode, String msg, Boolean data) {
                onTimerDeleted(timer, rspCode, msg, data);
            }
        };
        ControllerImpl controllerImpl = (ControllerImpl) controller;
        Task task = controllerImpl.manager.createTask(controllerImpl.owner, callback);
        task.name = "修改普通定时状态或删除定时器";
        final int OPT_INT_DELETE = 2;
        DeviceApi.getInstance().updateTimerStatus(timerId, transId, OPT_INT_DELETE, task);
        controllerImpl.manager.execute(task);
        showLoading(task);
    }

    /**
     * The list drops the exact instance passed in, since Timer does not override equals. The empty
     * view appears once the last timer is gone. For example, with one timer left, size becomes 0
     * and noDataView is shown.
     */
    private void onTimerDeleted(Timer timer, int rspCode, String msg, Boolean data) {
        hideLoading();
        if (data != null && data) {
            adapter.dataList.remove(timer);
            adapter.notifyDataSetChanged();
            showIf(adapter.dataList.size() == 0, noDataView);
        } else {
            loadTimers();
        }
    }

    /**
     * A null response closes the screen. Otherwise the response is cached in DeviceRepository for
     * the device, then drives the adapter and the empty view.
     */
    private void onTimersLoaded(int rspCode, String msg, TimerResponse data) {
        hideLoading();
        if (data != null) {
            DeviceRepository.get(deviceBean).setTimers(data);
            LogUtil.i("obj:", data);
            adapter.setData(data.getTimers());
            showIf(adapter.dataList.size() == 0, noDataView);
        } else {
            finish();
        }
    }

    public final void loadTimers() {
        Controller controller = ControllerFactory.create(this);
        String transId = deviceBean.devId;
        Callback<TimerResponse> callback = new Callback<TimerResponse>() {
            @Override
            public void call(int rspCode, String msg, TimerResponse data) {
                onTimersLoaded(rspCode, msg, data);
            }
        };
        ControllerImpl controllerImpl = (ControllerImpl) controller;
        Task task = controllerImpl.manager.createTask(controllerImpl.owner, callback);
        task.name = "获取定时任务下所有定时";
        DeviceApi.getInstance().getTimers(transId, task);
        controllerImpl.manager.execute(task);
        showLoading(task);
    }

    /**
     * Passes a copy of the current list under "timers" so the editor can check for duplicate
     * times. The timer being edited goes under "Parcelable" only when it is not null. The device
     * bean is forwarded only if this activity's own intent carried one. These keys must match what
     * DeviceSchedulesSettingActivity reads.
     */
    public static void openSettings(final DeviceSchedulesListActivity activity, final Timer timer) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("timers", new ArrayList<>(activity.adapter.dataList));
        if (timer != null) {
            bundle.putParcelable("Parcelable", timer);
        }
        DeviceBean2 deviceBean = activity.getIntent().getParcelableExtra("LiviDeviceBean");
        if (deviceBean != null) {
            bundle.putParcelable("LiviDeviceBean", deviceBean);
        }
        // Request code 1 must match the check in onActivityResult.
        activity.startForResult(1, DeviceSchedulesSettingActivity.class, bundle);
    }

    /**
     * Static entry point that behaves exactly like calling updateOpenState.
     */
    public static void setTimerOpen(DeviceSchedulesListActivity activity, Timer timer, boolean open) {
        activity.updateOpenState(timer, open);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor sets RESULT_OK only after a successful add or update, so a cancel or failure
        // leaves the list as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadTimers();
        }
    }
}
