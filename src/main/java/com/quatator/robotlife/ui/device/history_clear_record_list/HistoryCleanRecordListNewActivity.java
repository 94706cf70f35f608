/*
 * Shows a sweeper's cleaning-record history as a list under a totals header, and lets the user
 * select and delete records. The launcher hands over the device through a static field and the ids
 * through intent extras. onChildCreate passes both to the view model, then observes its
 * record-list and delete-status LiveData. Each loaded record's underscore-separated extend string
 * decides which rows show a date heading and supplies the time and area summed into the header.
 * Selection lives in flags on the record beans; a successful delete redraws the list from
 * deletedRecords.
 */
package com.quatator.robotlife.ui.device.history_clear_record_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleanRecordBean;
import com.quatator.robotlife.databinding.ActivityHistoryClearRecordListNewBinding;
import com.quatator.robotlife.device.EquipmentConfig;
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

/**
 * 扫地机清扫记录列表页
 */
public class HistoryCleanRecordListNewActivity extends BaseActivity {

    public static SweeperDevice pendingDevice;

    public static void startActivity(Context context, String devId, String thirdDeviceId,
                                     int robotType, long hepaLastTime, String modelName,
                                     SweeperDevice device) {
        // The device object travels through this static field, not the intent. takePendingDevice
        // reads it and keeps it, so a screen recreated after a configuration change takes the same
        // device again. Every launch must go through this method, and the last caller's device wins.
        pendingDevice = device;
        // The extra keys here must match the ones initData reads; a mismatch silently yields null
        // or the default 0.
        Intent intent = new Intent(context, HistoryCleanRecordListNewActivity.class);
        intent.putExtra("dev_id", devId);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("hepaLastTime", hepaLastTime);
        intent.putExtra("device_model_name", modelName);
        context.startActivity(intent);
    }

    /**
     * Set in onChildCreate before any other method touches views, so every later method assumes it
     * is non-null.
     */
    public ActivityHistoryClearRecordListNewBinding binding;
    public HistoryCleanRecordListNewViewModel viewModel;
    /**
     * Null when the launcher passed no device; hasBrirolinPlatform, updateSummary and the delete
     * dialog all check for that case.
     */
    public SweeperDevice device;

    public String devId;
    public String thirdDeviceId;
    public int robotType;
    public String modelName;

