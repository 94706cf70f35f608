/*
 * Runs a full-screen robot map editor that works in several modes chosen at launch: room split,
 * merge and rename, per-room clean customization, cleaning order, area cleaning, and picking rooms
 * for a timed task. A startActivity overload packs the map bytes, map bean and offset into the
 * Intent, and initData maps the launch code to the internal editFuncType before the map view
 * draws. User actions are built into hex command frames ("AA00" + length byte + payload +
 * checksum) and published through the TuyaDeviceHandleUtils singleton. Device replies come back
 * through observed map-setting results, which hide the loading overlay and either leave the edit
 * mode, close the screen or show a failure panel.
 */
package com.quatator.robotlife.ui.device.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.databinding.ActivityMapEditCommonBinding;
import com.quatator.robotlife.dialog.CommonCenterDoubleBtnAlertDialog;
import com.quatator.robotlife.dialog.MapEditTipDialog;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.device.history_clear_record_detail.HistoryMopFloorRecordDetailActivity;
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameHelper;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.CommonCallback;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.GuideView;
import com.quatator.robotlife.widget.RobotMopMapSurfaceView;
import com.quatator.robotlife.widget.SlideSwitch;
import com.quatator.robotlife.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Most state is public and shared by the click handlers and device callbacks. editFuncType decides
 * what cancel, save and the dialogs do, and it changes while the screen is open (for example from
 * 0 to 2 or 3 when merge or divide is tapped).
 */
public class MapEditCommonActivity extends BaseActivity {
    public ActivityMapEditCommonBinding binding;
    /**
     * Map metadata from the Intent. initData and onMapDataBytes both pass it to rmView before the
     * laser bytes, so the view has it when it parses a new frame.
     */
    public MapDataBean mapBean;
    /**
     * Centre offset for rmView, as {x, y}. It is replaced with the Intent array in initData and
     * read again on each map refresh.
     */
    public int[] mapOffset = new int[2];
    public int editFuncType;//分区编辑：0； 清洁定制：1； 房间合并：2； 房间分割：3； 选区清扫：4； 清洁顺序：5； 定时任务选房间：7； 房间命名：8
    public boolean cleanCustomEnabled;//清洁定制开关状态
    public boolean working, returnCharging;//是否在工作中、是否正在返回充电
    /**
     * Set only by beginCleanCustomSave. It tells publishMapData's success path to reset the view
     * and stay on the page instead of finishing, and that path clears it again.
     */
    public boolean savingMap;
    public String deviceId, roomId;
    /**
     * Forbidden zones copied from mapBean, filled only when the launch code is 1 (area cleaning).
     * It is cleared first so a second fill leaves no duplicates.
     */
    public final List<DrawSquareBean> forbidList = new ArrayList<>();
    public NewConfimDialog cleanCustomDialog, statusChangeDialog;
    public NewConfimDialog resetRoomDialog;
    /**
     * roomCount, roomBitmap and roomId hold the latest timed-task selection from
     * onTimesRoomResult. Save in mode 7 hands them to roomCallback, so saving before any selection
     * sends a null bitmap, 0 and the roomId passed at launch.
     */
    public int roomCount;
    public Bitmap roomBitmap;
    public String waterLevelCode, suctionLevelCode;//水量等级、风量等级
    /**
     * Starts true. observeMapSettings recomputes it, and while it is true onMapSettingResult drops
     * exactly one value.
     */
    public boolean mapSettingPending = true;
    public GuideView guideView;
    /**
     * Static, so the listener set by the timed-task overload of startActivity lives on past this
     * activity and stays until another call of that overload replaces it.
     */
    public static Callback roomCallback;
    public int waterLevelCount;//水量档位

