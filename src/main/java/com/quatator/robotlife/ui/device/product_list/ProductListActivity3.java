/*
 * Shows a two-pane product picker and, in parallel, a Bluetooth scan for nearby devices. Product
 * data arrives through viewModel.wifiListLiveData; series whose status is "1" fill the left list,
 * and the selected series' models with status "1" fill the right list. Devices found by the scan
 * are queued, then shown in a confirm dialog's horizontal list; confirming binds the selected
 * device. Picking a model either opens its manual (directions mode) or stores pairing settings in
 * SharedPrefs and opens DeviceConnectActivity. Scanning runs only while resumed and outside
 * directions mode, and restarts at most every 7 seconds through the static
 * ProductListViewModel.LastStartScanTimestamp.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.databinding.ActivityProductList3Binding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.ui.device.bind_process.DeviceConnectActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.BleScanUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProductListActivity3 extends BaseActivity {
    public static final String PRODUCT_ID = "Product_id";
    public ActivityProductList3Binding binding;
    public ProductListViewModel viewModel;
    public MyAdapter pagerAdapter;
    //从服务器获取的原始列表
    public List<ProductListBean.DataEntity> productList;
    public ArrayList<BaseFragment> fragmentList;
    /**
     * Read from the "is_ez" extra; passed to pager fragments and used by connectToModel to choose
     * the bind type.
     */
    public boolean isEz;
    /**
     * Read from the "is_use_directions" extra; when true the page only browses manuals, so every
     * scan method returns early and a model tap opens its guide.
     */
    public boolean isUseDirections;
    public ListView seriesListView;
    public ListView seriesItemListView;
    // 左侧列表的适配器
    public SeriesAdapter seriesAdapter;
    // 右侧列表的适配器
    public SeriesItemAdapter seriesItemAdapter;
    //选中的Item
    public int selectedSeriesIndex;
    public NewConfimDialog bleDeviceDialog;
    /**
     * Row view of the dialog item last tapped; its v_index background is restored when another row
     * is tapped or the Bluetooth state is reset.
     */
    public View selectedItemView;
    public ProductItemAdapter bleDeviceAdapter;
    public RecyclerView bleRecyclerView;
    /**
     * Set by stopScan and cleared on resume; startScanInternal returns while it is true, which
     * ends both a delayed start and the timer loop.
     */
    public boolean isScanStopped;
    /**
     * Set whenever DeviceConnectActivity is launched, so the next resume clears the old device
     * list before scanning again.
     */
    public boolean isDevicePageOpened;
    public NewConfimDialog versionDialog;
    public List<ProductListBean.DataEntity> seriesData = new ArrayList<>();
    // 左侧列表的数据
    public final List<ProductListBean.DataEntity> seriesList = new ArrayList<>();
    // 左侧列表的显示
    public List<String> seriesNames = new ArrayList<>();
    // 右侧列表的数据
    public List<ProductListBean.DataEntity.ModelListEntity> modelList = new ArrayList<>();
    public List<String> titleList = new ArrayList<>();
    /**
     * Starts as AP; connectToModel may overwrite it and otherwise leaves the last value in place.
     */
    public int bindType = IOTConfig.BindType.TYPE_AP;
    /**
     * -1 means nothing is selected, and the dialog's confirm then shows a toast;
     * flushPendingDevices sets it to 0 when the first device arrives.
     */
    public int selectedBleIndex = -1;
    /**
     * Backing list of bleDeviceAdapter; filled only through viewModel.addBlueToochData.
     */
    public final List<ProductListBean.DataEntity.ModelListEntity> bleDeviceList = new ArrayList<>();
    /**
     * Holds found devices until the dialog's adapter exists; flushPendingDevices moves them into
     * bleDeviceList.
     */
    public final List<ProductListBean.DataEntity.ModelListEntity> pendingBleDevices = new ArrayList<>();
    /**
     * One-shot timer that calls startScanInternal again after 7 s; it is replaced on each run and
     * cancelled by stopScan and on destroy.
     */
    public Timer scanTimer = null;


    /**
     * Pager adapter that pairs fragmentList[i] with productList[i], so getItem needs both lists to
     * have an entry at that position.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (fragmentList == null) {
                return 0;
            }
            return fragmentList.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Arguments are set on the fragment instance already held in fragmentList; the cast to
            // Serializable throws ClassCastException if the model list type is not serializable.
            BaseFragment fragment = fragmentList.get(position);
            ProductListBean.DataEntity bean = productList.get(position);

            Bundle args = new Bundle();
            args.putBoolean("is_ez", isEz);
            args.putBoolean("is_use_directions", isUseDirections);
            args.putSerializable("data", (Serializable) bean.getModel_list());
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (productList == null) {
                return "";
            }
            return productList.get(position).getName();
        }
    }

    /**
     * The extras are read back in initData under the same keys, and both default to false.
     */
    public static void startActivity(Context context, boolean is_ez, boolean is_use_directions) {
        Intent intent = new Intent(context, ProductListActivity3.class);
        intent.putExtra("is_ez", is_ez);
        intent.putExtra("is_use_directions", is_use_directions);
        context.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_product_list_3);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list_3);
        binding.setLifecycleOwner(this);
        // NewInstanceFactory builds the view model with its no-arg constructor, so the context has
        // to be handed over right after, before any other call.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(ProductListViewModel.class);
        viewModel.setContext(this);
        // initView must run before bindObservers, because updateProductList uses seriesAdapter and
        // seriesItemAdapter; initData runs last, so observers are attached before loading starts.
        initView();
        bindObservers();
        initData();
        AddDeviceTrackUtils.entryReport("add");
        AddDeviceTrackUtils.enterPageReport("model_list", "");
    }

    @Override
    public void onChildDestroy() {
        if (bleDeviceDialog != null) {
            bleDeviceDialog.dismiss();
        }
        // Devices queued but never shown are dropped along with the page.
        pendingBleDevices.clear();
        if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit) {
            BleScanUtils.resetData();
        }

        if (viewModel != null) {
            viewModel = null;
        }

        // Cancelling stops a pending timer tick from posting another startScanInternal after
        // destroy.
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        // Removes any message logger set on the main looper.
        Looper.getMainLooper().setMessageLogging(null);
        AddDeviceTrackUtils.exitReport();
    }

    @Override
    public void onChildPause() {
        super.onChildPause();
        // Stopping on pause, together with restarting on resume, keeps scanning limited to the
        // time the page is in front.
        stopScan();
        AddDeviceTrackUtils.stopBleReport();
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        if (!isUseDirections) {

            if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit) {
                isScanStopped = false;
                // Coming back from the connect page, the earlier scan results are cleared before a
                // new scan is scheduled.
                if (isDevicePageOpened) {
                    resetBluetoothState();
                    isDevicePageOpened = false;
                }
                scheduleScan();
            } else {
                viewModel.startLeScanByTuyaDirectly();
            }
            AddDeviceTrackUtils.startBleReport();
        }
    }

    /**
     * Keeps at least 7000 ms between scan starts; for example, a last start at t=0 and a resume at
     * t=3000 give diff 3000 and a delayed start after 4000 ms, while diff 7000 exactly still takes
     * the delayed branch with a 0 ms wait.
     */
    private void scheduleScan() {
        if (!ProductListViewModel.UseCoolkit) {
            viewModel.startLeScanByTuyaDirectly();
            return;
        }
        long now = System.currentTimeMillis();
        long diff = now - ProductListViewModel.LastStartScanTimestamp;
        if (diff > 7000) {
            Log.d("zxl", "no need to wait, start right now");
            startScanInternal();
        } else {
            long wait = 7000 - diff;
            Log.d("zxl", "wait for " + wait / 1000.0);
            // The Handler is bound to the looper of the calling thread, which is the main thread
            // when called from onChildResume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 页面仍在前台时才开始扫描
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        // startScanInternal also checks isScanStopped, so a pause during the wait
                        // cancels this start.
                        startScanInternal();
                    }
                }
            }, wait);
        }
    }


    /**
     * Clears the scan cache in BleScanUtils and both local device lists, drops the selection,
     * restores the highlighted row's default background and resets the adapter's default
     * selection, so the next dialog starts empty with nothing chosen.
     */
    public final void resetBluetoothState() {
        BleScanUtils.clearScanDeviceCache();
        bleDeviceList.clear();
        pendingBleDevices.clear();
        selectedBleIndex = -1;
        if (selectedItemView != null) {
            View v_index = selectedItemView.findViewById(R.id.v_index);
            if (v_index != null) {
                v_index.setBackgroundResource(R.drawable.bg_item_product_index);
            }
        }
        selectedItemView = null;
        if (bleDeviceAdapter != null) {
            bleDeviceAdapter.resetDefaultSelect();
            bleDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The title and Bluetooth tip views depend on directions mode; Bluetooth devices are requested
     * only when both Config.Coolkit.isSupport and UseCoolkit are set.
     */
    private void initData() {
        viewModel.initData();
        isEz = getIntent().getBooleanExtra("is_ez", false);
        isUseDirections = getIntent().getBooleanExtra("is_use_directions", false);
        if (isUseDirections) {
            binding.titleview.setTitle(UIUtils.getString(R.string.text_select_device_instructions));
            binding.bluetoothLayoutTips.setVisibility(View.GONE);
            binding.tvAddDeviceTitle.setVisibility(View.GONE);
        } else {
            binding.titleview.setTitle(UIUtils.getString(R.string.text_add_device));
            binding.bluetoothLayoutTips.setVisibility(View.VISIBLE);
            binding.tvAddDeviceTitle.setVisibility(View.VISIBLE);
        }

        if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit) {
            viewModel.getBluetoothDevice();
        }
    }

    private void initView() {
        //加载动画的适配
        binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.setColor(getResources().getColor(com.quatator.library.R.color.color_main), getResources().getColor(com.quatator.library.R.color.color_main_okp), getResources().getColor(com.quatator.library.R.color.color_main_useer))));

        // A grid with span count 1 lays the right-hand models out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.lvSeries.setLayoutManager(new LinearLayoutManager(this));
        // seriesNames is handed to the adapter once; updateProductList refills this same list
        // object in place and never reassigns it, then notifies. modelList and seriesItemAdapter
        // work the same way.
        seriesAdapter = new SeriesAdapter(seriesNames);
        binding.lvSeries.setAdapter(seriesAdapter);
        seriesAdapter.setClickCallBack(new SeriesAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps on positions that a data refresh has made stale.
                if (position < 0 || position >= seriesList.size()) {
                    return;
                }
                // 选中新的型号
                selectedSeriesIndex = position;
                seriesAdapter.setSelectItem(selectedSeriesIndex);
                updateModelList(selectedSeriesIndex);
                seriesAdapter.notifyDataSetChanged();
                seriesItemAdapter.notifyDataSetChanged();
            }
        });

        binding.lvSeriesItem.setLayoutManager(gridLayoutManager);
        seriesItemAdapter = new SeriesItemAdapter(modelList);
        binding.lvSeriesItem.setAdapter(seriesItemAdapter);
        seriesItemAdapter.setClickCallBack(new SeriesItemAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                onModelSelected(position);
            }
        });
    }

    /**
     * Clears modelList and refills it in place from the series at position, keeping only non-null
     * models whose status is "1"; an out-of-range position leaves it empty. Example: models with
     * statuses "1", "0" and a null entry give a single row.
     */
    public final void updateModelList(int position) {
        // 右侧型号列表更新
        modelList.clear();
        if (position >= 0 && position < seriesList.size()) {
            List<ProductListBean.DataEntity.ModelListEntity> models = seriesList.get(position).getModel_list();
            if (models != null) {
                for (ProductListBean.DataEntity.ModelListEntity model : models) {
                    if (model != null && "1".equals(model.getStatus())) {
                        modelList.add(model);
                    }
                }
            }
        }
    }

    /**
     * No-op in directions mode; otherwise cancels the timer and stops both scan paths. The event
     * bus is unregistered only on the Coolkit path, matching where startScanInternal registers it.
     */
    public final void stopScan() {
        if (isUseDirections) {
            return;
        }
        isScanStopped = true;
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (ProductListViewModel.UseCoolkit && Config.Coolkit.isSupport) {
            BleScanUtils.stopScan();
            unregisterEventBus();
        }
        viewModel.stopLeScanByTuya();
    }


    /**
     * The timestamp is written before the scan starts, so scheduleScan measures the 7 s gap from
     * here. useEventBus lets onEventBus receive "action_start_tuya_scan" while scanning, and each
     * timer tick re-enters this method, which keeps the loop going until isScanStopped is set.
     */
    public final void startScanInternal() {
        if (isUseDirections) {
            return;
        }
        Log.d("zxl", "really startScanInner");
        if (isScanStopped) {
            return;
        }
        ProductListViewModel.LastStartScanTimestamp = System.currentTimeMillis();
        BleScanUtils.startScan();
        useEventBus();
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        scanTimer = new Timer();
        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the restart is moved
                // onto the UI thread.
                ProductListActivity3.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("zxl", "really startScanInner from timer");
                        startScanInternal();
                    }
                });
            }
        }, 1000 * 7);
    }

    /**
     * With this activity as owner, values reach the handlers only while the activity is at least
     * started, and observers are removed on destroy.
     */
    private void bindObservers() {
        viewModel.bluetoothlistLiveData.observe(this, this::onBluetoothDeviceFound);
        viewModel.isError.observe(this, this::onErrorState);
        viewModel.wifiListLiveData.observe(this, this::onWifiListChanged);
    }

    /**
     * Shows the error view with a retry action for every emitted value.
     */
    private void onErrorState(Boolean error) {
        binding.loadingLayout.showError(this::retryLoad);
    }

    private void retryLoad(View v) {
        viewModel.initData();
    }

    /**
     * The empty view also shows when the list has entries but none passes the status filter, which
     * leaves seriesList empty.
     */
    private void onWifiListChanged(List<ProductListBean.DataEntity> list) {
        updateProductList(list);
        if (list == null || list.size() == 0 || seriesList.isEmpty()) {
            binding.loadingLayout.showEmpty();
        } else {
            binding.loadingLayout.showContent();
        }
    }

    /**
     * Keeps the chosen series across refreshes by matching its id. Example: series "B" at index 1
     * is selected, and the new filtered list is [A, C, B], so the index becomes 2; if B is gone it
     * falls back to 0.
     */
    public final void updateProductList(List<ProductListBean.DataEntity> list) {
        // The id is read before seriesList is cleared below; reading it later would always find an
        // empty list.
        String selectedSeriesId = null;
        if (selectedSeriesIndex >= 0 && selectedSeriesIndex < seriesList.size()) {
            selectedSeriesId = seriesList.get(selectedSeriesIndex).getId();
        }
        productList = list;
        seriesList.clear();
        seriesNames.clear();
        if (productList != null) {
            for (ProductListBean.DataEntity bean : productList) {
                if (bean != null && "1".equals(bean.getStatus())) {
                    seriesList.add(bean);
                    seriesNames.add(bean.getName());
                }
            }
        }
        // Also 0 when seriesList is empty, in which case updateModelList leaves the right list
        // empty.
        selectedSeriesIndex = 0;
        if (!TextUtils.isEmpty(selectedSeriesId)) {
            for (int i = 0; i < seriesList.size(); i++) {
                if (selectedSeriesId.equals(seriesList.get(i).getId())) {
                    selectedSeriesIndex = i;
                    break;
                }
            }
        }
        seriesAdapter.setSelectItem(selectedSeriesIndex);
        updateModelList(selectedSeriesIndex);
        seriesAdapter.notifyDataSetChanged();
        seriesItemAdapter.notifyDataSetChanged();
    }

    /**
     * Each found device is queued first and then shown at once if the adapter exists, or when the
     * dialog is first shown. Every call shows the dialog again with a fresh callback; cancel
     * passes false and does nothing.
     */
    public final void onBluetoothDeviceFound(ProductListBean.DataEntity.ModelListEntity device) {
        if (device == null) {
            return;
        }
        ensureConfirmDialog();
        addPendingDevice(device);
        bleDeviceDialog.showDialog(UIUtils.getString(R.string.text_ble_device_dialog_title), "", UIUtils.getString(R.string.text_ble_device_dialog_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean data) {
                if (data) {
                    if (selectedBleIndex != -1) {
                        bindSelectedDevice();// 添加蓝牙设备
                        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_dev_sel_bt", "");
                    } else {
                        ToastUtils.show(UIUtils.getString(R.string.text_ble_device_conn_toast));
                    }
                }
            }
        });
    }

    /**
     * Creates the dialog and registers the show listener only once; the recycler view and
     * non-dismiss options are set again on every call.
     */
    public final void ensureConfirmDialog() {
        if (bleDeviceDialog == null) {
            bleDeviceDialog = new NewConfimDialog(mContext);
            bleDeviceDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
            bleDeviceDialog.setOnShowListener(this::onConfirmDialogShow);
        }
        bleDeviceDialog.setShowRecyclerView(true);
        bleDeviceDialog.isClickBgCancel(false);
        bleDeviceDialog.isDismiss(false);
    }

    /**
     * The device adapter is built on the first show, after which devices queued before it are
     * added.
     */
    public final void onConfirmDialogShow(DialogInterface dialog) {
        if (bleDeviceAdapter == null) {
            setupProductList();
        }
        flushPendingDevices();
    }

    public final void addPendingDevice(ProductListBean.DataEntity.ModelListEntity device) {
        if (device == null) {
            return;
        }
        pendingBleDevices.add(device);
        flushPendingDevices();
    }

    /**
     * Works on a copy and clears the queue first, so each queued device is handed over once. The
     * first device added to an empty list is selected automatically.
     */
    public final void flushPendingDevices() {
        if (bleDeviceAdapter == null || pendingBleDevices.isEmpty()) {
            return;
        }
        List<ProductListBean.DataEntity.ModelListEntity> pending =
                new ArrayList<>(pendingBleDevices);
        pendingBleDevices.clear();
        for (ProductListBean.DataEntity.ModelListEntity entity : pending) {
            if (bleDeviceList.isEmpty()) {
                selectedBleIndex = 0;
            }
            viewModel.addBlueToochData(bleDeviceList, entity, bleDeviceAdapter);
            LogUploadUtils.d("searchDevice  productList  addPendingBleDevice  deviceName" + entity.getName_for_show() + "; deviceId = " + entity.getProductId());
        }
    }

    /**
     * Attaches a horizontal adapter over bleDeviceList to the dialog's recycler view. A tap
     * restores the previous row's background and, for any position other than 0, also restores the
     * adapter's default item, then highlights the tapped row and records its index.
     */
    private void setupProductList() {
        bleRecyclerView = bleDeviceDialog.getRecyclerView();
        bleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bleDeviceAdapter = new ProductItemAdapter(this, R.layout.item_product_list, bleDeviceList, true);
        bleRecyclerView.setAdapter(bleDeviceAdapter);
        bleDeviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                if (selectedItemView != null) {
                    selectedItemView.findViewById(R.id.v_index).setBackgroundResource(R.drawable.bg_item_product_index);
                }
                if (position > 0 && bleDeviceAdapter.getDefaultItem() != null) {
                    bleDeviceAdapter.getDefaultItem().findViewById(R.id.v_index).setBackgroundResource(R.drawable.bg_item_product_index);
                }
                selectedBleIndex = position;
                holder.itemView.findViewById(R.id.v_index).setBackgroundResource(ColorUtils.setColor(R.drawable.bg_item_index_lefant, R.drawable.bg_item_index_okp, R.drawable.bg_item_index_useer));
                selectedItemView = holder.itemView;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void bindSelectedDevice() {
        // Stops when the selection lies past the end of the list; for example, size 2 and index 2
        // give 2 < 3.
        if (bleDeviceList == null || bleDeviceList.size() < selectedBleIndex + 1) {
            return;
        }

        ProductListBean.DataEntity.ModelListEntity device = bleDeviceList.get(selectedBleIndex);//当前选中的蓝牙设备

        // Taps that come within 1200 ms of the previous one are ignored.
        if (DoubleUtils.isFastDoubleClick(1200)) {
            return;
        }

        // Unsupported devices do not bind; the version query's callback reaches showVersionDialog.
        if (!device.isAppSupport()) {
            // 当前App不支持该型号时查询版本信息
            DeviceVersionChecker.INSTANCE.queryAppVersion(device, this::showVersionDialog);
            return;
        }
        ProductListBean.DataEntity.ModelListEntity matchedModel = findMatchingModel(device);
        // Becomes an empty string when no model matches or the model has no 5G value.
        String supportFiveG = matchedModel != null && matchedModel.getSupport_5G() != null ? matchedModel.getSupport_5G() : "";
        // Coolkit and BriroLin devices hand their BluetoothDevice to BleScanUtils and store bind type
        // 1, a BriroLin robot also its device name and its matched model's product key. Other
        // devices are kept in static fields on ProductListViewModel for the connect flow.
        if (device.getProductId().contains(Config.COOL_KIT_BLUETOOTH_TARGET) || device.getProductId().contains(Config.TAN_GE_BLUETOOTH_TARGET)) {
            SharedPrefs.getInstance().setBindProductType(1);
            BleScanUtils.setBluetoothDevice(device.getBluetoochDevice());
            if (device.getProductId().contains(Config.TAN_GE_BLUETOOTH_TARGET)) {
                BleScanUtils.setDeviceInfoBriroLinBean(device.getProductId(), matchedModel == null || matchedModel.getThird_product_id_list() == null || matchedModel.getThird_product_id_list().isEmpty() ? null : matchedModel.getThird_product_id_list().get(0));
            }
        } else {
            ProductListViewModel.mSelectScanDeviceBean = device.getScanDeviceBean();
            ProductListViewModel.mBluetoothDevice = device.getBluetoochDevice();
            SharedPrefs.getInstance().setBindProductType(device.getProductType());
        }
        SharedPrefs.getInstance().setBindDevicePic(device.getPic());
        SharedPrefs.getInstance().setBindProductName(device.getName_for_show());
        if (bleDeviceDialog != null) {
            bleDeviceDialog.dismiss();
        }
        // Only logs the missing id; the connect flow still starts, with a null pid.
        if (matchedModel == null || TextUtils.isEmpty(matchedModel.getId())) {
            LogUploadUtils.e("network-step-config: no exact tree model id for bluetooth device");
        }
        startBleConnect(device, matchedModel == null ? null : matchedModel.getId(), supportFiveG);
    }

    /**
     * Marks the connect page as opened, so the next resume resets Bluetooth state. The tracking
     * label depends on which target string the product id contains, and only the last branch
     * reports supportFiveG.
     */
    public final void startBleConnect(
            ProductListBean.DataEntity.ModelListEntity device, String pid, String supportFiveG) {
        isDevicePageOpened = true;
        DeviceConnectActivity.startActivity(mContext, device.getProductId(), pid, IOTConfig.BindType.TYPE_BLUE_TOOCH, false, supportFiveG);
        if (device.getProductId().contains(Config.COOL_KIT_BLUETOOTH_TARGET)) {
            AddDeviceTrackUtils.clickDeviceReport("ble", "kz", device.getName_for_show(), device.getProductId(), "", "", "", "");
        } else if (device.getProductId().contains(Config.TAN_GE_BLUETOOTH_TARGET)) {
            AddDeviceTrackUtils.clickDeviceReport("ble", "tg", device.getName_for_show(), device.getProductId(), "", "", "", "");
        } else {
            AddDeviceTrackUtils.clickDeviceReport("ble", "ty", device.getName_for_show(), device.getProductId(), "", supportFiveG, "", "");
        }
    }

    /**
     * Searches the full productList rather than the filtered seriesList, so models under series
     * whose status is not "1" can match too. The first pass compares each model's third product id
     * list against device.model, pid_report and the product id, and the first hit in list order
     * wins. The second pass matches on the exact display name.
     */
    public final ProductListBean.DataEntity.ModelListEntity findMatchingModel(ProductListBean.DataEntity.ModelListEntity device) {
        if (device == null || productList == null) {
            return null;
        }
        List<String> bluetoothIds = Arrays.asList(device.model, device.pid_report, device.getProductId());
        for (ProductListBean.DataEntity category : productList) {
            if (category == null || category.getModel_list() == null) {
                continue;
            }
            for (ProductListBean.DataEntity.ModelListEntity model : category.getModel_list()) {
                if (model == null) {
                    continue;
                }
                for (String bluetoothId : bluetoothIds) {
                    // For a list, String.valueOf gives its bracketed text, such as "[X1, X2]",
                    // which containsProductId takes apart.
                    if (containsProductId(String.valueOf(model.getThird_product_id_list()), bluetoothId)) {
                        return model;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(device.getName_for_show())) {
            for (ProductListBean.DataEntity category : productList) {
                if (category == null || category.getModel_list() == null) {
                    continue;
                }
                for (ProductListBean.DataEntity.ModelListEntity model : category.getModel_list()) {
                    if (model != null && device.getName_for_show().equals(model.getName_for_show())) {
                        return model;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Splits on commas, then trims each part and strips brackets and double quotes before an exact
     * compare. Example: "[X1, X2]" gives "X1" and "X2", so "X2" matches. Empty input on either
     * side returns false.
     */
    public final boolean containsProductId(String thirdProductIds, String productId) {
        if (TextUtils.isEmpty(thirdProductIds) || TextUtils.isEmpty(productId)) {
            return false;
        }
        String[] ids = thirdProductIds.split(",");
        for (String id : ids) {
            String normalizedId = id.trim().replace("[", "").replace("]", "").replace("\"", "");
            if (productId.equals(normalizedId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null result means no version info, so only a toast is shown; otherwise the single
     * versionDialog is created once and reused.
     */
    public final void showVersionDialog(VersionInfoBean.DataEntity bean) {
        if (bean != null) {
            if (versionDialog == null) {
                versionDialog = new NewConfimDialog(mContext);
                versionDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
            }
            DeviceVersionChecker.INSTANCE.showDeviceSupDialog(this, versionDialog, bean);
        } else {
            ToastUtils.show(UIUtils.getString(R.string.text_upgrade_latest_App_toast));
        }
    }


    /**
     * Only the "action_start_tuya_scan" tag is handled. Events arrive only while registered, that
     * is between startScanInternal and stopScan on the Coolkit path.
     */
    @Override
    public void onEventBus(EventBusBean event) {
        if (event.getTag().equals("action_start_tuya_scan")) {
            Log.d("zxl", "got event and startLeScanByTuya");
            viewModel.startLeScanByTuyaByTimeSharing();
        }
    }

    /**
     * position indexes modelList, the right-hand list. In directions mode, the newer manual config
     * opens in ProductGuideActivity; without it, the older config URL opens with the current Unix
     * time in seconds appended as the time parameter.
     */
    public final void onModelSelected(int position) {
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_list_sel", "");

        ProductListBean.DataEntity.ModelListEntity bean = modelList.get(position);

        if (isUseDirections) {
            String manual = bean.getDevice_model_manual_configs_new();

            String url = bean.getDevice_model_manual_configs() + "&time=" + System.currentTimeMillis() / 1000;
            if (!TextUtils.isEmpty(manual)) {
                ProductGuideActivity.startActivity(mContext, bean.getName_for_show(), manual);
                return;
            }
            AndroidH5Activity.startActivity(mContext, url, "", true);
            return;
        }

        connectToModel(bean);
    }

    /**
     * paired_type_list is a comma list of exact tokens: "4" sets the Bluetooth flag and "3" the AP
     * flag. Examples: "3,4" with isEz false gives AP, "2,3" with isEz true gives EZ, and "4" alone
     * keeps the previous bindType.
     */
    public final void connectToModel(ProductListBean.DataEntity.ModelListEntity bean) {
        SharedPrefs.getInstance().setBindDevicePic(bean.getPic());
        String pairedTypes = bean.getPaired_type_list();
        // With an empty list, only the EZ flag is reset; the Bluetooth and AP flags and bindType
        // stay as they were.
        if (!TextUtils.isEmpty(pairedTypes)) {
            // Tokens are not trimmed, so "3, 4" would not match "4".
            List<String> ss = Arrays.asList(pairedTypes.split(","));
            boolean ble = ss.contains("4");
            boolean ap = ss.contains("3");
            boolean ez = ss.contains("2");

            if (ble) {
                SharedPrefs.getInstance().setBluetoothConnect(true);
            } else {
                SharedPrefs.getInstance().setBluetoothConnect(false);
            }
            if (ap) {
                SharedPrefs.getInstance().setApConnect(true);
            } else {
                SharedPrefs.getInstance().setApConnect(false);
            }

            if (ap && !isEz) {
                bindType = IOTConfig.BindType.TYPE_AP;
            } else if (ez) {
                bindType = IOTConfig.BindType.TYPE_EZ;
            } else if (isEz) {
                bindType = IOTConfig.BindType.TYPE_AP;
            }
            SharedPrefs.getInstance().setBindProductSupperEZ(ez);
        } else {
            SharedPrefs.getInstance().setBindProductSupperEZ(false);
        }
        String hardwareSdkSource = bean.getHardware_sdk_source();
        SharedPrefs.getInstance().setHardware_sdk_source(hardwareSdkSource);
        SharedPrefs.getInstance().setBindProductName(bean.getName_for_show());//wifi激活的时候存储产品名称
        SharedPrefs.getInstance().setBindProductType(bean.getProductType());
        isDevicePageOpened = true;//打开设备页
        // The model id is passed both as the product id and as the pid.
        DeviceConnectActivity.startActivity(mContext, bean.getId(), bean.getId(), bindType, false, bean.getSupport_5G());
        AddDeviceTrackUtils.selectDeviceReport(bean.getName_for_show());
    }
}
