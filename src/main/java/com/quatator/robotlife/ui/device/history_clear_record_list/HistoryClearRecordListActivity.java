/*
 * Shows a device's cleaning history as a list of one of two record types:
 * HistoryClearListBean.DatasEntity rows in a GyroscopeClearRecordAdapter, or SweeperHistoryBean
 * rows in a LaserClearRecordAdapter. onChildCreate reads the launch extras and hands them to
 * HistoryClearRecordListViewModel.initData, passing this activity as its OnCallHepa callback. The
 * view model then publishes lists and a has-next flag through LiveData, which the activity
 * observes. Each non-empty list builds a fresh adapter on the RecyclerView, and one inflated
 * summary head view is moved from adapter to adapter and filled by call(). Row taps open a detail
 * page, a delete icon removes a gyroscope record, and the title bar's right image toggles an edit
 * mode that is passed to the adapter in use.
 */
package com.quatator.robotlife.ui.device.history_clear_record_list;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HistoryClearListBean;
import com.quatator.robotlife.databinding.ActivityHistoryClearRecordListBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.ui.device.history_clear_record_detail.HistoryClearRecordDetailActivity;
import com.quatator.robotlife.ui.device.history_clear_record_detail.HistoryMopFloorRecordDetailActivity;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.TitleView;

import java.util.List;

/**
 * Implements OnCallHepa so the view model can push the summary totals shown in the list head
 * through call().
 */
public class HistoryClearRecordListActivity extends BaseActivity implements HistoryClearRecordListViewModel.OnCallHepa {
    public ActivityHistoryClearRecordListBinding binding;
    public HistoryClearRecordListViewModel viewModel;

    /**
     * Null until a non-empty gyroscope list arrives, and replaced by each later one.
     */
    public GyroscopeClearRecordAdapter gyroscopeAdapter;
    /**
     * Null until a non-empty laser list arrives, and replaced by each later one; whichever adapter
     * was built last is the one attached to the RecyclerView.
     */
    public LaserClearRecordAdapter laserAdapter;
    public String deviceId;
    public String thirdDeviceId;
    public int robotType;
    public String deviceModel;
    /**
     * Read from the extras with a default of 0 and only forwarded to the view model.
     */
    public long hepaLastTime;
    /**
     * Inflated once and reused as the head of every adapter built afterwards, so call() can keep
     * filling the same views.
     */
    public View headerView;

    /**
     * Packs the arguments under the extra keys that initData reads back; this overload also
     * carries the model name used to choose the detail page.
     */
    public static void startActivity(Context context, String deviceId, String thirdDeviceId, int robotType, long hepaLastTime, String deviceModel) {
        Intent intent = new Intent(context, HistoryClearRecordListActivity.class).putExtra("dev_id", deviceId);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("device_model_name", deviceModel);
        intent.putExtra("hepaLastTime", hepaLastTime);
        context.startActivity(intent);
    }

    /**
     * Without the model extra, deviceModel is read as null, so every literal model comparison in
     * the laser row tap fails.
     */
    public static void startActivity(Context context, String deviceId, String thirdDeviceId, int robotType, long hepaLastTime) {
        Intent intent = new Intent(context, HistoryClearRecordListActivity.class).putExtra("dev_id", deviceId);
        intent.putExtra("third_device_id", thirdDeviceId);
        intent.putExtra("robot_type", robotType);
        intent.putExtra("hepaLastTime", hepaLastTime);
        context.startActivity(intent);
    }

