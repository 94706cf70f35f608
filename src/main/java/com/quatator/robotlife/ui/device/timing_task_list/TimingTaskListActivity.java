/*
 * Shows a device's scheduled cleaning tasks and lets the user add, open, select and delete them.
 * It has two paths, chosen by SharedPrefs isSupportTimesNew. The older path lists Timer objects
 * from the view model's LiveData in TimingTaskListAdapter. The newer path parses a hex feedback
 * string from TuyaDeviceHandleUtils.timesTaskData into TimesInfoBean rows for
 * TimingTaskListAdapterNew. On the newer path, timers fetched from the cloud are encoded into a
 * binary frame that also carries the device's current records, and that frame is published as dp
 * 154. After a successful publish, the next feedback deletes those cloud timers. Edit mode, shared
 * by both paths, swaps the title bar for a select-all and delete bar.
 */
package com.quatator.robotlife.ui.device.timing_task_list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.calverex.smart.sdk.bean.Timer;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.bean.TimingTaskInfoBean;
import com.quatator.robotlife.databinding.ActivityTimingTaskListBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui.device.timing_task.TimingTaskActivity;
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.HandleMapDataUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TimiingTaskUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.widget.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

import json.JsonBuilder;

public class TimingTaskListActivity extends BaseActivity {


    public ActivityTimingTaskListBinding binding;
    public TimingTaskListViewModel viewModel;
    public TimingTaskListAdapter adapter;
    public String deviceId;
    public String thirdDeviceId;
    public int robotType;
    public boolean needRefresh;
    public String modelName;
    public int selectIndex;
    public boolean editMode = false;
    /**
     * Read once when the activity is constructed; together with the P2P and Oss2 checks, it
     * decides which feedback layout onTimesTaskData parses.
     */
    public final boolean isM3 = SharedPrefs.getInstance().isM3();
    /**
     * Static hand-off slot: startActivityWithLoadMap fills it before starting the activity, and
     * takePendingDevice moves it into device and clears it, so a later launch without a device
     * does not see a stale one.
     */
    public static SweeperDevice pendingDevice;
    public SweeperDevice device;
    public TimingTaskListAdapterNew newAdapter;
    /**
     * Whole hours of the default zone's current offset; integer division truncates, so UTC+5:30
     * (19,800,000 ms) gives 5. loadTimingList subtracts it from each timer hour.
     */
    public int tzOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    public String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    /**
     * Size of the older path's list; onAddClick compares it with the limits.
     */
    public int timerCount;
    /**
     * Cloud timer ids queued after a successful publish and deleted on the next feedback.
     */
    public List<String> deletedTimerIds = new ArrayList<>();

    private void toggleEditMode() {
        // Flipping first means every branch below configures the state being entered, not the one
        // being left.
        editMode = !editMode;

        if (editMode) {
            binding.titleview.setLeftImg(R.mipmap.icon_cancel_new);
            binding.titleview.showLeftImage(true);
            binding.titleview.setTitle(UIUtils.getString(R.string.text_delete_scheduled_task));
            binding.titleview.setRightTextColor(UIUtils.getColor(R.color.color_mian));
            binding.titleview.setRightText(UIUtils.getString(R.string.text_select_all));
            binding.titleview.showRightText(true);
            binding.titleview.setRightImg(0);
            binding.ivAdd.setVisibility(View.GONE);
            binding.llDeleteTask.setVisibility(View.VISIBLE);
        } else {
            binding.titleview.setLeftImg(com.quatator.library.R.mipmap.icon_back);
            binding.titleview.showLeftImage(true);
            binding.titleview.setTitle(UIUtils.getString(R.string.text_timing_task));
            binding.titleview.showRightText(false);
            binding.titleview.setRightImg(R.mipmap.icon_map_delete);
            binding.ivAdd.setVisibility(View.VISIBLE);
            binding.llDeleteTask.setVisibility(View.GONE);
        }

        // Either adapter may still be null depending on the path, so each is updated only if it
        // exists.
        if (adapter != null) {
            adapter.setEditType(editMode);
        }
        if (newAdapter != null) {
            newAdapter.setEditType(editMode);
        }

        // Refreshes the delete button's count and enabled state for the mode just entered.
        updateDeleteButton(getSelectedCount());

    }

