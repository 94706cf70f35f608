/*
 * Shows the robot's saved maps as a list of drawn thumbnails, lets the user use, open, rename or
 * delete one, and drives the map-saving switch. On creation it reads the device id and model from
 * the intent, mirrors the stored switch state, then asks the view model for the saved history.
 * Each history record's id is kept by its file, and each decoded map arrives through
 * MapInfoBeanLiveData, is drawn into a Bitmap and appended to mapDataList, the list the adapter
 * shares. Turning the switch off is confirmed in a dialog and published to the device, and the
 * known history ids are deleted after it succeeds. Using a map packs its id and file URL into a
 * hex frame and closes the screen once the device accepts it.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.dorsarel.dialog.InputDialog;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapHouseBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.bean.MapManageDataBean;
import com.quatator.robotlife.databinding.ActivityDeviceT1MapManagementActivityBinding;
import com.quatator.robotlife.dialog.CustomDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.SwitchView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.keys.TextJoiner;
import com.quatator.robotlife.helper.EventBusHelper;
import org.greenrobot.eventbus.EventBus;

import json.JsonBuilder;

public class DeviceT1MapManagementActivity extends BaseActivity {

    /**
     * Inflated in onChildCreate; slideSwitch, mapData and llDataNull are the views that the
     * listeners and observers below show, hide or flip.
     */
    public ActivityDeviceT1MapManagementActivityBinding binding;
    public DeviceT1MapManagementViewModel viewModel;
    /**
     * The same list instance is handed to MapT1ManageAdapter, so every add, remove or clear here
     * needs a notify call before the rows on screen change.
     */
    public List<MapManageDataBean> mapDataList = new ArrayList<>();

    public String deviceId;
    public String deviceStatus;
    /**
     * Last switch state confirmed by the device or read from the stored value. The publish error
     * handlers put the switch back to it, and the toggle listeners only act when the request
     * differs from it.
     */
    public boolean switchOn;
    public CustomDialog customDialog;
    public MapT1ManageAdapter mapAdapter;
    /**
     * Stays true until the first "1" arrives from mapSwitch; that first event does not set
     * mapLoaded, but every later "1" does.
     */
    public boolean firstLoad = true;
    public String switchSaveMap;
    /**
     * Shared by the delete prompt and the switch-off prompts, and created on first use.
     */
    public NewConfimDialog confirmDialog;
    /**
     * Overwritten in initView by the intent extra. If the extra is missing, getStringExtra returns
     * null and every "T1" check takes the other branch.
     */
    public String deviceModelName = "T1";
    /**
     * Ids from the last non-empty history load, as strings. deleteSweeperHistory sends the whole
     * list, and deleteMap removes one entry after its single delete succeeds.
     */
    public List<String> historyIds=new ArrayList<>();
    /** The sweeper kit's id of each saved map, by the file its row was read from. */
    public Map<String, String> historyIdsByFile = new HashMap<>();
    /**
     * Counts the maps decoded in the current load, and is reset to 0 once it reaches the view
     * model's total.
     */
    public int loadedCount;
    public boolean mapLoaded;//地图是否加载完成
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_t1_map_management_activity);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_t1_map_management_activity);
        binding.setLifecycleOwner(this);
        // NewInstanceFactory builds the view model through its no-argument constructor, so
        // setContext is the only way it gets this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceT1MapManagementViewModel.class);
        viewModel.setContext(this);

        initView();
        setupAdapter();
        observeViewModels();
        initData();
    }


    /**
     * Wires the three row callbacks: using a map, opening its detail screen, and the edit and
     * delete controls.
     */
    private void setupAdapter() {
        binding.mapData.setLayoutManager(new LinearLayoutManager(this));
        mapAdapter = new MapT1ManageAdapter(mapDataList);
        binding.mapData.setAdapter(mapAdapter);
        mapAdapter.setClickCallBack(new MapT1ManageAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                onUseMap(position);
            }
        });

        mapAdapter.setOnItemClickCallBack(new MapT1ManageAdapter.ItemOnClickCallBack() {
            @Override
            public void onItemClick(int position) {
                // Passes the row's original map data and forbidden data, which the MapInfoBean
                // observer stored when it built the row.
                MapManagementDetailActivity.startActivity(mContext,deviceModelName,mapDataList.get(position).getMapOriginalData(),mapDataList.get(position).getForbiddenData());
            }
        });

        mapAdapter.setOnItemEditClickCallBack(new MapT1ManageAdapter.ItemEditOnClickCallBack() {
            @Override
            public void onItemClick(int position, int id) {
                onEditMapData(position, id);
            }
        });
    }

    /**
     * id is the row's control: 0 the edit picture, which renames the map; 1 Delete, which asks
     * first and then removes that saved map from the sweeper kit and from the list.
     */
    public final void onEditMapData(int position, int id) {
        // Read once, so both dialog callbacks act on this row object; deleteMap removes it by
        // identity, not by position.
        MapManageDataBean map = mapDataList.get(position);
        if (id == 0) {
            // The dialog's confirm button stays off while the name is empty.
            InputDialog dialog = new InputDialog(this, false, (input, name) -> {
                // Only the in-memory row is renamed; the shown code sends the new name neither to
                // the device nor to the sweeper kit.
                map.setMapName(name);
                mapAdapter.notifyDataSetChanged();
                input.dismiss();
            });
            dialog.titleView.setText(R.string.a8_map_name);
            dialog.input.setText(map.getMapName());
            dialog.show();
        } else if (id == 1) {
            if (confirmDialog == null) {
                confirmDialog = new NewConfimDialog(mContext);
            }
            confirmDialog.setCanback(false);
            confirmDialog.showDialog(UIUtils.getString(R.string.text_map_delete_tips), confirmed -> {
                if (confirmed) {
                    deleteMap(map);
                }
            });
        }
    }

    private void deleteMap(MapManageDataBean map) {
        // Looks up the id under the key the history observer stored, which is the part of the
        // history file after its first comma.
        String historyId = historyIdsByFile.get(map.getFileUrl());
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().deleteSweeperHistoryData(deviceId,
                Collections.singletonList(historyId), new IThingDelHistoryCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.e("onError", "errorCode = " + errorCode + "； errorMessage = " + errorMessage);
                    }

                    @Override
                    public void onSuccess() {
                        // The id and the row are dropped only after the kit confirms. On error the
                        // row stays and only a log line is written.
                        historyIds.remove(historyId);
                        mapDataList.remove(map);
                        mapAdapter.notifyDataSetChanged();
                        ToastUtils.show(UIUtils.getString(R.string.text_map_delete_success));
                    }
                });
    }

    private void observeViewModels() {
        // The device reports the switch as the string "0" or "1"; any other value, empty included,
        // changes nothing.
        TuyaDeviceHandleUtils.getInstance().mapSwitch.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s) && "0".equals(s)) {
                    // An off report from the device clears the rows at once, without waiting for
                    // any history delete.
                    mapDataList.clear();
                    mapAdapter.notifyDataSetChanged();
                    switchOn = false;
                    binding.slideSwitch.setOpened(false);
                    binding.mapData.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(s) && "1".equals(s)) {
                    switchOn = true;
                    if (!firstLoad) {
                        mapLoaded = true;
                    }
                    firstLoad=false;
                    binding.slideSwitch.setOpened(true);
                    binding.mapData.setVisibility(View.VISIBLE);
                }
            }
        });

        TuyaDeviceHandleUtils.getInstance().deviceStatus.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                deviceStatus = s;
            }
        });

        viewModel.clearData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
            }
        });


        // Only false is acted on, and it just dismisses the loading dialog.
        viewModel.mapBin.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean inputMap) {
                if (!inputMap) {
                    hideDialog();
                }
            }
        });

        viewModel.visibleView.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                // Either way only the empty-state view changes; a false value also dismisses the
                // loading dialog.
                if (visible) {
                    binding.llDataNull.setVisibility(View.GONE);
                } else {
                    hideDialog();
                    binding.llDataNull.setVisibility(View.VISIBLE);

                }
            }
        });

        viewModel.SweeperHistoryBeanLiveData.observe(this, new Observer<List<SweeperHistoryBean>>() {
            @Override
            public void onChanged(List<SweeperHistoryBean> sweeperHistoryBeans) {
                // A non-empty list replaces historyIds. An empty one leaves the old ids in place
                // and only shows the empty-state view.
                if (sweeperHistoryBeans.size() > 0) {
                    historyIds.clear();
                    for (int i = 0; i < sweeperHistoryBeans.size(); i++) {
                        SweeperHistoryBean sweeperHistoryBean = sweeperHistoryBeans.get(i);
                        historyIds.add(String.valueOf(sweeperHistoryBean.getId()));
                        // A row knows its map by the file it was read from.
                        String file = sweeperHistoryBean.getFile();
                        // Example: a file value "abc,def/map.bin" is stored under "def/map.bin".
                        // With no comma, indexOf gives -1, substring(0) returns the whole string,
                        // and that becomes the key.
                        historyIdsByFile.put(file.substring(file.indexOf(",") + 1), String.valueOf(sweeperHistoryBean.getId()));
                        // Called once per record inside the loop, after that record's id has been
                        // stored.
                        viewModel.initLaserData(sweeperHistoryBean);
                    }
                    binding.llDataNull.setVisibility(View.GONE);
                    // With map saving off, the saved maps are deleted now that their ids are known.
                    if (!switchOn && !TextUtils.isEmpty(deviceId)) {
                        deleteSweeperHistory(deviceId);
                    }
                } else {
                    hideDialog();
                    binding.llDataNull.setVisibility(View.VISIBLE);

                }
            }
        });
        //检索的地图涂鸦数据
        viewModel.MapInfoBeanLiveData.observe(this, new Observer<MapInfoBean>() {
            @Override
            public void onChanged(MapInfoBean mapInfoBean) {
                byte[] mapData = mapInfoBean.getMapData();
                byte[] forbiddenData = mapInfoBean.getForbiddenData();
                // The first byte of the raw data picks the drawing path: 1 takes the house-id path
                // with four-color shading, and any other value draws plain passable and wall
                // colors.
                byte byte0 = mapInfoBean.getData().get(0);
                MapHouseBean outputMapHouseData = viewModel.getOutputMapHouseData(mapInfoBean.getData());
                List<Byte> mapByteList = outputMapHouseData.getMapByteList();
                int[] wh = viewModel.getWidthHeight(mapInfoBean.getData());
                // xy is read as inclusive bounds, with width xy[1]-xy[0]+1 and height
                // xy[3]-xy[2]+1. For example, xy = {10, 49, 5, 34} gives a 40 by 30 bitmap.
                int[] xy = viewModel.getMapMainMaxXY(mapByteList, wh[0], wh[1]);
                MapManageDataBean dataBean = new MapManageDataBean(mapInfoBean.getId(), "", mapInfoBean.getTime(), null, mapData, forbiddenData, mapInfoBean.getFileUrl());
                if (byte0 == 1) {
                    // This overload also returns house ids cut to the same area, one per map byte;
                    // buildFourColorBitmap needs them to match cells to houses.
                    MapHouseBean maps = viewModel.getCutMapDataXY(outputMapHouseData.getHouseId(), mapByteList, xy, wh[0]);
                    List<Byte> allMapByteList = maps.getMapByteList();
                    Bitmap bitmap = buildFourColorBitmap(byte0, maps.getHouseId(), allMapByteList, xy[1] - xy[0] + 1, xy[3] - xy[2] + 1);
                    dataBean.setBitmap(bitmap);
                } else {
                    List<Byte> bytes = viewModel.getCutMapDataXY(mapByteList, xy, wh[0]);
                    Bitmap bitmap = createBitmap(bytes, xy[1] - xy[0] + 1, xy[3] - xy[2] + 1);
                    dataBean.setBitmap(bitmap);
                }
                // Rows are added without a notify. The adapter is refreshed only when the count
                // reaches the view model's total, so a load that stops short shows none of its new
                // rows.
                mapDataList.add(dataBean);
                loadedCount++;
                if (viewModel.getMapDataCount() == loadedCount) {
                    mapAdapter.notifyDataSetChanged();
                    hideDialog();
                    //地图加载完成
                    mapLoaded=true;
                    // Reset so that a later load counts from zero again.
                    loadedCount=0;
                }

            }
        });
    }
    /**
     * 普通地图
     */
    private Bitmap createBitmap(List<Byte> bytes, int width, int height) {
        // If fewer bytes than width*height arrive, the loop is skipped and the whole bitmap stays
        // gray. For example, a 40 by 30 map needs at least 1200 bytes.
        int length = width * height;
        int[] pixelArray = new int[length]; // 初始化像素数组
        java.util.Arrays.fill(pixelArray, 0xFFC7C7C7); // 默认灰色背景
        if (bytes.size() >= length) {
            for (int i = 0; i < length; i++) {
                byte b = bytes.get(i);
                if (b == 0) {
                    pixelArray[i] = 0xFF7EE9FF; // 设置为浅蓝色
                } else if (b == 1) {
                    pixelArray[i] = 0xFF013B38; // 设置为深蓝绿色
                } else {
                    pixelArray[i] = 0xFFC7C7C7; // 默认灰色背景
                }
            }
        }
        // 创建 Bitmap
        return Bitmap.createBitmap(pixelArray, width, height, Bitmap.Config.ARGB_8888);
    }
    /**
     * 根据区域标签生成四色地图
     *
     * @param byte0    地图类型
     * @param houseIds 区域标签列表，与mapBytes一一对应。
     * @param mapBytes 原始地图字节列表。
     * @param width    地图宽度。
     * @param height   地图高度。
     * @return 生成的四色地图Bitmap。
     */
    public final Bitmap buildFourColorBitmap(byte byte0, List<Integer> houseIds, List<Byte> mapBytes, int width, int height) {
        // Uses the same cell rules and size check as createBitmap, and also shades passable cells
        // by house.
        int length = width * height;
        int[] pixelArray = new int[length];
        java.util.Arrays.fill(pixelArray, 0xFFC7C7C7); // 默认背景为灰色
        if (mapBytes.size() >= length) {
            // 进行四色着色
            Map<Integer, Integer> colorMap = null;
            // The color map is built only when there is a house id for every cell. Otherwise
            // colorMap stays null and passable cells keep the plain light blue.
            if (houseIds != null && houseIds.size() >= length) {
                byte[] mapByteArray = new byte[length];
                int[] houseIdArray = new int[length];
                for (int i = 0; i < length; i++) {
                    mapByteArray[i] = mapBytes.get(i);
                    houseIdArray[i] = houseIds.get(i);
                }
                // The result maps a house id to an index into COLOR_HIGHLIGHT, as the lookup below
                // uses it.
                colorMap = FourColorHelper.getFourColorMap(mapByteArray, houseIdArray, width, height, byte0);
            }
            // 根据四色方案填充颜色
            for (int i = 0; i < length; i++) {
                byte b = mapBytes.get(i);
                if (b == 0) { // 可通行区域
                    int color = 0xFF7EE9FF;
                    if (houseIds != null && houseIds.size() >= length) {
                        int houseId = houseIds.get(i);
                        // Only house ids 5 to 31 are recolored. For example, id 7 with colorMap
                        // {7=2} becomes COLOR_HIGHLIGHT[2], an id missing from colorMap uses
                        // COLOR_HIGHLIGHT[0], and id 3 stays 0xFF7EE9FF.
                        if (houseId >= 5 && houseId < 32) {
                            int colorIndex = 0;
                            if (colorMap != null && colorMap.containsKey(houseId)) {
                                colorIndex = colorMap.get(houseId);
                            }
                            color = FourColorHelper.COLOR_HIGHLIGHT[colorIndex];
                        }
                    }
                    pixelArray[i] = color;
                } else if (b == 1) { // 障碍物/墙壁，设为深蓝绿色
                    pixelArray[i] = 0xFF013B38;
                } else { // 其他未知区域，保持为默认背景色
                    pixelArray[i] = 0xFFC7C7C7;
                }
            }
        }
        return Bitmap.createBitmap(pixelArray, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Characters 10 and 11 give the record count in hex, and the body runs from character 12 to
     * two characters before the end. Record i is body[138*i, 138*(i+1)), so a count of "02" gives
     * records 0-137 and 138-275. A count beyond the body length throws
     * StringIndexOutOfBoundsException.
     */
    public List<String> dealMapData(String data) {
        ArrayList<String> list = new ArrayList<>();
        int count = Integer.parseInt(data.substring(10, 12), 16);
        String content = data.substring(12, data.length() - 2);
        int i = 0;
        // 每条地图数据占138个字符
        while (i < count) {
            int start = 138 * i;
            i++;
            list.add(content.substring(start, 138 * i));
        }
        return list;
    }

    /**
     * Packs the row's id and file URL into a hex frame made of header, content and checksum,
     * joined in that order, and sends it.
     */
    public void onUseMap(int position) {
        long id = mapDataList.get(position).getMapId();
        String data = mapDataList.get(position).getFileUrl();

        // A row without a file URL only logs, so nothing is sent and the screen stays open.
        if(!TextUtils.isEmpty(data)){
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            int dataLength = bytes.length;
            byte[] dataLengthByte = ByteDataUtils.intToByte4(dataLength);
            byte[] mapDataId = ByteDataUtils.LongToByte4(id, new byte[4]);
            // Addition binds tighter than &, so the byte is (URL byte count + 9) with only its low
            // 8 bits kept. A 20-byte URL gives 29, written as 1D; a 300-byte URL gives 309, which
            // wraps to 0x35.
            String length = ByteDataUtils.byteToHex((byte) (dataLength+9&0xff));
            String header = "AA00"+length;
            // Content is the 2E marker, the four id bytes, the four URL-length bytes and the UTF-8
            // URL bytes, all as hex text. The checksum on the next line is computed over this
            // content string only, not the header.
            String content = "2E"+ByteDataUtils.byteArrayToHexString(mapDataId)+ByteDataUtils.byteArrayToHexString(dataLengthByte)+ByteDataUtils.byteArrayToHexString(bytes);
            String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(content));
            String getMapInfo = TextJoiner.join(header,content,checkSum);
            PrefixedLogger.log("data:", getMapInfo, "MainActivityW");

            useMapAndClose(getMapInfo, position);



        }else {
            LogUtil.d("MainActivityW","data:空空");
        }
    }

    /**
     * Used by the switch's toggleToOff for non-T1 models. On confirm it moves the switch to off
     * and publishes the command value; cancelling publishes nothing.
     */
    public void showDialog(String value, SwitchView mSwitchView) {
        String content = UIUtils.getString(R.string.text_map_management_close);
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }
        confirmDialog.setCanback(false);
        confirmDialog.showDialog(content, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean b) {
                if (b) {
                    mSwitchView.toggleSwitch(false);
                    publishMapCommand(value);
                }
            }
        });
    }

    /**
     * Does the same for T1 models, but publishes the boolean switch instead of a command string.
     */
    public void showDialog(boolean onOff, SwitchView mSwitchView) {
        String content = UIUtils.getString(R.string.text_map_management_close);
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }
        confirmDialog.setCanback(false);
        confirmDialog.showDialog(content, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean b) {
                if (b) {
                    mSwitchView.toggleSwitch(false);
                    publishMapSwitch(onOff);
                }
            }
        });
    }

    /**
     * Used by the plain click listener, which has no SwitchView to move, so the switch changes
     * only in the publish success handler.
     */
    public void showDialog(String value) {
        String content = UIUtils.getString(R.string.text_map_management_close);
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }
        confirmDialog.setCanback(false);
        confirmDialog.showDialog(content, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean b) {
                if (b) {
                    publishMapCommand(value);
                }
            }
        });
    }

    /**
     * Boolean counterpart of the click-listener variant, used for T1 models.
     */
    public void showDialog(boolean onOff) {
        String content = UIUtils.getString(R.string.text_map_management_close);
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(mContext);
        }
        confirmDialog.setCanback(false);
        confirmDialog.showDialog(content, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean b) {
                if (b) {
                    publishMapSwitch(onOff);
                }
            }
        });
    }

    /**
     * Sends value under key "112" through JsonBuilder. On failure the switch is put back to
     * switchOn. On success only two strings change state: aa0002000002 leads to off and deletes
     * the history, aa0002000103 leads to on, and any other value leaves the UI alone.
     */
    private void publishMapCommand(String value) {
        JSON mulProtocol1 = JsonBuilder.buildJson("112", value);
        TuyaDeviceHandleUtils.getInstance().publishDps(mulProtocol1.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                Log.e("onError", "code = " + code + ";  error = " + error);
                binding.slideSwitch.setOpened(switchOn);
            }

            @Override
            public void onSuccess() {
                if (value.equals("aa0002000002")) {
                    switchOn = false;
                    binding.slideSwitch.setOpened(false);
                    binding.mapData.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(deviceId)) {
                        deleteSweeperHistory(deviceId);
                    }
                } else if (value.equals("aa0002000103")) {
                    switchOn = true;
                    binding.slideSwitch.setOpened(true);
                    binding.mapData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void publishMapSwitch(boolean value) {
        JSONObject mulProtocol1 = new JSONObject();
        // T1 models use key "106" with a JSON boolean instead of a command string on "112".
        mulProtocol1.put("106", value);
        TuyaDeviceHandleUtils.getInstance().publishDps(mulProtocol1.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                Log.e("onError", "code = " + code + ";  error = " + error);
                binding.slideSwitch.setOpened(switchOn);
            }

            @Override
            public void onSuccess() {
                // Follows the same on and off handling as publishMapCommand, keyed on the boolean.
                if (!value) {
                    switchOn = false;
                    binding.slideSwitch.setOpened(false);
                    binding.mapData.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(deviceId)) {
                        deleteSweeperHistory(deviceId);
                    }
                } else {
                    switchOn = true;
                    binding.slideSwitch.setOpened(true);
                    binding.mapData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Created once and reused; a dialog that is already showing is not shown again.
     */
    private void showCustomDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog(mContext);
        }
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }


    /**
     * On success it posts "close_activity" on the default EventBus before finishing, so any
     * subscriber to that string is told as well.
     */
    private void useMapAndClose(String getMapInfo, int position) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(getMapInfo, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("code = ", code, "; error = ", error, "useMap");
                ToastUtils.show(R.string.text_use_unsuccessfully);
            }

            @Override
            public void onSuccess() {
                EventBusHelper.post("close_activity", EventBus.getDefault());
                finish();
            }
        });
    }

    /**
     * Unlike useMapAndClose, the result is only logged and the screen stays open.
     */
    private void useMap(String getMapInfo) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(getMapInfo, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("code = ", code, "; error = ", error, "useMap");
            }

            @Override
            public void onSuccess() {
                Log.d("useMap", "onSuccess()");
            }
        });
    }

    /**
     * Needs deviceId, so it must run after initView.
     */
    private void initData() {
        viewModel.getLaserMapData(deviceId);
    }


    private void initView() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceModelName=intent.getStringExtra("deviceModelName");
        // The stored value sets the first state, and only the exact string "1" counts as on.
        switchSaveMap = TuyaDeviceHandleUtils.getInstance().getSwitchSaveMap();
        if (!TextUtils.isEmpty(switchSaveMap) && "1".equals(switchSaveMap)) {
            binding.slideSwitch.setOpened(true);
            switchOn = true;
            binding.mapData.setVisibility(View.VISIBLE);
        } else {
            binding.slideSwitch.setOpened(false);
            switchOn = false;
            binding.mapData.setVisibility(View.GONE);
            // This runs before initData, so historyIds is still empty at this point. The saved maps
            // themselves are deleted once the history has loaded.
            if (!TextUtils.isEmpty(deviceId)) {
                deleteSweeperHistory(deviceId);
            }
        }

        // A plain click prompts only while the switch is on; turning on is left to the state
        // listener.
        binding.slideSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchOn) {
                    if ("T1".equals(deviceModelName)) {
                        showDialog(false);
                    } else {
                        String data = "aa0002000002";
                        showDialog(data);
                    }
                }
            }
        });

        binding.slideSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
                // Prompts only if the confirmed state is on; the switch itself is moved inside the
                // dialog's confirm branch.
                if (switchOn) {
                    if ("T1".equals(deviceModelName)) {
                        showDialog(false, view);
                    } else {
                        String data = "aa0002000002";
                        showDialog(data, view);
                    }
                }
            }

            @Override
            public void toggleToOn(SwitchView view) {
                // Turning on needs no confirmation. The switch moves at once, and the publish
                // error handler moves it back to switchOn if the request fails.
                if (!switchOn) {
                    view.toggleSwitch(true);
                    if ("T1".equals(deviceModelName)) {
                        publishMapSwitch(true);
                    } else {
                        String data = "aa0002000103";
                        publishMapCommand(data);
                    }
                }
            }
        });
    }

    /**
     * Deletes every id now in historyIds in one call, even when the list is empty. On success it
     * sends the fixed string aa0002380038 through useMap and clears the rows.
     */
    private void deleteSweeperHistory(String deviceId) {
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance().deleteSweeperHistoryData(deviceId, historyIds,
                new IThingDelHistoryCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.e("onError", "errorCode = " + errorCode + "； errorMessage = " + errorMessage);
                    }

                    @Override
                    public void onSuccess() {
                        useMap("aa0002380038");
                        mapDataList.clear();
                        mapAdapter.notifyDataSetChanged();
                    }
                });
    }





    /**
     * Safe to call when no dialog was ever created, since it checks for null first.
     */
    private void hideDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }


    /**
     * Entry point for other screens; it puts in the two extras that initView reads back.
     */
    public static void startActivity(Context context, String deviceId,String deviceModelName) {
        Intent intent = new Intent(context, DeviceT1MapManagementActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceModelName", deviceModelName);
        context.startActivity(intent);
    }
}
