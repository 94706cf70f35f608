/*
 * Runs a Bluetooth LE search for nearby devices behind a rotating search animation, and lists each
 * found model in a dialog where the user picks one to bind. onCreateView builds the view model,
 * then initSearchState decides useCoolkitSdk and starts a fallback timer, and initBluetoothSearch
 * wires the observers and either asks the user to enable Bluetooth or starts the permission chain.
 * That chain runs requestBluetoothPermissions, then checkGPSAndLocationPermission, then
 * isLocationOpen, which starts the Dorsarel scan for sdkSource "3", the BleScanUtils scan when the
 * Coolkit condition holds, or the Tuya scan otherwise. Each model the view model reports reaches
 * showProductDialog and is appended to productList. Confirming runs bindSelectedProduct, which
 * stores the choice in SharedPrefs and static view-model fields and opens a bind screen. The
 * timer, onResume and showProductDialog share dialogShown and lastResumeTime to decide when to
 * give up on the scan and open Wi-Fi or AP setup instead.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseFragment;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.broadcast.BluetoothStateBroadcastReceive;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.bind_process.WifiHotConfigurationActivity;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.BleScanUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlueToothSearchFragment extends BaseFragment {
    /**
     * Request code for the system location settings screen; onActivityResult matches it to restart
     * scanning after the user returns.
     */
    public static final int LOCATION_SETTINGS_REQUEST_CODE = 1315;
    /**
     * Only used to derive the fallback timer period: 100 * 50 = 5000 ms between ticks.
     */
    public static final int PREVIEW_LIMIT = 100;
    /**
     * Created in onCreateView and set to null at the end of onDestroy.
     */
    public ProductListViewModel viewModel;//数据存储
    /**
     * productDialog shows the scanned models; supportDialog is created on first use by
     * invokeUpgradeCheck and reused after that.
     */
    public NewConfimDialog productDialog, supportDialog;
    public RecyclerView recyclerView;
    /**
     * Rebuilt by setupRecyclerView each time the product dialog is shown, always backed by
     * productList.
     */
    public ProductItemAdapter adapter;
    public ProductListBean.DataEntity.ModelListEntity selectedModel;//选中的型号

    /**
     * -1 means nothing is chosen, and confirming in that state only shows a toast. onDialogShown
     * sets it to 0 when the first model arrives, so the first device starts preselected.
     */
    public int selectedIndex = -1;//选中item的索引
    /**
     * Final so the adapter and bindSelectedProduct always see the same list, which
     * viewModel.addBlueToochData appends to.
     */
    public final List<ProductListBean.DataEntity.ModelListEntity> productList = new ArrayList<>();
    public Context context;
    /**
     * Item view whose index marker is highlighted; the next click resets its background before
     * marking the new item.
     */
    public View selectedItemView;
    NewConfimDialog dialog;
    /**
     * Set in initSearchState. Together with Config.Coolkit.isSupport and
     * ProductListViewModel.UseCoolkit it selects the BleScanUtils scan path throughout the class.
     */
    public boolean useCoolkitSdk;
    public static final String SDK_SOURCE_TYPE_4 = "4";//涂鸦SDK动态模式
    // 当前的sdk 选择 4为涂鸦动态模式， 2为涂鸦静态模式， 3为leFant
    public String sdkSource;
    public String boundProductName;
    LinearLayout bluetooth_Search_Layout;
    LinearLayout bluetooth_Device_Layout;
    /**
     * Holds the interval timer from startBleSearch; when it is non-null and not disposed, the
     * timer is running and startBleSearch will not start another.
     */
    public Disposable scanDisposable;
    /**
     * True once the product dialog has appeared or the fallback screen has been opened; timer
     * ticks do nothing while it is set, and onResume clears it.
     */
    public boolean dialogShown;
    /**
     * The 60-second fallback is measured from this time, so every resume restarts the countdown.
     */
    public long lastResumeTime;
    public long lastScanTime;

    /**
     * Both preference values are read at construction, so later changes to them during this
     * fragment's life are not seen.
     */
    public BlueToothSearchFragment() {
        sdkSource = SharedPrefs.getInstance().getHardware_sdk_source();
        boundProductName = SharedPrefs.getInstance().getBindProductName();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bluetooth_search);
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this fragment.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(this, factory).get(ProductListViewModel.class);
        viewModel.setContext(getContext());
        context = getContext();
        // Must run before initBluetoothSearch, because useCoolkitSdk is computed here and
        // initBluetoothSearch reads it when deciding whether to call getBluetoothDevice.
        initSearchState();
        initBluetoothSearch();
        AddDeviceTrackUtils.enterPageReport("ble_scan", SharedPrefs.getInstance().getBindProductName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the fallback timer so no later tick can open a bind screen for a destroyed
        // fragment.
        disposeScanTimer();
        if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit && useCoolkitSdk) {
            BleScanUtils.resetData();
        }
        if (viewModel != null) {
            viewModel.unregisterBluetoothReceiver(getContext());
            // Scans are only stopped when Bluetooth is on and isNotBluetoothLeScanner holds;
            // otherwise only the receiver is unregistered.
            if (viewModel.isOpenBlueTooth() && viewModel.isNotBluetoothLeScanner()) {
                if ("3".equals(sdkSource)) {
                    viewModel.stopLeScanByDorsarel();
                } else {
                    //取消蓝牙扫描
                    viewModel.stopLeScanByTuya();
                }
            }
            viewModel = null;
        }
    }

    @Override
    public void onEventBus(EventBusBean message) {
        // Only the "action_start_tuya_scan" tag is handled, and it starts the time-sharing Tuya
        // scan only under the Coolkit condition.
        if (message.getTag().equals("action_start_tuya_scan")) {
            Log.d("BleSearch", "got event and startLeScanByTuya");
            if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit && useCoolkitSdk) {
                viewModel.startLeScanByTuyaByTimeSharing();
            }
        }
    }


    private void initSearchState() {
        // For example, sdkSource "4" gives true whatever the product name; sdkSource "2" with
        // product "K5 Pro" gives true; sdkSource "2" with any unlisted name gives false.
        useCoolkitSdk = String.valueOf(IOTConfig.IotPlatform.BRIROLIN.value).equals(sdkSource)
                || "4".equals(sdkSource)
                || "K5 Pro".equals(boundProductName)
                || "K5_Pro".equals(boundProductName)
                || "K5 Ultra".equals(boundProductName)
                || "M310 Ultra".equals(boundProductName)
                || "M210P".equals(boundProductName);
        // Starts the fallback timer right away, before any permission or Bluetooth check has
        // finished.
        startBleSearch();
        ImageView m_imgSnow = (ImageView) findViewById(R.id.m_imgSnow);
        ImageView m_search = (ImageView) findViewById(R.id.m_search);
        // ColorUtils picks one of three image variants for the circle and the search icon.
        m_imgSnow.setImageResource(ColorUtils.setImageResource(R.mipmap.img_circle, R.mipmap.img_circle_okp, R.mipmap.img_circle_useer));
        m_search.setImageResource(ColorUtils.setImageResource(R.mipmap.img_search, R.mipmap.img_search_okp, R.mipmap.img_search_useer));
    }

    private void initBluetoothSearch() {
        useEventBus();
        // The SSID and password are captured once here and passed through the observer into every
        // dialog and bind call made later.
        String productSSID = SharedPrefs.getInstance().getBindProductSSID();
        String productPsd = SharedPrefs.getInstance().getBindProductWifiPsd();

        //更新界面
        bluetooth_Search_Layout = (LinearLayout) findViewById(R.id.bluetooth_Search_Layout);
        bluetooth_Device_Layout = (LinearLayout) findViewById(R.id.bluetooth_Device_Layout);

        ImageView m_imgSnow = (ImageView) findViewById(R.id.m_imgSnow);
        // The linear interpolator keeps the rotation of the circle image at constant speed.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);//动画
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        m_imgSnow.startAnimation(animation);
        //观察蓝牙扫描
        viewModel.bluetoothlistLiveData.observe(getViewLifecycleOwner(), modelListEntity -> showProductDialog(productSSID, productPsd, modelListEntity));
        //观察蓝牙开关回调------提示弹框还是继续蓝牙扫描
        BluetoothStateBroadcastReceive.blutToochLiveData.observe(getViewLifecycleOwner(), this::handleBluetoothState);

        //初始化蓝牙适配器
        viewModel.initBlueToothAdapter();
        //注册蓝牙弹窗广播
        viewModel.registerBluetoothReceiver(getContext());

        // With Bluetooth off, the view model shows its enable prompt, and the broadcast observer
        // resumes the flow once Bluetooth turns on; with Bluetooth on, the permission chain leads
        // on to the scan.
        if (!viewModel.isOpenBlueTooth()) {
            //关闭弹出蓝牙对话框
            viewModel.showBluetoothOpenDialog(getContext());
        } else {
            requestBluetoothPermissions();
        }

        // Only on the Coolkit path does the view model get this fragment to fetch Bluetooth
        // devices.
        if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit && useCoolkitSdk) {
            viewModel.getBluetoothDevice(this);
        }

    }

    /**
     * Called through the broadcast LiveData on every Bluetooth state change; the adapter is
     * initialised again first so the isOpenBlueTooth checks below read the new state.
     */
    private void handleBluetoothState(Boolean isBlueToothEnable) {
        viewModel.initBlueToothAdapter();
        if (isBlueToothEnable) {
            //关闭蓝牙弹出对话框
            viewModel.closeBluetoothOpenDialog();
            //打开蓝牙权限
            if (viewModel.isOpenBlueTooth()) {
                //检测定位权限
                checkGPSAndLocationPermission();

            }
        } else {
            // On disable, the Tuya scan is stopped unless sdkSource is "3"; the Dorsarel scan is
            // not stopped here.
            if (viewModel.isNotBluetoothLeScanner()) {
                if (!"3".equals(sdkSource)) {
                    //关闭蓝牙扫描
                    viewModel.stopLeScanByTuya();
                }
            }
            if (!viewModel.isOpenBlueTooth()) {
                //蓝牙未打开，蓝牙扫描弹窗会自动关闭
                //提示开启手机蓝牙弹窗
                viewModel.showBluetoothOpenDialog(getContext());
            }
        }
    }

    private void setupRecyclerView() {
        // Needs productDialog to exist, and it does when this runs from onDialogShown; a new
        // layout manager and adapter are attached each time the dialog is shown.
        recyclerView = productDialog.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new ProductItemAdapter(getContext(), R.layout.item_product_list, productList, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears the highlight from the previously clicked item before marking the new
                // one.
                if (selectedItemView != null) {
                    View viewById = selectedItemView.findViewById(R.id.v_index);
                    viewById.setBackgroundResource(R.drawable.bg_item_product_index);
                }
                // For any position other than 0, the adapter's default item also loses its
                // highlight, so only the clicked item stays marked.
                if (position > 0) {
                    View defaultView = adapter.getDefaultItem();
                    if (defaultView != null) {
                        defaultView.findViewById(R.id.v_index).setBackgroundResource(R.drawable.bg_item_product_index);
                    }
                }
                selectedIndex = position;
                holder.itemView.findViewById(R.id.v_index).setBackgroundResource(
                        ColorUtils.setColor(R.drawable.bg_item_index_lefant,R.drawable.bg_item_index_okp,R.drawable.bg_item_index_useer));
                selectedItemView = holder.itemView;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * 显示设备支持/升级提示
     */
    public final void invokeUpgradeCheck(VersionInfoBean.DataEntity result) {
        // A null result shows a toast instead of the support dialog.
        if (result != null) {
            if (supportDialog == null) {
                supportDialog = new NewConfimDialog(getActivity());
                supportDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
            }
            DeviceVersionChecker.INSTANCE.showDeviceSupDialog(getActivity(), supportDialog, result);
        } else {
            ToastUtils.show(UIUtils.getString(R.string.text_upgrade_latest_App_toast));
        }
    }

    /**
     * Runs for every model the view model emits. Setting dialogShown makes the fallback timer
     * ignore its ticks until the next onResume.
     */
    public final void showProductDialog(String productSSID, String productPsd, ProductListBean.DataEntity.ModelListEntity modelListEntity) {
        dialogShown = true;

        // The dialog is created once and reused for every later model.
        if (productDialog == null) {
            productDialog = new NewConfimDialog(getContext());
        }
        productDialog.setShowRecyclerView(true);
        productDialog.isClickBgCancel(false);
        productDialog.isDismiss(false);


        // The show listener is replaced on each call, so the model from the latest call is the one
        // added when the dialog first appears.
        productDialog.setOnShowListener(dialogInterface -> onDialogShown(modelListEntity, dialogInterface));

        // Once the dialog is open and its adapter exists, later models are appended straight to
        // the list; before that, onDialogShown adds the model.
        if (productDialog.isShowing() && adapter != null) {
            viewModel.addBlueToochData(productList, modelListEntity, adapter);
            LogUploadUtils.d("searchDevice  blueToothSearch    deviceName" + modelListEntity.getName_for_show() + "; deviceId = " + modelListEntity.getProductId());


        }
        // Confirm binds only when an item is selected; otherwise a toast asks for a choice. Cancel
        // does nothing in this callback.
        productDialog.showDialog(UIUtils.getString(R.string.text_ble_device_dialog_title), "", UIUtils.getString(R.string.text_ble_device_dialog_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean yesOrNo) {
                if (yesOrNo) {
                    if (selectedIndex != -1) {
                        bindSelectedProduct(productSSID, productPsd);
                    } else {
                        ToastUtils.show(UIUtils.getString(R.string.text_ble_device_conn_toast));
                    }
                }
            }
        });

    }

    /**
     * Builds the list on the dialog, preselects index 0 when this is the first model, adds the
     * model and records it as selectedModel.
     */
    private void onDialogShown(ProductListBean.DataEntity.ModelListEntity modelListEntity, DialogInterface dialogInterface) {
        setupRecyclerView();
        if (adapter != null) {
            // Add default selection if no items are selected
            if (productList.isEmpty()) {
                selectedIndex = 0;
            }
            viewModel.addBlueToochData(productList, modelListEntity, adapter);
            selectedModel = modelListEntity;
            LogUploadUtils.d("searchDevice  blueToothSearch  setOnShowListener  deviceName" + modelListEntity.getName_for_show() + "; deviceId = " + modelListEntity.getProductId());
        }
    }

    public final void requestBluetoothPermissions() {
        // From Android 12 (S) on, Bluetooth scan, connect and advertise need runtime grants; older
        // versions go straight to the location check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            XXPermissions.with(context)
                    // 申请多个权限
                    .permission(Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The chain continues only when every requested permission is granted;
                            // a partial grant stops here without a message.
                            if (all) {
                                checkGPSAndLocationPermission();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // If the user chose never to be asked again, the app's permission
                            // settings page opens after the toast; otherwise only the toast is
                            // shown.
                            if (never) {
                                //蓝牙权限已被拒绝！请前往设置中心授予该权限
                                ToastUtils.show(UIUtils.getString(R.string.text_bluetooth_limit_never_tip));
                                // 如果是被永久拒绝了
                                XXPermissions.startPermissionActivity(context, permissions);
                            } else {
                                //蓝牙权限被拒绝，请给予蓝牙权限,扫描蓝牙设备
                                ToastUtils.show(UIUtils.getString(R.string.text_bluetooth_limit_tip));
                            }
                        }
                    });
        } else {
            checkGPSAndLocationPermission();
        }

    }

    /**
     * gps定位服务没有开启 打开设置
     */
    public void LocationOpenDialog() {
        // Created once with a cancel button; it is dismissed and then shown again with the
        // location texts on each call.
        if (dialog == null) {
            dialog = new NewConfimDialog(getContext());
            dialog.showCancelBut(true);
        }
        dialog.dismiss();
        String title = UIUtils.getString(R.string.text_location_permission_request_title);
        String content = UIUtils.getString(R.string.text_location_permission_request_content);
        String sure = UIUtils.getString(R.string.text_permission_request_confirm);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        dialog.showDialog(title, content, sure, cancel, yesOrNo -> {
            if (yesOrNo) {
                Intent setLocation = new Intent();
                setLocation.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The scan restarts in onActivityResult once this settings screen returns.
                startActivityForResult(setLocation, LOCATION_SETTINGS_REQUEST_CODE);
            }
            dialog.dismiss();
        });
    }

    public void checkGPSAndLocationPermission() {
        // Location permissions are requested on every Android version, after the Bluetooth grants
        // on Android 12 and above.
        XXPermissions.with(context)
                // 申请多个权限
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            isLocationOpen();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            //定位权限被拒绝！请前往设置中心授予该权限，即可添加定位
                            ToastUtils.show(UIUtils.getString(R.string.text_location_limit_never_tip));
                            // 如果是被永久拒绝了
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            //定位权限被拒绝，请给予定位权限,即可添加定位
                            ToastUtils.show(UIUtils.getString(R.string.text_location_permission_denied_tips));
                        }
                    }
                });
    }

    /**
     * Either the GPS or the network provider being enabled is enough. The Dorsarel and Tuya scans
     * are stopped and started again, and the scan report starts on every path; with both providers
     * off, the user is sent to the location dialog.
     */
    public void isLocationOpen() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if ("3".equals(sdkSource)) {
                viewModel.stopLeScanByDorsarel();
                viewModel.startLeScanByDorsarel();
            } else {
                if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit && useCoolkitSdk) {
                    BleScanUtils.startScan();
                } else {
                    viewModel.stopLeScanByTuya();
                    viewModel.startLeScanByTuya(false);
                }
            }
            AddDeviceTrackUtils.startBleReport();
        } else {

            LocationOpenDialog();
        }

    }

    /**
     * 判断定位是否开启所用的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the location settings request is handled, and scanning restarts only when the
        // result is RESULT_OK.
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
            getActivity();
            if ("3".equals(sdkSource)) {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.stopLeScanByDorsarel();
                    viewModel.startLeScanByDorsarel();
                    AddDeviceTrackUtils.startBleReport();
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit && useCoolkitSdk) {
                        BleScanUtils.startScan();
                    } else {
                        viewModel.stopLeScanByTuya();
                        viewModel.startLeScanByTuya(false);
                    }
                    AddDeviceTrackUtils.startBleReport();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Clearing dialogShown and resetting lastResumeTime restarts the fallback countdown: after
        // a resume at t = 0, the first tick past 60 s opens the fallback screen.
        super.onResume();
        dialogShown = false;
        lastResumeTime = System.currentTimeMillis();
        if (viewModel.isOpenBlueTooth()) {
            if ("3".equals(sdkSource)) {
                viewModel.stopLeScanByDorsarel();
                viewModel.startLeScanByDorsarel();
            } else {
                if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit && useCoolkitSdk) {
                    BleScanUtils.startScan();
                } else {
                    //取消蓝牙扫描
                    viewModel.stopLeScanByTuya();
                    //开启蓝牙扫描
                    viewModel.startLeScanByTuya(false);
                }
            }
            AddDeviceTrackUtils.startBleReport();
        }

        // Checked separately so that, when Bluetooth is off on resume, the enable prompt appears
        // instead of a scan.
        if (!viewModel.isOpenBlueTooth()) {
            //提示开启手机蓝牙弹窗
            viewModel.showBluetoothOpenDialog(getContext());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The Tuya scan is stopped in both branches, while a Dorsarel scan for source "3" is not
        // stopped on stop.
        if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit && useCoolkitSdk) {
            BleScanUtils.stopScan();
            //取消蓝牙扫描
            viewModel.stopLeScanByTuya();
        } else {
            //取消蓝牙扫描
            viewModel.stopLeScanByTuya();
        }
        // Pairs with AddDeviceTrackUtils.startBleReport, which the scan-starting paths call.
        AddDeviceTrackUtils.stopBleReport();
    }

    /**
     * 停止添加设备计时器
     */
    public final void disposeScanTimer() {
        // Safe to call repeatedly; a timer that is absent or already disposed is skipped.
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
    }

    /**
     * 开始添加设备计时器
     */
    public void startBleSearch() {
        // The BleScanUtils device cache is cleared on each call under the Coolkit condition,
        // before the timer check.
        if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit && useCoolkitSdk) {
            BleScanUtils.clearScanDeviceCache();
        }

        boolean apSearch = SharedPrefs.getInstance().isApConnect();
        boolean bluetoothSearch = SharedPrefs.getInstance().isBluetoothConnect();
        // When only AP connection is enabled, the tip text tells the user the device connects by
        // AP only.
        if (apSearch && !bluetoothSearch) {
            TextView tvTips = (TextView) findViewById(R.id.tv_connect_tips);
            tvTips.setText(AppStrings.getText(R.string.text_device_conn_only_ap_tips));
        }


        String productSSID = SharedPrefs.getInstance().getBindProductSSID();
        String productPsd = SharedPrefs.getInstance().getBindProductWifiPsd();
        //定时任务 60秒
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            // If the timer is already running, a second call only refreshes the cache and the tip
            // text.
            return;
        }
        // Ticks at 0, 5, 10 … s after subscribing and are delivered on the main thread. Elapsed
        // time is measured from lastResumeTime, so the fallback fires on the first tick more than
        // 60 000 ms after the last resume.
        Observable.interval(0, PREVIEW_LIMIT * 50, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new BaseObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeps the handle so disposeScanTimer and the running check above can
                        // reach the timer.
                        scanDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (dialogShown) {
                            return;
                        }
                        lastScanTime = System.currentTimeMillis();
                        if (lastScanTime - lastResumeTime > 60 * 1000) {
                            // Setting dialogShown stops later ticks from opening the screen again;
                            // the timer itself keeps running.
                            dialogShown = true;
                            //进入ap配网
                            if (apSearch && !bluetoothSearch) {
                                BindDeviceActivity.startActivity(getContext(), productSSID, productPsd, ProductListActivity2.getProductId(), IOTConfig.BindType.TYPE_AP, "");
                            } else {
                                WifiHotConfigurationActivity.startActivity(getContext(), productSSID, productPsd, ProductListActivity2.getProductId(), "", ProductListActivity2.getVideos());
                            }
                        }
                    }

                }
        );
    }

    /**
     * Same provider check and scan selection as isLocationOpen, but it does not start the scan
     * report.
     */
    public void startScanDevice() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            //进入蓝牙扫描
            if ("3".equals(sdkSource)) {
                viewModel.stopLeScanByDorsarel();
                viewModel.startLeScanByDorsarel();
            } else {
                if (Config.Coolkit.isSupport && ProductListViewModel.UseCoolkit && useCoolkitSdk) {
                    BleScanUtils.startScan();
                } else {
                    viewModel.stopLeScanByTuya();
                    viewModel.startLeScanByTuya(false);
                }
            }
        } else {
            LocationOpenDialog();
        }
    }

    /**
     * Called from the dialog's confirm button with selectedIndex already not -1.
     */
    public final void bindSelectedProduct(String productSSID, String productPsd) {
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_list_pair", "");
        // Bounds check: with 3 items, index 2 passes (3 >= 3) and index 3 fails (3 >= 4 is false),
        // in which case nothing happens.
        if (productList.size() >= selectedIndex + 1) {
            ProductListBean.DataEntity.ModelListEntity modelListEntity = productList.get(selectedIndex);
            // A second confirm within 1200 ms is ignored, and the check runs only after the bounds
            // check passes.
            if (DoubleUtils.isFastDoubleClick(1200L)) {
                return;
            }
            // For a model the app does not support, only the app version query runs;
            // invokeUpgradeCheck then shows the support dialog or a toast, and no binding starts.
            if (!modelListEntity.isAppSupport()) {
                //升级App提示
                DeviceVersionChecker.INSTANCE.queryAppVersion(modelListEntity, this::invokeUpgradeCheck);
                return;
            }
            // 记录当前选中型号是否支持 5G，并写入全局
            String support5G = getSupport5GFor(modelListEntity);
            // The 5G flag is stored before either bind path starts, so the bind screens can read
            // it from SharedPrefs.
            SharedPrefs.getInstance().setIsSupport_5G(support5G);

            // The chosen scan result and Bluetooth device are handed over in static fields of the
            // view model for the bind flow to use.
            ProductListViewModel.mSelectScanDeviceBean = modelListEntity.getScanDeviceBean();
            ProductListViewModel.mBluetoothDevice = modelListEntity.getBluetoochDevice();
            SharedPrefs.getInstance().setBindDevicePic(modelListEntity.getPic());
            SharedPrefs.getInstance().setBindProductName(modelListEntity.getName_for_show());
            SharedPrefs.getInstance().setBindProductType(modelListEntity.getProductType());
            //可以根据实际情况选择需要连接的蓝牙设备
            String productId = modelListEntity.getProductId();
            // Product IDs that contain either Bluetooth target string bind directly with the
            // scanned device; all others first fetch an activation token.
            if (!TextUtils.isEmpty(productId) && (productId.contains(Config.COOL_KIT_BLUETOOTH_TARGET) || productId.contains(Config.TAN_GE_BLUETOOTH_TARGET))) {
                BleScanUtils.setBluetoothDevice(modelListEntity.getBluetoochDevice());
                BindDeviceActivity.startActivity(getContext(), productSSID, productPsd, productId, IOTConfig.BindType.TYPE_BLUE_TOOCH, "");
            } else {
                String deviceName = modelListEntity.getName_for_show();
                // For device names containing "L3", the Dorsarel scan is stopped before the token
                // request.
                if (!TextUtils.isEmpty(deviceName) && deviceName.contains("L3")) {
                    viewModel.stopLeScanByDorsarel();
                }
                bindWithToken(productSSID, productPsd, modelListEntity.getProductId());
            }

            // The dialog is closed right after the bind starts; on the token path the bind screen
            // opens later, from the callback.
            if (productDialog != null) {
                productDialog.dismiss();
            }
            // The click report tag follows the same product ID test as above, and only the third
            // branch includes the 5G flag.
            if (modelListEntity.getProductId().contains(Config.COOL_KIT_BLUETOOTH_TARGET)) {
                AddDeviceTrackUtils.clickDeviceReport("mau", "kz", modelListEntity.getName_for_show(), modelListEntity.getProductId(), "", "", "", "");
            } else if (modelListEntity.getProductId().contains(Config.TAN_GE_BLUETOOTH_TARGET)) {
                AddDeviceTrackUtils.clickDeviceReport("mau", "tg", modelListEntity.getName_for_show(), modelListEntity.getProductId(), "", "", "", "");
            } else {
                AddDeviceTrackUtils.clickDeviceReport("mau", "ty", modelListEntity.getName_for_show(), modelListEntity.getProductId(), "", support5G, "", "");
            }
        }
    }

    /**
     * 通过产品配置中的 third_product_id_list 精准匹配 productId，取对应型号的 support_5G 字段
     */
    public final String getSupport5GFor(ProductListBean.DataEntity.ModelListEntity modelListEntity) {
        // Returns "" for a null model, an empty product ID, a missing cached product list, no
        // match, or a null flag. The first model whose third_product_id_list contains the ID wins,
        // so an ID listed under two models takes the earlier one's flag.
        if (modelListEntity == null) return "";
        String productId = modelListEntity.getProductId();
        if (TextUtils.isEmpty(productId)) return "";
        List<ProductListBean.DataEntity> list = SharePrefsUtils.getInstance().getProductListData();
        if (list != null) {
            for (ProductListBean.DataEntity de : list) {
                if (de == null || de.getModel_list() == null) continue;
                for (ProductListBean.DataEntity.ModelListEntity m : de.getModel_list()) {
                    // 重点：按 third_product_id_list 精确匹配 productId
                    if (m != null && m.getThird_product_id_list() != null
                            && m.getThird_product_id_list().contains(productId)) {
                        return m.getSupport_5G() != null ? m.getSupport_5G() : "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * 使用自己的token连接
     */
    public final void bindWithToken(String productSSID, String productPsd, String productId) {
        // The current home ID from preferences is the only input to the token request.
        long tuyaHomeId = SharedPrefs.getInstance().getThirdCurHomeId();
        LogUtil.d("getToken", "tuyaHomeId = " + tuyaHomeId);
        // On error the failure is logged and its message is shown to the user, since the dialog
        // has already been dismissed.
        DeviceManagerUtils.getActivatorToken(tuyaHomeId, new DeviceManagerUtils.TokenCallBack() {
            @Override
            public void onError(String msg) {
                PrefixedLogger.log("msg = ", msg, "getToken");
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String token) {
                // The token obtained here is passed to the Bluetooth bind screen with the captured
                // SSID and password.
                BindDeviceActivity.startActivity(getContext(), productSSID, productPsd, productId, IOTConfig.BindType.TYPE_BLUE_TOOCH, token);
            }
        });
    }

}