    /**
     * Replaced by a new list on each load, so the adapter is handed the current list through
     * setList after every reassignment.
     */
    public List<CleanRecordBean> records = new ArrayList<>();
    public CleanRecordAdapter recordAdapter;
    public View headerView;
    /**
     * The three MODE values are the only ones applyEditMode acts on; any other value changes no
     * bean but still refreshes the delete button.
     */
    public static final int MODE_EDIT = 10001;
    public static final int MODE_SELECT_ALL = 10002;
    public static final int MODE_CANCEL_SELECT = 10003;
    /**
     * Tracks the title's select-all toggle and is reset to false after a successful delete.
     */
    public boolean selectAll;
    /**
     * Despite its name, holds the records to display after a successful delete, not the deleted
     * ones.
     */
    public final List<CleanRecordBean> deletedRecords = new ArrayList<>();

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_history_clear_record_list_new);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_clear_record_list_new);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HistoryCleanRecordListNewViewModel.class);

        getWindow().setStatusBarColor(mContext.getColor(R.color.color_EDEFF2));
        // Must run before initData, because initData hands device to the view model and to the
        // adapter built in setupRecyclerView.
        takePendingDevice();
        initData();
        observeViewModel();
        initView();
    }

    private void takePendingDevice() {
        device = pendingDevice;
    }

    private boolean hasBrirolinPlatform() {
        return device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN);
    }

    private void observeViewModel() {
        viewModel.deleteStatus.observe(this, this::onDeleteStatusChanged);
        viewModel.cleanRecordList.observe(this, this::onRecordsLoaded);
    }

    /**
     * Both outcomes re-enable pull-to-refresh, which edit mode turns off.
     */
    private void onDeleteStatusChanged(Boolean deleteStatus) {
        binding.refresh.setEnableRefresh(true);
        if (deleteStatus) {
            restoreDeletedRecords();
        } else {
            ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
        }
    }

    private void initData() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("dev_id");
        thirdDeviceId = intent.getStringExtra("third_device_id");
        robotType = intent.getIntExtra("robot_type", 0);
        // Read only to pass to the view model; the activity keeps no copy.
        long hepaLastTime = intent.getLongExtra("hepaLastTime", 0);
        modelName = intent.getStringExtra("device_model_name");
        viewModel.initData(devId, thirdDeviceId, hepaLastTime, device);
        setupRecyclerView();
    }

    private void initView() {
        binding.loadingLayout.setErrorLayoutBackground(UIUtils.getColor(R.color.color_EDEFF2));
        binding.refresh.setRefreshHeader(new ClassicsHeader(this));
        binding.refresh.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh reloads the records, which arrive later through onRecordsLoaded;
        // load-more is left empty, so the list is not paged here.
        binding.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (hasBrirolinPlatform()) {
                    // Brirolin devices load records through the device; others use
                    // getLaserWorkRecord.
                    viewModel.getCleanRecordData(device);
                } else {
                    viewModel.getLaserWorkRecord();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
        binding.title.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightTextClick() {
                // Each tap flips between selecting and clearing every record; the title text turns
                // brand-coloured while everything is selected.
                selectAll = !selectAll;
                if (selectAll) {
                    applyEditMode(MODE_SELECT_ALL);
                    binding.title.setRightTextColor(mContext.getColor(R.color.color_brand));
                } else {
                    applyEditMode(MODE_CANCEL_SELECT);
                    binding.title.setRightTextColor(Color.BLACK);
                }
            }

            @Override
            public void onRightImgClick() {
                // Enters edit mode: the delete icon is swapped for a select-all text, the delete
                // bar appears, and the header and pull-to-refresh are removed until a delete
                // result arrives.
                binding.title.setRightImg(0);
                binding.title.setRightText(UIUtils.getString(R.string.text_select_all));
                binding.llDeleteCleanRecord.setVisibility(View.VISIBLE);
                applyEditMode(MODE_EDIT);
                binding.refresh.setEnableRefresh(false);
                if (recordAdapter != null) {
                    recordAdapter.removeHeaderView(headerView);
                }
            }

            @Override
            public void onSecRightImgClick() {

            }
        });
    }

    /**
     * The adapter starts with the empty records list and the device; the header view is inflated
     * only once here, but other methods may replace it later.
     */
    private void setupRecyclerView() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new CleanRecordAdapter(R.layout.item_clean_record_new, records, device);
        binding.rvList.setAdapter(recordAdapter);
        if (headerView == null) {
            headerView = View.inflate(mContext, R.layout.item_clean_record_head_new, null);
        }
        recordAdapter.setHeaderView(headerView);
        // Ticking a row's checkbox writes the flag onto the bean, so deleteSelectedRecords and
        // refreshSelectionCount read the selection straight from records.
        recordAdapter.setCallback((isDelete, data) -> {
            data.setDelete(isDelete);
            refreshSelectionCount();
        });
        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CleanRecordBean bean = records.get(position);
                int mode = -1;
                // The fifth underscore-separated field of extend is read as a mode. For example,
                // "a_b_c_30_0" gives mode 0, and that row opens no detail screen. Fewer than five
                // fields leaves mode at -1.
                if (!TextUtils.isEmpty(bean.getExtend()) && bean.getExtend().split("_").length >= 5) {
                    mode = Integer.parseInt(bean.getExtend().split("_")[4]);
                }
                if (bean.isEditStatus() || mode == 0) {
                    return;
                }
                // The record is passed to the detail screen as a JSON string, along with the same
                // ids and device this screen received.
                HistoryMopFloorRecordDetailActivity.startActivity(mContext, devId, thirdDeviceId, robotType, modelName, JSON.toJSONString(records.get(position)), device);
            }
        });
    }

    /**
     * Reached only from the delete dialog when device is non-null. It collects the selected beans'
     * keys and sends them to the device, whose callback lands in onDeleteResult.
     */
    public final void deleteSelectedRecords() {
        List<String> deleteIds = new ArrayList<>();
        for (CleanRecordBean bean : records) {
            if (bean.isDelete()) {
                // Brirolin records are deleted by bucket, all others by numeric id.
                if (hasBrirolinPlatform()) {
                    deleteIds.add(bean.getBucket());
                } else {
                    deleteIds.add(String.valueOf(bean.getId()));
                }
            }
        }
        if (deleteIds.isEmpty()) {
            ToastUtils.show(UIUtils.getString(R.string.select_record_to_delete));
            return;
        }
        // If nothing is selected, the early return above means the device is never called.
        device.deleteCleanRecord(deleteIds, result -> onDeleteResult(result));
    }

    /**
     * A null or empty result is treated as failure. Otherwise, the list that filterCleanRecordList
     * builds from the current records and the returned ids is stored for restoreDeletedRecords.
     * postValue lets this callback run on any thread.
     */
    public final void onDeleteResult(List<String> deleteIds) {
        if (deleteIds == null || deleteIds.isEmpty()) {
            viewModel.deleteStatus.postValue(false);
        } else {
            deletedRecords.clear();
            deletedRecords.addAll(
                    CleanRecordDataHelper.Companion.filterCleanRecordList(records, deleteIds, hasBrirolinPlatform())
            );
            viewModel.deleteStatus.postValue(true);
        }
    }

    public final void onRecordsLoaded(List<?> response) {
        try {
            binding.refresh.finishRefresh();
            // A null or empty response clears the list and shows the empty image with "--" totals.
            if (response != null && !response.isEmpty()) {
                int areaAll = 0;
                int timeAll = 0;
                List<String> answerList = new ArrayList<>();
                // The JSON round trip turns the untyped list into CleanRecordBean objects, and
                // records refers to the new list once every record has been read.
                List<CleanRecordBean> loaded = JSON.parseArray(JSON.toJSONString(response), CleanRecordBean.class);
                for (CleanRecordBean value : loaded) {
                    String[] req = value.getExtend().split("_");
                    // Rows sharing a date key get one heading, on the first row with that key. The
                    // key is field 14 when there are at least 15 fields, and otherwise field 1
                    // when there are at least 7. For example, two records whose field 14 is equal
                    // mark only the first.
                    if (req.length >= 15 && !answerList.contains(req[14])) {
                        value.setShowDate(true);
                        answerList.add(req[14]);
                    } else if (req.length >= 7 && !answerList.contains(req[1])) {
                        value.setShowDate(true);
                        answerList.add(req[1]);
                    }
                    // Field 3 is summed as minutes and field 4 as area. For example, two records
                    // with fields 3 of 30 and 60 give 90 minutes.
                    timeAll += Integer.parseInt(req[3]);
                    areaAll += Integer.parseInt(req[4]);
                }
                records = loaded;
                updateSummary(timeAll, areaAll, records.size());
                recordAdapter.setList(records);
                binding.loadingLayout.showContent();
            } else {
                records = new ArrayList<>();
                recordAdapter.setList(records);
                binding.title.setRightImg(0);
                // A fresh header replaces any one removed in edit mode, so the zeroed totals have
                // a view to show in.
                headerView = View.inflate(mContext, R.layout.item_clean_record_head_new, null);
                recordAdapter.setHeaderView(headerView);
                updateSummary(0, 0, 0);
                binding.emptyImage.setVisibility(View.VISIBLE);
                binding.loadingLayout.showContent();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Writes the totals into the current header view and sets the title's delete icon and the
     * empty image from records. It does nothing when no header has been inflated.
     */
    public final void updateSummary(int totalTimeMins, int areaAll, int recordCount) {
        if (headerView == null) {
            return;
        }
        // For example, 90 minutes becomes 1.5 hours and shows as "1.50h".
        float timeHour = totalTimeMins / 60.0f;
        MediumTextView tvTime = headerView.findViewById(R.id.tv_time);
        MediumTextView tvMap = headerView.findViewById(R.id.tv_map);
        MediumTextView tvNumber = headerView.findViewById(R.id.tv_number);

        // Anything at or below zero shows "--h". From the first "h" onward, the unit is drawn at
        // half size in grey, so "1.50h" styles only its last character.
        String tvTimeString = timeHour <= 0 ? "--h" : String.format("%.2f", timeHour) + "h";
        SpannableString spannableString = new SpannableString(tvTimeString);
        spannableString.setSpan(new RelativeSizeSpan(.5f), tvTimeString.indexOf("h"), tvTimeString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.color_999999)), tvTimeString.indexOf("h"), tvTimeString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTime.setText(spannableString);

        // The area uses the same styling, starting from "m", so "--m²" and "25m²" both style only
        // "m²".
        String tvMapString = areaAll <= 0 ? "--m²" : areaAll + "m²";
        SpannableString spannableString1 = new SpannableString(tvMapString);
        spannableString1.setSpan(new RelativeSizeSpan(.5f), tvMapString.indexOf("m"), tvMapString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.color_999999)), tvMapString.indexOf("m"), tvMapString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMap.setText(spannableString1);
        tvNumber.setText(recordCount <= 0 ? "--" : String.valueOf(recordCount));
        // Models in the M350 series never get the delete icon in the title, even when records
        // exist.
        boolean isM350Series = device != null && EquipmentConfig.Companion.isInDeviceSeries(device.getModelName(), EquipmentConfig.Companion.getM350Series());
        if (isM350Series) {
            binding.title.setRightImg(0);
        } else {
            binding.title.setRightImg(records.isEmpty() ? 0 : R.mipmap.icon_map_delete);
        }
        binding.emptyImage.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after a successful delete. It rebuilds records from deletedRecords, leaves edit mode,
     * and recomputes date headings and totals the same way onRecordsLoaded does.
     */
    public final void restoreDeletedRecords() {
        selectAll = false;
        // records and deletedRecords are separate lists, so clearing records here leaves the beans
        // to copy back intact.
        records.clear();
        for (CleanRecordBean bean : deletedRecords) {
            bean.setEditStatus(false);
            records.add(bean);
        }
        binding.title.showRightText(false);
        binding.llDeleteCleanRecord.setVisibility(View.GONE);

        int timeAll = 0;
        int areaAll = 0;
        List<String> answerList = new ArrayList<>();
        for (CleanRecordBean value : records) {
            String[] req = value.getExtend().split("_");
            // Dates are grouped by the same key as in onRecordsLoaded.
            if (req.length >= 15 && !answerList.contains(req[14])) {
                value.setShowDate(true);
                answerList.add(req[14]);
            } else if (req.length >= 7 && !answerList.contains(req[1])) {
                value.setShowDate(true);
                answerList.add(req[1]);
            }
            timeAll += Integer.parseInt(req[3]);
            areaAll += Integer.parseInt(req[4]);
        }
        // The old header is dropped and a new one inflated, because edit mode removed the previous
        // one from the adapter.
        if (recordAdapter != null) {
            recordAdapter.removeAllHeaderView();
            headerView = View.inflate(mContext, R.layout.item_clean_record_head_new, null);
            recordAdapter.setHeaderView(headerView);
            updateSummary(timeAll, areaAll, records.size());
            recordAdapter.setList(records);
        }
    }

    /**
     * Counts the selected beans and updates the delete button. For example, with 3 selected it
     * shows the delete text followed by "（3）", fully opaque and enabled; with 0 it is dimmed to
     * 0.3 and disabled.
     */
    public final void refreshSelectionCount() {
        int deleteCount = 0;
        for (CleanRecordBean bean : records) {
            if (bean.isDelete()) {
                deleteCount++;
            }
        }
        binding.tvDelete.setText(deleteCount == 0 ? UIUtils.getString(R.string.text_delete)
                : String.format("%s（%s）", UIUtils.getString(R.string.text_delete), deleteCount));
        binding.tvDelete.setAlpha(deleteCount > 0 ? 1f : 0.3f);
        binding.tvDelete.setEnabled(deleteCount > 0);
        // The select-all text takes the highlight colour when every record is selected, including
        // the case of an empty list.
        binding.title.setRightTextColor(deleteCount == records.size() ? mContext.getColor(R.color.color_mian) : Color.BLACK);
    }

    /**
     * Asks for confirmation first; cancelling does nothing and leaves every selection in place.
     */
    public final void showDeleteDialog() {
        new MiddleDialog(mContext).showDialog("", UIUtils.getString(R.string.text_delete_clean_record_tips),
                UIUtils.getString(com.quatator.library.R.string.text_cancel),
                UIUtils.getString(R.string.text_h5_proceed_confirm), new MiddleDialog.CallBack() {
                    @Override
                    public void onCallBack(boolean isCancel) {
                        if (isCancel) {
                            return;
                        }
                        // With a device, deletion goes through the device by bucket or id; the
                        // branch below is used only when there is no device.
                        if (device != null) {
                            deleteSelectedRecords();
                            return;
                        }
                        // Without a device, keep the unselected records and delete the rest through the view model
                        deletedRecords.clear();
                        ArrayList<String> deleteIds = new ArrayList<>();
                        for (CleanRecordBean bean : records) {
                            if (bean.isDelete()) {
                                deleteIds.add(String.valueOf(bean.getId()));
                            } else {
                                deletedRecords.add(bean);
                            }
                        }
                        // The view model's result comes back through deleteStatus and
                        // onDeleteStatusChanged, which shows deletedRecords on success.
                        viewModel.deleteCleanRecord(deleteIds);
                    }
                });
    }

    /**
     * Sets edit or selection flags on every bean, then redraws the whole list so each row reflects
     * its flags.
     */
    public final void applyEditMode(int mode) {
        // With no records, the method returns early, and neither the delete button nor the list is
        // refreshed.
        if (records == null || records.isEmpty()) {
            return;
        }
        for (CleanRecordBean bean : records) {
            if (mode == MODE_EDIT) {
                bean.setEditStatus(true);
            } else if (mode == MODE_SELECT_ALL) {
                bean.setDelete(true);
            } else if (mode == MODE_CANCEL_SELECT) {
                bean.setDelete(false);
            }
        }
        refreshSelectionCount();
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }
    }
}