    @Override
    public void onChildCreate() {
        // The binding must exist before initData, because initData writes to the views.
        // observeMapSettings runs last so that results can only reach views that are already set
        // up.
        super.onChildCreate();
        setContentView(R.layout.activity_map_edit_common);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_edit_common);
        initData();
        initView();
        observeMapSettings();
    }

    @Override
    public void onChildDestroy() {
        // Turns off the edit flag that observeMapSettings switched on, then posts the
        // "map_management_list" event so subscribers can refresh once the editor is gone.
        RobotMopMapSurfaceView.setMapEditFunc(false);
        EventBus.getDefault().post("map_management_list");
        if (guideView != null) {
            guideView.onDestroy();
        }
    }

    /**
     * Plain launcher. It leaves out roomId, forbiddenData and the working flags, so initData reads
     * them as null or false.
     */
    public static void startActivity(Context context, int editFuncType, byte[] laserByte, byte[] pathByte, final MapDataBean mapBean, final int[] mapOffset, String deviceId) {
        Intent intent = new Intent(context, MapEditCommonActivity.class);
        intent.putExtra("editFuncType", editFuncType);
        intent.putExtra("mLaserByte", laserByte);
        intent.putExtra("pathByte", pathByte);
        intent.putExtra("mapBean", mapBean);
        intent.putExtra("offset", mapOffset);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int editFuncType, byte[] forbiddenData, byte[] laserByte, byte[] pathByte, final MapDataBean mapBean,
                                     final int[] mapOffset, String deviceId, String roomId, Callback callback) {
        // Stored before the Intent is sent, so the callback is in place by the time mode 7's save
        // button reads it.
        roomCallback = callback;
        Intent intent = new Intent(context, MapEditCommonActivity.class);
        intent.putExtra("editFuncType", editFuncType);
        intent.putExtra("mLaserByte", laserByte);
        intent.putExtra("pathByte", pathByte);
        intent.putExtra("forbiddenData", forbiddenData);
        intent.putExtra("mapBean", mapBean);
        intent.putExtra("offset", mapOffset);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    /**
     * Launcher that also passes the working and return-to-charge flags. initData uses them to lock
     * the clean-custom switch, and onMapDataBytes uses them to ignore live map updates.
     */
    public static void startActivity(Context context, int editFuncType, byte[] laserByte, byte[] pathByte, final MapDataBean mapBean, final int[] mapOffset,
                                     String deviceId, boolean working, boolean returnCharging) {
        Intent intent = new Intent(context, MapEditCommonActivity.class);
        intent.putExtra("editFuncType", editFuncType);
        intent.putExtra("mLaserByte", laserByte);
        intent.putExtra("pathByte", pathByte);
        intent.putExtra("mapBean", mapBean);
        intent.putExtra("offset", mapOffset);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isWorking", working);
        intent.putExtra("isReturnCharging", returnCharging);
        context.startActivity(intent);
    }

    /**
     * Reads the Intent and prepares rmView. The order matters: setupEditMode may call
     * refreshCleanCustomButton, which sets cleanCustomEnabled that the next check reads.
     * waterLevelCount must also be loaded before applyCleanLevels, because the "closed" water
     * mapping depends on it.
     */
    private void initData() {
        Intent intent = getIntent();
        byte[] mLaserByte = intent.getByteArrayExtra("mLaserByte");
        byte[] pathByte = intent.getByteArrayExtra("pathByte");
        mapBean = intent.getParcelableExtra("mapBean");
        mapOffset = intent.getIntArrayExtra("offset");
        int funcType = intent.getIntExtra("editFuncType", -1);
        working = intent.getBooleanExtra("isWorking", false);
        returnCharging = intent.getBooleanExtra("isReturnCharging", false);
        deviceId = intent.getStringExtra("deviceId");
        roomId = intent.getStringExtra("roomId");
        byte[] forbiddenData = intent.getByteArrayExtra("forbiddenData");
        // The launch code is not the internal mode. For example launch 4 becomes editFuncType 1,
        // and launch 3 keeps the default 0.
        setupEditMode(funcType);
        if (cleanCustomEnabled) {
            binding.slideSwitch.setSlideable(!working && !returnCharging);//工作中、返航中禁止拖动开关
        }
        waterLevelCount = TuyaDeviceHandleUtils.getInstance().getWaterLevelCount();
        String suctionLevel = TuyaDeviceHandleUtils.getInstance().getSuctionLevel();
        String waterLevel = TuyaDeviceHandleUtils.getInstance().getWaterLevel();
        applyCleanLevels(suctionLevel, waterLevel);
        // Offset and map info go to rmView before the laser data, which is loaded last and
        // finishes asynchronously through MapEditLoadCallBack.
        binding.rmView.setCenterOffsetXY(mapOffset[0], mapOffset[1]);
        binding.rmView.setMapDataInfo(mapBean);
        //不显示路径
        binding.rmView.setPathLaserData(null);
        // Gets the raw launch code, not editFuncType, so history boxes are drawn only for launch
        // codes 1 and 5.
        loadHistoryBoxRect(funcType, forbiddenData);
        //type=1时 显示禁区
        if (funcType == 1) {
            forbidList.clear();
            forbidList.addAll(mapBean.getForbidList());
            binding.rmView.addForbidData(forbidList);
        }
        // With no laser bytes, nothing is drawn until onMapDataBytes supplies a frame.
        if (mLaserByte != null) {
            binding.rmView.setLaserMapData(mLaserByte, new MapEditLoadCallBack());
        }
    }

    /**
     * Wires every button once. Which ones respond in a useful way depends on the visibility and
     * editFuncType that setupEditMode and the mode buttons set later.
     */
    private void initView() {
        //确定按钮
        binding.btnConfirm.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        //自定义按钮
        binding.clearCustom.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_clear_custom),
                getDrawable(R.mipmap.icon_clear_custom_okp), getDrawable(R.mipmap.icon_clear_custom_useer)), null, null);
        //取消按钮
        binding.btnCancel.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_edit_mode_cancel),
                getDrawable(R.mipmap.icon_edit_mode_cancel_okp), getDrawable(R.mipmap.icon_edit_mode_cancel_useer)), null, null);
        //保存按钮
        binding.btnSave.setCompoundDrawables(null, ColorUtils.setDrawableTop(getDrawable(R.mipmap.icon_edit_mode_save),
                getDrawable(R.mipmap.icon_edit_mode_save_okp), getDrawable(R.mipmap.icon_edit_mode_save_useer)), null, null);
        //保存失败弹框，拦截点击
        binding.llSaveFailTips.setOnClickListener(new MapEditViewClickListener());
        binding.tvKnow.setOnClickListener(this::hideSaveFailTips);
        binding.titleView.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightImgClick() {
                // The right-hand info icon is shown only in modes 1, 4 and 5, which set a right
                // image in setupEditMode. exitEditMode clears it.
                showEditTip();
            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onSecRightImgClick() {

            }
        });
        binding.clearCustom.setOnClickListener(this::onClearCustomClick);
        binding.clearCustomName.setOnClickListener(this::onClearCustomNameClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnMerge.setOnClickListener(this::onMergeClick);
        binding.btnDivide.setOnClickListener(this::onDivideClick);
        //room rename
        binding.roomRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to rename mode 8 in place. rmView edit type 11 is the rename
                // interaction, and the reset-names button replaces the clean-custom one.
                binding.titleView.setTitle(UIUtils.getString(R.string.room_rename));
                editFuncType = 8;
                binding.rmView.setEditType(11);
                binding.rmView.setMapStatus(false);
                binding.centerTip.setText(AppStrings.getText(R.string.text_choose_region_name_title));
                binding.changeLayout.setVisibility(View.VISIBLE);
                binding.editLayout.setVisibility(View.GONE);
                binding.roomRename.setVisibility(View.GONE);
                binding.clearCustom.setVisibility(View.GONE);
                binding.clearCustomName.setVisibility(View.VISIBLE);
            }
        });
        // Room selection changes show or hide the change bar, and edit-state changes drive the
        // loading and failure overlays.
        binding.rmView.selectRoomCallBack(this::onSelectRoomChanged);
        binding.rmView.setCallBack(this::onRoomEditStateChanged);
        binding.btnRezone.setOnClickListener(v -> showResetRoomDialog());
        binding.slideSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the switch only opens the information dialog. The actual toggling
                // arrives through the slide listener below.
                showStatusChangeDialog();
            }
        });
        binding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {

                // Sliding sends the clean-custom switch command. The listener does not update the
                // switch, and the error path slides it back.
                publishDpCleanCustomSwitch(true);
            }

            @Override
            public void close() {

                publishDpCleanCustomSwitch(false);
            }
        });
        binding.btnEdit.setOnClickListener(this::onEditClick);
        //拦截点击
        binding.llSaveFailDialog.setOnClickListener(new MapEditClickListener());
        // Closes the save-failure dialog that onMapSettingResult shows for reply mode "02" on
        // command 1f.
        binding.btnConfirm.setOnClickListener(this::hideSaveFailDialog);
    }

    // The map load results need no handling here.
    public static void setCancelFlag(boolean loaded) {
    }

    public static void setSaveFlag(boolean loaded) {
    }

    // The status change tip only informs.
    public static void setDialogFlag(boolean confirm) {
    }

    // The save-failure layers take clicks so that they do not reach the map below.
    public static void onTipClick(View view) {
    }

    public static void onViewReady(View view) {
    }

    /**
     * Hides the guide view that is passed in. The nextIndex argument is not used.
     */
    public static void hideGuide(GuideView guideView, int nextIndex) {
        guideView.hide();
    }

    private void hideSaveFailTips(View view) {
        binding.llSaveFailTips.setVisibility(View.GONE);
    }

    public final void hideSaveFailDialog(View view) {
        binding.llSaveFailDialog.setVisibility(View.GONE);
    }

    //撤销按钮
    public final void onCancelClick(View view) {
        // Cancel depends on the mode. Modes 1, 5 and 8 always ask whether to save. Merge (2) asks
        // only when at least two rooms are picked, and divide (3) asks only when a line is drawn;
        // otherwise they leave the edit mode quietly. Modes 4 and 7 ask whether to abandon the
        // selection.
        switch (editFuncType) {
            case 1://清洁定制--编辑
            case 8://房间命名
                showSaveConfirmDialog();
                break;
            case 2:
                List<Integer> list = binding.rmView.getMapIdList();
                if (list == null || list.size() < 2) {
                    //选取房间不足两个,做空处理
                    exitEditMode();
                } else {
                    showSaveConfirmDialog();
                }
                break;
            case 3:
                List<DrawSquareBean> drawSquareBeans = binding.rmView.getZoneCustomData();
                if (drawSquareBeans == null || drawSquareBeans.size() < 1) {
                    //分区选择返回移除，不弹窗
                    exitEditMode();
                } else {
                    showSaveConfirmDialog();
                }
                break;
            case 5://房间顺序
                showSaveConfirmDialog();
                break;
            case 4://选区清扫
            case 7:
                showExitConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void onClearCustomClick(View view) {
        showClearCustomDialog();
    }

    private void onClearCustomNameClick(View view) {
        showResetRoomNameDialog();
    }

    /**
     * Save sends the command for the current mode. Divide hands the work to
     * rmView.onSaveDivideLine, whose result arrives through the view's callbacks. Mode 7 sends
     * nothing to the device and only returns the selection to the caller.
     */
    private void onSaveClick(View view) {
        switch (editFuncType) {
            case 1:
            case 8:
                publishCleaningCustomData(1);
                break;
            case 2:
                publishRoomMerge();
                break;
            case 3:
                binding.rmView.onSaveDivideLine();
                break;
            case 4:
                publishRoomDivide();
                break;
            case 5:
                // setRoomSequenceAll reports whether the user set any custom order. Without one,
                // the user first confirms saving the default order.
                boolean hasCustom = binding.rmView.setRoomSequenceAll();
                if (hasCustom) {
                    //有自定义设置，不确定用户是否操作
                    publishRoomSequence();
                } else {
                    //没有自定义设置，提示用户是否保存当前设置。
                    showCleanSequenceDialog();
                }
                break;
            case 7:
                if (roomCallback != null) {
                    roomCallback.roomIdCallback(roomBitmap, roomCount, roomId);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Enters merge mode in place. editFuncType 2 with rmView edit type 7 makes room taps build the
     * list that publishRoomMerge reads, and the partition buttons are hidden until exitEditMode
     * shows them again.
     */
    private void onMergeClick(View view) {
        binding.titleView.setTitle(UIUtils.getString(R.string.text_room_merge));
        editFuncType = 2;
        binding.rmView.setEditType(7);
        binding.rmView.setMapStatus(false);
        binding.centerTip.setText(AppStrings.getText(R.string.text_room_merge_tips));
        binding.changeLayout.setVisibility(View.VISIBLE);
        binding.editLayout.setVisibility(View.GONE);
        binding.roomRename.setVisibility(View.GONE);
        binding.clearCustom.setVisibility(View.GONE);
    }

    /**
     * Enters divide mode in place (editFuncType 3, rmView edit type 6). It also shows the second
     * hint line, which exitEditMode hides again.
     */
    public final void onDivideClick(View view) {
        binding.titleView.setTitle(UIUtils.getString(R.string.text_room_separation_title));
        editFuncType = 3;
        binding.rmView.setEditType(6);
        binding.rmView.setMapStatus(false);
        binding.centerTip.setText(AppStrings.getText(R.string.text_room_separation_tips));
        binding.centerTip2.setVisibility(View.VISIBLE);
        binding.changeLayout.setVisibility(View.VISIBLE);
        binding.editLayout.setVisibility(View.GONE);
        binding.roomRename.setVisibility(View.GONE);
        binding.clearCustom.setVisibility(View.GONE);
    }

    //显示指示图
    public final void showGuide() {
        // Points a rectangular guide at the divide button, drawn above it. Index 3 is passed with
        // the target, and clicks go to GuideClickCallBack.
        guideView = GuideView.Builder
                .newInstance(mContext)
                .setTargetView(binding.btnDivide)//设置目标
                .setDirction(GuideView.Direction.TOP)
                .setShape(GuideView.MyShape.RECTANGLE)   // 设置矩形
                .setOnclickListener(new GuideClickCallBack())
                .build();
        guideView.setGuideIndex(binding.btnDivide, 3);
        guideView.show();
    }

    /**
     * While the robot is working or heading back to charge, the user must confirm first.
     * Confirming runs onCleanCustomConfirm, which sends the "2" data point before entering the
     * mode.
     */
    public final void onEditClick(View view) {
        if (working || returnCharging) {
            showCleanCustomConfirmDialog();
        } else {
            enterCleanCustomMode();
        }
    }

    public final void onRezoneClick(View view) {
        showResetRoomDialog();
    }

    //顺序--自定义清洁确认框
    public final void onClearDialogResult(final boolean isOk) {
        // The same reset button does different things: in mode 1 it sends the clean-custom frame
        // with type 2 (factory defaults), and in mode 5 it sends an empty order through
        // beginCleanCustomSave. Other modes ignore the answer.
        if (isOk) {
            if (editFuncType == 1) {
                //自定义--清洁自定义重置
                publishCleaningCustomData(2);
            } else if (editFuncType == 5) {
                //房间顺序--重置清洁顺序
                beginCleanCustomSave();
            }
        }
    }

    //顺序--清洁顺序自定义弹窗确认保存
    public final void onSequenceDialogResult(final boolean isOk) {
        if (isOk) {
            publishRoomSequence();
        }
    }

    /**
     * The discard confirmation for area cleaning and timed rooms. Only a positive answer closes
     * the screen, and the selection is dropped without being sent.
     */
    public final void onExitDialogResult(final boolean isDiscard) {
        if (isDiscard) {
            finish();
        }
    }

    /**
     * Save mirrors onSaveClick for modes 1, 2, 3, 5 and 8. Declining closes the screen for modes 1
     * and 5, which opened directly into that mode, and goes back to partition editing for the
     * others.
     */
    public final void onSaveDialogResult(final boolean isSave) {
        if (isSave) {
            switch (editFuncType) {
                case 1:
                case 8:
                    publishCleaningCustomData(1);
                    break;
                case 2:
                    publishRoomMerge();
                    break;
                case 3:
                    binding.rmView.onSaveDivideLine();
                    break;
                case 5:
                    publishRoomSequence();
                    break;
            }
        } else {
            if (editFuncType == 1 || editFuncType == 5) {
                finish();
            } else {
                exitEditMode();
            }
        }
    }

    public final void onCleanCustomConfirm(final boolean enable) {
        // A negative answer does nothing, so the screen stays on the switch view.
        if (enable) {
            publishDpSwitchOn();
            enterCleanCustomMode();
        }
    }

    /**
     * Holds the timed-task selection reported by rmView until Save passes it to roomCallback. Each
     * report overwrites the last one.
     */
    public final void onTimesRoomResult(Bitmap roomBitmap, int roomCount, String mRoomIdDesc) {
        MapEditCommonActivity.this.roomBitmap = roomBitmap;
        MapEditCommonActivity.this.roomCount = roomCount;
        roomId = mRoomIdDesc;
        LogUtil.d("timesRoom", "timesRoomBitmap = " + roomBitmap + "; mRoomCount = " + roomCount + "; mRoomIdDesc = " + roomId);
    }

    //房间合并
    public final void publishRoomMerge() {
        // Merge needs at least two rooms. With fewer, it only shows the merge hint and sends
        // nothing.
        List<Integer> roomIds = binding.rmView.getMapIdList();
        if (roomIds == null || roomIds.size() < 2) {
            ToastUtils.show(UIUtils.getString(R.string.text_room_merge_tips));
            return;
        }
        // Each room id becomes one byte as two hex digits, padded when below 16. For example ids
        // [3, 18] give "0312".
        StringBuilder mapInfo = new StringBuilder();
        for (Integer integer : roomIds) {
            String mapId = Integer.toHexString(integer);
            if (integer < 16) {
                mapId = "0" + mapId;
            }
            mapInfo.append(mapId);
        }
        // The length byte counts the payload bytes: the 1E byte plus one byte per room. Two rooms
        // give 3, written as "03".
        String length = (roomIds.size() + 1) < 16 ? "0" + Integer.toHexString(roomIds.size() + 1) : Integer.toHexString(roomIds.size() + 1);
        String map = "1E" + mapInfo;
        // For ids [3, 18] the frame is "AA0003" + "1E0312" + the checksum byte that ByteDataUtils
        // computes over "1E0312". The checksum covers only the payload, not the header or length.
        String content = "AA00" + length + map + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(map));
        binding.tvLoading.setText(AppStrings.getText(R.string.text_save_loading));
        binding.llSaveLoadingTips.setVisibility(View.VISIBLE);
        // The loading overlay stays up after this. It is cleared later by onMapSettingResult or by
        // the send error path.
        sendLaserPose(content);
    }

    /**
     * Sets data point "2" to true. Both outcomes are ignored, and the caller enters clean-custom
     * mode without waiting.
     */
    public final void publishDpSwitchOn() {
        JSONObject object = new JSONObject();
        object.put("2", true);
        TuyaDeviceHandleUtils.getInstance().publishDps(object.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * type 1 saves the values on screen, type 2 resets customization to defaults, and type 3
     * resets room names. The frame format depends on whether the device supports room rename: data
     * point "150" with a hand-built frame, or "183" built by RoomReNameHelper. Only type 1 closes
     * the screen on success.
     */
    public final void publishCleaningCustomData(int type) {
        boolean isResetName = (type == 3);
        if (type == 1 || isResetName) {
            binding.tvLoading.setText(AppStrings.getText(R.string.text_save_loading));
        } else if (type == 2) {
            binding.tvLoading.setText(AppStrings.getText(R.string.text_clear_clean_custom_tips));
        }
        binding.llSaveLoadingTips.setVisibility(View.VISIBLE);
        List<CleaningCustomBean> cleaningList = binding.rmView.getCleaningCustomData();
        String cmd;
        String content;
        if (!TuyaDeviceHandleUtils.getInstance().isSupportRoomRename()) {
            //消息长度 地图编号、清洁模式、吸力等级、水量等级、自定义次数；N*5 + 2
            String len = Integer.toHexString(cleaningList.size() * 5 + 2);
            if (len.length() == 1) {
                len = "0" + len;
            }
            String mapNums = Integer.toHexString(cleaningList.size());
            if (mapNums.length() == 1) {
                mapNums = "0" + mapNums;
            }
            StringBuilder stringBuilder = new StringBuilder(mapNums);
            String mapCode, cleanMode, suctionLevelType, waterLevelType, cleanCountType;
            // Each room adds id, mode, suction, water and count, in that order. Types 2 and 3
            // replace the room's own values with mode "00", the current suction and water codes,
            // and count "01".
            for (CleaningCustomBean cleaningBean : cleaningList) {
                mapCode = Integer.toHexString(cleaningBean.getHomeId());
                cleanMode = Integer.toHexString(cleaningBean.getCleanMode());
                if (mapCode.length() == 1) {
                    mapCode = "0" + mapCode;
                }
                if (type == 1) {
                    if (cleanMode.length() == 1) {
                        cleanMode = "0" + cleanMode;
                    }
                } else {
                    cleanMode = "00";
                }
                suctionLevelType = type == 1 ? cleaningBean.getSuctionLevel() : suctionLevelCode;//出厂默认
                // Model "L7" always gets water "00", whatever the type.
                waterLevelType = "L7".equals(SharedPrefs.getInstance().getDeviceModelName()) ? "00" : (type == 1 ? cleaningBean.getWaterLevel() : waterLevelCode);//出厂默认
                cleanCountType = (type == 1 ? cleaningBean.getCleanCount() : "01");//出厂默认
                stringBuilder.append(mapCode).append(cleanMode).append(suctionLevelType).append(waterLevelType).append(cleanCountType);
            }
            // The checksum covers the room count and the entries, but not the "00" byte placed
            // before them in the content.
            String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(stringBuilder.toString()));
            cmd = "150";
            content = "AA00" + len + "00" + stringBuilder + checkSum;
        } else {
            // parseInt turns the two-digit suction code into an int, so "02" becomes 2.
            // suctionLevelCode has always been set by applyCleanLevels at this point.
            content = RoomReNameHelper.INSTANCE.createCleaningCustomUploadString(cleaningList, type == 2, isResetName, Integer.parseInt(suctionLevelCode), false);
            cmd = "183";
        }
        JSONObject json = new JSONObject();
        json.put(cmd, content);
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                binding.llSaveLoadingTips.setVisibility(View.GONE);
                if (type == 1) {
                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                    finish();
                } else {
                    if (isResetName) {
                        ToastUtils.show(UIUtils.getString(R.string.text_reSet_roomName_result));
                        // After a name reset the same bean list is cleared of room type and name
                        // and given back to rmView, so the screen matches the device without
                        // reloading the map.
                        for (CleaningCustomBean bean : cleaningList) {
                            bean.setRoomType(0);
                            bean.setRoomName("");
                        }
                        binding.rmView.resetData();
                        binding.rmView.setCleaningCustomData(cleaningList);
                        binding.rmView.setMapStatus(false);
                    } else {
                        ToastUtils.show(UIUtils.getString(R.string.text_reset_clean_custom_tips));
                        for (CleaningCustomBean bean : cleaningList) {
                            // Returns the local beans to the same defaults the frame just sent, so
                            // the redraw matches what the device stores.
                            bean.setHomeId(bean.getHomeId());
                            bean.setCleanMode(0);
                            bean.setCleanCount("01");
                            bean.setSuctionLevel(suctionLevelCode);
                            bean.setWaterLevel(waterLevelCode);
                        }
                        binding.changeLayout.setVisibility(View.GONE);
                        binding.rmView.resetData();
                        binding.rmView.setCleaningCustomData(cleaningList);
                        binding.rmView.setMapStatus(false);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Any failure swaps the loading overlay for the failure tip. The user's edits stay
                // in rmView, so saving can be retried.
                binding.llSaveLoadingTips.setVisibility(View.GONE);
                binding.llSaveFailTips.setVisibility(View.VISIBLE);
                LogUtil.d("cleaningCustom", "code = " + errorCode + "; error = " + errorMessage);
            }
        });
    }

    private void showCleanCustomConfirmDialog() {
        // Built once and reused, so later taps only refresh its texts and callback.
        if (cleanCustomDialog == null) {
            cleanCustomDialog = new NewConfimDialog(mContext);
            cleanCustomDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        }
        String right = UIUtils.getString(com.quatator.library.R.string.text_confirm);
        String left = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        String content = UIUtils.getString(R.string.text_clean_edit_tips_content);
        cleanCustomDialog.showDialog("", content, right, left, this::onCleanCustomConfirm);
    }

    /**
     * Sets data point "1" to false after a successful map command. A failure is only logged, and
     * the flow that called it goes on anyway.
     */
    public final void publishDpDisableMapEdit() {
        JSONObject object = new JSONObject();
        object.put("1", false);
        TuyaDeviceHandleUtils.getInstance().publishDps(object.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.d("code = " + errorCode + "; error = " + errorMessage);
            }
        });
    }

    /**
     * Sends a frame on data point "152". It is used for cleaning order frames, including the empty
     * reset frame.
     */
    public final void publishMapData(String content) {
        JSONObject json = new JSONObject();
        json.put("152", content);
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                // Runs before the branch, so map edit is switched off whether the screen closes or
                // stays open.
                publishDpDisableMapEdit();
                if (savingMap) {
                    savingMap = false;
                    //重置清洁顺序完成，停留在当前页面
                    binding.rmView.resetData();
                    binding.rmView.setMapStatus(false);
                    binding.llSaveLoadingTips.setVisibility(View.GONE);
                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                } else {
                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                    finish();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                binding.llSaveLoadingTips.setVisibility(View.GONE);
                binding.llSaveFailTips.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends a cleaning-order frame with room count zero. The payload "0000" and length "02" follow
     * the layout publishRoomSequence builds when the list is empty.
     */
    public final void beginCleanCustomSave() {
        savingMap = true;
        String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("0000"));
        String content = "AA00" + "02" + "0000" + checkSum;
        binding.tvLoading.setText(AppStrings.getText(R.string.text_save_loading));
        binding.llSaveLoadingTips.setVisibility(View.VISIBLE);
        publishMapData(content);
    }

    /**
     * Moves from the switch panel to the map editor. rmView edit type 8 takes per-room settings,
     * and the view is set to non-static mode before its data is initialised and redrawn.
     */
    public final void enterCleanCustomMode() {
        binding.rlCleanCustomSwitch.setVisibility(View.GONE);
        binding.clearCustom.setVisibility(View.VISIBLE);
        binding.rmView.setEditType(8);
        binding.rmView.setMapStatus(false);//非静态地图模式
        binding.rmView.initCleaningCustomData();
        binding.rmView.onDrawMapPathRunnable();
        binding.centerTip.setText(UIUtils.getString(R.string.text_clean_custom_tips));
        binding.clearCustom.setText(UIUtils.getString(R.string.text_reset_clean_custom));
    }

    /**
     * Modes 1, 4 and 5 have no partition screen behind them, so the call does nothing in those
     * modes. In divide mode with a drawn line it only removes the line and stays in divide mode.
     * Otherwise it returns everything to the partition editing screen.
     */
    public final void exitEditMode() {
        if (editFuncType == 1 || editFuncType == 4 || editFuncType == 5) {
            return;
        }
        if (editFuncType == 3) {
            List<DrawSquareBean> drawSquareBeans = binding.rmView.getZoneCustomData();
            if (drawSquareBeans != null && drawSquareBeans.size() >= 1) {
                binding.rmView.clearZoneCustomData();
                binding.rmView.setMapStatus(false);
                return;
            }
        }
        binding.titleView.setTitle(UIUtils.getString(R.string.btn_partition_edit));
        binding.titleView.setRightImg(0);
        // Merge and divide return rmView to edit type 0, and every other mode to -1.
        if (editFuncType == 2 || editFuncType == 3) {
            binding.rmView.setEditType(0);
        } else {
            binding.rmView.setEditType(-1);
        }
        // After this, cancel and save match no mode until a mode button is pressed again.
        editFuncType = 0;
        binding.clearCustomName.setVisibility(View.GONE);
        binding.rmView.setMapStatus(true);
        // Cached selections are cleared so the next mode starts with nothing selected.
        binding.rmView.resetData();//退出时清楚缓存数据
        binding.centerTip.setText("");
        binding.centerTip2.setVisibility(View.GONE);
        binding.changeLayout.setVisibility(View.GONE);
        binding.editLayout.setVisibility(View.VISIBLE);
        // The rename button is shown again only when the device supports room rename, which
        // matches what setupEditMode does for the partition screen.
        if (TuyaDeviceHandleUtils.getInstance().isSupportRoomRename()) {
            binding.roomRename.setVisibility(View.VISIBLE);
        }
    }

    public final void showExitConfirmDialog() {
        // A new dialog on each call, with a gray cancel button and centred content.
        NewConfimDialog dialog = new NewConfimDialog(mContext);
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        String content = UIUtils.getString(R.string.text_select_room_exit_tips);
        String right = UIUtils.getString(R.string.text_h5_proceed_confirm);
        String left = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        dialog.setContentCenter(true);
        dialog.showDialog(null, content, right, left, this::onExitDialogResult);
    }

    public final void showSaveConfirmDialog() {
        // Used by cancel in modes 1, 2, 3, 5 and 8. The save side runs the same branch as the save
        // button.
        NewConfimDialog dialog = new NewConfimDialog(mContext);
        String content = UIUtils.getString(R.string.text_clean_custom_save_content);
        String right = UIUtils.getString(R.string.text_save);
        String left = UIUtils.getString(R.string.text_clean_custom_refuse);
        dialog.setContentCenter(true);
        dialog.showDialog(null, content, right, left, this::onSaveDialogResult);
    }

    public final void showClearCustomDialog() {
        NewConfimDialog dialog = new NewConfimDialog(mContext);
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        // Gets a title only in modes 1 and 5, the two modes that show the reset button. Other
        // modes would show an empty message.
        String title = "";
        if (editFuncType == 1) {
            title = UIUtils.getString(R.string.clear_customization_tip);
        } else if (editFuncType == 5) {
            title = UIUtils.getString(R.string.text_reset_clean_sequence_tips_content);
        }
        String right = UIUtils.getString(R.string.text_h5_proceed_confirm);
        String left = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        dialog.setContentCenter(true);
        dialog.showDialog(null, title, right, left, this::onClearDialogResult);
    }

    public final void showResetRoomNameDialog() {
        // Text color, accent color, icon 0 and the callback go to
        // CommonCenterDoubleBtnAlertDialog. The callback's onCancel sends the name reset (type 3),
        // and onNext does nothing.
        new CommonCenterDoubleBtnAlertDialog().show(MapEditCommonActivity.this,
                UIUtils.getString(R.string.text_reset_room_name),
                "",
                UIUtils.getString(com.quatator.library.R.string.text_cancel),
                UIUtils.getString(R.string.text_h5_proceed_confirm),
                getColor(R.color.color_31323C),
                getColor(R.color.thing_theme_color_m1),
                0, new CommonCallback() {
                    @Override
                    public void onCancel() {
                        publishCleaningCustomData(3);
                    }

                    @Override
                    public void onNext() {
                    }
                });
    }

    /**
     * Shown when the user saves without a custom order. Confirming sends the default order through
     * publishRoomSequence.
     */
    public final void showCleanSequenceDialog() {
        NewConfimDialog dialog = new NewConfimDialog(mContext);
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        String content = UIUtils.getString(R.string.text_clean_sequence_dialog_tips);
        String right = UIUtils.getString(R.string.text_h5_proceed_confirm);
        String left = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        dialog.setContentCenter(true);
        dialog.showDialog(null, content, right, left, this::onSequenceDialogResult);
    }

    public final void showStatusChangeDialog() {
        // Built once and reused. The cancel button is hidden and the title is left-aligned.
        if (statusChangeDialog == null) {
            statusChangeDialog = new NewConfimDialog(mContext);
            statusChangeDialog.showCancelBut(false);
            statusChangeDialog.setTitleLeft(true);
        }
        String left = "";
        String right = UIUtils.getString(R.string.ikonw);
        String content = UIUtils.getString(R.string.text_clean_status_change_content);
        statusChangeDialog.showDialog(content, "", right, left, new MapEditCallBack());
    }

    /**
     * 显示可编辑区域
     */
    public final void observeSwitchLayout() {
        // Runs once. The listener removes itself on the first layout, when the child views have
        // their final positions.
        binding.rlCleanCustomSwitch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = binding.rlCleanCustomSwitch.getViewTreeObserver();
                if (obs.isAlive()) {
                    obs.removeOnGlobalLayoutListener(this);
                }
                //左右边距
                float padding = UIUtils.dp2Px(24);
                //顶部
                float top = binding.llCleanCustomAttention.getBottom();
                //可编辑区域底部 ：底部按钮
                float bottom = binding.llEdit.getTop();
                //右边界
                float right = binding.rmView.getWidth() - padding;

                // Applied only when the rectangle has a positive width and height, so a layout
                // where the bottom bar overlaps the notice bar leaves the old visible area
                // unchanged.
                if (right > padding && bottom > top) {
                    binding.rmView.setVisibleArea(new RectF(padding, top, right, bottom));
                }
            }
        });
    }

    //房间顺序
    public final void publishRoomSequence() {
        // An empty selection returns without a message and without showing the loading overlay.
        List<Integer> roomInfo = binding.rmView.getMapIdList();
        if (roomInfo == null || roomInfo.size() < 1) {
            return;
        }
        StringBuilder mapInfo = new StringBuilder();
        for (Integer integer : roomInfo) {
            String mapId = Integer.toHexString(integer);
            if (integer < 16) {
                mapId = "0" + mapId;
            }
            mapInfo.append(mapId);
        }
        String num = roomInfo.size() < 16 ? "0" + Integer.toHexString(roomInfo.size()) : Integer.toHexString(roomInfo.size());
        // The length counts the "00" byte, the count byte and one byte per room. For ids [2, 5, 1]
        // the payload is "00" + "03" + "020501" and the length is 5, written as "05".
        String length = (roomInfo.size() + 2) < 16 ? "0" + Integer.toHexString(roomInfo.size() + 2) : Integer.toHexString(roomInfo.size() + 2);

        String checksum = "00" + num + mapInfo;
        // Unlike merge, this sends through publishMapData, so the result arrives in that method's
        // callback and not in onMapSettingResult.
        String content = "AA00" + length + checksum + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(checksum));
        binding.tvLoading.setText(AppStrings.getText(R.string.text_save_loading));
        binding.llSaveLoadingTips.setVisibility(View.VISIBLE);
        // Sweep-and-mop devices first get their mop mode set to the cached selection, so it goes
        // to the device before the new order.
        if (TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice()) {
            TuyaDeviceHandleUtils.getInstance().setMopMode(TuyaDeviceHandleUtils.getInstance().getSelectModeCache());
        }
        publishMapData(content);
    }

    //选区清扫
    public final void publishRoomDivide() {
        List<Integer> roomIds = binding.rmView.getMapIdList();
        if (roomIds != null && roomIds.size() >= 1) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int id : roomIds) {
                String hexId = Integer.toHexString(id);
                if (id < 16) {
                    hexId = "0" + hexId;
                }
                stringBuilder.append(hexId);
            }

            String mapCount = roomIds.size() < 16 ? "0" + Integer.toHexString(roomIds.size()) : Integer.toHexString(roomIds.size());
            // The length counts the two fixed bytes "14" and "01", the count byte and one byte per
            // room. For one room with id 4 the payload is "14010104" and the length is "04".
            String handle = (roomIds.size() + 3) < 16 ? "0" + Integer.toHexString(roomIds.size() + 3) : Integer.toHexString(roomIds.size() + 3);
            String map = "1401" + mapCount + stringBuilder;
            String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(map));
            String content = "AA00" + handle + map + checkSum;
            binding.tvLoading.setText(AppStrings.getText(R.string.text_save_loading));
            binding.llSaveLoadingTips.setVisibility(View.VISIBLE);
            if (TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice()) {
                TuyaDeviceHandleUtils.getInstance().setMopMode(TuyaDeviceHandleUtils.getInstance().getSelectModeCache());
            }
            sendLaserPose(content);
        }
    }

    //发送content到涂鸦设备
    public final void sendLaserPose(String content) {
        // Used for merge, area cleaning and room reset. In area cleaning the screen closes here.
        // In the other modes the final outcome comes later through onMapSettingResult, so the
        // loading overlay stays up until then.
        TuyaDeviceHandleUtils.getInstance().startLaserPose(content, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                if (editFuncType == 4) {
                    binding.llSaveLoadingTips.setVisibility(View.GONE);
                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                    // setDeviceCleanMode closes the screen whatever the result, so the area
                    // selection is never kept on screen.
                    setDeviceCleanMode();
                } else {
                    publishDpDisableMapEdit();
                }
                LogUtil.d("mapSetting", "success");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                binding.llSaveLoadingTips.setVisibility(View.GONE);
                binding.llSaveFailTips.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setDeviceCleanMode() {
        // Sets data point "4" to the sector-based clean mode. Success and error both close the
        // screen and differ only in the log.
        JSONObject modeJson = new JSONObject();
        modeJson.put("4", "CleanModeSectorbased");
        TuyaDeviceHandleUtils.getInstance().publishDps(modeJson.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                MapEditCommonActivity.this.finish();
                LogUtil.d("cleanMode", "指令下发成功");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                MapEditCommonActivity.this.finish();
                LogUtil.d("cleanMode", "code = " + errorCode + "； error = " + errorMessage);
            }
        });
    }


    /**
     * Turns the device's current suction and water names into the two-digit codes used for default
     * values in the clean-custom frames. An empty or unknown suction name gives "02", and an empty
     * or unknown water name gives "02".
     */
    public final void applyCleanLevels(String mapSuctionLevel, String mapWaterLevel) {
        if (!TextUtils.isEmpty(mapSuctionLevel)) {
            switch (mapSuctionLevel) {
                case "gentle":
                    suctionLevelCode = "01";
                    break;
                case "strong":
                    suctionLevelCode = "03";
                    break;
                case "superstrong":
                    suctionLevelCode = "04";
                    break;
                case "normal":
                default:
                    suctionLevelCode = "02";
                    break;
            }
        } else {
            suctionLevelCode = "02";
        }
        if (!TextUtils.isEmpty(mapWaterLevel)) {
            switch (mapWaterLevel) {
                case "closed":
                    // With 4 water levels, "closed" is sent as "00". Otherwise it falls back to
                    // "02", the same as "middle".
                    if (waterLevelCount == 4) {
                        waterLevelCode = "00";
                    } else {
                        waterLevelCode = "02";
                    }
                    break;
                case "low":
                    waterLevelCode = "01";
                    break;
                case "high":
                    waterLevelCode = "03";
                    break;
                case "middle":
                default:
                    waterLevelCode = "02";
                    break;
            }
        } else {
            waterLevelCode = "02";
        }
    }

    //清洁顺序 显示修改顺序信息
    public final void showChangeLayout() {
        binding.changeLayout.setVisibility(View.VISIBLE);
    }

    //清洁顺序 隐藏修改顺序信息
    public final void hideChangeLayout() {
        binding.changeLayout.setVisibility(View.GONE);
    }

    //清洁顺序 更新修改顺序信息
    public final void onSelectRoomChanged(boolean selected) {
        // Shows the change bar on the first selected room and hides it when the selection becomes
        // empty. The visibility checks skip posts when the bar is already in the right state.
        if (selected) {
            //新增房间
            if (binding.changeLayout.getVisibility() == View.GONE) {
                // Posted through mUiHandler rather than applied directly, so the layout change
                // runs there and not in rmView's callback.
                mUiHandler.post(MapEditCommonActivity.this::showChangeLayout);
            }
        } else {
            //删除房间
            if (binding.changeLayout.getVisibility() == View.VISIBLE) {
                mUiHandler.post(MapEditCommonActivity.this::hideChangeLayout);
            }
        }
    }

    /**
     * true shows the save-loading overlay. false hides it and shows the failure tip instead.
     */
    public final void updateSaveLoading(boolean complete) {
        if (complete) {
            binding.tvLoading.setText(AppStrings.getText(R.string.text_save_loading));
            binding.llSaveLoadingTips.setVisibility(View.VISIBLE);
        } else {
            binding.llSaveLoadingTips.setVisibility(View.GONE);
            binding.llSaveFailTips.setVisibility(View.VISIBLE);
        }
    }

    public final void onRoomEditStateChanged(boolean enabled) {
        // Called back from rmView, for example while the divide line is being saved. The overlay
        // change is posted through mUiHandler like the selection changes.
        mUiHandler.post(() -> updateSaveLoading(enabled));
    }

    public final void showResetRoomDialog() {
        // Created once. The cancel button and centred content are set only the first time, and
        // later calls refresh the text and callback.
        if (resetRoomDialog == null) {
            resetRoomDialog = new NewConfimDialog(mContext);
            resetRoomDialog.showCancelBut(true);
            resetRoomDialog.setContentCenter(true);
        }
        String right = UIUtils.getString(R.string.text_h5_proceed_confirm);
        String left = null;
        String content = UIUtils.getString(R.string.text_reset_room_edit_tips);
        resetRoomDialog.showDialog(null, content, right, left, this::onResetConfirm);
    }

    public final void onResetConfirm(final boolean isOk) {
        if (isOk) {
            binding.tvLoading.setText(AppStrings.getText(R.string.text_save_loading));
            binding.llSaveLoadingTips.setVisibility(View.VISIBLE);
            // A fixed frame is sent through sendLaserPose. Like merge, the result comes through
            // onMapSettingResult, which closes the loading overlay.
            sendLaserPose("aa0002200020");
        }
    }

    public final void showEditTip() {
        // A new tip dialog on each call. Modes other than 1, 4 and 5 get empty title and content,
        // and the mode value goes to the dialog as well.
        MapEditTipDialog dialog = new MapEditTipDialog(mContext);
        String title = "";
        String content = "";
        if (editFuncType == 1) {
            title = UIUtils.getString(R.string.text_clean_custom_dialog_title);
            content = UIUtils.getString(R.string.text_clean_custom_switch_tips);
        } else if (editFuncType == 4) {
            title = UIUtils.getString(R.string.text_area_cleaning);
            content = UIUtils.getString(R.string.text_select_room_clean_tips);
        } else if (editFuncType == 5) {
            title = UIUtils.getString(R.string.text_clean_sequence_problem_tips_title);
            content = UIUtils.getString(R.string.text_clean_sequence_problem_tips_content);
        }
        dialog.showDialog(title, content, editFuncType);
    }

    //监听地图设置结果和地图数据
    private void observeMapSettings() {
        // The stored result is parsed like live values: hex digits 6-7 are the command byte. For
        // "aa00021f01..." that is "1f". A stored result for one of the three map commands sets
        // mapSettingPending, so the first value the observer delivers is dropped and an old result
        // cannot close a new edit.
        String initByte = TuyaDeviceHandleUtils.getInstance().getMapSettingResultValue();
        if (!TextUtils.isEmpty(initByte) && initByte.length() > 10) {
            String mapType = initByte.substring(6, 8).toLowerCase();
            mapSettingPending = "1d".equals(mapType) || "1f".equals(mapType) || "21".equals(mapType);
        } else {
            mapSettingPending = false;
        }
        TuyaDeviceHandleUtils.getInstance().mapSettingResult.observe(this, this::onMapSettingResult);
        // The edit flag is set before map frames are observed. onChildDestroy clears it again.
        RobotMopMapSurfaceView.setMapEditFunc(true);
        RobotMopMapSurfaceView.mapDataBytes.observe(this, this::onMapDataBytes);
    }

    public final void onMapSettingResult(String value) {
        // Dropped only once. Every later result is processed normally.
        if (mapSettingPending) {
            mapSettingPending = false;
            return;
        }
        if (TextUtils.isEmpty(value) || value.length() < 10) {
            return;
        }
        // Hex digits 6-7 are the command byte and 8-9 the status byte. For "aa00021f01" the
        // command is "1f" and the status is "01", which counts as success.
        String mapId = value.substring(6, 8).toLowerCase();
        String mapMode = value.substring(8, 10);
        if ("1d".equals(mapId) || "1f".equals(mapId) || "21".equals(mapId)) {
            switch (mapMode) {
                //失败
                case "00":
                    binding.llSaveLoadingTips.setVisibility(View.GONE);
                    binding.llSaveFailTips.setVisibility(View.VISIBLE);
                    break;
                //成功
                case "01":
                    binding.llSaveLoadingTips.setVisibility(View.GONE);
                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                    // On success the view's custom zone data is committed before exitEditMode
                    // resets the screen, since exitEditMode calls resetData.
                    binding.rmView.setZoneCustomData();
                    exitEditMode();
                    break;
                // Status "02" only closes the loading overlay. The failure dialog appears only for
                // command 1f.
                case "02":
                    binding.llSaveLoadingTips.setVisibility(View.GONE);
                    if ("1f".equals(mapId)) {
                        binding.llSaveFailDialog.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    //地图数据更新
    public final void onMapDataBytes(byte[] mLaserByte) {
        // Live map frames are ignored while the robot is working or returning to charge, so the
        // map does not change under the user's edits.
        if (mLaserByte == null || working || returnCharging) {
            return;
        }
        // Timed-task room picking keeps the map it opened with.
        if (editFuncType == 7) {
            return;
        }
        // Same order as initData: offset, map info, no path, then the laser bytes with the reload
        // callback.
        binding.rmView.setCenterOffsetXY(mapOffset[0], mapOffset[1]);
        binding.rmView.setMapDataInfo(mapBean);
        //不显示路径
        binding.rmView.setPathLaserData(null);
        binding.rmView.setLaserMapData(mLaserByte, new MapEditReloadCallBack());
    }

    /**
     * Draws stored box rectangles on rmView. The first argument is the launch code, so only launch
     * codes 1 and 5 with data do anything.
     */
    public final void loadHistoryBoxRect(int editFuncType, byte[] boxData) {
        if (boxData == null || (editFuncType != 1 && editFuncType != 5)) {
            return;
        }
        try {
            String modelName = SharedPrefs.getInstance().getDeviceModelName();
            // Model M1 without a submodel, and model L1, use the older box parser. Every other
            // model uses detailBoxRectNew.
            if (("M1".equals(modelName) && TextUtils.isEmpty(TuyaDeviceHandleUtils.getInstance().getSubmodel())) || "L1".equals(modelName)) {
                HistoryMopFloorRecordDetailActivity.detailBoxRect(binding.rmView, boxData);
            } else {
                HistoryMopFloorRecordDetailActivity.detailBoxRectNew(binding.rmView, boxData);
            }
        } catch (Exception e) {
            // A parse failure is only printed, so bad box data leaves the map without boxes
            // instead of stopping the screen.
            e.printStackTrace();
        }
    }

    /**
     * Maps the launch code to the internal mode and prepares the views. 4 becomes 1 (clean
     * custom), 2 becomes 5 (order), 3 stays 0 (partition), 1 becomes 4 (area cleaning) and 5
     * becomes 7 (timed rooms). An unknown code such as the -1 default changes nothing.
     */
    public final void setupEditMode(int tuyaFuncType) {
        switch (tuyaFuncType) {
            case 4://清洁定制--编辑
                editFuncType = 1;
                binding.rmView.initCleaningCustomData();
                binding.rmView.setEditType(10);
                binding.titleView.setTitle(UIUtils.getString(R.string.text_clean_custom));
                binding.clearCustom.setText(UIUtils.getString(R.string.text_reset_clean_custom));//重置清洁自定义
                refreshCleanCustomButton();
                binding.rlCleanCustomSwitch.setVisibility(View.VISIBLE);//自定义清洁开关
                observeSwitchLayout();
                binding.titleView.setRightImg(R.mipmap.icon_wifi_conn_problem);//弹框显示信息
                // The tip opens automatically only the first time per device. The flag is saved
                // before the dialog is shown.
                if (!SharedPrefs.getInstance().getRoomCustomEditDialog(deviceId)) {
                    SharedPrefs.getInstance().setRoomCustomEditDialog(deviceId, true);
                    showEditTip();//弹框只显示一次
                }
                break;
            case 2://清洁顺序
                editFuncType = 5;
                binding.titleView.setTitle(UIUtils.getString(R.string.text_clean_sequence));
                binding.rmView.setEditType(9);
                binding.rmView.setMapStatus(false);
                binding.clearCustom.setText(AppStrings.getText(R.string.text_reset_clean_sequence));
                binding.clearCustom.setVisibility(View.VISIBLE);
                //房间顺序 提示
                binding.centerTip.setText(AppStrings.getText(R.string.text_clean_sequence_tips_1));
                binding.centerTip2.setText(AppStrings.getText(R.string.text_clean_sequence_tips_2));
                binding.centerTip2.setVisibility(View.VISIBLE);
                binding.titleView.setRightImg(R.mipmap.icon_wifi_conn_problem);

                if (!SharedPrefs.getInstance().getRoomSequenceEditDialog(deviceId)) {
                    SharedPrefs.getInstance().setRoomSequenceEditDialog(deviceId, true);
                    showEditTip();
                }
                break;
            case 3:
                //点击分区编辑
                binding.titleView.setTitle(UIUtils.getString(R.string.btn_partition_edit));
                binding.editLayout.setVisibility(View.VISIBLE);
                if (TuyaDeviceHandleUtils.getInstance().isSupportRoomRename()) {
                    binding.roomRename.setVisibility(View.VISIBLE);
                }
                break;
            case 1://选区清扫
            case 5://定时任务选房间
                binding.titleView.setTitle(UIUtils.getString(R.string.text_area_cleaning));
                binding.rmView.setEditType(5);
                binding.rmView.setMapStatus(false);
                binding.centerTip.setText(AppStrings.getText(R.string.text_select_room_tips));
                binding.titleView.setRightImg(R.mipmap.icon_wifi_conn_problem);
                if (tuyaFuncType == 5) {
                    editFuncType = 7;
                    binding.titleView.setRightImg(0);
                    List<Integer> roomIds = new ArrayList<>();
                    // roomId is read as two hex digits per room, so "0a03" gives [10, 3]. An odd
                    // trailing digit is ignored, and an empty roomId gives an empty list.
                    if (!TextUtils.isEmpty(roomId)) {
                        for (int i = 0; i < roomId.length() / 2; i++) {
                            roomIds.add(Integer.parseInt(roomId.substring(i * 2, (i + 1) * 2), 16));
                        }
                    }
                    binding.rmView.setRoomId(roomIds);
                    //回调给activity  roomIdCallback
                    binding.rmView.setTimesRoomCallBack(this::onTimesRoomResult);
                } else {
                    editFuncType = 4;
                    //房间选择 弹框提示
                    if (!SharedPrefs.getInstance().getSelectRoomEditDialog(deviceId)) {
                        SharedPrefs.getInstance().setSelectRoomEditDialog(deviceId, true);
                        showEditTip();
                    }
                }
                break;
        }
    }

    /**
     * Reads the switch state from the device's stored clean-custom value. Hex digits 8-9 are "01"
     * for on and "00" for off, the same places that publishDpCleanCustomSwitch writes in its
     * frames.
     */
    public final void refreshCleanCustomButton() {
        binding.btnEdit.setBackground(ColorUtils.setDrawable(getDrawable(R.drawable.primary_button),
                getDrawable(R.drawable.primary_button_okp), getDrawable(R.drawable.primary_button_useer)));
        binding.btnEdit.setTextColor(UIUtils.getColor(R.color.white));
        String cleanCustomSwitchValue = TuyaDeviceHandleUtils.getInstance().getCleanCustomSwitch();
        if (!TextUtils.isEmpty(cleanCustomSwitchValue) && cleanCustomSwitchValue.length() >= 10) {
            String result = cleanCustomSwitchValue.substring(8, 10);
            if ("01".equals(result)) {
                binding.btnEdit.setEnabled(true);
                binding.slideSwitch.setState(true);
                binding.btnEdit.setAlpha(1f);
                cleanCustomEnabled = true;
                return;
            }
            if ("00".equals(result)) {
                binding.btnEdit.setEnabled(false);
                binding.slideSwitch.setState(false);
                binding.btnEdit.setAlpha(0.6f);
                cleanCustomEnabled = false;
            }
            // Any other status leaves the button's enabled state and cleanCustomEnabled as they
            // were.
            return;
        }
        // A missing or short value greys the button out but does not touch the switch or
        // cleanCustomEnabled.
        binding.btnEdit.setEnabled(false);
        binding.btnEdit.setAlpha(0.6f);
    }

    //定时任务选房间结果回调
    public interface Callback {
        /**
         * Gets the room picture, the number of rooms and the selected ids as pairs of hex digits,
         * the same format setupEditMode parses.
         */
        void roomIdCallback(Bitmap bitmap, int num, String roomId);
    }

    //清洁定制--编辑
    public void publishDpCleanCustomSwitch(boolean checked) {
        JSONObject object = new JSONObject();
        // The two frames differ only in their last byte, "01" for on and "00" for off, which
        // refreshCleanCustomButton reads back later.
        object.put("151", checked ? "AA0002000101" : "AA0002000000");
        TuyaDeviceHandleUtils.getInstance().publishDps(object.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                if (checked) {
                    binding.btnEdit.setAlpha(1f);
                    binding.btnEdit.setEnabled(true);
                    // Once switched on while the robot is busy, the switch is locked so it cannot
                    // be slid off again from this screen.
                    if (working || returnCharging) {
                        binding.slideSwitch.setSlideable(false);
                    }
                } else {
                    binding.btnEdit.setAlpha(0.6f);
                    binding.btnEdit.setEnabled(false);
                }
                // Updated only after the device accepts the change. On error the flag keeps its
                // old value.
                cleanCustomEnabled = checked;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                //回退显示前
                binding.slideSwitch.setState(!checked);
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }
        });
    }
}
