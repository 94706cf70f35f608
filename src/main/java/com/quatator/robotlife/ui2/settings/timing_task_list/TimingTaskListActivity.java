/*
 * Lists a device's timer tasks sorted by display time and lets the user add, edit or batch-delete
 * them. startActivity parks the device in the static pendingDevice. onChildCreate takes it, closes
 * if it is null, then observes the device's timer-list LiveData, builds the adapter over
 * timerList, and wires the title bar, add and delete buttons and pull-to-refresh. Each update
 * through onTimerListChanged either refills timerList and refreshes the adapter or switches to the
 * empty view. Edit mode turns the title bar into a cancel/select-all layout and makes the adapter
 * show selection; deletion goes through a confirm dialog to adapter.deleteSelectedTasks.
 */
package com.quatator.robotlife.ui2.settings.timing_task_list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.GsonUtil;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.WifiUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.TimesInfoBean;
import com.quatator.robotlife.databinding.ActivityTimingTaskListBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.data.TimerListData;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.ui2.settings.timing_task.TimingTaskActivity;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class TimingTaskListActivity extends BaseActivity {
    /**
     * Set by startActivity before launch and read in onChildCreate; one slot is shared by every
     * instance of this class.
     */
    public static SweeperDevice pendingDevice;
    public SweeperDevice device;
    public ActivityTimingTaskListBinding binding;
    public TimingTaskListAdapterNew adapter;
    public NewConfimDialog confirmDialog;
    /**
     * True while rows can be selected; only toggleEditMode flips it.
     */
    public boolean editMode = false;
    /**
     * Time in ms of the last accepted add-button tap, used for the one-second guard in onAddClick.
     */
    public long lastClickTime;

    /**
     * Final and handed to the adapter, so updates clear and refill this same list instead of
     * replacing it.
     */
    public final List<TimesInfoBean> timerList = new ArrayList<>();

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_timing_task_list);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_timing_task_list);
        binding.setLifecycleOwner(this);
        consumePendingDevice();
        // Every later step uses the device, so without one the screen closes at once.
        if (device == null) {
            finish();
            return;
        }
        initExtras();
        // initData runs before initView and creates the adapter that the title-bar callbacks use
        // later.
        initData();
        initView();
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        this.closeSwitchLoading();
    }

    private void setupRecyclerView() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same timerList. Selection changes update the delete button's label,
        // and item taps open the editor through onEditItem.
        adapter = new TimingTaskListAdapterNew(this, device, timerList);
        adapter.setOnSelectChangeListener(this::updateDeleteButton);
        adapter.setCallBack(this::onEditItem);
        binding.rvList.setAdapter(adapter);
    }

    private void initExtras() {
    }

    private void initView() {
        binding.ivAdd.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button,
                R.drawable.primary_button_okp,
                R.drawable.primary_button_useer)
        );
        binding.ivAdd.setOnClickListener(this::onAddClick);

        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                // Back leaves edit mode first; only outside edit mode does it close the screen.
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
            public void onSecRightImgClick() {

            }

            @Override
            public void onRightTextClick() {
                // The right text does nothing outside edit mode.
                if (editMode) {
                    if (adapter != null) {
                        adapter.toggleSelectAll();
                    }
                }
            }
        });

        binding.tvDeleteTask.setOnClickListener(this::onDeleteClick);


        // 设置下拉刷新
        binding.refresh.setRefreshHeader(new ClassicsHeader(mContext));
        binding.refresh.setEnableLoadMore(false);
        binding.refresh.setOnRefreshListener(this::onRefresh);


        // 加载超时后显示空状态
        new Handler(Looper.getMainLooper()).postDelayed(this::onLoadTimeout, 5000);

    }

    private void consumePendingDevice() {
        device = pendingDevice;
    }

    private void initData() {
        // Observing starts before setupRecyclerView creates the adapter, which is why
        // onTimerListChanged checks the adapter for null.
        observeTimerList();
        setupRecyclerView();
        // Redraws the rows whenever the device reports mop-only as true.
        device.isMopOnly().observe(this, this::onMopOnlyChanged);
        useEventBus();
    }

    private void onAddClick(View view) {
        // 防快速点击
        if (System.currentTimeMillis() - lastClickTime >= 1000) {
            // Only accepted taps move lastClickTime. With an accepted tap at 1000 ms, a tap at
            // 1500 ms is dropped and the next one counts from 2000 ms.
            lastClickTime = System.currentTimeMillis();

            // The limit is checked against the device's LiveData list, not timerList. On an
            // M215-compatible device with 15 tasks, the toast shows and the editor does not open.
            int maxTimes = getMaxTimesLimit();
            if (device != null && device.getTimerListData().getValue() != null
                    && device.getTimerListData().getValue().getTimerList() != null
                    && device.getTimerListData().getValue().getTimerList().size() >= maxTimes) {
                ToastUtils.show(String.format(UIUtils.getString(R.string.text_times_task_limit_tips), maxTimes));
            } else {
                // A null list is passed when the device has no timer data yet.
                List<TimesInfoBean> infoBeans = device != null && device.getTimerListData().getValue() != null
                        ? device.getTimerListData().getValue().getTimerList() : null;
                TimingTaskActivity.startActivity(mContext, device, infoBeans);
                if (editMode) {
                    toggleEditMode();
                }

            }
        }
    }

    private void onDeleteClick(View view) {
        showDeleteConfirm();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The BRIROLIN platform is asked through publishDdddp, every other platform through
        // getDeviceLatestData. The header closes after 5000 ms, or sooner when new data reaches
        // onTimerListChanged.
        binding.refresh.setNoMoreData(false);
        // 主动获取设备数据
        if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            device.commandSendImpl.publishDdddp();
        }else {
            device.functionalityProxy.getDeviceLatestData();
        }

        // 设置结束刷新
        binding.refresh.finishRefresh(5000);
    }

    private void showDeleteConfirm() {
        // Nothing happens when no row is selected; updateDeleteButton also disables the button in
        // that case.
        if (adapter != null && adapter.getSelectedCount() > 0) {
            if (confirmDialog == null) {
                confirmDialog = new NewConfimDialog(mContext);
            }
            confirmDialog.showDialog(
                    UIUtils.getString(R.string.text_dialog_del_selected_timing_task),
                    UIUtils.getString(R.string.text_delete),
                    UIUtils.getString(com.quatator.library.R.string.text_cancel),
                    this::onDeleteConfirmed
            );
        }
    }

    private void showEmptyState(){
        // An empty list forces edit mode off and hides the right image, so no delete entry is
        // offered.
        if (editMode) {
            toggleEditMode();
        }
        binding.titleview.setRightImg(0);
        binding.rvList.setVisibility(View.GONE);
        binding.llTimeListEmpty.setVisibility(View.VISIBLE);
    }

    public static void startActivity(Context context, SweeperDevice device) {
        pendingDevice = device;
        ActivityStarter.startActivity(context,TimingTaskListActivity.class);
    }

    /**
     * 切换编辑模式（进入/退出）
     */
    private void toggleEditMode() {
        // Each call flips the mode, so two calls restore the starting layout.
        editMode = !editMode;
        if (editMode) {
            // 进入编辑模式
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
            // 退出编辑模式
            binding.titleview.setLeftImg(com.quatator.library.R.mipmap.icon_back);
            binding.titleview.showLeftImage(true);
            binding.titleview.setTitle(UIUtils.getString(R.string.text_timing_task));
            binding.titleview.showRightText(false);
            binding.titleview.setRightImg(R.mipmap.icon_map_delete);
            binding.ivAdd.setVisibility(View.VISIBLE);
            binding.llDeleteTask.setVisibility(View.GONE);
        }
        // 通知适配器
        if (adapter != null) {
            adapter.setEditType(editMode);
            // Refreshes the delete label with the adapter's current count once the mode has
            // changed.
            updateDeleteButton(adapter.getSelectedCount());
        }
    }

    /**
     * With 3 rows selected the label reads the delete string plus "(3)" at full opacity. With 0 it
     * shows the plain string, disabled at half opacity.
     */
    private void updateDeleteButton(int selectedCount) {
        if (selectedCount > 0) {
            // 删除（x）
            binding.tvDeleteTask.setText(UIUtils.getString(R.string.text_delete) + "(" + selectedCount + ")");
            // 可点击  按钮高亮
            binding.tvDeleteTask.setEnabled(true);
            binding.tvDeleteTask.setAlpha(1f);
        } else {
            // 删除
            binding.tvDeleteTask.setText(UIUtils.getString(R.string.text_delete));
            // 不可点击 降透明度
            binding.tvDeleteTask.setEnabled(false);
            binding.tvDeleteTask.setAlpha(0.5f);
        }
    }

    private int getMaxTimesLimit() {
        // M215-compatible devices allow 15 tasks, and every other device allows 25.
        return DeviceFunctionConfiguration.INSTANCE.isM215CompatDevice(device) ? 15 : 25;
    }

    private void observeTimerList() {
        // When offline at open, this shows the error layout and hides the delete icon without
        // registering the timer-list observer.
        if (!WifiUtils.isNetworkAvailable(mContext)) {
            binding.titleview.setRightImg(0);
            binding.loadingLayout.showError();
            return;
        }
        device.getTimerListData().observe(this, this::onTimerListChanged);
    }

    public final void onTimerListChanged(TimerListData data) {
        LogUtil.d(TAG, "==设置后的定时任务为==" + GsonUtil.GsonString(data));
        // A null or empty list shows the empty state. Either branch then closes the refresh header
        // and leaves the loading view.
        if (data.getTimerList() == null || data.getTimerList().isEmpty()) {
            //为空
            showEmptyState();
        } else {
            // Sorts a copy, so the list held in the device's LiveData keeps its order.
            List<TimesInfoBean> list = (new ArrayList<>(data.getTimerList()));
            //执行时间从早到晚排序
            Collections.sort(list, new Comparator<TimesInfoBean>() {
                @Override
                public int compare(TimesInfoBean o1, TimesInfoBean o2) {
                    // Ascending by getTimeInShow, so tasks with 480 and 420 end up with 420 first.
                    return Integer.compare(o1.getTimeInShow(), o2.getTimeInShow());
                }
            });
            //如果不是编辑模式才显示
            if (!editMode) {
                // In edit mode the right slot stays empty so the select-all text can show.
                binding.titleview.setRightImg(R.mipmap.icon_map_delete);
            }
            binding.llTimeListEmpty.setVisibility(View.GONE);
            binding.rvList.setVisibility(View.VISIBLE);
            timerList.clear();
            timerList.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        binding.refresh.closeHeaderOrFooter();
        binding.loadingLayout.showContent();
    }

    public final void onEditItem(int pos) {
        // Editing is blocked while the list holds more tasks than the limit. For example, 27 tasks
        // with a limit of 25 shows the toast filled with 25 and 2.
        if (timerList.size() > getMaxTimesLimit()) {
            ToastUtils.show(String.format(
                    UIUtils.getString(R.string.text_times_task_edit_limit_tips),
                    getMaxTimesLimit(), timerList.size() - getMaxTimesLimit()));
            return;
        }
        // The mode is captured before the editor starts, and edit mode is left 500 ms later
        // through mUiHandler rather than at once.
        final boolean isEditMode = editMode;
        TimingTaskActivity.startActivity(mContext, device, timerList, pos);
        if (isEditMode) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toggleEditMode();
                }
            }, 500);
        }
    }

    public final void onMopOnlyChanged(Boolean isMopOnly) {
        if (Boolean.TRUE.equals(isMopOnly) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void onLoadTimeout() {
        // Runs 5000 ms after initView and acts only while the loading view is still showing,
        // meaning no list update has arrived; it then shows the empty state.
        if (binding.loadingLayout.isLoading()) {
            showEmptyState();
            binding.loadingLayout.showContent();
        }
    }

    /**
     * Tasks are deleted only on confirm, but edit mode is left in both cases.
     */
    public final void onDeleteConfirmed(boolean isConfirm) {
        if (isConfirm) {
            adapter.deleteSelectedTasks();
        }
        if (editMode) {
            toggleEditMode();
        }
    }

    /**
     * Writes each byte as two lowercase hex digits, and b & 0xFF first maps negative bytes to
     * 0..255. Values below 16 get a leading zero, so {0x0A, 0xFF} gives "0aff".
     */
    public String byteToHex(byte[] bytes) {
        String strHex = "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            strHex = Integer.toHexString(b & 0xFF);
            sb.append((strHex.length() == 1) ? "0" + strHex : strHex);
        }
        return sb.toString().trim();
    }

    @Override
    public void finish() {

        // Posts "action_update_device_timing_task" on the default EventBus on every close,
        // including the null-device close in onChildCreate.
        EventBusHelper.postAction("action_update_device_timing_task", EventBus.getDefault());
        super.finish();
    }

}
