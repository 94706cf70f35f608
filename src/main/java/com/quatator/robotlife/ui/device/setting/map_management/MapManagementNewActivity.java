/*
 * Lists the maps saved on a robot sweeper and lets the user switch map saving on or off, create a
 * new map, reset, delete or use a map, drawing each map as a cropped bitmap. A map-management hex
 * string arrives through LiveData and is parsed into mapInfoList. The cloud config is refreshed
 * once; then the cloud map history is fetched, and each history entry whose id matches a parsed
 * map is downloaded, split into a map channel and a forbidden-zone channel, decoded, coloured and
 * merged into mapEditList, which backs the RecyclerView adapter. Device commands go out as hex
 * frames or JSON data points through the device-handle singleton, and most successful actions post
 * "close_activity" and finish. initScreenMetrics must run before any map is decoded, because
 * origin and scale depend on the screen size.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.IntParser;
import com.quatator.robotlife.base.ShortParser;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.databinding.ActivityMapManagementNewBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.dialog.ResetMapBottomDialog;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.AppUtils;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TextUtil;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import json.JsonBuilder;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * mContext and TAG are used below but not declared in this class, so they come from BaseActivity,
 * whose onChildCreate and onChildDestroy hooks drive setup and teardown here.
 */
public class MapManagementNewActivity extends BaseActivity {

    protected SweeperDevice previousDevice;
    /**
     * Static handoff slot. The three-argument startActivity fills it, and takePendingDevice moves
     * it into previousDevice and clears it, so a later launch through the two-argument overload
     * finds null rather than a stale device.
     */
    private static SweeperDevice pendingDevice;

    protected final String deviceModel;
    /**
     * Output of sortMapEditList: the first in-use map, then the unused maps in ascending map
     * number. dealLaserMapMultiFloor copies it back into mapEditList.
     */
    protected final List<MapEditInfoBean> usableMapList;
    /**
     * Scratch list of maps not in use, filled and sorted by sortMapEditList.
     */
    private final List<MapEditInfoBean> unusedMapList;
    /**
     * Maps parsed from the latest map-management string, holding id, status and name. Only cloud
     * history entries whose id appears here are downloaded.
     */
    protected final List<MapInfoBean> mapInfoList;
    /**
     * Backing list of mapAdapter, so each change here is followed by notifyDataSetChanged. It is
     * cleared when a new string is parsed, on reset, and whenever the save tips are shown.
     */
    protected final List<MapEditInfoBean> mapEditList;

    protected String deviceId;
    protected boolean isM3;
    private ActivityMapManagementNewBinding binding;
    /**
     * Last string seen from the map LiveData. onMapLiveDataChanged compares against it, and
     * refresh and onUseMap parse it again.
     */
    private String lastMapData;

    /**
     * Set once updateCloudConfig succeeds. After that, map reloads go straight to
     * loadLaserMapHistory.
     */
    private boolean cloudConfigUpdated;
    protected boolean mapSwitchOn;
    /**
     * Pull-to-refresh throttle. startRefreshTimer clears it and sets it again after 3 seconds.
     */
    private boolean refreshAllowed;

    private Disposable refreshDisposable;
    private String deviceStatus;

    private NewConfimDialog closeMapDialog;
    private NewConfimDialog deleteMapDialog;
    private NewConfimDialog workingTipDialog;
    private NewConfimDialog saveSwitchDialog;

    private Bitmap resultBitmap;
    private Bitmap chargingPileBitmap;
    protected MapManageNewAdapter mapAdapter;

    /**
     * ARGB cell colours. Type-0 cells outside the highlighted room ids use colorObstacle, type-1
     * cells use colorMapFree, and type-2 and type-3 cells use colorBackground.
     */
    protected final int colorObstacle = 0xFF7EE9FF;
    protected final int colorUnknownArea = 0xFF7EE9FF;
    protected final int colorMapFree = 0xFF013B38;
    private final int colorBackground = UIUtils.getColor(R.color.white);

