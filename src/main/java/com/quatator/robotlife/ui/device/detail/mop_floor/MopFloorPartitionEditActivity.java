/*
 * Lets the user edit a mop robot's map partitions. Depending on the editState passed at launch,
 * the user selects rooms to clean, splits a room with a divider line, merges rooms, renames rooms
 * or sets per-room cleaning options. Device ids and raw laser map bytes arrive through the Intent
 * and go to the MapEditSurfaceView, whose callbacks open dialogs or place the draggable divider.
 * The save button builds a hex frame for the current state: "AA00", a length byte, a checksummed
 * body and its checksum. The frame goes to viewModel.startLaserPose behind a loading dialog, and
 * sendState later closes the dialog and, on true, the page.
 */
package com.quatator.robotlife.ui.device.detail.mop_floor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.clj.fastble.utils.HexUtil;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HouseInfoBean;
import com.quatator.robotlife.databinding.ActivityMopFloorPartitionEditBinding;
import com.quatator.robotlife.dialog.CustomDialog;
import com.quatator.robotlife.dialog.MiddleTipsDialog;
import com.quatator.robotlife.dialog.SelectCustomizedDataDialog;
import com.quatator.robotlife.dialog.SelectRegionNameDialog;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.helper.division.LineEndPoint;
import com.quatator.robotlife.helper.division.LinePoint;
import com.quatator.robotlife.helper.division.MapDivisionHelper;
import com.quatator.robotlife.helper.division.MapParams;
import com.quatator.robotlife.navigation.BackNavigation;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.MapEditSurfaceView;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.drag.TouchDragLineView;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：拖把机分区编辑页
 */
public class MopFloorPartitionEditActivity extends BaseActivity {
    /**
     * Created on first use by showLoading and reused; it stays up from a send until sendState
     * reports back, or while the map view reports loading.
     */
    private CustomDialog loadingDialog;
    private ActivityMopFloorPartitionEditBinding binding;
    private MopFloorPartitionEditViewModel viewModel;
    private String thirdDevId;
    private String devId;
    //编辑状态：1.设置清扫区域,2.设置分割线,3.设置合并区域,4.设置房间名称,6.自定义清扫
    private int editState;
    /**
     * Raw map bytes from the Intent; parseMapOrigin reads originX/originY from them, and the map
     * view draws from them.
     */
    private byte[] laserMapData;
    private byte[] laserPathData;
    private boolean isMapLoaded;
    private int selectCount = 0;
    private MiddleTipsDialog quitDialog;
    private boolean isDividerVisible;
    private boolean isSelectMode;
    private boolean isLineDragging;
    /**
     * Map-space divider line for the divide save; null means there is nothing to send, and
     * sendDivideCommand then shows a tip instead.
     */
    private LinePoint dividerLine;
    private boolean isLineDraggingUnused = false;
    /**
     * Region byte sent in the divide frame; -1 means none, and the cancel button in state 2 resets
     * it to this value.
     */
    private int selectedRegionIndex = -1;
    /**
     * Map origin in tenths-scaled units, taken from bytes 8 to 11 of the map data; both stay -1
     * when the data is shorter than 18 bytes.
     */
    private int originX = -1;
    private int originY = -1;
    private boolean isSplitting;
    /**
     * Mode from the last divide callback, passed into MapParams when a dragged divider is
     * recalculated; 1 until the map view reports one.
     */
    private int divideMode = 1;

    private boolean isFirstLoad = true;

    private void observeSendState() {
        viewModel.sendState.observe(this, this::onSendStateChanged);
    }

    /**
     * Closes the loading dialog on either outcome. Only true closes the page, so false leaves the
     * user on the editor to try again.
     */
    private void onSendStateChanged(Boolean aBoolean) {
        dismissLoading();
        if (aBoolean) {
            finish();
        }
    }

    /**
     * Static, and holds the activity only weakly, so a queued message cannot keep a destroyed
     * activity alive. Every message it handles makes the map view redraw.
     */
    public static class MapHandler extends Handler {
        public final WeakReference<MopFloorPartitionEditActivity> activity;