    private int getSelectedCount() {
        // The newer adapter counts only when the newer path is active; with no adapter the count
        // is 0, which keeps showDeleteConfirm from opening.
        if (newAdapter != null && SharedPrefs.getInstance().isSupportTimesNew()) {
            return newAdapter.getSelectedCount();
        } else if (adapter != null) {
            return adapter.getSelectedCount();
        }
        return 0;
    }

    private void observeViewModel() {
        // Each list is also stored in TuyaDeviceHandleUtils. A null or empty list shows the empty
        // state; otherwise the adapter is created on the first non-empty list and later lists
        // replace its data.
        viewModel.list.observe(this, list -> {
            TuyaDeviceHandleUtils.getInstance().setTimesListData(list);
            if (list == null || list.size() == 0) {
                timerCount = 0;
                showEmptyState();
            } else {
                timerCount = list.size();
                // In edit mode the right image stays cleared, as toggleEditMode set it.
                if (!editMode) binding.titleview.setRightImg(R.mipmap.icon_map_delete);
                binding.llTimeListEmpty.setVisibility(View.GONE);
                binding.rvList.setVisibility(View.VISIBLE);

                if (adapter == null) {
                    setupListAdapter(list);
                } else {
                    adapter.setNewData(list);
                }
            }
            // Runs for both empty and non-empty lists, so pull-to-refresh always ends and the
            // loading layout leaves its loading state.
            binding.refresh.closeHeaderOrFooter();
            binding.loadingLayout.showContent();
        });

        // Each emission of isError shows the error layout on a white background.
        viewModel.isError.observe(this, this::showLoadError);
    }

    private void takePendingDevice() {
        // Must run before initData, because setupNewAdapter reads device to pick its display
        // variant.
        device = pendingDevice;
        pendingDevice = null;
    }

    private void showLoadError(Boolean error) {
        binding.loadingLayout.setErrorLayoutBackground(getColor(R.color.white));
        binding.loadingLayout.showError();
    }

    public long lastClickTime = 0;

    private void onAddClick(View v) {
        //快速点击限制
        long currentClickTime = System.currentTimeMillis();
        long clickInterval = currentClickTime - lastClickTime;
        if (clickInterval < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int taskLimit = getTaskLimit();

        // The newer path checks taskCount, the count parsed from the last device feedback. For
        // example, with 25 stored tasks and a limit of 25, the limit toast shows and no editor
        // opens.
        if (SharedPrefs.getInstance().isSupportTimesNew()) {
            if (taskCount >= taskLimit) {
                ToastUtils.show(String.format(UIUtils.getString(R.string.text_times_task_limit_tips), taskLimit));
                return;
            }

            // Passes the whole current list and -1 as the position, whereas onNewTaskClick passes
            // the tapped row's position.
            TimingTaskActivity.startActivity(mContext, deviceId, thirdDeviceId, robotType, timesList, -1);
        } else {
            // Platform 4 has its own cap of 8 checked first, so with 8 timers the toast names 8
            // even when getTaskLimit would allow 15 or 25.
            if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                if (timerCount >= 8) {
                    ToastUtils.show(String.format(UIUtils.getString(R.string.text_times_task_limit_tips),
                            8));
                    return;
                }
            }
            if (timerCount >= taskLimit) {
                ToastUtils.show(String.format(UIUtils.getString(R.string.text_times_task_limit_tips),
                        taskLimit));
                return;
            }
            TimingTaskActivity.startActivity(mContext, deviceId, thirdDeviceId, robotType, modelName, selectIndex, null);
        }

        // Opening the editor leaves edit mode so the list is back in normal mode on return.
        if (editMode){
            toggleEditMode();
        }
    }

    private void onDeleteClick(View v) {
        showDeleteConfirm();
    }


    private void initData() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("dev_id");
        thirdDeviceId = intent.getStringExtra("third_device_id");
        robotType = intent.getIntExtra("robot_type", -1);
        // On the newer path, the feedback observer and adapter are set up before the cloud timers
        // are fetched. This way the migration frame can reuse the records and count from the
        // latest feedback.
        if (SharedPrefs.getInstance().isSupportTimesNew()) {
            observeTimesTask();
            setupNewAdapter();
            loadTimingList(thirdDeviceId);
        } else {
            viewModel.initData(thirdDeviceId);
        }