    protected IThingSweeperKit sweeperKit;
    /**
     * History ids gathered by the latest loadLaserMapHistory. deleteStoredHistory sends this list
     * for deletion after saving is switched off.
     */
    private List<String> deletingHistoryIds;

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, MapManagementNewActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * Stores the device in the static pendingDevice before launching, since the Intent carries
     * only deviceId.
     */
    public static void startActivity(Context context, String deviceId, SweeperDevice sweeperDevice) {
        pendingDevice = sweeperDevice;
        Intent intent = new Intent(context, MapManagementNewActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * Model flags are read from SharedPrefs once, at construction. lastMapData starts as "aa00",
     * which is only four characters, so both dealMapManagementData overloads treat it as no data
     * until the LiveData delivers a real string.
     */
    public MapManagementNewActivity() {
        this.isM3 = SharedPrefs.getInstance().isM3();
        this.deviceModel = SharedPrefs.getInstance().getDeviceModelName();
        this.lastMapData = "aa00";
        this.deletingHistoryIds = new ArrayList<>();
        this.mapInfoList = new ArrayList<>();
        this.mapEditList = new ArrayList<>();
        this.usableMapList = new ArrayList<>();
        this.unusedMapList = new ArrayList<>();
        this.refreshAllowed = true;
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        // The binding is created before initData and initObservers, because both use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_management_new);
        binding.setLifecycleOwner(this);
        takePendingDevice();
        // initData runs before initObservers so the screen metrics, adapter and refresh layout
        // exist when the first LiveData value reaches dealMapManagementData.
        initData();
        initObservers();
        initView();
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // Dismisses any dialog still showing before the activity goes away. A dialog that exists
        // but is hidden keeps its reference.
        if (saveSwitchDialog != null && saveSwitchDialog.isShowing()) {
            saveSwitchDialog.dismiss();
            saveSwitchDialog = null;
        }
        // 关闭地图弹框
        if (closeMapDialog != null && closeMapDialog.isShowing()) {
            closeMapDialog.dismiss();
            closeMapDialog = null;
        }
        // 当前工作模式使用地图提示框
        if (workingTipDialog != null && workingTipDialog.isShowing()) {
            workingTipDialog.dismiss();
            workingTipDialog = null;
        }
        // 删除地图弹框
        if (deleteMapDialog != null && deleteMapDialog.isShowing()) {
            deleteMapDialog.dismiss();
            deleteMapDialog = null;
        }
    }

    private void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        initScreenMetrics();
        setupMapList();
        initRefreshLayout();
    }

    /**
     * Consumes the handoff slot. previousDevice stays null when the activity was started without a
     * device.
     */
    private void takePendingDevice() {
        previousDevice = pendingDevice;
        pendingDevice = null;
    }

    private void initObservers() {
        // 地图数据变化
        TuyaDeviceHandleUtils.getInstance().mapLiveData.observe(this, this::onMapLiveDataChanged);
        // 设备状态变化
        TuyaDeviceHandleUtils.getInstance().deviceStatus.observe(this, this::onDeviceStatusChanged);
        // 地图开关变化
        TuyaDeviceHandleUtils.getInstance().mapSwitch.observe(this, this::onMapSwitchChanged);

        // Sliding the switch on publishes the string that publishSwitchDps treats as switching
        // saving on. close() is empty because turning saving off goes through the click handler
        // and the confirmation in showCloseDialog.
        binding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                publishSwitchDps("aa0002000103");
            }

            @Override
            public void close() {
            }
        });

        binding.slideSwitch.setOnClickListener(this::onSwitchClicked);
    }

    private void onMapLiveDataChanged(String newValue) {
        // Identical repeats are skipped. lastMapData is updated in either case, so refresh and
        // onUseMap see the newest string.
        if (!lastMapData.equals(newValue)) dealMapManagementData(newValue);
        lastMapData = newValue;
    }

    private void onDeviceStatusChanged(String newValue) {
        deviceStatus = newValue;
    }

    /**
     * "1" means saving is on: the switch shows on and is locked against sliding, so it can only be
     * turned off by a tap and the confirmation dialog. Any other value, including null, shows it
     * off and lets it slide. It also shows the save tips, which empties the map list.
     */
    private void onMapSwitchChanged(String newValue) {
        if (!TextUtils.isEmpty(newValue) && "1".equals(newValue)) {
            mapSwitchOn = true;
            binding.slideSwitch.setState(true);
            binding.slideSwitch.setSlideable(false);
        } else {
            mapSwitchOn = false;
            binding.slideSwitch.setState(false);
            binding.slideSwitch.setSlideable(true);
            binding.tvMapReloadDesc.setVisibility(View.GONE);
            setSaveTipsVisible(true);
        }
    }

    private void onSwitchClicked(View v) {
        if (mapSwitchOn) {
            showCloseDialog();
        }
    }

    private void initView() {
        // Dock icon that drawQuadOnBitmap draws onto every decoded map; it is decoded once here.
        chargingPileBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_recharge_position);
        binding.title.setRightImg(R.mipmap.icon_wifi_conn_problem);
        binding.title.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightTextClick() {
                // unused
            }

            @Override
            public void onRightImgClick() {
                showMapEditTip();
            }

            @Override
            public void onSecRightImgClick() {
                // unused
            }

            @Override
            public void onTitleClick() {
                // unused
            }
        });

        // Passes the three main-colour variants to ColorUtils.setColor and uses its result as the
        // create-map text colour.
        int colorId = ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer));
        binding.tvCreateMap.setTextColor(colorId);

        binding.tvCreateMap.setOnClickListener(this::onCreateMapClicked);
        // The reset entry is shown and wired up only when SharedPrefs reports isM3.
        if (SharedPrefs.getInstance().isM3()) {
            binding.tvResetMap.setVisibility(View.VISIBLE);
            binding.tvResetMap.setOnClickListener(this::onResetMapClicked);
        }
    }

    private void onCreateMapClicked(View v) {
        if (UIUtils.isMultiClick(v)) return;
        // Order of checks: a working or relocating device blocks creation. With saving off, only
        // fast-mapping devices get the switch prompt. With saving on, the robot must be on its
        // charging pile and hold fewer than three maps. deviceStatus is compared against localized
        // strings, so it must hold the same display text.
        if (UIUtils.getString(R.string.text_device_status_relocating).equals(deviceStatus) || UIUtils.getString(R.string.text_device_status_working).equals(deviceStatus)) {
            ToastUtils.show(UIUtils.getString(R.string.text_create_map_tips_1));
        } else {
            if (!mapSwitchOn) {
                if (TuyaDeviceHandleUtils.getInstance().isSupportFastMapping()) {
                    showMapSaveSwitchTips();
                } else {
                    ToastUtils.show(UIUtils.getString(R.string.text_create_map_tip_save_map_disabled));
                }
            } else {
                if (TuyaDeviceHandleUtils.getInstance().getOnChargingPile()) {
                    // At exactly three listed maps creation is refused, and the limit is passed
                    // into the toast text.
                    if (mapEditList.size() == 3) {
                        int mapLimit = 3;
                        ToastUtils.show(UIUtils.getString(R.string.text_create_map_tips_3, mapLimit));
                    } else {
                        if (TuyaDeviceHandleUtils.getInstance().isSupportFastMapping()) {
                            TuyaDeviceHandleUtils.getInstance().fastMappingDialog(this, true);
                        } else {
                            // Without fast mapping, a successful start shows a toast, asks other
                            // screens to close, and sends a follow-up hex command before
                            // finishing. That command's result callbacks do nothing.
                            TuyaDeviceHandleUtils.getInstance().switchGo(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                                @Override
                                public void onError(String code, String error) {
                                    // unused
                                }

                                @Override
                                public void onSuccess() {
                                    ToastUtils.show(UIUtils.getString(R.string.text_create_map_start));
                                    EventBusHelper.post("close_activity", EventBus.getDefault());
                                    sendLaserPoseCommand();
                                    finish();
                                }
                            });
                        }
                    }
                } else {
                    // Off the pile, fast-mapping devices get the pile prompt, guarded against
                    // double taps; other devices only see a toast.
                    if (TuyaDeviceHandleUtils.getInstance().isSupportFastMapping()) {
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        showOnChargingPileTips();
                    } else {
                        ToastUtils.show(UIUtils.getString(R.string.text_create_map_tips_2));
                    }
                }
            }
        }
    }

    private void sendLaserPoseCommand() {
        String command = "AA0002440145";
        TuyaDeviceHandleUtils.getInstance().startLaserPose(command, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                // unused
            }

            @Override
            public void onSuccess() {
                // unused
            }
        });
    }

    private void onResetMapClicked(View v) {
        if (DoubleUtils.isFastDoubleClick()) return;
        showResetMapDialog();
    }

    private void showResetMapDialog() {
        ResetMapBottomDialog resetMapBottomDialog = new ResetMapBottomDialog(this);
        resetMapBottomDialog.setOnConfirmListener(this::resetMapAndReload);
        resetMapBottomDialog.show();
    }

    private void resetMapAndReload() {
        // The cloud history deletion for non-T1 models starts only after the device accepts the
        // reset.
        publishResetMapDps();
    }

    private void publishResetMapDps() {
        JSONObject resetMapObject = new JSONObject();
        // Data point key "6" is used for P2P devices and "13" otherwise, each set to true.
        if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            resetMapObject.put("6", true);
        } else {
            resetMapObject.put("13", true);
        }
        String dps = resetMapObject.toJSONString();
        TuyaDeviceHandleUtils.getInstance().publishDps(dps, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.text_map_reset_fail_tips));
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(UIUtils.getString(R.string.text_map_reset_tips));
                EventBus.getDefault().post(new EventBusBean("ACTION_UPDATE_MAP"));
                // T1 keeps its cloud history; for other models, fetchMapHistory fetches and
                // deletes every history entry.
                if (!"T1".equals(deviceModel)) fetchMapHistory(deviceId);
                // With both flags set, the cached map list and current map on previousDevice are
                // cleared. postValue is given the same, now empty, list so observers are notified.
                // previousDevice is set only through the three-argument startActivity.
                if (SharedPrefs.getInstance().isSupportTimesNew() && isM3) {
                    TuyaDeviceHandleUtils.getInstance().clearMapEditInfoList();
                    previousDevice.getMmMapsInDevice().getValue().clear();
                    previousDevice.getMmMapsInDevice().postValue(previousDevice.getMmMapsInDevice().getValue());
                    previousDevice.getCurrentMap().postValue(null);
                }
                mapInfoList.clear();
                mapEditList.clear();
                mapAdapter.notifyDataSetChanged();
                // A further hex command follows the reset; its result is only logged.
                String command = "aa0002380038";
                TuyaDeviceHandleUtils.getInstance().startLaserPose(command, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String code, String error) {
                        Log.e("useMap", "code = " + code + "; error = " + error);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d("useMap", "onSuccess()");
                    }
                });
            }
        });
    }

    private void initRefreshLayout() {
        binding.mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        binding.mRefreshLayout.setOnRefreshListener(this::onRefreshMapList);
    }

    private void setupMapList() {
        // 设置地图列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        binding.rvMap.setLayoutManager(layoutManager);
        mapAdapter = new MapManageNewAdapter(mapEditList);
        binding.rvMap.setAdapter(mapAdapter);
        // Row callbacks each receive a position into mapEditList.
        mapAdapter.setCallBack(new MapManageNewAdapter.CallBack() {
            @Override
            public void changeMap(int usedPostion) {
                try {
                    // Using a map is allowed only when deviceStatus equals the sleep, standby,
                    // charging or drying text. Any other status, including null, shows the working
                    // tip instead. A bad position throws and ends in the failure toast.
                    if (UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus) || UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus) || UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus) || UIUtils.getString(R.string.status_drying).equals(deviceStatus)) {
                        //使用地图
                        onUseMap(mapEditList.get(usedPostion).getMapID() + "");
                    } else {
                        showWorkingUseMapTips();
                    }
                } catch (Exception e) {
                    ToastUtils.show(R.string.text_use_unsuccessfully);
                }
            }

            @Override
            public void deleteMap(int deletePosition) {
                try {
                    // 删除地图
                    String deleteMapNum;
                    String mapName = mapEditList.get(deletePosition).getMapName().trim();
                    // Names "map1" to "map3" become the two-digit numbers that deleteLaserMap
                    // writes into its frame; any other name maps to "00". Exceptions, such as a
                    // stale position, are dropped.
                    switch (mapName) {
                        case "map1":
                            deleteMapNum = "01";
                            break;
                        case "map2":
                            deleteMapNum = "02";
                            break;
                        case "map3":
                            deleteMapNum = "03";
                            break;
                        default:
                            deleteMapNum = "00";
                            break;
                    }
                    showDeleteMapDialog(deleteMapNum);
                } catch (Exception e) {
                    // unused
                }
            }

            @Override
            public void onMapDetail(int pos) {
                try {
                    // Hands the row's name, raw map bytes and forbidden-zone bytes to the detail
                    // screen; failures are ignored.
                    MapManagementDetailActivity.startActivity(mContext, mapEditList.get(pos).getMapName(), mapEditList.get(pos).getMapData(), mapEditList.get(pos).getForbidData());
                } catch (Exception ignored) {
                    // unused
                }
            }
        });
    }

    private void showMapEditTip() {
        MapEditTipDialog dialog = new MapEditTipDialog(mContext);
        dialog.showDialog("", "", 6);
    }

    private void showWorkingUseMapTips() {
        // Created lazily and reused. The cancel button is hidden, leaving a single confirm.
        if (workingTipDialog == null) workingTipDialog = new NewConfimDialog(mContext);
        String content = UIUtils.getString(R.string.text_device_working_use_map_tips);
        String confirm = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        workingTipDialog.showCancelBut(false);
        workingTipDialog.showDialog(null, content, confirm, null, new MapManageNewConfirmCallBack());
    }

    // Confirming the tip only closes it.
    public static void onSwitchChangedNoop(boolean confirmed) {
    }

    // 使用地图
    public void onUseMap(String usedMapId) {
        // Looks up the record for usedMapId in the last map-management string. An empty result
        // means either the id was not found or no real string has arrived yet.
        String mapRecord = dealMapManagementData(lastMapData, usedMapId);
        if (TextUtils.isEmpty(mapRecord)) {
            ToastUtils.show(R.string.text_use_unsuccessfully);
            return;
        }
        // Frame built here: "aa00", one length byte, then the payload ("380101" plus the 69-byte
        // record), then one checksum byte. The record is 138 hex characters, so the payload is 144
        // characters, datalenth is 72 and the length byte is 48 hex.
        String tempBuffer = "380101" + mapRecord;
        int datalenth = tempBuffer.length() / 2;
        String sendBuffer = ByteDataUtils.Byte2Hex((byte) datalenth);
        int checksum = 0;
        // Each payload byte is parsed from two hex characters and added up. Only the low 8 bits
        // are sent, so a sum of 0x1A3 is sent as A3.
        for (int i = 0; i < datalenth; i++) {
            checksum += Integer.parseInt(tempBuffer.substring(2 * i, 2 * i + 2), 16);
        }
        tempBuffer = "aa00" + sendBuffer + tempBuffer + UIUtils.byteToHex(new byte[]{(byte) (checksum & 0xFF)});

        // On success, other screens are asked to close through "close_activity" and this one
        // finishes.
        TuyaDeviceHandleUtils.getInstance().startLaserPose(tempBuffer, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(R.string.text_use_unsuccessfully);
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(R.string.text_use_success);
                EventBusHelper.post("close_activity", EventBus.getDefault());
                finish();
            }
        });
    }

    /**
     * Publishes the status string under data point "112". When the switch-off string succeeds,
     * saving is marked off, the switch is unlocked, the save tips are shown and the collected
     * cloud history is deleted. When the switch-on string succeeds, saving is marked on and the
     * switch is locked. Errors are only logged, and the state fields are not changed.
     */
    private void publishSwitchDps(String status) {
        JSON data = JsonBuilder.buildJson("112", status);
        TuyaDeviceHandleUtils.getInstance().publishDps(data.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                Log.e("onError", "code = " + code + ";  error = " + error);
            }

            @Override
            public void onSuccess() {
                if (status.equals("aa0002000002")) {
                    mapSwitchOn = false;
                    binding.slideSwitch.setState(false);
                    binding.slideSwitch.setSlideable(true);
                    setSaveTipsVisible(true);
                    // 关闭地图开关后，清空地图历史记录
                    if (!TextUtils.isEmpty(deviceId)) deleteStoredHistory(deviceId);
                } else if (status.equals("aa0002000103")) {
                    mapSwitchOn = true;
                    binding.slideSwitch.setState(true);
                    binding.slideSwitch.setSlideable(false);
                }
            }
        });
    }

    private void onRefreshMapList(RefreshLayout refreshLayout) {
        binding.mRefreshLayout.setNoMoreData(false);
        // Within 3 seconds of the last accepted refresh, a pull is not honoured: the header closes
        // after 1600 ms without reparsing. Accepted refreshes reparse lastMapData, and
        // setSaveTipsVisible closes the header later.
        if (refreshAllowed) {
            startRefreshTimer();
            dealMapManagementData(lastMapData);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.mRefreshLayout.closeHeaderOrFooter();
                }
            }, 1600);
        }
    }

    /**
     * Strings of nine characters or fewer are ignored. Longer ones clear both lists first, even
     * when the marker or count check below fails. The cloud step then finds no maps and shows the
     * save tips.
     */
    public void dealMapManagementData(String data) {
        if (TextUtils.isEmpty(data)) return;
        if (data.length() > 9) {
            if (mapInfoList != null) { mapInfoList.clear(); }
            if (mapEditList != null) { mapEditList.clear(); mapAdapter.notifyDataSetChanged(); }
            // Characters 6 to 8 must read "39", and the base-16 value of characters 4 to 6 must be
            // at least 72, before any record is read.
            if (data.substring(6, 8).equals("39")) {
                if (IntParser.parseInt(data, 4, 6, 16) >= 72) {
                    // 每个地图69个字节,即69*2个字符
                    short mapNum = ShortParser.parseShort(data, 10, 12, 16);
                    // Records start at character 12, after the count held in characters 10 to 12,
                    // and the final two characters are dropped. Each record is 138 characters: 8
                    // for the id, 128 for the hex-encoded name and 2 for the enable status. With a
                    // count of 2, the records are characters 0..138 and 138..276 of mapInfoHex.
                    String mapInfoHex = data.substring(12, data.length() - 2);
                    if (mapNum >= 1) {
                        for (int i = 0; i < mapNum; i++) {
                            String mapInfo = mapInfoHex.substring(i * 138, (i + 1) * 138);
                            String mapId = mapInfo.substring(0, 8);
                            String enableStatus = mapInfo.substring(mapInfo.length() - 2);
                            String mapName = mapInfo.substring(8, mapInfo.length() - 2);

                            // The id is read as unsigned hex into a long, so "0000001A" becomes
                            // 26. That decimal value is what onUseMap later matches.
                            long mapIdLong = Long.valueOf(mapId, 16);
                            String mapNameString = UIUtils.hexStr2Str(mapName);
                            short status = Integer.valueOf(enableStatus, 16).shortValue();
                            mapInfoList.add(new MapInfoBean(mapIdLong, status, mapNameString, "", ""));
                        }
                    }
                }
            }
            // The cloud config is refreshed once per activity; later parses go straight to the
            // history fetch.
            if (!cloudConfigUpdated) {
                updateCloudConfig(deviceId);
            } else {
                loadLaserMapHistory(deviceId);
            }
        }

    }

    /**
     * Returns the 138-character record whose id matches mapId, with its last two characters (the
     * enable status) replaced by "01". It returns an empty string when data is 12 characters or
     * fewer, when the count is below 1, or when no id matches. With mapId "26", a record starting
     * "0000001A" is returned ending in 01.
     */
    public String dealMapManagementData(String data, String mapId) {
        if (TextUtils.isEmpty(data) || data.length() <= 12) {
            return "";
        }
        short mapNum = ShortParser.parseShort(data, 10, 12, 16);
        String hexStr2 = data.substring(12, data.length() - 2);
        if (mapNum < 1) {
            return "";
        }
        for (int i = 0; i < mapNum; i++) {
            String hexStr3 = hexStr2.substring(i * 138, (i + 1) * 138);
            long mapIdLong = Long.valueOf(hexStr3.substring(0, 8), 16);
            if (!TextUtils.isEmpty(mapId) && mapId.equals(String.valueOf(mapIdLong))) {
                return hexStr3.substring(0, hexStr3.length() - 2) + "01";
            }
        }
        return "";
    }

    private void updateCloudConfig(String cid) {
        if (sweeperKit == null) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        sweeperKit.updateCloudConfig(cid, new IThingCloudConfigCallback() {
            @Override
            public void onConfigError(String code, String error) {
                setSaveTipsVisible(true);
                LogAppender.appendAndLog(new StringBuilder("errorCode = ").append(code).append("; errorMessage = "), error, "updateCloudConfig");
            }

            @Override
            public void onConfigSuccess(String inSign) {
                // Marks the config as done so later parses skip this call.
                cloudConfigUpdated = true;
                loadLaserMapHistory(deviceId);
            }
        });

    }

    /**
     * Asks the cloud for map history with the arguments 50 and 0. Each entry whose id equals a
     * parsed map id is downloaded through initLaserData. With no parsed maps, the save tips are
     * shown and nothing is requested. A null result changes nothing, while an empty list shows the
     * save tips.
     */
    public void loadLaserMapHistory(String deviceId) {
        if (mapInfoList == null || mapInfoList.isEmpty()) {
            setSaveTipsVisible(true);
            return;
        }
        if (sweeperKit == null) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        sweeperKit.getSweeperMultiMapHistoryData(deviceId, 50, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory data) {
                if (data != null) {
                    List<SweeperHistoryBean> historyBeans = data.getDatas();
                    if (historyBeans != null && !historyBeans.isEmpty()) {
                        // Every returned id, matched or not, replaces the previous
                        // deletingHistoryIds, so switching saving off deletes all of them.
                        deletingHistoryIds.clear();
                        for (SweeperHistoryBean sweeperHistoryBean : historyBeans) {
                            deletingHistoryIds.add(String.valueOf(sweeperHistoryBean.getId()));
                            for (MapInfoBean mapInfoBean : mapInfoList) {
                                // One download starts per matching entry. The downloads finish
                                // independently, and each result is merged into mapEditList on its
                                // own.
                                if (sweeperHistoryBean.getId() == mapInfoBean.getId()) {
                                    initLaserData(sweeperHistoryBean, mapInfoBean.getId(), mapInfoBean.getName(), mapInfoBean.getState());
                                    break;
                                }
                            }
                        }
                    } else {
                        setSaveTipsVisible(true);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                setSaveTipsVisible(true);
                LogUtil.d("getLaserMapData", "getLaserMapData" + errorMessage);
            }
        });
    }

    /**
     * Downloads the history file and passes its bytes to splitLaserMapFrames. A download failure
     * shows the save tips; exceptions thrown while starting the download are swallowed.
     */
    public void initLaserData(SweeperHistoryBean sweeperHistoryBean, long id, String name, int state) {
        if (sweeperKit == null) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        // The object name is the text after the first comma, so "b,maps/x" gives "maps/x". Without
        // a comma, indexOf gives -1 and the whole string is used.
        String fileName = sweeperHistoryBean.getFile().substring(sweeperHistoryBean.getFile().indexOf(",") + 1);
        LogUploadUtils.d(TextUtil.format("MapManagementNewActivity:initLaserData, deviceId:%s file:%s, mapId:%d, mapName:%s, state:%d", deviceId, fileName, id, name, state));
        try {
            sweeperKit.getSweeperByteData(sweeperHistoryBean.getBucket(), fileName, new IThingByteDataListener() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    setSaveTipsVisible(true);
                    LogUploadUtils.d(TextUtil.format("MapManagementNewActivity:initLaserData, onFailure code:%d, msg:%s", errorCode, errorMessage));
                }

                @Override
                public void onSweeperByteData(byte[] bytes) {
                    splitLaserMapFrames(bytes, id, name, state);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The map channel length comes from bytes 23 and 22, in that order, adjusted by
     * checkMapByteData against the file size, plus the 24-byte header. A length beyond the file
     * drops the map silently, without showing the save tips.
     */
    private void splitLaserMapFrames(byte[] mapDataArr, long id, String name, int state) {
        byte[] mapEditInfoArr = new byte[]{mapDataArr[23], mapDataArr[22]};
        int dataLenth_ = ByteDataUtils.byte2ToInt(mapEditInfoArr);
        dataLenth_ = ByteDataUtils.checkMapByteData(mapDataArr.length, dataLenth_) + 24;
        if(dataLenth_ > mapDataArr.length) { return; }
        // Everything after the map channel is the forbidden-zone channel. It can be empty, which
        // yields no zones.
        byte[] twoChannelArr = Arrays.copyOfRange(mapDataArr, dataLenth_, mapDataArr.length);// 二通道地图信息
        mapDataArr = Arrays.copyOfRange(mapDataArr, 0, dataLenth_);// 一通道地图信息
        dealLaserMapMultiFloor(mapDataArr, twoChannelArr, id, name, state, false);
    }

    /**
     * @param byteDataArrOfOneChannel 一通道地图模式参数(有房间分割区域ID)
     * @param byteDataArrOfForbidArea 二通道禁区模式参数
     */
    public void dealLaserMapMultiFloor(byte[] byteDataArrOfOneChannel, byte[] byteDataArrOfForbidArea, long id, String name, int state, boolean isShowSmallMap) {
        // Header fields are big-endian unsigned 16-bit values: width at bytes 4-5, height at 6-7,
        // robot x/y at 8-11 and dock x/y at 14-17. Positions are divided by 10, so bytes 0x0B 0xB8
        // give 3000 and then 300. Byte 0 is the format flag. The grid is centred on the screen
        // origin: a centre of 540 and W 400 give originX 340. Any exception shows the save tips.
        try {
            // 地图数据头长度
            final int MAP_DATA_MAP_OFFSET = 24;
            int W = ((byteDataArrOfOneChannel[5] & 0xFF) & 0xFF) + (((byteDataArrOfOneChannel[4] << 8) & 0xFF00) & 0xFF00);
            int H = ((byteDataArrOfOneChannel[7] & 0xFF) & 0xFF) + (((byteDataArrOfOneChannel[6] << 8) & 0xFF00) & 0xFF00);
            int inputRobotX = ((byteDataArrOfOneChannel[9] & 0xFF) & 0xFF) + (((byteDataArrOfOneChannel[8] << 8) & 0xFF00) & 0xFF00);
            inputRobotX /= 10;
            int inputRobotY = ((byteDataArrOfOneChannel[11] & 0xFF) & 0xFF) + (((byteDataArrOfOneChannel[10] << 8) & 0xFF00) & 0xFF00);
            inputRobotY /= 10;
            int inputDockX = ((byteDataArrOfOneChannel[15] & 0xFF) & 0xFF) + (((byteDataArrOfOneChannel[14] << 8) & 0xFF00) & 0xFF00);
            inputDockX /= 10;
            int inputDockY = ((byteDataArrOfOneChannel[17] & 0xFF) & 0xFF) + (((byteDataArrOfOneChannel[16] << 8) & 0xFF00) & 0xFF00);
            inputDockY /= 10;
            int originX = mapOriginX - (W / 2);
            int originY = mapOriginY - (H / 2);

            // The bytes after the header are LZ4-compressed cells. They are decompressed, then
            // passed through MapBeautify with the format flag, dimensions, model and submodel.
            byte[] tempMapZipData = new byte[byteDataArrOfOneChannel.length - MAP_DATA_MAP_OFFSET];
            System.arraycopy(byteDataArrOfOneChannel, MAP_DATA_MAP_OFFSET, tempMapZipData, 0, byteDataArrOfOneChannel.length - MAP_DATA_MAP_OFFSET);

            byte[] tempMapByteData = MapBeautify.mapBeautify(Lz4Util.safeDecompressorByte(tempMapZipData, 500000), byteDataArrOfOneChannel[0],
                    H ,W, deviceModel, TuyaDeviceHandleUtils.getInstance().getSubmodel());

            // One entry per cell in row-major order, index = y * W + x. roomId starts at -1, so
            // cells missing from a short decoded buffer keep id -1 and type 0.
            int size = W * H;
            int[] intMapData = new int[size];
            byte[] calculateMapData = new byte[size];
            int[] roomId = new int[size];
            Arrays.fill(roomId, -1);
            Set<Integer> roomIds = new HashSet<>();

            // Divisional format uses one byte per cell: the upper six bits are the room id and the
            // lower two bits the type, so 0x15 gives room 5, type 1.
            if (LaserSweeperMapProtocolHelper.isDivisional(byteDataArrOfOneChannel[0])) {
                for (int i = 0; i < size; i++) {
                    if (i < tempMapByteData.length) {
                        int id1 = (tempMapByteData[i] & 0xFC) >> 2;
                        byte type = (byte) (tempMapByteData[i] & 0x03);

                        roomId[i] = id1;
                        calculateMapData[i] = type;
                        roomIds.add(id1);
                    }
                }

                List<Integer> sortedRoomIds = new ArrayList<>(roomIds);
                Collections.sort(sortedRoomIds);
            } else {
                // In the plain format each byte packs four 2-bit cells, highest bits first, so
                // 0b01_00_10_11 gives types 1, 0, 2, 3. (size + 3) / 4 rounds up: size 10 reads 3
                // bytes. From the final byte only the cells below size are stored.
                for (int j = 0; j < (size + 3) / 4; j++) {
                    int type0 = (tempMapByteData[j] & 0xC0) >> 6;
                    int type1 = (tempMapByteData[j] & 0x30) >> 4;
                    int type2 = (tempMapByteData[j] & 0x0C) >> 2;
                    int type3 = tempMapByteData[j] & 3;
                    if (j != ((size + 3) / 4) - 1) {
                        calculateMapData[j * 4 + 0] = (byte) type0;
                        calculateMapData[j * 4 + 1] = (byte) type1;
                        calculateMapData[j * 4 + 2] = (byte) type2;
                        calculateMapData[j * 4 + 3] = (byte) type3;
                    } else {
                        calculateMapData[j * 4 + 0] = (byte) type0;
                        if (j * 4 + 1 < size) calculateMapData[j * 4 + 1] = (byte) type1;
                        if (j * 4 + 2 < size) calculateMapData[j * 4 + 2] = (byte) type2;
                        if (j * 4 + 3 < size) calculateMapData[j * 4 + 3] = (byte) type3;
                    }
                }
            }

            // (1)图片缩放
            float newZoom = 3.2f;
            float newCenterX;
            float newCenterY;
            float newScaleX;
            float newScaleY;
            // MapEdgeRightTB tracks the smallest x, MapEdgeRightLR the largest x, MapEdgeDownTB
            // the smallest y and MapEdgeDownLR the largest y. They start inverted so the first
            // counted cell sets them, and they keep these starting values when no cell is counted.
            int MapEdgeRightTB = W - 1;
            int MapEdgeDownTB = H - 1;
            int MapEdgeRightLR = 0;
            int MapEdgeDownLR = 0;

            // 房间分割配色
            Map<Integer, Integer> roomIdAndColor = null;
            // Room colours come from FourColorHelper only in the divisional format; otherwise the
            // map stays null.
            if (LaserSweeperMapProtocolHelper.isDivisional(byteDataArrOfOneChannel[0])) {
                roomIdAndColor = FourColorHelper.getFourColorMap(calculateMapData, roomId, W, H, byteDataArrOfOneChannel[0]);
            }

            for (int index = 0; index < size; index++) {
                // Cells of type 0 and 1 widen the bounding box. Types 2 and 3 do not, so they are
                // cropped away when they lie outside it.
                if (calculateMapData[index] == 0 || calculateMapData[index] == 1) {
                    // (2)地图边界选取
                    int indexX = index % W;
                    int indexY = index / W;
                    MapEdgeRightTB = Math.min(MapEdgeRightTB, indexX);
                    MapEdgeRightLR = Math.max(MapEdgeRightLR, indexX);
                    MapEdgeDownTB = Math.min(MapEdgeDownTB, indexY);
                    MapEdgeDownLR = Math.max(MapEdgeDownLR, indexY);
                }
                // In the divisional format, type-0 cells are coloured by room. Ids 5 to 31 take
                // the highlight colour FourColorHelper picked, or index 0 when it gave none. Id 0
                // is grey, and any other id, including -1, uses colorObstacle. In the plain
                // format, type-0 cells use colorObstacle.
                if (calculateMapData[index] == 0) {
                    int mapColor;
                    if (LaserSweeperMapProtocolHelper.isDivisional(byteDataArrOfOneChannel[0])) {
                        int cellRoomId = roomId[index];
                        if (cellRoomId >= 5 && cellRoomId < 32) {
                            int colorIndex;
                            if (roomIdAndColor == null || !roomIdAndColor.containsKey(cellRoomId)) {
                                colorIndex = 0;
                            } else {
                                colorIndex = roomIdAndColor.get(cellRoomId);
                            }
                            mapColor = FourColorHelper.COLOR_HIGHLIGHT[colorIndex];
                        } else if (cellRoomId == 0) {
                            mapColor = 0xFFC7C7C7;
                        } else {
                            mapColor = colorObstacle;
                        }
                    } else {
                        mapColor = colorObstacle;
                    }
                    if ("T1".equals(deviceModel)) {
                        // 不需要处理
                    }
                    intMapData[index] = mapColor;
                } else if (calculateMapData[index] == 1) {
                    intMapData[index] = colorMapFree;
                } else {
                    intMapData[index] = colorBackground;
                }
            }

            // (3)缩放方案
            if (MapEdgeRightLR == 0 || MapEdgeRightTB == W - 1) {
                // X placement: with no counted cell, or the smallest x still at W - 1, the map
                // sits at the screen centre with scale 0. A spread of cells centres on the middle
                // of the box: x from 100 to 300 with originX 340 gives 540, scaled by
                // computeXScale(200). A single column centres on that column with scale 0.
                newCenterX = screenCenterX;
                newScaleX = 0;
            } else if (MapEdgeRightTB != MapEdgeRightLR) {
                newCenterX = originX + (MapEdgeRightLR - MapEdgeRightTB) / 2.0f + MapEdgeRightTB;
                newScaleX = computeXScale(MapEdgeRightLR - MapEdgeRightTB);
            } else {
                newCenterX = originX + MapEdgeRightTB;
                newScaleX = 0;
            }

            // Y follows the same scheme, with layoutOriginY as the fallback centre and
            // computeYScale for the spread.
            if (MapEdgeDownLR == 0 || MapEdgeDownTB == H) {
                newCenterY = layoutOriginY;
                newScaleY = 0;
            } else if (MapEdgeDownTB != MapEdgeDownLR) {
                newCenterY = originY + (MapEdgeDownLR - MapEdgeDownTB) / 2.0f + MapEdgeDownTB;
                newScaleY = computeYScale(MapEdgeDownLR - MapEdgeDownTB);
            } else {
                newCenterY = originY + MapEdgeDownTB;
                newScaleY = 0;
            }

            // A zero scale on either axis falls back to a zoom of 3.2. Otherwise the smaller scale
            // wins so the box fits both ways: 3.2 and 9.06 give 3.2.
            if (newScaleY == 0 || newScaleX == 0) {
                newZoom = 3.2f;
            } else {
                newZoom = Math.min(newScaleY, newScaleX);
            }

            // (4)输出结果
            int mapCenterX = UIUtils.getFloatToInt(newCenterX);
            int mapCenterY = UIUtils.getFloatToInt(newCenterY);
            float newScaleRound = UIUtils.getFloatDecimal(newZoom, 1);
            // Box order is smallest x, largest x, smallest y, largest y; the edit bean stores this
            // same array.
            int[] newMapEdge_LU_RD = new int[4];
            newMapEdge_LU_RD[0] = MapEdgeRightTB;
            newMapEdge_LU_RD[1] = MapEdgeRightLR;
            newMapEdge_LU_RD[2] = MapEdgeDownTB;
            newMapEdge_LU_RD[3] = MapEdgeDownLR;

            // The crop starts 5 px before the leftmost/topmost cell, clamped at 0, and spans the
            // extent plus 10, which leaves 5 px on each side. For example, x from 100 to 300 gives
            // left 95 and width 210, so the crop covers 95..305. The grid width W and height H are
            // what these margins are measured against in the checks below.
            int cropShift = 5;
            int cropLX_RX = Math.max(newMapEdge_LU_RD[0] - cropShift, 0);
            int cropLY_RY = Math.max(newMapEdge_LU_RD[2] - cropShift, 0);
            int dx = newMapEdge_LU_RD[1] - newMapEdge_LU_RD[0];
            int dy = newMapEdge_LU_RD[3] - newMapEdge_LU_RD[2];
            int cropWidth = newMapEdge_LU_RD[1];
            int cropHeight = newMapEdge_LU_RD[3];

            // If at least 10 columns remain after cropLX_RX + dx, the crop takes dx + 10 columns:
            // W 400, left 95 and dx 200 leave 105, so the width is 210. With fewer remaining,
            // cropWidth becomes 0 and the crop below falls back to dx. When dx and cropLX_RX are
            // both 0, cropWidth keeps the largest x, which is then also 0.
            int nonCrop = W - dx - cropLX_RX;
            if (nonCrop >= 10) {
                cropWidth = dx + 10;
            } else if ((dx + cropLX_RX) != 0) {
                cropWidth = 0;
            }

            // Height follows the same rule, using H, dy and cropLY_RY.
            nonCrop = H - dy - cropLY_RY;
            if (nonCrop >= 10) {
                cropHeight = dy + 10;
            } else if ((dy + cropLY_RY) != 0) {
                cropHeight = 0;
            }

            // Forbidden zones are placed relative to the robot position, which getForbidPoint
            // takes as its origin.
            List<PointF[]> points = getForbidPoint(byteDataArrOfForbidArea, inputRobotX, inputRobotY);

            Bitmap map = null;
            try {
                // The bitmap is built at full grid size, and the zones and dock are drawn on it
                // before cropping, so they share the cells' coordinates. A zero or out-of-range
                // crop makes createBitmap throw; map is then null, but the entry is still added
                // below.
                map = Bitmap.createBitmap(intMapData, W, H, Bitmap.Config.ARGB_8888);
                // 绘制禁区、充电桩
                map = drawQuadOnBitmap(map, points, inputDockX, inputDockY);
                int newWidth = (cropWidth <= 0) ? MapEdgeRightLR - MapEdgeRightTB : cropWidth;
                int newHeight = (cropHeight <= 0) ? MapEdgeDownLR - MapEdgeDownTB : cropHeight;
                // 裁剪图片
                map = Bitmap.createBitmap(map, cropLX_RX, cropLY_RY, newWidth, newHeight);
            } catch (Exception e) {
                LogUploadUtils.d(TextUtil.format("MapManagementNewActivity:dealLaserMapMultiFloor, createBitmap exception, %s", TextUtil.getStackTraceAsString(e)));
                map = null;
            }

            // Small-map mode only stores the bitmap for getBitmap and leaves the list untouched;
            // this class itself passes false.
            if (isShowSmallMap) {
                resultBitmap = map;
                return;
            }
            MapDataBean mapDataBean = new MapDataBean(inputRobotX, inputRobotY, inputDockX, inputDockY, W, H, newScaleRound);
            // A state of 1 marks the map as in use.
            MapEditInfoBean editInfoSingleBean = new MapEditInfoBean(id, name, (state == 1), byteDataArrOfOneChannel, byteDataArrOfForbidArea, map, newMapEdge_LU_RD, new int[]{mapCenterX, mapCenterY}, mapDataBean);

            // An entry with the same id as the new map stops the loop, and the new map is
            // discarded. Reaching an entry whose id equals the last entry's adds the map, sorts
            // through sortMapEditList and copies usableMapList back. The loop breaks right after
            // changing the list, which would otherwise fail the for-each iterator.
            for(MapEditInfoBean mapEditInfoBean : mapEditList) {
                if (editInfoSingleBean.getMapID() == mapEditInfoBean.getMapID()) {
                    break;
                }
                if (mapEditInfoBean.getMapID() == mapEditList.get(mapEditList.size() - 1).getMapID()) {
                    mapEditList.add(editInfoSingleBean);
                    sortMapEditList(mapEditList); //排序插入

                    mapEditList.clear();
                    mapEditList.addAll(usableMapList);
                    break;
                }
            }
            // An empty list skips the loop, so the first map is added here.
            if (mapEditList.isEmpty()) {
                mapEditList.add(editInfoSingleBean);
            }

            // The reload hint shows only when exactly one map is listed.
            if (mapEditList.size() == 1) {
                binding.tvMapReloadDesc.setVisibility(View.VISIBLE);
            } else {
                binding.tvMapReloadDesc.setVisibility(View.GONE);
            }
            // A decoded map hides the save tips and closes the refresh header.
            setSaveTipsVisible(false);
            LogUploadUtils.d(TextUtil.format("MapManagementNewActivity:dealLaserMapMultiFloor mapEditInfoBeanList size%d", mapEditList.size()));
            mapAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUploadUtils.d(TextUtil.format("MapManagementNewActivity:dealLaserMapMultiFloor exception, %s", TextUtil.getStackTraceAsString(e)));
            setSaveTipsVisible(true);
        }
    }

    /**
     * 绘制禁区
     * @param src src
     * @param points points
     * @return map
     */
    public Bitmap drawQuadOnBitmap(Bitmap src, List<PointF[]> points, int inputDockX, int inputDockY) {
        // Copies src onto a new bitmap of the same size and config, then draws the dock icon and
        // fills each zone; src itself is not drawn on.
        Bitmap outputBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // The dock rect spans 4 by 5 pixels around the dock point: dock (200, 150) gives left 198,
        // top 148, right 202, bottom 153.
        Rect dockRect = new Rect(inputDockX-2, inputDockY-2, inputDockX+2, inputDockY+3);
        if (chargingPileBitmap != null) canvas.drawBitmap(chargingPileBitmap, null, dockRect, null);
        Paint paint = new Paint();
        paint.setColor(UIUtils.getColor(R.color.color_forbid_square));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        if (!points.isEmpty()) {
            for (PointF[] quad : points) {
                // Each zone is a closed, filled path through its corners, in the order
                // getForbidPoint produced them.
                Path path = new Path();
                path.moveTo(quad[0].x, quad[0].y);
                for (int i = 1; i < quad.length; i++) {
                    path.lineTo(quad[i].x, quad[i].y);
                }
                path.close();
                canvas.drawPath(path, paint);
            }
        }
        return outputBitmap;

    }

    /**
     * Converts device units to grid pixels by dividing by 10 and rounding with getFloatToInt, so
     * 1234 becomes 123.4 before rounding.
     */
    public int[] robotLocationToApp(int x, int y) {
        int[] location = new int[2];
        location[0] = UIUtils.getFloatToInt(x / 10.0f);
        location[1] = UIUtils.getFloatToInt(y / 10.0f);
        return location;
    }

    /**
     * Reads the zone channel as hex, 32 characters (16 bytes) per zone. Characters 0-8 give one
     * corner and 16-24 the opposite corner; characters 8-16 and 24-32 are skipped. An empty
     * channel, or a hex length that is not a multiple of 32, gives no zones, and a zone with a
     * null corner is dropped. Each kept zone becomes the rectangle (x1,y1), (x2,y1), (x2,y2),
     * (x1,y2).
     */
    public List<PointF[]> getForbidPoint(byte[] byteDataArrOfForbidArea, int originX, int originY) {
        List<PointF[]> quads = new ArrayList<>();
        String hexData = (UIUtils.byteToHex(byteDataArrOfForbidArea));
        if (!TextUtils.isEmpty(hexData) && hexData.length() % 32 == 0) {
            final int SINGLE_POINT_SIZE = 32;
            int cycle = hexData.length() / SINGLE_POINT_SIZE;
            for (int index = 0; index < cycle; index++) {
                String info_lu = hexData.substring(index * SINGLE_POINT_SIZE, index * SINGLE_POINT_SIZE + 8);
                String info_rd = hexData.substring(index * SINGLE_POINT_SIZE + 16, index * SINGLE_POINT_SIZE + 24);
                int[] pos_LU = TuyaDeviceHandleUtils.getOneRobotLocationData(info_lu);
                int[] pos_RD = TuyaDeviceHandleUtils.getOneRobotLocationData(info_rd);
                if (pos_RD != null && pos_LU != null) {
                    PointF[] quardPoint = new PointF[4];
                    int[] temp = robotLocationToApp(pos_LU[0], pos_LU[1]);
                    int x1 = getRealX(temp[0], originX);
                    int y1 = getRealY(temp[1], originY);
                    temp = robotLocationToApp(pos_RD[0], pos_RD[1]);
                    int x2 = getRealX(temp[0], originX);
                    int y2 = getRealY(temp[1], originY);
                    quardPoint[0] = new PointF(x1, y1);
                    quardPoint[1] = new PointF(x2, y1);
                    quardPoint[2] = new PointF(x2, y2);
                    quardPoint[3] = new PointF(x1, y2);
                    quads.add(quardPoint);
                }
            }
        }
        return quads;
    }

    /**
     * 将坐标换算到图片坐标系, 偏移出范围时为0
     *
     * @param x       x
     * @param originX originX
     * @return x
     */
    public int getRealX(int x, int originX) {
        // With originX 300, x -50 gives 250, and x -400 would go negative, so it gives 0.
        return (x < (-originX)) ? 0 : x + originX;
    }

    /**
     * 将坐标换算到图片坐标系, y 取负号, 偏移出范围时为0
     *
     * @param y       y
     * @param originY originY
     * @return y
     */
    public int getRealY(int y, int originY) {
        // The result is originY - y. With originY 200, y 50 gives 150, while y 250 would go
        // negative and gives 0 instead.
        return (y > originY ? 0 : originY - y);
    }

    /**
     * Fits a width extent of i pixels into the screen width minus 40 dp. The base scale is
     * screenWidth / 601 + 2.2: extents up to the width the base fills keep it, and wider ones
     * shrink to fit. With screenWidth 1080 and 40 dp = 120 px, the base is about 3.997 and the
     * threshold about 240. i 200 keeps 3.997, while i 300 gives 960 / 300 = 3.2.
     */
    protected float computeXScale(int i) {
        // 图片显示宽度
        int xScalePixels = screenWidth - UIUtils.dp2Px(40);
        float forceScale;
        float scaleRawTemp = UIUtils.getFloatDecimal(screenWidth / 601.0 + 2.2, 3);
        float xScale = UIUtils.getFloatDecimal((screenWidth - UIUtils.dp2Px(40)) / scaleRawTemp, 3);
        if (i >= xScale) {
            forceScale = UIUtils.getFloatDecimal(xScalePixels * 1.0f / i, 3);
        } else {
            forceScale = scaleRawTemp;
        }
        return forceScale;
    }

    /**
     * Fits a height extent into the screen height minus 176 dp. Extents of 10 or less return 0,
     * which makes the caller fall back to zoom 3.2. With height 2340 and 176 dp = 528 px, i 200
     * gives 1812 / 200 = 9.06.
     */
    protected float computeYScale(int i) {
        float forceScale = 0;
        // 图片显示高度
        int yScalePixels = screenHeight - UIUtils.dp2Px(156) - UIUtils.dp2Px(20);
        if (i > 10) {
            forceScale = UIUtils.getFloatDecimal(yScalePixels * 1.0f / i, 3);
        }
        return forceScale;
    }

    /**
     * Bitmap from the latest small-map decode. It is null until one runs, or when bitmap creation
     * failed.
     */
    public Bitmap getBitmap() {
        return resultBitmap;
    }

    /**
     * The map origin is the horizontal screen centre and a vertical point midway through the space
     * left after the top bar, navigation bar and status bar, moved down 56 dp.
     */
    private void initScreenMetrics() {
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        screenHeight = ScreenUtils.getScreenHeight(mContext);

        // 小地图显示在布局的中间
        screenCenterX = screenWidth / 2;
        int bottomNavigationHeight = AppUtils.getNavigationBarHeight(mContext);
        int statusBarHeight = AppUtils.getStatusBarHeight(mContext);
        int topBarHeight = UIUtils.dp2Px(156);
        // With height 2340, 156 dp = 468, navigation bar 126, status bar 72 and 56 dp = 168: (2340
        // - 468 - 126 - 72) / 2 + 168 = 1005.
        layoutOriginY = (screenHeight - topBarHeight - bottomNavigationHeight - statusBarHeight) / 2 + UIUtils.dp2Px(56);
        mapOriginY = layoutOriginY;
        mapOriginX = screenCenterX;
    }

    /**
     * Screen-derived origins and sizes, set by initScreenMetrics and read by the decode and scale
     * code.
     */
    private int mapOriginY;
    private int mapOriginX;

    private int layoutOriginY;

    private int screenWidth;
    private int screenHeight;
    private int screenCenterX;

    /**
     * Shown when the switch is tapped while on. Confirming publishes the switch-off string; the
     * state fields change only when that publish succeeds.
     */
    public void showCloseDialog() {
        String tip = UIUtils.getString(R.string.text_map_management_close);
        if (closeMapDialog == null) closeMapDialog = new NewConfimDialog(mContext);
        closeMapDialog.setCanback(false);
        closeMapDialog.showDialog(tip, res -> {
            if (res) {
                publishSwitchDps("aa0002000002");
            }
        });
    }

    /**
     * Reuses one lazily created dialog. Confirming passes the two-digit number to deleteLaserMap.
     */
    private void showDeleteMapDialog(String deleteMapNum) {
        // 删除地图逻辑
        if (deleteMapDialog == null) deleteMapDialog = new NewConfimDialog(mContext);
        String title = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        deleteMapDialog.showDialog("", UIUtils.getString(R.string.text_map_delete_tips), title, cancel, res -> {
            if (res) deleteLaserMap(deleteMapNum);
        });
    }

    private void deleteLaserMap(String deleteMapNum) {
        // The frame appends the number, the digit 4 and the number plus 2: "02" gives
        // "AA0002420244", "01" gives "AA0002420143" and "00" gives "AA0002420042".
        String sendBuffer = "AA000242" + deleteMapNum + "4" + (Integer.parseInt(deleteMapNum) + 2);

        TuyaDeviceHandleUtils.getInstance().startLaserPose(sendBuffer, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(UIUtils.getString(R.string.text_map_delete_success));
                // Success shows a toast and dismisses the dialog. The list is rebuilt when the map
                // LiveData next delivers a changed string; errors are ignored.
                deleteMapDialog.dismiss();
            }
        });
    }

    /**
     * @param prevNum       前一个数字
     * @param nextNum       后一个数字
     * @param currentIndex   前一个数字下标
     * @param nextIndex     后一个数字下标
     * @param list          list
     */
    private void removeDuplicateMaps(int prevNum, int nextNum, int currentIndex, int nextIndex, List<MapEditInfoBean> list) {
        // 重复的删除掉
        if (prevNum == nextNum) {
            // While the next entry has the same number as prevNum, it is removed and the entry
            // that slides into nextIndex is checked again. [map1, map2, map2, map2] with indexes 1
            // and 2 ends as [map1, map2]. A larger prevNum swaps the two entries instead. Numbers
            // come from the name after its first three characters, so "map2" gives 2.
            list.remove(nextIndex);
            if (list.size() > nextIndex) {
                int newNextNum = Integer.parseInt(list.get(nextIndex).getMapName().trim().substring(3));
                removeDuplicateMaps(prevNum, newNextNum, currentIndex, nextIndex, list);
            }
        } else if (prevNum > nextNum) {
            // 互换
            MapEditInfoBean temp = list.get(currentIndex);
            list.set(currentIndex, list.get(nextIndex));
            list.set(nextIndex, temp);
        }

    }

    /**
     * 删除记录
     */
    private void deleteStoredHistory(String deviceId) {
        // Deletes the ids gathered by the latest loadLaserMapHistory; if none were loaded, the
        // list is empty. Results are only logged.
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().deleteSweeperHistoryData(deviceId, deletingHistoryIds, new IThingDelHistoryCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("errorCode = ", errorCode, "； errorMessage = ", errorMessage, "deleteMultiMap");
            }

            @Override
            public void onSuccess() {
                LogUtil.d("deleteMultiMap", "onSuccess");
            }
        });
    }

    /**
     * 删除指定历史记录
     *
     * @param deviceId    deviceId
     * @param historyIdList 历史记录列表
     */
    private void deleteHistoryList(String deviceId, List<String> historyIdList) {
        // Same deletion for an explicit id list, used after a reset.
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().deleteSweeperHistoryData(deviceId, historyIdList, new IThingDelHistoryCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("errorCode = ", errorCode, "； errorMessage = ", errorMessage, "deleteMultiMap");
            }

            @Override
            public void onSuccess() {
                LogUtil.d("deleteMultiMap", "onSuccess");
            }
        });
    }

    /**
     * Fetches history with the arguments 50 and 0 and deletes every returned id; an empty result
     * deletes nothing.
     */
    private void fetchMapHistory(String deviceId) {
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().getSweeperMultiMapHistoryData(deviceId, 50, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory data) {
                if (data != null && !data.getDatas().isEmpty()) {
                    List<String> historyIds = new ArrayList<>();
                    for (SweeperHistoryBean sweeperHistoryBean : data.getDatas()) {
                        historyIds.add(String.valueOf(sweeperHistoryBean.getId()));
                    }
                    deleteHistoryList(deviceId, historyIds);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("errorCode = ", errorCode, "; errorMessage = ", errorMessage, "getMultiMapData");
            }
        });
    }

    /**
     * Offered when creating a map while saving is off. The left choice publishes the switch-on
     * string. The right choice starts work, unless the robot is off its pile while the device's
     * save switch reads "1"; then the pile prompt is shown instead.
     */
    public void showMapSaveSwitchTips() {
        if (saveSwitchDialog == null) saveSwitchDialog = new NewConfimDialog(mContext);
        String title = UIUtils.getString(R.string.text_map_save_switch_dialog_title);
        String content = UIUtils.getString(R.string.text_map_save_switch_dialog_content);
        String left = UIUtils.getString(R.string.text_open_map_switch);
        String right = UIUtils.getString(R.string.text_continue_work);
        int resId1 = R.drawable.bg_register_button;
        int resId2 = R.drawable.bg_register_button_okp;
        int resId3 = R.drawable.bg_register_button_useer;
        int bgColorId = ColorUtils.setImageResource(resId1, resId2, resId3);
        int textColorId1 = UIUtils.getColor(com.quatator.library.R.color.color_main);
        int textColorId2 = UIUtils.getColor(com.quatator.library.R.color.color_main_okp);
        int textColorId3 = UIUtils.getColor(com.quatator.library.R.color.color_main_useer);
        int textColorId = ColorUtils.setColor(textColorId1, textColorId2, textColorId3);
        // The cancel button gets one of three drawable variants and one of three text colours
        // through ColorUtils. showOnChargingPileTips resets these on the same dialog.
        saveSwitchDialog.setCancelBgAndTextColor(bgColorId, textColorId);
        saveSwitchDialog.showDialog(title, content, left, right, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean res) {
                if (res) {
                    publishSwitchDps("aa0002000103");
                } else {
                    boolean isPileCharging = TuyaDeviceHandleUtils.getInstance().getOnChargingPile();
                    String switchSaveMap = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
                    if (!isPileCharging && "1".equals(switchSaveMap)) {
                        if (DoubleUtils.isFastDoubleClick()) return;
                        showOnChargingPileTips();
                    } else {
                        startWork();
                    }
                }
            }
        });
    }

    /**
     * Shares the saveSwitchDialog field with showMapSaveSwitchTips. Any answer dismisses the
     * dialog and clears the field, so the next prompt builds a new one; confirming starts work.
     */
    public void showOnChargingPileTips() {
        LogUtil.d(TAG, "点击了新建地图");
        if (saveSwitchDialog == null) saveSwitchDialog = new NewConfimDialog(mContext);
        String title = UIUtils.getString(R.string.text_charging_pile_dialog_title);
        String content = UIUtils.getString(R.string.text_device_not_on_pile_tips_desc);
        String left = UIUtils.getString(R.string.text_continue_work);
        String right = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        saveSwitchDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        saveSwitchDialog.showDialog(title, content, left, right, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean res) {
                if (res) {
                    startWork();
                }
                saveSwitchDialog.dismiss();
                saveSwitchDialog = null;
            }
        });
    }

    /**
     * Sends the start command. On success it asks other screens to close and finishes, while an
     * error leaves the screen open.
     */
    public void startWork() {
        TuyaDeviceHandleUtils.getInstance().switchGo(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                // unused
            }

            @Override
            public void onSuccess() {
                EventBusHelper.post("close_activity", EventBus.getDefault());
                finish();
            }
        });
    }

    /**
     * Showing the tips also empties mapEditList so no stale maps stay listed. Every call closes
     * the refresh header or footer, which is how a pull-to-refresh ends after any load outcome.
     */
    private void setSaveTipsVisible(boolean visible) {
        if (visible) {
            binding.llMapSaveTipsN3.setVisibility(View.VISIBLE);
            // 清空地图控件
            if (mapEditList != null && mapEditList.size() > 0) {
                mapEditList.clear();
                mapAdapter.notifyDataSetChanged();
            }
        } else {
            binding.llMapSaveTipsN3.setVisibility(View.GONE);
        }
        binding.mRefreshLayout.closeHeaderOrFooter();
    }

    /**
     * Blocks refresh for 3 seconds. The timer fires on the main thread, disposes its subscription
     * and allows refresh again.
     */
    private void startRefreshTimer() {
        refreshAllowed = false;
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        refreshDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (refreshDisposable != null && !refreshDisposable.isDisposed()) refreshDisposable.dispose();
                        refreshAllowed = true;
                    }
                });
    }

    /**
     * Only the first in-use map is kept, at the front; later in-use maps are dropped. The unused
     * maps follow, sorted ascending by the number after "map", with duplicate numbers removed.
     * [map3 unused, map1 in use, map2 unused] gives [map1, map2, map3]. A name that fails to parse
     * stops the sort where it is, but the unused maps are still appended.
     */
    private void sortMapEditList(List<MapEditInfoBean> beanList) {
        usableMapList.clear();
        unusedMapList.clear();
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isUseMap()) {  // 最前面
                if (usableMapList.size() == 0) usableMapList.add(beanList.get(i));
            } else {
                unusedMapList.add(beanList.get(i));
            }
            // Sorting runs once, after the last entry has been classified; a single unused map is
            // appended directly.
            if (i == beanList.size() - 1) {  // 最后一个item
                if (unusedMapList.size() == 1) {
                    usableMapList.add(unusedMapList.get(0));
                } else if (unusedMapList.size() >= 2) {
                    try {
                        //升序排列
                        for (int m = 0; m < unusedMapList.size() - 1; m++) {
                            // Exchange sort: each later entry with a smaller number is swapped
                            // into position m.
                            for (int n = m + 1; n < unusedMapList.size(); n++) {
                                int packageName1 = Integer.parseInt(unusedMapList.get(m).getMapName().trim().substring(3));
                                int packageName2 = Integer.parseInt(unusedMapList.get(n).getMapName().trim().substring(3));
                                //优化规则，降序和重复的一块处理
                                if (packageName1 > packageName2) {
                                    MapEditInfoBean currentInfo = unusedMapList.get(m);
                                    unusedMapList.set(m, unusedMapList.get(n));
                                    unusedMapList.set(n, currentInfo);
                                }
                                // 2、重复处理：前面的点一直循环到重复的，删除
                                if (packageName1 == packageName2) {
                                    // The later duplicate is removed, and removeDuplicateMaps
                                    // handles the entry that moves into position n. The loop then
                                    // advances n, so this loop does not compare the moved entry
                                    // again.
                                    unusedMapList.remove(n);  // 先删除后面重复的那个
                                    if (unusedMapList.size() > n) {
                                        int newPackageName2 = Integer.parseInt(unusedMapList.get(n).getMapName().trim().substring(3));
                                        removeDuplicateMaps(packageName1, newPackageName2, m, n, unusedMapList);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    usableMapList.addAll(unusedMapList);
                }
            }
        }
    }
}