    /**
     * Shared by both adapters; it is applied to each new adapter and blocks gyroscope detail
     * navigation while true.
     */
    public boolean editMode = false;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_clear_record_list);
        // NewInstanceFactory builds the view model through its no-argument constructor, and the
        // provider scopes the instance to this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HistoryClearRecordListViewModel.class);
        binding.setLifecycleOwner(this);

        // Observers are registered before initData starts loading, and the views are set up last.
        observeViewModel();
        initData();
        initView();
    }

    private void observeViewModel() {
        viewModel.list.observe(this, this::updateGyroscopeList);
        viewModel.laserList.observe(this, this::updateLaserList);
        viewModel.hasNext.observe(this, this::handleLoadMoreResult);

    }

    private void updateGyroscopeList(List<HistoryClearListBean.DatasEntity> gyroscopeList) {
        // Only on this platform value does a gyroscope list end the pull-to-refresh; otherwise
        // that is left to the has-next observer.
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            binding.refresh.finishRefresh();
        }
        // Each non-empty list (the first, a refresh's, the next page's) gets an adapter of its own,
        // as its rows' taps read the list that it was made with, in the current edit mode. A null
        // or empty list leaves the adapter's data untouched and only switches to the empty view.
        if (gyroscopeList != null && gyroscopeList.size() != 0) {
            initAdapter(gyroscopeList);
            gyroscopeAdapter.setEditStatus(editMode);
            binding.loadingLayout.showContent();
        } else {
            binding.loadingLayout.showEmpty();
            binding.loadingLayout.hideEmptyText();
        }
    }

    public final void updateLaserList(List<SweeperHistoryBean> laserList) {
        if (laserList != null && laserList.size() != 0) {
            setupLaserAdapter(laserList);
            laserAdapter.setEditStatus(editMode);
            binding.loadingLayout.showContent();
        } else {
            binding.loadingLayout.showEmpty();
            binding.loadingLayout.hideEmptyText();
        }
    }

    /**
     * Ends the refresh spinner and any pending load-more on whichever adapters exist, whether or
     * not more pages remain.
     */
    private void handleLoadMoreResult(Boolean hasNext) {
        binding.refresh.finishRefresh();
        if (laserAdapter != null) {
            laserAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (gyroscopeAdapter != null) {
            gyroscopeAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // The Boolean is unboxed here, so a posted value is expected to be non-null.
        if (!hasNext) {
            if (laserAdapter != null) {
                // Passing true marks paging as finished with the end footer hidden.
                laserAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
            if (gyroscopeAdapter != null) {
                gyroscopeAdapter.getLoadMoreModule().loadMoreEnd(true);

            }
        } else {
            // Each true result requests the next page right away, so pages keep arriving until the
            // view model reports false, in addition to requests from the laser adapter's load-more
            // module.
            viewModel.getMorePage();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("dev_id");
        thirdDeviceId = intent.getStringExtra("third_device_id");
        // Missing extras fall back to 0 for the robot type and the last filter time, and to null
        // for the strings.
        robotType = intent.getIntExtra("robot_type", 0);
        deviceModel = intent.getStringExtra("device_model_name");
        hepaLastTime = intent.getLongExtra("hepaLastTime", 0);
        viewModel.initData(thirdDeviceId, deviceId, robotType, hepaLastTime, this);
    }

    private void initView() {
        binding.rvList.setHasFixedSize(true);
        binding.refresh.setRefreshHeader(new ClassicsHeader(this));
        binding.refresh.setRefreshFooter(new ClassicsFooter(this));
        binding.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // A pull-down asks the view model to reload from the start; the new list then
                // arrives through the observers.
                viewModel.refreshData();
            }

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {

            }

        });
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onRightImgClick() {
                // The right image is the edit/confirm toggle; the left click closes the page.
                toggleEditMode();
            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onSecRightImgClick() {

            }
        });
    }


    /**
     * Builds a new laser adapter and layout manager over the given list, replacing whatever
     * adapter was attached before.
     */
    public final void setupLaserAdapter(List<SweeperHistoryBean> list) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        laserAdapter = new LaserClearRecordAdapter(this, R.layout.item_clear_record, list, thirdDeviceId);
        binding.rvList.setAdapter(laserAdapter);
        laserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped bean is read from the list this adapter was built with, at the
                // position reported by the click listener.
                SweeperHistoryBean bean = list.get(position);
                EquipmentConfig.Companion companion = EquipmentConfig.Companion;
                // Models listed here open the mop floor record detail page
                if (!"T1".equals(deviceModel)
                        && !"M1".equals(deviceModel)
                        && !"LS1-PRO".equals(deviceModel)
                        && !"LS1".equals(deviceModel)
                        && !"N3".equals(deviceModel)
                        && !"L1".equals(deviceModel)
                        && !"L5".equals(deviceModel)
                        && !"L7".equals(deviceModel)
                        && !"M2".equals(deviceModel)
                        && !"M2 Pro".equals(deviceModel)
                        && !"M2S".equals(deviceModel)
                        && !"M2S Pro".equals(deviceModel)
                        && !"N50".equals(deviceModel)
                        && !"L6".equals(deviceModel)
                        && !"L6 Aqua".equals(deviceModel)
                        && !companion.isInDeviceSeries(deviceModel, companion.getM330Series())
                        && !companion.getM2Plus().equals(deviceModel)
                        && !companion.getM2LPlus().equals(deviceModel)
                        && !companion.getM2SPlus().equals(deviceModel)
                        && !companion.isInDeviceSeries(deviceModel, companion.getM3Series())
                ) {
                    // The bean travels to the detail page as a JSON string.
                    HistoryClearRecordDetailActivity.startActivity(mContext, deviceId, thirdDeviceId, robotType, JSON.toJSONString(bean));
                } else {
                    // The mop floor page also receives the model name, and null for its last
                    // argument.
                    HistoryMopFloorRecordDetailActivity.startActivity(mContext, deviceId, thirdDeviceId, robotType, deviceModel, JSON.toJSONString(bean), null);

                }
            }
        });

        // Load-more fires automatically near the end of the list, but not while the first page is
        // too short to fill the screen.
        laserAdapter.getLoadMoreModule().setAutoLoadMore(true);
        laserAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        laserAdapter.getLoadMoreModule().setEnableLoadMore(true);
        laserAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                viewModel.getMorePage();
            }
        });
        // A View can have only one parent, so a head still attached to an earlier adapter's list
        // is detached before being set on the new adapter.
        if (headerView == null) {
            headerView = View.inflate(mContext, R.layout.item_clear_record_head, null);
        } else if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        laserAdapter.setHeaderView(headerView);

    }

    @Override
    public void call(int totalTime, int allArea, int realClearTime, int realClearArea, long hepaTime) {
        if (headerView == null) {
            return;
        }
        MediumTextView tvTime = headerView.findViewById(R.id.tv_time);
        MediumTextView tvMap = headerView.findViewById(R.id.tv_map);
        MediumTextView tvNumber = headerView.findViewById(R.id.tv_number);
        // totalTime is divided by 60 to get hours; for example, 90 becomes 1.5 and is shown as
        // "1.50h".
        float time = totalTime / 60f;
        String formattedTime = String.format("%.2f", time) + "h";
        String formattedArea = allArea + "m²";
        SpannableString sSSh = new SpannableString(formattedTime);
        // Only the unit suffix, from "h" to the end, is drawn at half the text size; the area
        // below gets the same treatment from "m", for example "35m²".
        sSSh.setSpan(new RelativeSizeSpan(0.5f), formattedTime.indexOf("h"), formattedTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTime.setText(sSSh);
        SpannableString ssSM = new SpannableString(formattedArea);
        ssSM.setSpan(new RelativeSizeSpan(0.5f), formattedArea.indexOf("m"), formattedArea.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMap.setText(ssSM);
        // realClearTime is shown as a plain number, with no unit span.
        tvNumber.setText(String.valueOf(realClearTime));
    }


    /**
     * Entering edit mode swaps the right icon to a confirm image and hides the back arrow; leaving
     * it restores both.
     */
    public final void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            binding.titleview.setRightImg(R.mipmap.icon_ok);
            binding.titleview.showLeftImage(false);
        } else {
            binding.titleview.setRightImg(R.mipmap.icon_edit);
            binding.titleview.showLeftImage(true);
        }
        // Only one adapter is updated, the gyroscope one when it exists; newly built adapters pick
        // up the mode in the update methods.
        if (gyroscopeAdapter != null) {
            gyroscopeAdapter.setEditStatus(editMode);
        } else if (laserAdapter != null) {
            laserAdapter.setEditStatus(editMode);
        }
    }

    /**
     * Returns null until a laser adapter has been built.
     */
    public final List<SweeperHistoryBean> getLaserData() {
        List<SweeperHistoryBean> data = null;
        if (laserAdapter != null) {
            data = laserAdapter.getData();
        }
        return data;
    }

    /**
     * Returns null until a gyroscope adapter has been built.
     */
    public final List<HistoryClearListBean.DatasEntity> getGyroscopeData() {
        List<HistoryClearListBean.DatasEntity> data = null;
        if (gyroscopeAdapter != null) {
            data = gyroscopeAdapter.getData();
        }
        return data;
    }

    /**
     * Builds a new gyroscope adapter and layout manager over the given list, with delete and
     * detail taps bound to that list.
     */
    public final void initAdapter(List<HistoryClearListBean.DatasEntity> list) {
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        gyroscopeAdapter = new GyroscopeClearRecordAdapter(this, R.layout.item_clear_record, list, thirdDeviceId);
        binding.rvList.setAdapter(gyroscopeAdapter);
        // Registers the delete icon so its taps reach the child click listener below, separately
        // from whole-row taps.
        gyroscopeAdapter.addChildClickViewIds(R.id.iv_delete);
        gyroscopeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The loading dialog is closed in both the success and the error callback.
                    showLoadingDialog();
                    HistoryClearListBean.DatasEntity bean = list.get(position);
                    gyroscopeAdapter.deleteHistory(bean, position, new IThingDataCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            closeLoadingDialog();
                            PrefixedLogger.log("deleteHistory:onSuccess--", result, TAG);
                            // The row is removed from the captured list and then announced, below
                            // the summary head. The range change rebinds the following rows so
                            // their positions stay current.
                            list.remove(position);
                            // Adapter rows sit below the head, so the list position is offset by
                            // the header count; for example, position 3 with one head becomes row
                            // 4.
                            int row = position + gyroscopeAdapter.getHeaderLayoutCount();
                            gyroscopeAdapter.notifyItemRemoved(row);
                            // Rebinds the rows from the removed one onward, covering list.size()
                            // items.
                            gyroscopeAdapter.notifyItemRangeChanged(row, list.size());
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            ToastUtils2.showToast(errorMessage, Toast.LENGTH_SHORT);
                            closeLoadingDialog();
                           BindLogger.logMessage("deleteHistory:errorCode--", errorCode, "---", errorMessage, TAG
                            );
                        }
                    });

                }
            }
        });
        gyroscopeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HistoryClearListBean.DatasEntity bean = list.get(position);
                String clearTime = bean.getValue();
                // Only records whose value is 11 or 23 characters long open the detail page, and
                // only outside edit mode; a value of any other length ignores the tap.
                if (clearTime.length() == 11 || clearTime.length() == 23) {
                    if (!editMode) {
                        HistoryClearRecordDetailActivity.startActivity(mContext, deviceId, thirdDeviceId, robotType, JSON.toJSONString(bean));
                    }
                }
            }
        });
        // Same head reuse as in the laser adapter: inflate once, and detach it from an earlier
        // parent before attaching it here.
        if (headerView == null) {
            headerView = View.inflate(mContext, R.layout.item_clear_record_head, null);
        } else if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        gyroscopeAdapter.setHeaderView(headerView);

    }

}