        modelName = intent.getStringExtra("mDeviceModelName");
        // Defaults to 1 when the caller did not supply an index.
        selectIndex = intent.getIntExtra("selectIndex", 1);

        useEventBus();
    }

    private void initView() {
        binding.ivAdd.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                R.drawable.primary_button_okp,
                R.drawable.primary_button_useer));
        binding.ivAdd.setOnClickListener(this::onAddClick);

        // The left button exits edit mode when it is on and closes the screen otherwise. The right
        // image enters or leaves edit mode, and the right text acts as select-all only while
        // editing.
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                if (editMode) {
                    toggleEditMode();
                } else {
                    finish();
                }
            }

            @Override
            public void onTitleClick() {
            }

            @Override
            public void onRightImgClick() {
                toggleEditMode();
            }

            @Override
            public void onRightTextClick() {
                if (editMode) {
                    if (SharedPrefs.getInstance().isSupportTimesNew()) {
                        if (newAdapter != null) {
                            newAdapter.toggleSelectAll();
                        }
                    } else {
                        if (adapter != null) {
                            adapter.toggleSelectAll();
                        }
                    }
                }
            }

            @Override
            public void onSecRightImgClick() {
            }
        });

        binding.tvDeleteTask.setOnClickListener(this::onDeleteClick);

        binding.refresh.setRefreshHeader(new ClassicsHeader(mContext));
        // Pull-to-refresh only; the list is never paged.
        binding.refresh.setEnableLoadMore(false);
        binding.refresh.setOnRefreshListener(this::onRefresh);
    }

    public static void startActivity(Context context, String deviceId, String thirdDeviceId, int robotType) {
        Intent intent = new Intent(context, TimingTaskListActivity.class).putExtra("dev_id", deviceId);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("robot_type", robotType);
        context.startActivity(intent);
    }

    /**
     * Unlike the first overload, also passes the model name and selected index; note robotType
     * comes last here.
     */
    public static void startActivity(Context context, String deviceId, String thirdDeviceId, String model, int index, int robotType) {
        Intent intent = new Intent(context, TimingTaskListActivity.class).putExtra("dev_id", deviceId);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("mDeviceModelName", model);
        intent.putExtra("selectIndex", index);
        context.startActivity(intent);
    }

    /**
     * Stores the device for takePendingDevice before launching. If the m3MapManagerNeedRefresh
     * flag is set, it clears the flag first, so the laser map request for the device's maps is
     * made once per time the flag is raised.
     */
    public static void startActivityWithLoadMap(Context context, SweeperDevice device, String deviceId, String thirdDeviceId, String model, int index, int robotType) {
        pendingDevice = device;
        if (device != null && TuyaDeviceHandleUtils.getInstance().m3MapManagerNeedRefresh) {
            TuyaDeviceHandleUtils.getInstance().m3MapManagerNeedRefresh = false;
            HandleMapDataUtils.getInstance().getLaserMapData(device.getDeviceId(), device.getMmMapsInDevice().getValue(), true);
        }
        Intent intent = new Intent(context, TimingTaskListActivity.class).putExtra("dev_id", deviceId);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("mDeviceModelName", model);
        intent.putExtra("selectIndex", index);
        context.startActivity(intent);
    }


    /**
     * Routes the delete to the adapter of the active path; nothing happens if that adapter was
     * never created.
     */
    public final void deleteSelectedTasks() {
        if (SharedPrefs.getInstance().isSupportTimesNew()) {
            if (newAdapter != null) {
                newAdapter.deleteSelectedTasks();
            }
        } else {
            if (adapter != null) {
                adapter.deleteSelectedTasks();
            }
        }
    }

    public final void deleteTimingTasks(List<String> deletedTimerIds) {
        // On success, the update tip dialog is shown only the first time for this device, and a
        // per-device SharedPrefs flag records that. On error, pendingDelete is set again, so the
        // next onTimesTaskData retries with the same deletedTimerIds.
        DeviceManagerUtils.deleteTimingTask(thirdDeviceId, deletedTimerIds, new DeviceManagerUtils.DeviceDeleteTimingTaskCallBack() {
            @Override
            public void onSuccess() {
                boolean timesTaskUpdateDialog = SharedPrefs.getInstance().getTimesTaskUpdateDialog(thirdDeviceId);
                if (!timesTaskUpdateDialog) {
                    showTimesTaskTipsDialog();
                    SharedPrefs.getInstance().setTimesTaskUpdateDialog(thirdDeviceId, true);
                }
            }

            @Override
            public void onError(String errorMessage) {
                pendingDelete = true;
            }
        });
    }

    public int taskCount;
    public boolean pendingDelete;

    /**
     * 15 tasks for devices the M215 compatibility check accepts, 25 for the rest; it is read on
     * each call, so it follows the device taken at creation.
     */
    public final int getTaskLimit() {
        if (DeviceFunctionConfiguration.INSTANCE.isM215CompatDevice(device)) {
            return 15;
        } else {
            return 25;
        }
    }

    /**
     * Left-pads a weekly loop string to seven characters and rotates it one place: a v of 1 moves
     * the last character to the front ("0000001" becomes "1000000"), and a v of -1 moves the first
     * to the end ("1000000" becomes "0000001"). Any other v only pads.
     */
    public final String shiftLoops(String loops, int v) {
        StringBuilder pad = new StringBuilder();
        if (!TextUtils.isEmpty(loops)) {
            int length = loops.length();
            for (int i = 0; i < 7 - length; i++) {
                pad.append("0");
            }
            pad.append(loops);
        }
        if (v == 1) {
            String substring = pad.substring(0, 6);
            String substring1 = pad.substring(6, 7);
            if ("1".equals(substring1)) {
                pad = new StringBuilder("1" + substring);
            } else {
                pad = new StringBuilder("0" + substring);
            }
        } else if (v == -1) {
            String substring = pad.substring(1, 7);
            String substring1 = pad.substring(0, 1);
            if ("1".equals(substring1)) {
                pad = new StringBuilder(substring + "1");
            } else {
                pad = new StringBuilder(substring + "0");
            }
        }

        return pad.toString();
    }

    public final void loadTimingList(String thirdDeviceId) {
        // Fetches this device's cloud timers and converts them into a dp 154 frame. The frame
        // appends them after the records from the last feedback and is published by
        // sendTimingCommand. An empty or null result returns early, so nothing is published or
        // deleted.
        DeviceManagerUtils.getTimingList(thirdDeviceId, new DeviceManagerUtils.TimingTaskCallBack() {
            @Override
            public void onSuccess(ArrayList<Timer> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                List<Timer> listInner = new ArrayList<>();
                boolean pendingDelete = false;
                // Caps the total at getTaskLimit(). For example, with a limit of 25, taskCount 20
                // and 8 cloud timers, only the first 5 are converted, and this local flag makes
                // all 8 timer ids get deleted. It shadows the field; the field is set only after a
                // successful publish.
                if ((taskCount + list.size()) > getTaskLimit()) {
                    pendingDelete = true;
                    int overflow = getTaskLimit() - taskCount;

                    if (overflow > 0) {
                        listInner.addAll(list.subList(0, overflow));
                    }
                } else {
                    listInner.addAll(list);
                }
                List<String> timerIds = new ArrayList<>();

                // Wind values are looked up under the wind-power config's dp id; without a config
                // the key is "0".
                DeviceFunConfigBean detergentUsageCurrentConfig = SharePrefsUtils.getInstance().getWindPowerGearData();
                String func_dp_id = detergentUsageCurrentConfig == null ? "0" : String.valueOf(detergentUsageCurrentConfig.getFunc_dp_id());
                int repeatTimes = listInner.size();
                StringBuilder paras = new StringBuilder();
                int timer_try_time = repeatTimes;
                if (listInner.size() > 0) {
                    for (Timer timer : listInner) {
                        timerIds.add(timer.getTimerId());
                        String value = timer.getValue();
                        int wind = 0;
                        if (!TextUtils.isEmpty(value)) {
                            // Reads this timer's value JSON under that dp id; wind becomes the
                            // 1-based position of the matching enum id, and stays 0 when there is
                            // no value or no match.
                            String wValue = (String) JSON.parseObject(value).get(func_dp_id);
                            if (!TextUtils.isEmpty(wValue)) {
                                List<DeviceDpValueEnumBean> func_dp_value_enum_list = detergentUsageCurrentConfig.getFunc_dp_value_enum_list();
                                for (int j = 0; j < func_dp_value_enum_list.size(); j++) {
                                    String id = func_dp_value_enum_list.get(j).getFunc_id_enum();
                                    if (wValue.equals(id)) {
                                        wind = j + 1;
                                        break;
                                    }
                                }
                            }
                        }
                        // Expects time as two hour digits, one separator, then minutes. For
                        // example, "07:45" yields hour 7 here and minute 45 at the minute field
                        // below.
                        int hour = Integer.parseInt(timer.getTime().substring(0, 2));
                        // Shifts the hour by tzOffset and wraps it into 0 to 23, recording the day
                        // change. With tzOffset 8, 07:45 gives -1, which becomes 23 with offs -1,
                        // so shiftLoops rotates the day bits one way. With tzOffset -3, 22:00
                        // gives 25, which becomes 1 with offs 1.
                        hour = hour - tzOffset;
                        int offs = 0;
                        if (hour >= 24) {
                            hour = hour - 24;
                            offs = 1;
                        } else if (hour < 0) {
                            hour = hour + 24;
                            offs = -1;
                        }
                        String shiftLoops = shiftLoops(timer.getLoops(), offs);
                        // The rotated seven-character string is read as a binary number and
                        // written as one byte.
                        int loops = Integer.parseInt(shiftLoops, 2);
                        // Each timer becomes a 10-byte record: status, loops, hour, minute, two
                        // fixed bytes, wind, and three fixed bytes; every field is masked to one
                        // byte.
                        paras.append(byteToHex(new byte[]{(byte) (timer.getStatus() & 0xff)}));
                        paras.append(byteToHex(new byte[]{(byte) (loops & 0xff)}));
                        paras.append(byteToHex(new byte[]{(byte) (hour & 0xff)}));
                        paras.append(byteToHex(new byte[]{(byte) (Integer.parseInt(timer.getTime().substring(3)) & 0xff)}));
                        paras.append("0001");
                        paras.append(byteToHex(new byte[]{(byte) (wind & 0xff)}));
                        paras.append("000001");
                    }
                }

                StringBuilder rightParas = new StringBuilder();
                // prevDpsPrefix is kept by onTimesTaskData, where its characters 10 to 12 are the
                // feedback's task count. Those count bytes are added to the new ones, and its
                // records up to but not including the last byte are carried in front of the new
                // records.
                if (!TextUtils.isEmpty(prevDpsPrefix)) {
                    String strCount = prevDpsPrefix.substring(10, 12);
                    int count = Integer.parseInt(strCount, 16);
                    timer_try_time = count + repeatTimes;
                    rightParas.append(prevDpsPrefix.substring(12, prevDpsPrefix.length() - 2));
                }

                // Single count byte for carried plus new records; for example, 3 carried and 2 new
                // give "05".
                String tryTime = byteToHex(new byte[]{(byte) (timer_try_time & 0xff)});
                rightParas.append(paras);

                // Body is two zero bytes, the count byte, then all records; the checksum is
                // computed over this body before the header is added.
                String content = "0000" + tryTime + rightParas.toString();

                String sum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(content));

                // Length counts the body bytes: 10 per new record, plus the 3 leading bytes, plus
                // the carried bytes, each being two hex characters. With 2 new records and 10
                // carried bytes this is 23 + 10 = 33, written as "21".
                int contentLength = listInner.size() * 10 + 3;
                int lastLength = (rightParas.length() - paras.length()) / 2;
                int contentLengthPsw = contentLength + lastLength;

                // Masked to one byte; when the carried records number taskCount, the cap keeps the
                // total within 25 × 10 + 3 = 253 bytes.
                String pswl = byteToHex(new byte[]{(byte) (contentLengthPsw & 0xff)});

                // Final frame is the AA00 header, the length byte, the body, and the checksum
                // byte.
                content = "AA00" + pswl + content + sum;

                // When the cap dropped timers, every fetched id, including the unconverted ones,
                // is queued for deletion.
                if (pendingDelete) {
                    timerIds.clear();
                    for (Timer timer : list) {
                        timerIds.add(timer.getTimerId());
                    }
                }

                sendTimingCommand(content, timerIds);
            }

            @Override
            public void onError(String errorMessage, String errorTitle) {
            }
        });
    }

    public List<TimesInfoBean> timesList = new ArrayList<>();

    public final void observeTimesTask() {
        // Feedback arrives through LiveData bound to this activity's lifecycle, so it is delivered
        // only while the screen is active.
        TuyaDeviceHandleUtils.getInstance().timesTaskData.observe(this, this::onTimesTaskData);
    }

    /**
     * The timers list is the same object given to the adapter and used by the callbacks below, so
     * removing an entry there changes what the adapter lists before notifyDataSetChanged.
     */
    public final void setupListAdapter(ArrayList<Timer> timers) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimingTaskListAdapter(this,
                R.layout.item_timing_task_list,
                timers,
                robotType,
                thirdDeviceId,
                editMode,
                modelName);
        adapter.selectChangeListener = this::updateDeleteButton;
        binding.rvList.setAdapter(adapter);
        adapter.setCallback(new TimingTaskListAdapter.Callback() {
            @Override
            public void onDeleteSuccess(int index) {
                // Ignores an index that is no longer in range; a valid removal is saved for this
                // device and marks the screen as changed.
                if (index < timers.size()) {
                    needRefresh = true;
                    timers.remove(index);
                    SharePrefsUtils.getInstance().setTimerList(thirdDeviceId, timers);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUpdateSuccess() {
                needRefresh = true;
                SharePrefsUtils.getInstance().setTimerList(thirdDeviceId, timers);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In edit mode, a tap only toggles that row's selection and never opens the
                // editor.
                if (editMode) {
                    adapter.toggleSelection(position);
                    return;
                }

                // Editing is blocked while the list holds more than the limit; the toast gets the
                // limit and the excess, for example 25 and 2 for 27 timers.
                if (timers.size() > getTaskLimit()) {
                    ToastUtils.show(String.format(UIUtils.getString(R.string.text_times_task_edit_limit_tips)
                            , getTaskLimit(), timers.size() - getTaskLimit()));
                    return;
                }
                boolean oldSelectType = editMode;
                Timer timer = timers.get(position);
                TimingTaskInfoBean bean = new TimingTaskInfoBean();
                bean.setDps(timer.getValue());
                bean.setId(timer.getTimerId());
                bean.setLoops(timer.getLoops());
                bean.setTime(timer.getTime());
                bean.setStatus(timer.getStatus());
                bean.setClearWay(UIUtils.getString(R.string.text_device_clear_way_sweep_the_floor));
                bean.setMode(timer.getDpId());
                bean.setWind(timer.getRemark());
                // Level index derived from the model name and the timer's value, passed to the
                // editor instead of selectIndex.
                int index = TimiingTaskUtils.getLevelIndex(modelName, timer.getValue());
                LogUtil.d("MainActivityF", "index:" + index);
                // Platform 4 passes the timer id where other platforms pass the device id.
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    TimingTaskActivity.startActivity(mContext, timer.getTimerId(), thirdDeviceId, robotType, modelName, index, bean);
                } else {
                    TimingTaskActivity.startActivity(mContext, deviceId, thirdDeviceId, robotType, modelName, index, bean);
                }
                if (oldSelectType) mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleEditMode();
                    }
                }, 300);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public String prevDpsPrefix;

    public final void setupNewAdapter() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's flag is true when the device uses a P2P map or is of type Oss2, and false
        // when no device was handed over.
        boolean isLds = device != null && device.isP2PMap();
        boolean isSds = device != null && device.isDeviceTypeOss2();
        newAdapter = new TimingTaskListAdapterNew(mContext,
                isLds || isSds,
                timesList);
        newAdapter.setOnSelectChangeListener(this::updateDeleteButton);
        newAdapter.setCallBack(this::onNewTaskClick);
        binding.rvList.setAdapter(newAdapter);

    }

    public final void onTimesTaskData(String feedback) {
        // Runs before parsing: if a migration publish succeeded, the queued cloud timers are
        // deleted now. The flag is cleared first so this runs once, unless the delete fails and
        // sets it again.
        if (pendingDelete) {
            pendingDelete = false;
            deleteTimingTasks(deletedTimerIds);
        }
        // Feedback shorter than 12 characters, or shorter than 26 in the branch below, counts as
        // no tasks.
        if (TextUtils.isEmpty(feedback) || feedback.length() < 12) {
            timesList.clear();
            showEmptyState();
        } else {
            if (feedback.length() >= 26) {
                if (!editMode) binding.titleview.setRightImg(R.mipmap.icon_map_delete);
                binding.llTimeListEmpty.setVisibility(View.GONE);
                binding.rvList.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                int size = 0;
                // Because && binds tighter than ||, this branch is taken when the device is not
                // M3, or when it is neither P2P nor Oss2. It reads the count from characters 22 to
                // 24 and keeps the first 8 plus everything from 20 onward as the prefix. The other
                // branch reads the count from characters 12 to 14 and leaves the prefix empty, so
                // loadTimingList then carries no old records.
                if (!isM3 || !TuyaDeviceHandleUtils.getInstance().isDeviceP2P() && !TuyaDeviceHandleUtils.getInstance().isDeviceTypeOss2()) {
                    size = NumberExtKt.toIntOrDefault(feedback.substring(22, 24), 16);
                    sb.append(feedback, 0, 8);
                    sb.append(feedback.substring(20));
                } else {
                    size = NumberExtKt.toIntOrDefault(feedback.substring(12, 14), 16);
                }

                // Stored for onAddClick's limit check and loadTimingList's cap.
                taskCount = size;
                if (size == 0) {
                    timesList.clear();
                    showEmptyState();
                } else {
                    List<TimesInfoBean> tasks = new ArrayList<>(TimeTaskHelper.getTaskList(feedback, tzOffset));
                    // Rows are shown in ascending order of their display time.
                    Collections.sort(tasks, new Comparator<TimesInfoBean>() {
                        @Override
                        public int compare(TimesInfoBean o1, TimesInfoBean o2) {
                            return Integer.compare(o1.getTimeInShow(), o2.getTimeInShow());
                        }
                    });
                    prevDpsPrefix = sb.toString();
                    timesList.clear();
                    timesList.addAll(tasks);

                    if (newAdapter != null) {
                        newAdapter.notifyDataSetChanged();
                    }
                    // The parsed rows are also stored in TuyaDeviceHandleUtils.
                    TuyaDeviceHandleUtils.getInstance().setTimersDataLocal(timesList);
                }
            } else {
                timesList.clear();
                showEmptyState();
            }
        }
        // Reached on every path, so a pull-to-refresh always closes.
        binding.refresh.closeHeaderOrFooter();
        binding.loadingLayout.showContent();
    }

    public final void onNewTaskClick(int position) {
        // Same edit limit as the older list; the toast gets the limit and how many tasks exceed
        // it.
        if (timesList.size() > getTaskLimit()) {
            ToastUtils.show(String.format(UIUtils.getString(R.string.text_times_task_edit_limit_tips)
                    , getTaskLimit(), timesList.size() - getTaskLimit()));
            return;
        }
        boolean oldSelectType = editMode;
        TimingTaskActivity.startActivity(mContext, deviceId, thirdDeviceId, robotType, timesList, position);
        // If edit mode was on when the editor opened, it is switched off 500 ms later through the
        // UI handler.
        if (oldSelectType) mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleEditMode();
            }
        }, 500);
    }


    /**
     * byte转hex
     */
    public String byteToHex(byte[] digest) {
        // Each byte becomes two lowercase hex characters. Negative bytes get 256 added, so (byte)
        // 0xF0, which is -16, gives "f0"; values below 16 get a leading zero, so 5 gives "05".
        StringBuilder md5str = new StringBuilder("");
        int digital = 0;
        for (int i = 0; i < digest.length; i++) {
            digital = digest[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        String hexstring = md5str.toString();
        return hexstring.trim();
    }


    public final void onRefresh(RefreshLayout refreshLayout) {
        binding.refresh.setNoMoreData(false);
        // The newer path asks TuyaDeviceHandleUtils for the device's dps values; the older path
        // reloads the view model's list.
        if (SharedPrefs.getInstance().isSupportTimesNew()) {
            TuyaDeviceHandleUtils.getInstance().getInitDpsValues();
        } else {
            viewModel.initData(thirdDeviceId);
        }
    }

    @Override
    public void finish() {
        // Posted before the activity closes, on the default EventBus, with the tag
        // "action_update_device_timing_task".
        EventBusHelper.post("action_update_device_timing_task", EventBus.getDefault());
        super.finish();
    }

    public NewConfimDialog confirmDialog;

    public final void onConfirmDelete(boolean confirmed) {
        // Cancelling also leaves edit mode, so the dialog always ends selection.
        if (confirmed) {
            deleteSelectedTasks();
        }

        if (editMode) {
            toggleEditMode();
        }

    }

    public final void sendTimingCommand(String content, List<String> deletedTimerIds) {
        // Publishes the frame under dp "154". On success, the ids are copied into the field and
        // pendingDelete is set, so the cloud timers are removed on the next onTimesTaskData and
        // not here. The parameter shadows the field, hence the qualified name.
        JSON json = JsonBuilder.buildJson("154", content);

        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                pendingDelete = true;
                TimingTaskListActivity.this.deletedTimerIds.clear();
                TimingTaskListActivity.this.deletedTimerIds.addAll(deletedTimerIds);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    public final void showDeleteConfirm() {
        int count = getSelectedCount();
        // Nothing is confirmed when no row is selected; the dialog is created once and reused.
        if (count <= 0) return;

        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }

        confirmDialog.showDialog(
                UIUtils.getString(R.string.text_dialog_del_selected_timing_task),
                UIUtils.getString(R.string.text_delete),
                UIUtils.getString(com.quatator.library.R.string.text_cancel),
                this::onConfirmDelete
        );
    }

    public final void showEmptyState() {
        // Leaves edit mode first, then hides the delete icon, because an empty list has nothing to
        // select.
        if (editMode) {
            toggleEditMode();
        }
        binding.titleview.setRightImg(0);
        binding.rvList.setVisibility(View.GONE);
        binding.llTimeListEmpty.setVisibility(View.VISIBLE);
    }


    public final void updateDeleteButton(int count) {
        // With a count of 3, the label is the delete string followed by "(3)"; at 0, the button is
        // disabled and drawn at half opacity.
        if (count > 0) {
            binding.tvDeleteTask.setText(UIUtils.getString(R.string.text_delete) + "(" + count + ")");
            binding.tvDeleteTask.setEnabled(true);
            binding.tvDeleteTask.setAlpha(1.0f);
        } else {
            binding.tvDeleteTask.setText(UIUtils.getString(R.string.text_delete));
            binding.tvDeleteTask.setEnabled(false);
            binding.tvDeleteTask.setAlpha(0.5f);
        }
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();

        setContentView(R.layout.activity_timing_task_list);
        // The binding is created before the view model is observed and before any view is touched.
        // takePendingDevice runs before initData because setupNewAdapter reads device.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_timing_task_list);

        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(TimingTaskListViewModel.class);
        binding.setLifecycleOwner(this);

        takePendingDevice();
        observeViewModel();
        initData();
        initView();
    }

    @Override
    public void onEventBus(EventBusBean bean) {
        super.onEventBus(bean);
        switch (bean.getTag()) {
            // The list-update event reloads through the view model on both paths: platform 4 reads
            // the device thing with false, and other platforms reload the timer list.
            case "action_update_device_timing_task_list":
                if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                    viewModel.getDeviceThing(thirdDeviceId, false);

                } else {
                    viewModel.initData(thirdDeviceId);
                }

                break;
            default:
                break;
        }
    }

    public void showTimesTaskTipsDialog() {
        MapEditTipDialog mapEditTipDialog = new MapEditTipDialog(mContext);
        // Shown with an empty title and dialog type 9.
        mapEditTipDialog.showDialog("", UIUtils.getString(R.string.text_times_task_func_update_tips), 9);
    }
}
