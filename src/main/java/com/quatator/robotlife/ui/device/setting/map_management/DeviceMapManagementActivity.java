/*
 * Shows a sweeper device's saved maps and lets the user turn map saving on or off, use a map or
 * open its detail. Map-list frames arrive as hex strings, either from the cached map data or
 * through mapLiveData, and parseMapData turns them into mapInfoList. Each MapInfoBean the view
 * model then posts is matched to an entry, rendered and merged into mapManageDataList, which backs
 * the RecyclerView. The flags loading and pendingRefresh decide which incoming frame gets parsed,
 * and processedCount gathers view-model results until a batch is complete. Turning saving off
 * deletes the sweeper history whose ids came from the view model's history list.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.bean.MapManageDataBean;
import com.quatator.robotlife.databinding.ActivityMapManagementBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.dialog.CustomDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.HandleMapDataUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.quatator.robotlife.helper.EventBusHelper;

public class DeviceMapManagementActivity extends BaseActivity {

    public ActivityMapManagementBinding binding;

    /**
     * Save-map switch value read when the screen opens. Only the string "1" counts as on, and the
     * same check decides whether parseMapData shows the loading dialog.
     */
    public String switchSaveMap;
    /**
     * Number of MapInfoBean results handled since the last complete batch. It goes back to 0 once
     * it matches viewModel.getMapDataCount().
     */
    public int processedCount;
    /**
     * Entries parsed from the latest list frame, each with id, name and in-use state. It is
     * cleared at the start of each accepted parse and used to name, order and select the rows.
     */
    public List<MapInfoBean> mapInfoList = new ArrayList<>();
    /**
     * Rows shown by the adapter. Each row is a view-model MapInfoBean whose id matched an entry in
     * mapInfoList, together with its rendered bitmap.
     */
    public List<MapManageDataBean> mapManageDataList = new ArrayList<>();
    public MapManageAdapter adapter;
    public String deviceId, mapData;
    public NewConfimDialog confirmDialog;
    /**
     * Mirror of the switch state. It is set from switchSaveMap, from the mapSwitch LiveData and
     * from the success callbacks of both send methods.
     */
    public boolean mapSwitchOn;
    /**
     * While true, each non-empty mapLiveData value is parsed as a first load. It is set before
     * requests that expect a fresh list and cleared only when a MapInfoBean arrives.
     */
    public boolean loading = false;
    public DeviceMapManagementViewModel viewModel;
    public NewConfimDialog useMapTipDialog;
    /**
     * Latest status text from the device helper, null until the first update. It is compared with
     * the localized sleep, standby and charging strings before a map may be used.
     */
    public String deviceStatus;
    public CustomDialog loadingDialog;
    /**
     * While true, the next valid mapLiveData value is parsed with isFirst false. It is set after a
     * full batch and on later switch-on events.
     */
    public boolean pendingRefresh;
    /**
     * Cleared by the first "1" from mapSwitch, so only later "1" values set pendingRefresh.
     */
    public boolean firstLoad=true;
    /**
     * This "T1" default is replaced in initView by the intent extra. The extra is null when the
     * one-argument startActivity opened the screen.
     */
    public String deviceModel="T1";
    /**
     * Read once, when the activity object is constructed, and not refreshed afterwards.
     */
    public String submodel= TuyaDeviceHandleUtils.getInstance().getSubmodel();

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(DeviceMapManagementActivity.this, R.layout.activity_map_management);
        binding.setLifecycleOwner(DeviceMapManagementActivity.this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceMapManagementViewModel.class);
        viewModel.setContext(this);
        initView();
        // initRecyclerView creates the adapter that the observers and callbacks call
        // notifyDataSetChanged on. That is why it runs before observeLiveData and initData.
        initRecyclerView();
        observeLiveData();
        // initData runs last so that every LiveData observer is registered before the first list
        // request goes out.
        initData();


    }

    /**
     * A cached frame of at least 152 characters is parsed directly with isFirst false. An empty,
     * null or shorter cache instead sets loading and requests the list, so the mapLiveData
     * observer handles the reply.
     */
    private void initData() {
        mapData = TuyaDeviceHandleUtils.getInstance().getMapData();
        if (!TextUtils.isEmpty(mapData)) {
            if (mapData.length() >= 152) {
                binding.llDataNull.setVisibility(View.GONE);
                parseMapData(mapData, false);
            } else {
                loading = true;
                startLaserPose4("aa0002380038");
            }
        } else {
            loading = true;
            startLaserPose4("aa0002380038");
        }
    }

    /**
     * Chooses the save-tips layout, reads the intent extras and sets up the save switch. The
     * switch can slide only while saving is off, so sliding can only turn saving on; a tap while
     * saving is on asks for confirmation before turning it off.
     */
    private void initView() {
        String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
        // The listed model names, the M330, M3 and plus variants, and the submodels M1-02, M1-03
        // and T1-oppo get the N3 tips. Every other model gets the M1 tips.
        if("N3".equals(deviceModelName)|| "L5".equals(deviceModelName) || "L7".equals(deviceModelName)|| "N50".equals(deviceModelName) || "M1-02".equals(submodel)|| "M1-03".equals(submodel) ||"M2".equals(deviceModelName)||"M2 Pro".equals(deviceModelName)||"M2S".equals(deviceModelName)||"M2S Pro".equals(deviceModelName) || "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName)
                || "T1-oppo".equals(submodel) || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM330Series())
                || EquipmentConfig.Companion.getM2Plus().equals(deviceModelName) || EquipmentConfig.Companion.getM2LPlus().equals(deviceModelName) || EquipmentConfig.Companion.getM2SPlus().equals(deviceModelName)
                || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM3Series())
        ) {
            binding.llMapSaveTipsN3.setVisibility(View.VISIBLE);
            binding.llMapSaveTipsM1.setVisibility(View.GONE);
        } else {
            binding.llMapSaveTipsN3.setVisibility(View.GONE);
            binding.llMapSaveTipsM1.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceModel = intent.getStringExtra("deviceModelName");
        switchSaveMap = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();


        // Only the exact value "1" turns the switch on. Null, empty or any other value leaves
        // saving off.
        if (!TextUtils.isEmpty(switchSaveMap) && "1".equals(switchSaveMap)) {
            binding.slideSwitch.setState(true);
            mapSwitchOn = true;
            binding.llMapList.setVisibility(View.VISIBLE);
        } else {
            binding.slideSwitch.setState(false);
            mapSwitchOn = false;
            binding.llMapList.setVisibility(View.GONE);
            // When saving is off on entry, the stored sweeper history for the device is deleted:
            // historyIds is still empty here, so the saved maps go once the history has loaded.
            if (!TextUtils.isEmpty(deviceId)) {
                deleteHistory(deviceId);
            }
        }
        binding.slideSwitch.setSlideable(!mapSwitchOn);

        // Taps matter only while saving is on. The off command is picked by model, the same way as
        // in the slide listener below.
        binding.slideSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapSwitchOn) {

                    // T1 devices other than the T1-oppo submodel send a boolean under JSON key 106
                    // through sendMapSwitch; all others send a hex command under key 112. When
                    // deviceModel is null, "T1".equals fails and the key 112 path is taken.
                    if("T1".equals(deviceModel) && !"T1-oppo".equals(submodel)){
                        showDialog(false);
                    }else {
                        showDialog("aa0002000002");
                    }
                }
            }
        });
        // open and close only send the command. mapSwitchOn and the list visibility change later,
        // in the send callbacks, once publishing succeeds.
        binding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                if("T1".equals(deviceModel) && !"T1-oppo".equals(submodel)){
                    sendMapSwitch(true);
                }else {
                    sendDpsCommand("aa0002000103");
                }
            }

            @Override
            public void close() {
                if("T1".equals(deviceModel) && !"T1-oppo".equals(submodel)){
                    sendMapSwitch(false);
                }else {
                    sendDpsCommand("aa0002000002");
                }
            }
        });

    }

    /**
     * Passes no model name, so deviceModel becomes null and the key 112 command path is used.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceMapManagementActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
    /**
     * Also passes the model name, which initView copies into deviceModel.
     */
    public static void startActivity(Context context, String deviceId,String deviceModelName) {
        Intent intent = new Intent(context, DeviceMapManagementActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceModelName", deviceModelName);
        context.startActivity(intent);
    }
    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Wires the observers that carry a frame through parsing, history loading and view-model map
     * results, up to the final adapter refresh.
     */
    private void observeLiveData() {

        TuyaDeviceHandleUtils.getInstance().mapSwitch.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // A "0" means saving is off on the device. The list is requested again, the rows
                // are cleared and the switch is made slideable so it can be turned back on.
                if (!TextUtils.isEmpty(value) && "0".equals(value)) {
                    startLaserPose4("aa0002380038");
                    mapManageDataList.clear();
                    adapter.notifyDataSetChanged();
                    mapSwitchOn = false;
                    binding.slideSwitch.setState(false);
                    binding.slideSwitch.setSlideable(true);
                    binding.mapData.setVisibility(View.GONE);

                } else if (!TextUtils.isEmpty(value) && "1".equals(value)) {
                    mapSwitchOn = true;
                    if (!firstLoad){ // 首次不需要请求
                        pendingRefresh = true;
                    }
                    firstLoad = false;

                    binding.slideSwitch.setState(true);
                    binding.slideSwitch.setSlideable(false);
                    binding.mapData.setVisibility(View.VISIBLE);
                }
            }
        });
        TuyaDeviceHandleUtils.getInstance().deviceStatus.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                deviceStatus = value;
            }
        });
        viewModel.clearData.observe(this, new Observer() {
            @Override
            public void onChanged(Object strings) {
                List<String> list = (List<String>) strings;
                handleClearList(list);
            }

            private void handleClearList(List<String> strings) {
            }
        });
        // Only false has an effect here: it closes the loading dialog.
        viewModel.mapBin.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean) {
                    dismissLoadingDialog();
                }
            }
        });
        viewModel.visibleView.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ifVisible) {
                if (ifVisible) {
                    binding.llDataNull.setVisibility(View.GONE);
                } else {
                    dismissLoadingDialog();
                    binding.llDataNull.setVisibility(View.VISIBLE);
                }
            }
        });
        // Two flags gate parsing. With loading set, a frame of 152 or more characters is parsed as
        // a first load, while shorter or empty frames show the empty view. With pendingRefresh
        // set, a valid frame is parsed with isFirst false. A parse in the first block clears
        // pendingRefresh, so one value is never parsed twice.
        TuyaDeviceHandleUtils.getInstance().mapLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {

                if (loading) {
                    if (!TextUtils.isEmpty(value) && value.length() < 152) {
                        binding.llDataNull.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(value)) {
                        binding.llDataNull.setVisibility(View.GONE);
                        parseMapData(value, true);
                        pendingRefresh = false;
                    } else {
                        binding.llDataNull.setVisibility(View.VISIBLE);
                    }
                }

                // An empty value leaves the views as they are and keeps pendingRefresh set.
                if (pendingRefresh) {
                    if (!TextUtils.isEmpty(value) && value.length() < 152) {
                        binding.mapData.setVisibility(View.GONE);
                        binding.llDataNull.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(value)) {
                        binding.mapData.setVisibility(View.VISIBLE);
                        binding.llDataNull.setVisibility(View.GONE);
                        parseMapData(value, false);
                        pendingRefresh = false;
                    }
                }
            }
        });
        // A non-empty history list replaces historyIds and passes every bean to initLaserData. An
        // empty list leaves historyIds unchanged, closes the dialog and shows the empty view.
        viewModel.SweeperHistoryBeanLiveData.observe(this, new Observer<List<SweeperHistoryBean>>() {
            @Override
            public void onChanged(List<SweeperHistoryBean> sweeperHistoryBeans) {
                if (sweeperHistoryBeans.size() > 0) {
                    historyIds.clear();
                    for (int i = 0; i < sweeperHistoryBeans.size(); i++) {
                        SweeperHistoryBean sweeperHistoryBean = sweeperHistoryBeans.get(i);
                        historyIds.add(String.valueOf(sweeperHistoryBean.getId()));
                        viewModel.initLaserData(sweeperHistoryBean);
                    }
                    binding.llDataNull.setVisibility(View.GONE);
                    // With map saving off, the saved maps are deleted now that their ids are known.
                    if (!mapSwitchOn && !TextUtils.isEmpty(deviceId)) {
                        deleteHistory(deviceId);
                    }
                } else {
                    dismissLoadingDialog();
                    binding.llDataNull.setVisibility(View.VISIBLE);
                }
            }
        });
        // Turns each bean into one row: its map and forbidden-area bytes are rendered with
        // dealLaserMapMultiFloor, then name and state are copied from the mapInfoList entry with
        // the same id. A bean with no matching id is dropped, and so is one whose trimmed name
        // already appears among the rows.
        viewModel.MapInfoBeanLiveData.observe(this, new Observer<MapInfoBean>() {
            @Override
            public void onChanged(MapInfoBean bean) {

                // Both byte arrays are kept in the row, so the detail screen can receive them on
                // click.
                byte[] mapValue = bean.getMapData();
                byte[] forbiddenValue = bean.getForbiddenData();

                int height = bean.getData().get(0);
                List<Byte> mapByteList = viewModel.getOutputMapHouseData(bean.getData()).getMapByteList();
                int[] widthHeight = viewModel.getWidthHeight(bean.getData());
                int width = widthHeight[0];
                int height1 = widthHeight[1];

                viewModel.getMapMainMaxXY(mapByteList, width, height1);

                MapManageDataBean bean2 = new MapManageDataBean(bean.getId(), "map1", bean.getTime(), null, mapValue, forbiddenValue);
                Bitmap bitmap = HandleMapDataUtils.getInstance().dealLaserMapMultiFloor(mapValue, forbiddenValue, true, deviceModel, false);
                bean2.setBitmap(bitmap);


                long timeId = bean.getId();
                // Example: if a row named "Map1 " already exists and the matching entry is named
                // "Map1", trim makes the names equal and the new bean is not added.
                for (int k = 0; k < mapInfoList.size(); k++) {
                    long id = mapInfoList.get(k).getId();
                    if (timeId == id) {
                        bean2.setMapName(mapInfoList.get(k).getName());
                        bean2.setState(mapInfoList.get(k).getState());
                        boolean isRepeat = false;
                        if (mapManageDataList.size() > 0) {
                            for (MapManageDataBean globalMapData : mapManageDataList) {
                                String mapName = globalMapData.getMapName().trim();
                                String name = mapInfoList.get(k).getName().trim();
                                if (mapName.equals(name)) {
                                    isRepeat = true;
                                    break;
                                }
                            }
                            if (!isRepeat) {
                                mapManageDataList.add(bean2);
                            }
                        } else {
                            mapManageDataList.add(bean2);
                        }

                        break;
                    }
                }
                // The loop keeps the last row with state 1 and swaps it into position 0.
                int pos = -1;
                for (int z = 0; z < mapManageDataList.size(); z++) {
                    int state = mapManageDataList.get(z).getState();
                    if (state == 1) {
                        pos = z;
                    }
                }
                // loading is cleared on the first bean, so later mapLiveData values no longer take
                // the first-load branch.
                loading = false;
                if (pos != -1 && pos != 0) {
                    Collections.swap(mapManageDataList, pos, 0);
                }

                // Orders rows by the number after the first three characters of the name, e.g.
                // "Map2" comes before "Map10" because 2 < 10. A pair compares as equal when either
                // name is empty or at most three characters long, or when either row has state 1.
                if (mapManageDataList.size() >= 2) {
                    Collections.sort(mapManageDataList, new Comparator<MapManageDataBean>() {
                        @Override
                        public int compare(MapManageDataBean first, MapManageDataBean second) {
                            // 先处理空值情况
                            String name1 = first.getMapName().trim();
                            String name2 = second.getMapName().trim();
                            if (TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)
                                    || name1.length() <= 3 || name2.length() <= 3) {
                                return 0;
                            }

                            int state1 = first.getState();
                            int state2 = second.getState();
                            if(state1 ==1 || state2 ==1){
                                return 0;
                            }
                            name1 = name1.substring(3, name1.length());
                            name2 = name2.substring(3, name2.length());
                            return Integer.compare(UIUtils.convertToInt(name1,0),UIUtils.convertToInt(name2,0));
                        }
                    });
                }
                // The adapter is refreshed once per batch. When the count reaches
                // viewModel.getMapDataCount(), the dialog closes, pendingRefresh is set for the
                // next frame and the counter starts again from 0. If fewer results arrive, this
                // refresh does not happen.
                processedCount++;
                if (viewModel.getMapDataCount() == processedCount) {
                    adapter.notifyDataSetChanged();
                    dismissLoadingDialog();
                    pendingRefresh = true;
                    processedCount = 0;
                }


            }
        });
    }

    /**
     * Ids of the history entries last reported by the view model. The list stays empty until the
     * first non-empty history list arrives.
     */
    public List<String> historyIds = new ArrayList<>();
    /**
     * Asks the sweeper kit SDK to delete the history entries in historyIds for this device. On
     * success the map list is requested again and the rows are cleared; on failure only the error
     * codes are logged.
     */
    private void deleteHistory(String deviceId) {
        //delete history
        IThingSweeperKitSdk iThingSweeperKitSdk = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class);
        iThingSweeperKitSdk.getSweeperInstance().deleteSweeperHistoryData(deviceId, historyIds, new IThingDelHistoryCallback() {
            @Override
            public void onSuccess() {
                startLaserPose4("aa0002380038");
                mapManageDataList.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e("onError", "errorCode = " + errorCode + "\uff1b errorMessage = " + errorMessage);
            }
        });
    }

    /**
     * Creates the loading dialog on first use and reuses it afterwards, showing it only if it is
     * not already visible.
     */
    private void showLoadingDialog2() {
        if (loadingDialog == null) {
            loadingDialog = new CustomDialog(mContext);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * Sends a command through startLaserPose. Both callbacks only log, and the screen reacts
     * solely to what arrives on the observed LiveData.
     */
    private void startLaserPose4(String cmd) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(cmd, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                Log.d("useMap", "onSuccess()");
            }

            @Override
            public void onError(String code, String error) {

                BindLogger.logMessage("code = ", code, "; error = ", error, "useMap");
            }
        });
    }


    /**
     * Parses a hex map-list frame into mapInfoList and then calls initCloudConfig for the device.
     * A frame is accepted if it is longer than nine characters, starts with aa00, has type 39 at
     * characters 6–8 and a length byte of at least 0x48 at characters 4–6. A frame with another
     * prefix is ignored entirely. When isFirst is true, a short, empty or non-39 frame shows the
     * empty view; when false, it triggers a new list request. A too-small length byte always shows
     * the empty view and also requests again when isFirst is false.
     */
    public final void parseMapData(String value, boolean isFirst) {
        LogUtil.d("MainActivity", "value:" + value);
        if (!TextUtils.isEmpty(value) && value.length() > 9) {
            String prefix = value.substring(0, 4);
            if (prefix.equals("aa00")) {
                 String meg = value.substring(6, 8);
                if (meg.equals("39")) {
                    mapInfoList.clear();
                    mapManageDataList.clear();
                    // The length byte is read as hex, e.g. "48" gives 72, which passes the 0x48
                    // check.
                    int dataLength = Integer.valueOf(value.substring(4, 6), 16);
                    List<String> dataList = new ArrayList<>();
                    if (dataLength >= 0x48) {
                        int headLength = 10;
                        int totalSize = 12;
                        int mapCount = Integer.valueOf(value.substring(headLength, totalSize), 16).shortValue();
                        // map entries between the header and the trailing checksum byte
                        String allInfo = value.length() >= totalSize + 2
                                ? value.substring(totalSize, value.length() - 2) : "";
                        // availableCount caps the loop so a declared count larger than the payload
                        // never reads past the string. For example, a 280-character payload holds
                        // 2 full entries of 138 characters.
                        int availableCount = allInfo.length() / (69 * 2);
                        if (mapCount >= 1) {
                            for (int i = 0; i < mapCount && i < availableCount; i++) {
                                // In each 138-character entry, characters 0–8 hold the id, 136–138
                                // the in-use byte, and the 128 characters between them the hex
                                // name that hexStr2Str decodes.
                                String item = allInfo.substring(69 * i * 2, (69 * (i + 1) * 2));
                                String itemId = item.substring(0, 8);
                                String isUse = item.substring(item.length() - 2, item.length());
                                String hexName = item.substring(8, item.length() - 2);
                                String mapName = UIUtils.hexStr2Str(hexName);

                                MapInfoBean infoBean = new MapInfoBean(Long.valueOf(itemId, 16), Integer.valueOf(isUse, 16).shortValue(), mapName, itemId, hexName);
                                mapInfoList.add(infoBean);
                            }
                        }
                        if (isFirst){
                            adapter.notifyDataSetChanged();
                        }

                        // The loading dialog appears only if saving was on when the screen opened.
                        // It closes when the batch completes or the view model reports no data.
                        if (!TextUtils.isEmpty(switchSaveMap) && "1".equals(switchSaveMap)){
                            showLoadingDialog2();
                        }

                        // 去获取detail
                        viewModel.initCloudConfig(deviceId);
                        binding.llDataNull.setVisibility(View.GONE);
                    } else {
                        if (!isFirst) {
                            startLaserPose4("aa0002380038");
                        }
                        binding.llDataNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!isFirst) {
                        startLaserPose4("aa0002380038");
                    } else {
                        binding.llDataNull.setVisibility(View.VISIBLE);
                    }

                }
            }
        } else {
            if (!isFirst) {
                startLaserPose4("aa0002380038");
            } else {
                binding.llDataNull.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Paints a width-by-height bitmap with one pixel per cell in row order: cells with value 0 get
     * the light blue colour, value 1 the dark teal and any other value grey. If the list holds
     * fewer than width*height cells, the whole bitmap stays grey; e.g. a 4x3 map needs at least 12
     * cells.
     */
    public final Bitmap createMapBitmap(List<Byte> outputMapHouseData, int width, int height) {
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];

        int mapColor = 0xFFC7C7C7;             // 未知区域：灰色
        int secondWallColor = 0xFF013B38;      // 阻挡区域：青绿色
        int firstWallColor = 0xFF7EE9FF;       // 可通行区域：浅蓝色

        Arrays.fill(pixels, mapColor);         // 初始化全部为灰色


        if (outputMapHouseData.size() >= pixelCount) {
            for (int i = 0; i < pixelCount; i++) {
                byte cellValue = outputMapHouseData.get(i);
                if (cellValue == 0) {
                    pixels[i] = firstWallColor;        // 可通行区域
                } else if (cellValue == 1) {
                    pixels[i] = secondWallColor;       // 阻挡区域
                } else {
                    pixels[i] = mapColor;              // 未知区域
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Sets up the list with two callbacks: one uses the tapped map, the other opens its detail
     * screen.
     */
    public final void initRecyclerView() {
        binding.mapData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MapManageAdapter(mapManageDataList);
        binding.mapData.setAdapter(adapter);

        adapter.setClickCallBack(new MapManageAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                // A map can be used only in the sleep, standby or charging status. Any other
                // status, including null before the first status update, shows the tip dialog
                // instead.
                if (!UIUtils.getString(R.string.text_device_status_sleep).equals(deviceStatus) &&
                        !UIUtils.getString(R.string.text_device_status_standby).equals(deviceStatus) &&
                        !UIUtils.getString(R.string.text_device_status_charging).equals(deviceStatus)) {
                    showUseMapTipDialog();
                } else {
                    onUseMap(position);
                }
            }
        });
        adapter.setOnItemClickCallBack(new MapManageAdapter.ItemOnClickCallBack() {
            @Override
            public void onItemClick(int position) {

                // Opens the detail screen with the row's original map bytes and its forbidden-area
                // bytes.
                MapManagementDetailActivity.startActivity(mContext, deviceModel ,
                        mapManageDataList.get(position).getMapOriginalData(),
                        mapManageDataList.get(position).getForbiddenData())  ;
            }
        });
    }

    /**
     * Reuses a single dialog and shows only its confirm button.
     */
    public final void showUseMapTipDialog() {
        if (useMapTipDialog == null) {
            useMapTipDialog = new NewConfimDialog(mContext);
        }
        String text_device_working_use_map_tips = UIUtils.getString(R.string.text_device_working_use_map_tips);
        String text_confirm = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        useMapTipDialog.showCancelBut(false);
        useMapTipDialog.showDialog(null, text_device_working_use_map_tips, text_confirm, null, new DeviceMapConfirmCallBack());
    }

    public static void doNothingStatic(boolean confirmed) {
    }

    /**
     * Builds the frame that makes the device use a map. The payload is 380101, then the matching
     * entry's id and name strings, then 01. The frame is aa00, a length byte, the payload and a
     * checksum equal to the low 8 bits of the payload byte sum. If no entry matches, the payload
     * is just 380101: 3 bytes whose sum is 0x38+0x01+0x01 = 0x3A.
     */
    public void onUseMap(int position) {

        long id = mapManageDataList.get(position).getMapId();
        int size = mapInfoList.size();
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < size; k++) {
            if (id == mapInfoList.get(k).getId()) {
                //map id
                sb.append(mapInfoList.get(k).getIdString());
                //map name
                sb.append(mapInfoList.get(k).getMapNameString());
                //state
                sb.append("01");
                break;
            }
        }
        String msg = "380101" + sb.toString();
        // size1 counts bytes at two hex characters each. The cast to byte keeps only its low 8
        // bits.
        int size1 = msg.length() / 2;
        //长度
        String lenStr = ByteDataUtils.Byte2Hex((byte) size1);
        //校验和
        int count = 0;
        for (int i = 0; i < size1; i++) {
            count += Integer.parseInt(msg.substring(2 * i, 2 * i + 2), 16);
        }
        // count & 0xFF keeps the low byte, e.g. a sum of 0x1A3 gives A3.
        String checkStr = UIUtils.byteToHex(new byte[]{(byte) (count & 0xFF)});

        String cmd = "aa00" + lenStr + msg + checkStr;
        useMap(cmd, position);
    }

    /**
     * On success, the chosen row and its mapInfoList entry get state 1 and all others get 0. A
     * fresh list is then requested, a close_activity event is posted and the screen finishes. On
     * error, a failure toast is shown.
     */
    public final void useMap(String cmd, int position) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(cmd, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                ToastUtils.show(R.string.text_use_success);
                mapManageDataList.get(position).setState(1);
                long useMapId = mapManageDataList.get(position).getMapId();
                for (int i1 = 0; i1 < mapManageDataList.size(); i1++) {
                    if (i1 == position) {
                        mapManageDataList.get(i1).setState(1);
                    } else {
                        mapManageDataList.get(i1).setState(0);
                    }
                }
                for (int i1 = 0; i1 < mapInfoList.size(); i1++) {
                    long mapId = mapInfoList.get(i1).getId();
                    if (useMapId == mapId) {
                        mapInfoList.get(i1).setState((short) 1);
                    } else {
                        mapInfoList.get(i1).setState((short) 0);
                    }
                }
                adapter.notifyDataSetChanged();
                loading = true;
                startLaserPose4("aa0002380038");
                EventBusHelper.post("close_activity", EventBus.getDefault());
                finish();
            }

            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("code = ", code, "; error = ", error, "useMap");
                ToastUtils.show(R.string.text_use_unsuccessfully);
            }
        });
    }


    /**
     * Splits a list frame into its raw 138-character entries, reading the entry count from
     * characters 10–12 and leaving out the frame's last byte. The value must be at least 12
     * characters long, or substring throws.
     */
    public List<String> dealMapData(String value) {
        List<String> list = new ArrayList<>();
        int dataLength = Integer.parseInt(value.substring(10, 12), 16);
        String allInfo = value.length() >= 14 ? value.substring(12, value.length() - 2) : "";
        int availableCount = allInfo.length() / (69 * 2);
        for (int i = 0; i < dataLength && i < availableCount; i++) {
            String item = allInfo.substring(69 * i * 2, (69 * (i + 1) * 2));
            list.add(item);
        }

        return list;
    }


    /**
     * Asks for confirmation before sending a hex command under key 112. Cancelling sends nothing.
     */
    public void showDialog(String command) {
        String text = UIUtils.getString(R.string.text_map_management_close);
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }
        confirmDialog.setCanback(false);

        confirmDialog.showDialog(text, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean b) {
                if (b) {
                    sendDpsCommand(command);
                }
            }
        });
    }

    /**
     * Shows the same confirmation text, but on confirm sends the boolean under key 106.
     */
    public void showDialog(boolean isOpen) {
        String text = UIUtils.getString(R.string.text_map_management_close);
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }
        confirmDialog.setCanback(false);

        confirmDialog.showDialog(text, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean b) {
                if (b) {
                    sendMapSwitch(isOpen);
                }
            }
        });
    }

    /**
     * Publishes {"112": command}. On success, only the two known on and off commands change the
     * screen, and turning off also deletes the saved history. Failures are only logged and leave
     * mapSwitchOn unchanged.
     */
    public final void sendDpsCommand(String command) {
        JSONObject json = new JSONObject();
        json.put("112", command);
        String cmd = json.toJSONString();

        TuyaDeviceHandleUtils.getInstance().publishDps(cmd, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                Log.e("onError", "code = " + code + ";  error = " + error);
            }

            @Override
            public void onSuccess() {
                if (command.equals("aa0002000002")) {
                    mapSwitchOn = false;
                    binding.slideSwitch.setState(false);
                    binding.slideSwitch.setSlideable(true);
                    binding.mapData.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(deviceId)) {
                        deleteHistory(deviceId);
                    }
                } else if (command.equals("aa0002000103")){
                    mapSwitchOn = true;
                    binding.slideSwitch.setState(true);
                    binding.slideSwitch.setSlideable(false);
                    binding.mapData.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Publishes {"106": isOpen}. On success it applies the same screen changes as sendDpsCommand,
     * including the history deletion when turning off.
     */
    public final void sendMapSwitch(boolean isOpen) {
        JSONObject obj = new JSONObject();
        obj.put("106", isOpen);
        String cmd = obj.toJSONString();

        TuyaDeviceHandleUtils.getInstance().publishDps(cmd, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                Log.e("onError", "code = " + code + ";  error = " + error);
            }

            @Override
            public void onSuccess() {
                if (!isOpen) {
                    mapSwitchOn = false;
                    binding.slideSwitch.setState(false);
                    binding.slideSwitch.setSlideable(true);
                    binding.mapData.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(deviceId)) {
                        deleteHistory(deviceId);
                    }
                } else {
                    mapSwitchOn = true;
                    binding.slideSwitch.setState(true);
                    binding.slideSwitch.setSlideable(false);
                    binding.mapData.setVisibility(View.VISIBLE);
                }

            }
        });
    }
}
