/*
 * Shows a device's cleaning history as a list under a summary header. The screen also offers
 * pull-to-refresh and an edit mode for selecting and deleting records. startActivity passes ids
 * through the Intent and the device through a static. onChildCreate then takes the device, reads
 * the extras, hands both to the view model, builds the list and registers observers before it
 * wires the UI. Each list update from the view model is converted to CleanRecordBean, marked by
 * day and summed into the header. A confirmed delete fills remainingRecords, and the deleteStatus
 * observer rebuilds the list from it.
 */
package com.quatator.robotlife.ui2.settings.history_clear_record_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleanRecordBean;
import com.quatator.robotlife.databinding.ActivityHistoryClearRecordListNewBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.data.CleanRecordDataHelper;
import com.quatator.robotlife.dialog.MiddleDialog;
import com.quatator.robotlife.ui.device.history_clear_record_detail.HistoryMopFloorRecordDetailActivity;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class HistoryCleanRecordListActivity extends BaseActivity {

    /**
     * The field is static so it outlives the launching call, and a later startActivity overwrites
     * it for any instance created after that.
     */
    public static SweeperDevice pendingDevice;
    /**
     * These are the action codes applyEditMode accepts; any other value leaves the records
     * unchanged but still refreshes the delete button when rows exist.
     */
    public static final int ACTION_EDIT = 10001;
    public static final int ACTION_SELECT_ALL = 10002;
    public static final int ACTION_DESELECT_ALL = 10003;

    public ActivityHistoryClearRecordListNewBinding binding;


    public HistoryCleanRecordListNewViewModel viewModel;
    /**
     * Holds the rows shown by the adapter and scanned for selection; the list observer swaps in a
     * new list object and hands it to adapter.setList, while onDeleteSuccess refills it in place.
     */
    public List<CleanRecordBean> recordList = new ArrayList<>();

    /**
     * Toggled by the title's right text; it starts false, so the first tap selects all.
     */
    public boolean isSelectAll;

    public String devId, thirdDeviceId, deviceModelName;
    public int robotType;
    /**
     * The summary header is re-inflated when the list comes back empty and after a delete, so
     * updateSummary writes into whichever header is attached at that point.
     */
    public View headerView;

    public CleanRecordAdapter adapter;
    public SweeperDevice sweeperDevice;



    /**
     * Holds the records that survive a delete: without a device they are filled from recordList
     * before the request, with one in onDeleteResult from the returned keys; onDeleteSuccess
     * copies them back into recordList.
     */
    public final List<CleanRecordBean> remainingRecords = new ArrayList<>();



    public static void startActivity(Context context, String devId, String thirdDeviceId, int robotType, long hepaLastTime, String deviceModelName, SweeperDevice device) {
        pendingDevice = device;
        // The device cannot travel in the Intent, so it is parked in the static field;
        // takePendingDevice() copies it into each new instance, a recreated one included.
        Intent intent = new Intent(context, HistoryCleanRecordListActivity.class).putExtra("dev_id", devId);
        // These extra keys must match the ones initData reads, where missing ints and longs fall
        // back to 0.
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("hepaLastTime", hepaLastTime);
        intent.putExtra("device_model_name", deviceModelName);
        context.startActivity(intent);
    }

    /**
     * 请求删除
     */
    private void deleteSelectedRecords() {
        // Collects the keys of rows whose delete flag is set, in list order.
        List<String> selectedIds = new ArrayList<>();

        for (CleanRecordBean record : recordList) {
            if (record.isDelete()) {
                // BRIROLIN devices identify records by bucket, other platforms by numeric id.
                // onDeleteResult filters with the same platform flag, so both must agree.
                if (isBrirolinPlatform()) {
                    selectedIds.add(record.getBucket());
                } else {
                    selectedIds.add(String.valueOf(record.getId()));
                }
            }
        }

        // An empty selection only shows a toast, leaving edit mode and the disabled refresh as
        // they are.
        if (selectedIds.isEmpty()) {
            ToastUtils.show(UIUtils.getString(R.string.select_record_to_delete));
            return;
        }

        // The result arrives in onDeleteResult, which treats any returned keys as success.
        sweeperDevice.deleteCleanRecord(selectedIds, this::onDeleteResult);
    }

    private void takePendingDevice() {
        // The static is kept after the read, so a screen recreated after a configuration change
        // takes the same device again; every launch sets it anew.
        sweeperDevice = pendingDevice;
    }

    //是否为 BRIROLIN 平台设备
    private boolean isBrirolinPlatform() {
        // False when no device was passed, so such screens fall to the laser work record refresh.
        return sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN);
    }

    private void onDeleteResult(List<String> successIds) {
        // No returned keys counts as failure: remainingRecords keeps its old contents and the list
        // is not rebuilt.
        if (successIds == null || successIds.isEmpty()) {
            viewModel.deleteStatus.postValue(false);
        } else {
            remainingRecords.clear();
            remainingRecords.addAll(CleanRecordDataHelper.Companion.filterCleanRecordList(recordList, successIds, isBrirolinPlatform()));
            // postValue lets this callback run on any thread; the observer receives the result on
            // the main thread.
            viewModel.deleteStatus.postValue(true);
        }
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_history_clear_record_list_new);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_clear_record_list_new);

        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        // The view model is scoped to this activity, so a recreated screen gets the same instance
        // back.
        viewModel = new ViewModelProvider(this, factory).get(HistoryCleanRecordListNewViewModel.class);

        //设置状态栏
        getWindow().setStatusBarColor(mContext.getColor(R.color.color_EDEFF2));

        // Order matters: the device must be set before initData passes it to the view model, and
        // initData creates the adapter that the observers registered next rely on.
        takePendingDevice();
        initData();
        observeViewModel();
        initView();
    }


    private void onDeleteStatusChanged(Boolean success) {
        // Refresh is re-enabled on both outcomes; on failure the rows stay in edit mode with their
        // selections.
        binding.refresh.setEnableRefresh(true);
        if (success) {
            onDeleteSuccess();
        } else {
            ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
        }
    }

    //刷新历史汇总数据
    private void updateSummary(int totalDurationSeconds, int totalCleanedArea, int totalCount) {

        if (headerView == null) return;
        // The value is divided by 60 and given two decimals, for example 150 gives "2.50h";
        // String.format uses the default locale, so the separator may be a comma, and indexOf("h")
        // still finds the suffix.
        String mTimeStr = String.format("%.2f", totalDurationSeconds / 60f) + "h";
        String mMapStr = totalCleanedArea + "m" + (char) 178;
        String mNumberStr = "--";

        MediumTextView mTvTime = headerView.findViewById(R.id.tv_time);
        MediumTextView mTvSquare = headerView.findViewById(R.id.tv_map);
        MediumTextView mTvNumber = headerView.findViewById(R.id.tv_number);

        // A zero or negative total shows the placeholder instead of a unit string; area and count
        // follow the same rule below.
        if (totalDurationSeconds / 60f <= 0) {
            mTvTime.setText(mNumberStr);
        } else {
            SpannableString ss1 = new SpannableString(mTimeStr);
            ss1.setSpan(new RelativeSizeSpan(0.5f), mTimeStr.indexOf("h"), mTimeStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 开始的阈点是 这个单位 的起始位，结束的阈点是单位 的字符总长度
            mTvTime.setText(ss1);
        }

        if (totalCleanedArea <= 0) {
            mTvSquare.setText(mNumberStr);
        } else {
            SpannableString ss2 = new SpannableString(mMapStr);
            ss2.setSpan(new RelativeSizeSpan(0.5f), mMapStr.indexOf("m"), mMapStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 开始的阈点是 这个单位 的起始位，结束的阈点是单位 的字符总长度
            mTvSquare.setText(ss2);
        }
        mTvNumber.setText(totalCount > 0 ? String.valueOf(totalCount) : mNumberStr);

        //是否显示删除图标
        binding.title.setRightImg(recordList.isEmpty() ? 0 : R.mipmap.icon_map_delete);

        //是否显示空状态图片
        binding.emptyImage.setVisibility(recordList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setupRecyclerView() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the current recordList; later data arrives through setList.
        adapter = new CleanRecordAdapter(R.layout.item_clean_record_new, recordList);
        binding.rvList.setAdapter(adapter);
        //添加汇总头部
        if (headerView == null) {
            headerView = View.inflate(mContext, R.layout.item_clean_record_head_new, null);
        }
        adapter.setHeaderView(headerView);
        adapter.setCallback(new CleanRecordAdapter.CallBack() {
            @Override
            public void onCallBack(boolean b, CleanRecordBean bean) {
                // A row checkbox change writes straight to its record, then recounts selections
                // for the delete button and the select-all color.
                bean.setDelete(b);
                refreshDeleteButton();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps open the detail screen only outside edit mode; the record goes as a JSON
                // string and the device as an object.
                if (!recordList.get(position).isEditStatus()) {
                    HistoryMopFloorRecordDetailActivity.startActivity(mContext, devId, thirdDeviceId, robotType, deviceModelName, JSON.toJSONString(recordList.get(position)), sweeperDevice);
                }
            }
        });
    }

    //从网络请求后，处理数据
    private void observeViewModel() {
        viewModel.deleteStatus.observe(this, this::onDeleteStatusChanged);

        viewModel.cleanRecordList.observe(this, new Observer<List<SweeperHistoryBean>>() {
            @Override
            public void onChanged(List<SweeperHistoryBean> historyBeans) {
                Thread currentThread = Thread.currentThread();
                binding.refresh.finishRefresh();

                // A null or empty result clears the rows and swaps in a fresh header that
                // updateSummary never fills, so the layout's own text shows rather than the
                // previous totals.
                if (historyBeans == null || historyBeans.isEmpty()) {
                    recordList = new ArrayList<>();
                    adapter.setList(recordList);
                    binding.title.setRightImg(0);
                    headerView = View.inflate(mContext, R.layout.item_clean_record_head_new, null);
                    adapter.setHeaderView(headerView);
                    binding.emptyImage.setVisibility(View.VISIBLE);
                    binding.loadingLayout.showContent();
                } else {

                    ArrayList<String> dayList = new ArrayList<>();
                    // A JSON round trip builds new CleanRecordBean objects with the matching
                    // fields of the history beans.
                    recordList = JSON.parseArray(JSON.toJSONString(historyBeans), CleanRecordBean.class);
                    int totalArea = 0, totalSeconds = 0;
                    for (CleanRecordBean item : recordList) {
                        // Each extend value must split on "_" into at least five parts, with parts
                        // 3 and 4 integers, or this throws; part 1 keys the day. For example,
                        // "a_d1_b_120_35" marks the row as the first of day "d1" if that day is
                        // new, and adds 120 seconds and 35 to the area.
                        String[] extend = item.getExtend().split("_");
                        // Only the first row of each day in list order gets the date, so the order
                        // the view model delivers decides which row carries it.
                        if (!dayList.contains(extend[1])) {
                            item.setShowDate(true);
                            dayList.add(extend[1]);
                        }
                        totalSeconds += Integer.parseInt(extend[3]);
                        totalArea += Integer.parseInt(extend[4]);
                    }

                    // The header count is simply the number of rows.
                    updateSummary(totalSeconds, totalArea, recordList.size());
                    adapter.setList(recordList);
                    binding.loadingLayout.showContent();
                }
            }
        });

    }

    //初始化数据
    private void initData() {
        final Intent intent = getIntent();

        // Missing extras give null strings, and robotType and hepaLastTime become 0.
        devId = intent.getStringExtra("dev_id");
        thirdDeviceId = intent.getStringExtra("third_device_id");
        robotType = intent.getIntExtra("robot_type", 0);
        long hepaLastTime = intent.getLongExtra("hepaLastTime", 0L);
        deviceModelName = intent.getStringExtra("device_model_name");

        // sweeperDevice may be null here when no device was passed.
        viewModel.initData(devId, thirdDeviceId, hepaLastTime,sweeperDevice);
        setupRecyclerView();
    }

    //初始化界面
    private void initView() {
        binding.loadingLayout.setErrorLayoutBackground(UIUtils.getColor(R.color.color_EDEFF2));
        binding.refresh.setRefreshHeader(new ClassicsHeader(this));
        binding.refresh.setRefreshFooter(new ClassicsFooter(this));

        binding.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load more does nothing, so only a pull-down refresh reloads data.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // BRIROLIN devices reload through the device; other platforms use the laser work
                // record request.
                if (isBrirolinPlatform()){
                    viewModel.getCleanRecordData(sweeperDevice);  //刷新
                }else {
                    viewModel.getLaserWorkRecord();
                }
            }
        });

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only opens the confirmation, and refreshDeleteButton keeps it
                // disabled while nothing is selected.
                showDeleteConfirmDialog();
            }
        });
        binding.title.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightImgClick() {
                //进入编辑删除模式
                binding.title.setRightImg(0);
                // Refresh stays off until a delete result arrives, and only onDeleteSuccess
                // restores the header.
                binding.title.setRightText(UIUtils.getString(R.string.text_select_all));
                binding.llDeleteCleanRecord.setVisibility(View.VISIBLE);
                applyEditMode(ACTION_EDIT);
                binding.refresh.setEnableRefresh(false);

                if (adapter != null) {
                    adapter.removeHeaderView(headerView);
                }
            }

            @Override
            public void onSecRightImgClick() {

            }


            @Override
            public void onRightTextClick() {
                // The first tap selects every row and the next clears them; checkbox changes
                // recolor the text in refreshDeleteButton but never change this flag.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    applyEditMode(ACTION_SELECT_ALL);
                    binding.title.setRightTextColor(mContext.getColor(R.color.color_mian));
                } else {
                    applyEditMode(ACTION_DESELECT_ALL);
                    binding.title.setRightTextColor(Color.BLACK);
                }
            }


            @Override
            public void onTitleClick() {

            }
        });
    }

    private void refreshDeleteButton() {
        // Counts flagged rows, and the text, opacity and enabled state follow from the count; for
        // example, 2 of 5 flagged gives "Delete (2)" at full opacity with black select-all text.
        int checkedCount = 0;
        for (CleanRecordBean item : recordList) {
            if (item.isDelete()) checkedCount++;
        }
        String baseText = UIUtils.getString(R.string.text_delete);
        binding.tvDelete.setText(checkedCount == 0 ? baseText  // 没选中时只显示 "删除"
                : String.format("%s（%s）", baseText, checkedCount)); // 有选中项时显示 "删除（N）"
        binding.tvDelete.setAlpha(checkedCount > 0 ? 1f : 0.3f);
        binding.tvDelete.setEnabled(checkedCount > 0);
        // The select-all text is highlighted only when every row is flagged.
        binding.title.setRightTextColor(checkedCount == recordList.size() ?  mContext.getColor(R.color.color_mian) : Color.BLACK);
    }

    private void showDeleteConfirmDialog() {
        new MiddleDialog(mContext).showDialog(
                "",
                UIUtils.getString(R.string.text_delete_clean_record_tips),
                UIUtils.getString(com.quatator.library.R.string.text_cancel),
                UIUtils.getString(R.string.text_h5_proceed_confirm),
                new MiddleDialog.CallBack() {
                    @Override
                    public void onCallBack(boolean b) {
                        // Deletion proceeds only when the dialog reports false; true leaves
                        // everything as it was.
                        if (b) return;
                        if (sweeperDevice != null) {
                            deleteSelectedRecords();
                        } else {
                            // Without a device the rows are split here: unflagged ones go to
                            // remainingRecords and flagged ones are sent by numeric id, whatever
                            // the platform.
                            remainingRecords.clear();
                            List<String> ids = new ArrayList<>();
                            for (CleanRecordBean item : recordList) {
                                if (item.isDelete()) {
                                    ids.add(String.valueOf(item.getId()));
                                } else {
                                    remainingRecords.add(item);
                                }
                            }
                            viewModel.deleteCleanRecord(ids);
                        }
                    }

                }
        );
    }

    private void onDeleteSuccess() {
        // The list is rebuilt in place from the survivors with edit mode cleared, and the
        // select-all text and delete bar are hidden.
        recordList.clear();
        for (CleanRecordBean item : remainingRecords) {
            item.setEditStatus(false);
            recordList.add(item);
        }
        binding.title.showRightText(false);
        binding.llDeleteCleanRecord.setVisibility(View.GONE);

        int totalArea = 0, totalSeconds = 0;
        ArrayList<String> dayList = new ArrayList<>();
        // Totals and day markers are recomputed with the same rules as the list observer, so a row
        // that becomes the first of its day now shows the date.
        for (CleanRecordBean item : recordList) {
            String[] extend = item.getExtend().split("_");
            if (!dayList.contains(extend[1])) {
                item.setShowDate(true);
                dayList.add(extend[1]);
            }
            totalSeconds += Integer.parseInt(extend[3]);
            totalArea += Integer.parseInt(extend[4]);
        }

        if (adapter != null) {
            // The header was removed on entering edit mode, so a fresh one is attached and filled;
            // updateSummary also restores the delete icon unless no rows remain.
            adapter.removeAllHeaderView();
            headerView = View.inflate(mContext, R.layout.item_clean_record_head_new, null);
            adapter.setHeaderView(headerView);
            updateSummary(totalSeconds, totalArea, recordList.size());
            adapter.setList(recordList);
        }
    }

    /**
     * 处理编辑状态/全选/取消全选
     *
     * @param action ACTION_EDIT       - 进入编辑状态
     *               ACTION_SELECT_ALL - 全选
     *               ACTION_DESELECT_ALL - 取消全选
     */
    private void applyEditMode(int action) {
        // Does nothing on an empty list, so neither the flags nor the delete button change then.
        if (recordList == null || recordList.isEmpty()) {
            return;
        }
        for (CleanRecordBean item : recordList) {
            if (action == ACTION_EDIT) {
                item.setEditStatus(true);
            } else if (action == ACTION_SELECT_ALL) {
                item.setDelete(true);
            } else if (action == ACTION_DESELECT_ALL) {
                item.setDelete(false);
            }
        }
        // notifyDataSetChanged redraws every row so the checkboxes match the new flags.
        refreshDeleteButton();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