        public MapHandler(MopFloorPartitionEditActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        public WeakReference<MopFloorPartitionEditActivity> getActivityReference() {
            return activity;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The weak reference may already be cleared once the activity is collected, so both
            // the reference and its target are checked before use.
            if (this.getActivityReference() != null && this.getActivityReference().get() != null) {
                try {
                    // An IllegalStateException raised by the redraw is caught and printed, so the
                    // handler does not crash the app.
                    this.getActivityReference().get().binding.rmView.onStartDrawMap(false, -1);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built while the activity is constructed, so it binds to that thread's Looper, the main one.
     * It is given to the map view in initData and emptied in onChildDestroy.
     */
    protected Handler mHandler = new MapHandler(this);

    /**
     * The extra keys written here are the ones initData reads back; renaming any of them on one
     * side only leaves the field null or at its default.
     */
    public static void startActivity(Context activity, String id, String thirdDevId, byte[] laserMapData,
                                     byte[] laserPathData, String title, float mapScale, int settingType) {

        Intent intent = new Intent(activity, MopFloorPartitionEditActivity.class);
        intent.putExtra("dev_id", id);
        intent.putExtra("third_dev_id", thirdDevId);
        intent.putExtra("mLaserMapData", laserMapData);
        intent.putExtra("mLaserPathData", laserPathData);
        intent.putExtra("mapScale", mapScale);
        intent.putExtra("mEditState", settingType);
        intent.putExtra("titleName", title);
        activity.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        // Order matters: binding and viewModel must exist before observeSendState and initData use
        // them, and initData must set editState before initView switches on it.
        super.onChildCreate();
        setContentView(R.layout.activity_mop_floor_partition_edit);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mop_floor_partition_edit);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MopFloorPartitionEditViewModel.class);
        binding.setLifecycleOwner(this);

        observeSendState();

        initData();
        initView();
        useEventBus();
        // Back navigation, the hardware back key and the title's left button all lead to the same
        // quit confirmation.
        BackNavigation.register(this, true, () -> showQuitDialog());
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        binding.rmView.onDestroy();
        // Drops any queued redraw messages and posted runnables, so none reaches the map view
        // after onDestroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理返回键的逻辑
            showQuitDialog();
            return true; // 返回true表示已处理该按键事件
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 使用 MiddleTipsDialog 显示退出确认对话框
     */
    private void showQuitDialog() {
        // One dialog is kept per activity. If it is already showing it is dismissed first, then
        // shown again with the same text.
        if (quitDialog == null) {
            quitDialog = new MiddleTipsDialog(mContext,
                    UIUtils.getString(R.string.text_quit_edit_content), R.style.ActionDialogStyle);
        }
        if (quitDialog.isShowing()) {
            quitDialog.dismiss();
        }

        quitDialog.setDoubleButton(false);
        quitDialog.setCancelable(true);
        quitDialog.setSingleButton(true);

        // 显示对话框
        quitDialog.showDialog(UIUtils.getString(R.string.text_quit_edit_content));

        // 设置回调
        quitDialog.setOnCallback(new MiddleTipsDialog.CallBack() {
            @Override
            public void onCallBack(boolean b) {
                // The page closes for either value of the flag the dialog passes back, so nothing
                // the user edited is sent.
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("titleName");
        thirdDevId = intent.getStringExtra("third_dev_id");
        devId = intent.getStringExtra("dev_id");
        // Falls back to state 1 (cleaning area) when the launcher sets no state.
        editState = intent.getIntExtra("mEditState", 1);
        laserPathData = intent.getByteArrayExtra("mLaserPathData");
        laserMapData = intent.getByteArrayExtra("mLaserMapData");

        binding.titleView.setTitle(title);
        // Must run before any divide save, because sendDivideCommand subtracts originX/originY;
        // without it they stay at -1.
        parseMapOrigin(laserMapData);

        // 初始化状态数据
        TuyaDeviceHandleUtils.getInstance().getInitDpsValues();

        binding.rmView.setEditState(editState);
        binding.rmView.setLaserMapData(laserMapData, thirdDevId, mHandler, new MapEditSurfaceView.CallBack() {
            @Override
            public void loadMap(boolean b) {
                // Posting a Runnable makes it run on the main thread, where the dialogs can be
                // touched. Posted runnables bypass MapHandler.handleMessage, so this does not
                // trigger a redraw.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (b) {
                            showLoading();
                        } else {
                            dismissLoading();
                        }
                    }
                });
            }
        });
        //选中房间名称的回调
        binding.rmView.setOnReNameCallback(new MapEditSurfaceView.ReNameCallBack() {
            @Override
            public void onCallBack(int houseId, int position) {
                showRenameDialog(houseId, position);
            }
        });
        //设置拖把机的分割线回调
        binding.rmView.setOnDivideZoneCallBack(new MapEditSurfaceView.DivideZoneCallBack() {

            @Override
            public void onCallBack(float[] value, int dividerMode, int position, boolean isInRegion) {
                // The mode is kept for onDividerEndPointChanged. showDividerLine then receives it
                // as its second argument, which it stores as selectedRegionIndex.
                divideMode = dividerMode;
                showDividerLine(value, dividerMode, position, isInRegion);
            }
        });
        //设置拖把机选择房间的个性化数据
        binding.rmView.setOnCustomizedCallBack(new MapEditSurfaceView.CustomizedCallBack() {
            @Override
            public void onCallBack(int houseId, int position) {
                showCustomizedDialog(houseId, position);
            }
        });
        // Fires whenever the user drags an end of the divider overlay; the dragged screen points
        // are turned back into map space there.
        binding.dividerView.setOnEndPointChangeCallBack(new TouchDragLineView.EndPointChangeCallBack() {
            @Override
            public void onCallBack(LineEndPoint pointLine) {
                onDividerEndPointChanged(pointLine);
            }
        });
    }

    private void initView() {
        binding.titleView.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                showQuitDialog();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onSecRightImgClick() {

            }
        });

        // Only the tip text is set here. Any editState outside 1, 2, 3, 4 and 6 leaves the tip as
        // it is, and both buttons then do nothing.
        switch (editState) {
            case 1: {
                //清扫区域
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_cleaning_area));
                break;
            }
            case 2: {
                //设置分割线（分割+分割取消）
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_area_to_split));
                break;
            }
            case 3: {
                //设置合并区域
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_area_to_merge));
                break;
            }
            case 4: {
                //设置房间名称
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_area_to_rename));
                break;
            }
            case 6: {
                //自定义清扫
                binding.textTip.setText(UIUtils.getString(R.string.text_please_select_locale_clean_custom));
                break;
            }
        }

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (editState) {
                    case 1: {
                        //清扫区域
                        showQuitDialog();
                        break;
                    }
                    case 2: {
                        //设置分割线（分割+分割取消）
                        binding.dividerView.setVisibility(View.GONE);
                        binding.dividerView.setLineDefaultXY(0, 0, 0, 0, 1);
                        selectedRegionIndex = -1;
                        showQuitDialog();
                        break;
                    }
                    case 3: {
                        //设置合并区域
                        showQuitDialog();
                        break;
                    }
                    case 4: {
                        //设置房间名称
                        showQuitDialog();
                        break;
                    }
                    case 6: {
                        //自定义清扫
                        showQuitDialog();
                        break;
                    }
                }
            }
        });

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each state builds its own frame. In every case the length byte equals the byte
                // count of the part that is checksummed.
                switch (editState) {
                    case 1: {
                        //清扫区域
                        sendCleanSelectedCommand();
                        break;
                    }
                    case 2: {
                        //设置分割线（分割+分割取消）
                        sendDivideCommand();
                        break;
                    }
                    case 3: {
                        //设置合并区域
                        sendMergeCommand();
                        break;
                    }
                    case 4: {
                        //设置房间名称
                        sendHouseNamesCommand();
                        break;
                    }
                    case 6: {
                        //自定义清扫
                        sendSetCleanParamsCommand();
                        break;
                    }
                }
            }
        });
        // Keeps the map at a fixed scale while editing. The divider's screen positions are
        // computed from the view's scale ratio at the moment of each callback.
        binding.rmView.setIsCanScale(false);
    }

    /**
     * 显示加载对话框
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CustomDialog(mContext);
        }
        // Guards against showing twice when a load callback and a send overlap.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载对话框
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 选择房间名称对话框
     */
    private void showRenameDialog(int houseId, int position) {
        if (mContext == null) return;
        // A negative position means no room was hit, so no dialog opens.
        if (position < 0) return;

        SelectRegionNameDialog dialog = new SelectRegionNameDialog(mContext);
        dialog.builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setOnCallback(new SelectRegionNameDialog.CallBack() {
                    @Override
                    public void onCallBack(boolean isSave, String name) {
                        applyRename(position, houseId, name);
                    }
                })
                .show();
    }

    /**
     * 应用重命名到选中的房间
     */
    private void applyRename(int selectedRegionIndex, int houseId, String name) {
        // The name is written into a copy of the room list, and that room is marked selected so
        // sendHouseNamesCommand includes it. The copied list is pushed back to the view, and the
        // names are sent to the device only on save.
        List<HouseInfoBean> list = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        if (list.size() > 0) {
            list.get(selectedRegionIndex).setHouseName(name);
            list.get(selectedRegionIndex).setSelect(true);
        }

        binding.rmView.setHouseList(list);
    }

    /**
     * 修改单个房间名称
     *
     * @param houseId
     * @param name
     * @param selectedRegionIndex
     */
    private void sendRenameCommand(int houseId, String name, int selectedRegionIndex) {
        List<HouseInfoBean> list = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        if (list.size() > 0) {
            list.get(selectedRegionIndex).setHouseName(name);
        }
        binding.rmView.setHouseList(list);

        //房间名称占位19个字节,utf-8编码
        byte[] houseNameBuf = new byte[19];
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        int nameLen = nameBytes.length;//名称的长度
        // Names longer than 19 bytes are cut at 19 here, but nameLen above still holds the full
        // UTF-8 length.
        System.arraycopy(nameBytes, 0, houseNameBuf, 0, Math.min(19, nameBytes.length));

        String sends = "24" + "01" +
                ByteDataUtils.byteToHex((byte) (houseId & 0xff)) +
                ByteDataUtils.byteToHex((byte) (nameLen & 0xff)) +
                byteToHex(houseNameBuf);
        String checksum2 = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(sends));
        String sendStr = "AA0017" + sends + checksum2;
        showLoading();
        viewModel.startLaserPose(sendStr);
    }

    /**
     * 显示分割线并设置端点
     */
    private void showDividerLine(float[] value, int selectedRegionIndex, int mode, boolean isInRegion) {
        this.selectedRegionIndex = selectedRegionIndex;
        // value carries a horizontal line in map space: start X, end X and a shared Y. That is why
        // both ends use centerY.
        float startX = value[0];
        float endX = value[1];
        float centerY = value[2];

        int[] mapOXY = binding.rmView.getOffsetXY();
        int[] screenOXY = binding.rmView.getScreenOxy();
        float scaleRatio = binding.rmView.getScaleRatio();
        float[] oXY = MapScaleConversionHelper.getInstance().getScreenLineMaxMinAxisX(startX, endX,
                centerY, centerY, mapOXY[0], mapOXY[1], screenOXY[0], screenOXY[1], scaleRatio);

        // A zero start or end X means the tap was outside a cleanable area, so the overlay stays
        // hidden and a toast explains why.
        if (startX != 0 && endX != 0) {
            binding.dividerView.setLineDefaultXY(oXY[0], oXY[1], oXY[2], oXY[2], 1);
            binding.dividerView.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show("非可清扫区不可设置分割");
        }
        //分割线的数据是跟随房间的
        dividerLine = new LinePoint();
        dividerLine.setSx(startX);
        dividerLine.setSy(centerY);
        dividerLine.setEx(endX);
        dividerLine.setEy(centerY);
        dividerLine.setInRegion(isInRegion);
    }

    /**
     * 分割线的端点发生变化
     *
     * @param point
     */
    private void onDividerEndPointChanged(LineEndPoint point) {
        int[] mapWH = binding.rmView.getMapWidthHeight();
        int mapWidth = mapWH[0];
        int mapHeight = mapWH[1];
        int[] offsetXY = binding.rmView.getOffsetXY();
        int[] screenOXY = binding.rmView.getScreenOxy();
        float scaleRatio = binding.rmView.getScaleRatio();
        //获取现实的位置数据
        LineEndPoint point1 = MapScaleConversionHelper.getInstance()
                .getLineInMapRealAxisXY(point, offsetXY[0], offsetXY[1], screenOXY[0], screenOXY[1], scaleRatio);
        //先判断是否在地图范围内
        boolean isInMap = MapDivisionHelper.getInstance().isLineInMapMaxRange(point1, mapWidth, mapHeight, screenOXY[0], screenOXY[1]);
        // The recalculation below runs only when isLineInMapMaxRange returns false; a true result
        // takes the else branch.
        if (!isInMap) {
            MapParams params = new MapParams(point1, mapWidth, mapHeight, screenOXY[0], screenOXY[1],
                    binding.rmView.getMapOpenCvOutput(), binding.rmView.getMapHouseIs(), divideMode);
            List<LinePoint> list = new ArrayList<>(MapDivisionHelper.getInstance().getDivisionLinePoint(params));
            //判断当前2个点的数据有效性
            dividerLine = MapDivisionHelper.getInstance().getLineData(list);
            boolean isLineInvalid = dividerLine.isInMap();
            if (isLineInvalid) {
                //有效的分割线
                boolean isLineInRegion = dividerLine.isInRegion();
                // Lines inside a region and lines outside one are extended by different helper
                // methods. Both results are converted back to screen space and drawn the same way.
                if (isLineInRegion) {
                    //分割线在区域内
                    LineEndPoint point2 = MapDivisionHelper.getInstance().getRealMapExtendedPoint(dividerLine, point1, list);
                    float[] xy = MapScaleConversionHelper.getInstance().
                            getScreenLineRealAxisX(point2.getStartX(), point2.getEndX(),
                                    point2.getStartY(), point2.getEndY(),
                                    offsetXY[0], offsetXY[1], screenOXY[0], screenOXY[1], scaleRatio);
                    binding.dividerView.setExtendedLineXY(xy[0], xy[1], xy[2], xy[3], 1);
                } else {
                    //分割线不在区域内
                    LineEndPoint point3 = MapDivisionHelper.getInstance().getRealInMapExtendedPoint(dividerLine, point1, list);
                    float[] xy = MapScaleConversionHelper.getInstance().
                            getScreenLineRealAxisX(point3.getStartX(), point3.getEndX(),
                                    point3.getStartY(), point3.getEndY(),
                                    offsetXY[0], offsetXY[1], screenOXY[0], screenOXY[1], scaleRatio);
                    binding.dividerView.setExtendedLineXY(xy[0], xy[1], xy[2], xy[3], 1);
                }
                // Returning here skips setLineType(0) below, so that call applies only when no
                // valid extended line was drawn.
                return;
            }
        } else {
            // An out-of-range line clears dividerLine, so no earlier line is kept for saving.
            dividerLine = null;
        }
        binding.dividerView.setLineType(0);
    }

    /**
     * 发送分割区域命令
     */
    private void sendDivideCommand() {
        // Both a line and a region byte are needed; without either, a tip is shown and nothing is
        // sent.
        if (dividerLine == null || selectedRegionIndex < 0) {
            ToastUtils.show(UIUtils.getString(R.string.text_mop_device_dividing_area_tips));
            return;
        }
        //判断是否在可清扫区内
        boolean isInRegion = dividerLine.isInRegion();
        if (isInRegion) {
            int[] coords = new int[4];
            //x1,y1为起点，x2,y2为终点的坐标
            float[] oXY = binding.rmView.getMapOxyOffset();
            // X is measured from the map offset plus origin. Y is flipped (origin minus point), so
            // Y grows upward in the sent frame. Example: offset 1, originX 5, sx 12.3 gives x1 =
            // 6.3.
            float x1 = dividerLine.getSx() - (oXY[0] + originX);
            float y1 = oXY[1] + originY - dividerLine.getSy();
            float x2 = dividerLine.getEx() - (oXY[0] + originX);
            float y2 = oXY[1] + originY - dividerLine.getEy();

            // Coordinates are sent in tenths, so 6.3 becomes about 63 after UIUtils.getFloatToInt.
            coords[0] = UIUtils.getFloatToInt(x1 * 10);
            coords[1] = UIUtils.getFloatToInt(y1 * 10);
            coords[2] = UIUtils.getFloatToInt(x2 * 10);
            coords[3] = UIUtils.getFloatToInt(y2 * 10);

            StringBuilder houseCoords = new StringBuilder();
            for (int coord : coords) {
                byte[] coordBytes = new byte[2];
                // Each coordinate becomes two bytes, high byte first. For example 63 becomes 00
                // 3f, and a negative value such as -5 becomes ff fb (16-bit two's complement).
                coordBytes[1] = (byte) (coord & 0xff);
                coordBytes[0] = (byte) ((coord >> 8) & 0xff);
                houseCoords.append(byteToHex(coordBytes));
            }
            // Length 10 = leading byte 1C + region byte + four 2-byte coordinates; the frame has
            // no other variable part.
            String length = byteToHex(new byte[]{(byte) (10 & 0xff)});
            byte[] data = new byte[1];
            data[0] = (byte) (selectedRegionIndex & 0xff);

            String houseNameSTr = byteToHex(data);
            // The checksum covers the same bytes the length counts: the leading byte, region and
            // coordinates, but not "AA00" or the length byte itself.
            String checksum2 = "1C" + houseNameSTr + houseCoords.toString();
            checksum2 = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(checksum2));

            String sendStr = "AA00" + length + "1C" + houseNameSTr + houseCoords.toString() + checksum2;

            showLoading();
            viewModel.startLaserPose(sendStr);
        } else {
            //不在可清扫区内
            ToastUtils.show(UIUtils.getString(R.string.text_mop_device_dividing_tips));
        }
    }

    /**
     * 发送合并区域命令
     */
    private void sendMergeCommand() {
        List<HouseInfoBean> houseInfoBeans = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        List<HouseInfoBean> selectList = new ArrayList<>();
        if (houseInfoBeans.size() > 0) {
            for (int i = 0; i < houseInfoBeans.size(); i++) {
                HouseInfoBean bean = houseInfoBeans.get(i);
                // Only rooms the user ticked on the map are merged; their order follows the view's
                // list.
                if (bean.isSelect()) {
                    selectList.add(bean);
                }
            }
        }
        if (selectList.size() > 0) {
            int houseNems = selectList.size();

            StringBuilder sendStr1 = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                int houseIds = selectList.get(i).getId();
                String houseIdStr = ByteDataUtils.byteToHex((byte) (houseIds & 0xff));
                sendStr1.append(houseIdStr);
            }
            // Length is one byte per room plus the leading 1E. Example: ids 3 and 7 give length 03
            // and the body 1E0307, followed by its checksum.
            String houseNum = byteToHex(new byte[]{(byte) ((houseNems + 1) & 0xff)});
            String checksum2 = "1E" + sendStr1.toString();
            checksum2 = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(checksum2));

            String sendStr = "AA00" + houseNum + "1E" + sendStr1.toString() + checksum2;

            showLoading();
            viewModel.startLaserPose(sendStr);
        } else {
            //未选择房间
            ToastUtils.show(UIUtils.getString(R.string.text_mop_device_edit_tips));
        }
    }

    /**
     * 发送清扫区域命令
     */
    private void sendCleanSelectedCommand() {
        List<HouseInfoBean> houseInfoBeans = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        List<HouseInfoBean> selectList = new ArrayList<>();
        if (houseInfoBeans.size() > 0) {
            for (int i = 0; i < houseInfoBeans.size(); i++) {
                HouseInfoBean bean = houseInfoBeans.get(i);
                if (bean.isSelect()) {
                    selectList.add(bean);
                }
            }
        }
        // Nothing is sent when no room is selected; the user gets the edit tip instead.
        if (selectList.size() > 0) {
            int houseNums = selectList.size();
            String houseNumAf = ByteDataUtils.byteToHex((byte) (houseNums & 0xff));
            String dataLength = "01";//写死为01的长度

            StringBuilder sendStr1 = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                int houseIds = selectList.get(i).getId();
                String houseIdStr = ByteDataUtils.byteToHex((byte) (houseIds & 0xff));
                sendStr1.append(houseIdStr);
            }

            // Length counts 14, the fixed 01, the room count and one byte per id. Two rooms, ids 2
            // and 5, give 05 and the body 14010202 05, i.e. "1401020205".
            int lengths = ((3 + houseNums) & 0xff);
            byte[] data = new byte[1];
            data[0] = (byte) (lengths & 0xff);
            String houseNum = byteToHex(data);

            String checksum2 = "14" + dataLength + houseNumAf + sendStr1.toString();
            checksum2 = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(checksum2));

            String sendStr = "AA00" + houseNum + "14" + dataLength + houseNumAf + sendStr1.toString() + checksum2;

            showLoading();
            viewModel.startLaserPose(sendStr);
        } else {
            //未选择房间
            ToastUtils.show(UIUtils.getString(R.string.text_mop_device_edit_tips));
        }
    }

    /**
     * 将各房间名称按16进制解析到19字节的缓冲区
     */
    private void parseHouseNameBytes() {
        // Decodes each stored room name as a hex string with HexUtil and copies at most 19 bytes
        // into a fresh zero-filled buffer per room.
        List<HouseInfoBean> houseInfoBeans = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        if (houseInfoBeans.size() > 0) {
            for (int i = 0; i < houseInfoBeans.size(); i++) {
                HouseInfoBean bean = houseInfoBeans.get(i);
                String houseName = bean.getHouseName();
                bean.getId();
                byte[] houseNameBuf = new byte[19];
                byte[] nameBytes = HexUtil.hexStringToBytes(houseName);
                int nameLen = nameBytes.length;
                System.arraycopy(nameBytes, 0, houseNameBuf, 0, Math.min(19, nameBytes.length));
            }
        }
    }

    /**
     * 发送选中房间的个性化清扫参数命令
     */
    private void sendSetCleanParamsCommand() {
        List<HouseInfoBean> houseInfoBeans = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        if (houseInfoBeans.size() > 0) {
            StringBuilder sendStr1 = new StringBuilder();
            int houseNums = 0;
            // Each selected room contributes five bytes: id, ff, water tank level, ff, clean
            // times. Unselected rooms are skipped.
            for (int i = 0; i < houseInfoBeans.size(); i++) {
                HouseInfoBean bean = houseInfoBeans.get(i);
                if (bean.isSelect()) {
                    int houseId = bean.getId();
                    String waterLevelStr = ByteDataUtils.byteToHex(bean.getWaterTankLevel());
                    String houseIdStr = ByteDataUtils.byteToHex((byte) (houseId & 0xff));
                    String cleanTimesStr = ByteDataUtils.byteToHex((byte) (bean.getCleanTimes() & 0xff));
                    houseNums++;
                    sendStr1.append(houseIdStr);
                    sendStr1.append("ff");
                    sendStr1.append(waterLevelStr);
                    sendStr1.append("ff");
                    sendStr1.append(cleanTimesStr);
                }
            }
            //每个房间占5个字节
            String length = ByteDataUtils.byteToHex((byte) ((houseNums * 5 + 2) & 0xff));
            String sends = "22" + ByteDataUtils.byteToHex((byte) (houseNums & 0xff)) + sendStr1.toString();
            String sendStr = "AA00" + length + sends + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(sends));

            showLoading();
            viewModel.startLaserPose(sendStr);
        } else {
            ToastUtils.show("当前无房间信息,不可设置");
        }
    }

    /**
     * 发送选中房间的名称命令
     */
    private void sendHouseNamesCommand() {
        List<HouseInfoBean> houseInfoBeans = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        if (houseInfoBeans.size() > 0) {
            StringBuilder sendStr1 = new StringBuilder();
            int houseNums = 0;
            // Only rooms marked selected are sent. applyRename marks a room when it is renamed, so
            // renamed rooms are included.
            for (int i = 0; i < houseInfoBeans.size(); i++) {
                HouseInfoBean bean = houseInfoBeans.get(i);
                if (bean.isSelect()) {
                    String houseName = bean.getHouseName();
                    //房间名称占位19个字节,utf-8编码
                    byte[] houseNameBuf = new byte[19];
                    byte[] nameBytes = houseName.getBytes(StandardCharsets.UTF_8);
                    // Trims to at most 19 bytes without splitting a multi-byte character; the
                    // padded 19-byte buffer is always sent in full, with nameLen telling how much
                    // of it is the name.
                    int nameLen = utf8CutLength(nameBytes, 19);//名称的长度
                    System.arraycopy(nameBytes, 0, houseNameBuf, 0, nameLen);
                    String houseIdStr = ByteDataUtils.byteToHex((byte) (bean.getId() & 0xff));
                    String nameLenStr = ByteDataUtils.byteToHex((byte) (nameLen & 0xff));
                    String houseNameStr = byteToHex(houseNameBuf);
                    houseNums++;
                    sendStr1.append(houseIdStr);
                    sendStr1.append(nameLenStr);
                    sendStr1.append(houseNameStr);
                }
            }
            //每个房间占21个字节
            String length = ByteDataUtils.byteToHex((byte) ((houseNums * 21 + 2) & 0xff));
            String sends = "24" + ByteDataUtils.byteToHex((byte) (houseNums & 0xff)) + sendStr1.toString();
            String sendStr = "AA00" + length + sends + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(sends));

            showLoading();
            viewModel.startLaserPose(sendStr);
        } else {
            ToastUtils.show("当前无房间信息,不可设置");
        }
    }

    /**
     * byte[]转16进制
     *
     * @param bytes byte[]
     * @return 16进制
     */
    public String byteToHex(byte[] bytes) {
        // Each byte becomes exactly two lowercase hex digits, e.g. {0x0A, (byte) 0xFF} gives
        // "0aff". An empty array gives "".
        String strHex = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < bytes.length; n++) {
            strHex = Integer.toHexString(bytes[n] & 0xFF);
            sb.append((strHex.length() == 1) ? "0" + strHex : strHex); // 每个字节由两个字符表示，位数不够，高位补0
        }
        return sb.toString().trim();
    }

    /**
     * UTF-8字节在max以内且不截断字符的长度
     */
    private static int utf8CutLength(byte[] bytes, int max) {
        // Reading bytes[max] below is in bounds only because this early return has handled every
        // array of max bytes or fewer.
        if (bytes.length <= max) {
            return bytes.length;
        }
        int len = max;
        // Bytes matching 10xxxxxx are UTF-8 continuation bytes. Backing up while bytes[len] is one
        // leaves len on a character start. Example: seven 3-byte CJK characters (21 bytes), max
        // 19: byte 19 is a continuation, so len becomes 18, keeping six whole characters.
        while (len > 0 && (bytes[len] & 0xC0) == 0x80) {
            len--;
        }
        return len;
    }

    /**
     * 显示个性化接口
     *
     * @param houseId
     * @param position
     */
    private void showCustomizedDialog(int houseId, int position) {
        // The current clean times and water level of the tapped room pre-fill the dialog. The same
        // copied list is then handed to updateHouseCustomData.
        List<HouseInfoBean> list = new ArrayList<>(binding.rmView.getHouseInfoBeanList());
        int waterNumber = list.get(position).getCleanTimes();
        byte waterValue = list.get(position).getWaterTankLevel();
        // 安全检查：确保 mContext 不为 null
        if (mContext == null) return;
        /**
         * 点击房间实现个性化功能
         */
        SelectCustomizedDataDialog dialog = new SelectCustomizedDataDialog(mContext, waterNumber, waterValue);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).setOnButtonSureClickListener(new SelectCustomizedDataDialog.OnButtonSureClickListener() {
            @Override
            public void onClick(boolean isSave, int waterNumber, byte waterValue) {
                updateHouseCustomData(isSave,
                        waterNumber, waterValue, position, list);
            }
        }).show();
    }

    /**
     * 更新房间个性化数据到列表并应用到地图
     *
     * @param isSave
     * @param waterNumber
     * @param waterValue
     * @param position
     * @param list
     */
    private void updateHouseCustomData(boolean isSave, int waterNumber,
                                       byte waterValue, int position, List<HouseInfoBean> list) {
        // Saving marks the room selected so sendSetCleanParamsCommand includes it. Cancelling
        // deselects it, so a cancelled room is dropped from the next save.
        if (isSave) {
            list.get(position).setWaterTankLevel(waterValue);
            list.get(position).setCleanTimes(waterNumber);
            list.get(position).setSelect(true);
        } else {
            list.get(position).setSelect(false);
        }
        binding.rmView.setHouseList(list);
    }

    private void parseMapOrigin(byte[] mapData) {
        // Needs at least 18 bytes, which covers the fields up to offset 17. Shorter or null data
        // leaves originX/originY at -1.
        if (mapData == null || mapData.length < 18) {
            return;
        }
        int offset = 4;
        byte width1 = mapData[offset + 1];
        byte width2 = mapData[offset];
        byte height1 = mapData[offset + 3];
        byte height2 = mapData[offset + 2];
        // 解析原点坐标
        originX = ((mapData[8 + 1] & 0xff) + ((mapData[8] << 8) & 0xff00)) / 10;// 大端序，高位在前
        originY = ((mapData[10 + 1] & 0xff) + ((mapData[10] << 8) & 0xff00)) / 10;// 大端序，高位在前


        byte resolution1 = mapData[14 + 1];
        byte resolution2 = mapData[14];
        byte orientation1 = mapData[16 + 1];
        byte orientation2 = mapData[16];

    }
}
