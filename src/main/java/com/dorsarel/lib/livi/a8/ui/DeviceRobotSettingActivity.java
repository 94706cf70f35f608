/*
 * Builds the robot's settings screen as a four-column grid of tiles and sends each tap to the
 * matching screen or device action. onDeviceReady fills the adapter with tiles whose sortOrder
 * codes, 1 to 13, drive both click dispatch and the firmware badge. Several tiles are added only
 * depending on the share flag, configuration and resource flags. Taps pass from the adapter's
 * listener to onItemClickListener, which blocks device-dependent tiles while the robot is offline.
 * The badge is recomputed from DeviceManager's upgrade list at setup, on upgrade callbacks and on
 * return from the firmware screen. The delete button unbinds an owned device or removes a shared
 * one, and child screens returning -4, -5 or -6 close this screen with the same result.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.adapter.SimpleRecyclerAdapter;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.DorsarelApi;
import com.dorsarel.api.ShareDeviceApi;
import com.dorsarel.api.WebUrlApi;
import com.dorsarel.config.ModuleId;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.log.Logger2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesListActivity;
import com.dorsarel.lib.livi.base.entity.keep.ManualUrlBean;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.lib.ty.device.ui.DeviceFirmwareUpdateActivity;
import com.dorsarel.lib.web.WebPdfWebActivity;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.ui2.NavigableActivity;
import com.dorsarel.upgrade.UpgradeCallback;
import com.dorsarel.upgrade.UpgradeInfoBean2;
import com.dorsarel.widget.DebouncedClickListener;
import com.dorsarel.widget.ValueCallback2;

import java.util.List;

public class DeviceRobotSettingActivity extends DeviceActivity {

    /**
     * Created and filled in onDeviceReady, so it is null before that; refreshUpdateFlag writes its
     * fields and must not run earlier.
     */
    public RobotSettingAdapter adapter;

    /**
     * Receives the tapped tile from the adapter and dispatches on its sortOrder, not its grid
     * position, because positions shift when optional tiles are left out. Nothing happens if
     * DeviceManager has no current device.
     */
    public ValueCallback2<DrawableItem> onItemClickListener = (item) -> {
        DeviceBean2 devBean = DeviceManager.getInstance().getCurrentDevice();
        if (devBean == null) {
            return;
        }

        // While offline, tiles 1, 3, 4, 6, 7 and 13 only show the offline message. The other tiles
        // still open, for example schedules (5) or cleaning history (8).
        if (!devBean.isOnline()) {
            switch (item.sortOrder) {
                case 1:
                case 3:
                case 4:
                case 6:
                case 7:
                case 13:
                    showResource(R.string.livi_device_offline);
                    return;
                default:
                    break;
            }
        }

        switch (item.sortOrder) {
            case 1: // 吸力设置
                startActivityByClass(DeviceVacuumSettingActivity.class);
                break;
            case 2: // 设备分享
                DeviceBean2 deviceBean = getDeviceForShare(this);
                DorsarelSDK.get().getShareDeviceListener().onClick(getContext(), deviceBean.devId);
                break;
            case 3: // 地图管理
                // Request code 1 marks screens whose -4, -5 or -6 result also closes this screen;
                // see onActivityResult.
                startActivityForResult2(1, DeviceMapListActivity.class);
                break;
            case 4: // 语音管理
                startActivityByClass(DeviceVoiceSettingActivity.class);
                break;
            case 5: // 定时管理
                startActivityByClass(DeviceSchedulesListActivity.class);
                break;
            case 6: // pin&go
                startActivityForResult2(1, DeviceRobotPinToActivity.class);
                break;
            case 7: // 遥控器
                startActivityForResult2(1, DeviceRemoteControlActivity.class);
                break;
            case 8: // 清扫记录
                startActivityForResult2(1, DeviceCleanRecordActivity.class);
                break;
            case 9: // 维护
                startActivityByClass(DeviceMaintenanceActivity.class);
                break;
            case 10: { // 固件升级
                DeviceBean2 devBean2 = getDeviceForFirmware(this);
                // Shared devices are refused here as well as being left out of the grid. Request
                // code 2 makes onActivityResult refresh the badge on return.
                if (devBean2.getShare()) {
                    showResource(R.string.a8_no_permission);
                    return;
                }
                startActivityForResult2(2, DeviceFirmwareUpdateActivity.class);
                break;
            }
            case 11: // 客服
                startActivityByClass(DeviceCustomerServiceActivity.class);
                break;
            case 12: // 用户手册
                openManual(this);
                break;
            case 13: // 查找机器人
                findRobot(this);
                break;
            default:
                break;
        }
    };

    /**
     * Each of these static accessors returns the activity's device field.
     */
    public static DeviceBean2 getDeviceForShare(DeviceRobotSettingActivity deviceRobotSettingActivity) {
        return deviceRobotSettingActivity.device;
    }

    public static DeviceBean2 getDeviceForFirmware(DeviceRobotSettingActivity deviceRobotSettingActivity) {
        return deviceRobotSettingActivity.device;
    }

    /**
     * Only logs the outcome of commands sent by findRobot; nothing is shown to the user.
     */
    public ResultCallback<Boolean> controlCallback = (code, tips, b) -> Logger2.logObjects(
            "controlCallback code:",
            code,
            ", tips:",
            tips,
            ", b:",
            b
    );
    /**
     * Builds a command through DeviceController and sends it through DeviceControlApi for this
     * activity, with controlCallback receiving the reply.
     */
    public static void findRobot(DeviceRobotSettingActivity deviceRobotSettingActivity) {
        KeyValueBean findMyRobot = DeviceController.getInstance().createStopCommand();
        DeviceControlApi.forDevice(deviceRobotSettingActivity)
                .bindDevice(findMyRobot, deviceRobotSettingActivity.controlCallback);
    }

    /**
     * Items are appended by onDeviceReady before the adapter is attached. hasFirmwareUpdate is set
     * by refreshUpdateFlag, which then calls notifyDataSetChanged so every tile is rebound.
     */
    public class RobotSettingAdapter extends SimpleRecyclerAdapter<DrawableItem> {

        public ValueCallback2<DrawableItem> clickListener;
        public boolean hasFirmwareUpdate;

        public RobotSettingAdapter(Context context, ValueCallback2<DrawableItem> clickListener) {
            super(context);
            this.clickListener = clickListener;
        }

        @Override
        public int getLayoutId(int type) {
            return R.layout.device_item_a8_robot_setting;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View itemView, int type) {
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The position is stored as a tag so the single onItemClick listener can find which
            // item was tapped. It is rewritten on every bind because recycled views move between
            // positions.
            itemHolder.itemView.setTag(R.id.liviPosition, position);
            DrawableItem item = RobotSettingAdapter.this.getItem(position);
            itemHolder.logoView.setImageResource(item.iconRes);
            itemHolder.contentView.setText(item.label);
            // Only the firmware tile (sortOrder 10) can get the dot, and only while
            // hasFirmwareUpdate is true. Every other tile passes false, so a recycled view never
            // keeps a dot from its earlier tile.
            RobotSettingAdapter.this.setVisibleFlag(item.sortOrder == 10 && RobotSettingAdapter.this.hasFirmwareUpdate, itemHolder.dotView);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView logoView;
            public TextView contentView;
            public View dotView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                logoView = itemView.findViewById(R.id.ivLogo);
                contentView = itemView.findViewById(R.id.tvContent);
                dotView = itemView.findViewById(R.id.dot);
                // All holders share one listener instance, which reads the position tag written in
                // onBindViewHolder.
                itemView.setOnClickListener((RobotSettingAdapter.this).onItemClick);
            }
        }

        /**
         * Looks up the tapped item by its stored position and forwards it to the clickListener
         * given to the constructor.
         */
        public DebouncedClickListener onItemClick = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int position = (int) v.getTag(R.id.liviPosition);
                clickListener.accept(getItem(position));
            }
        };
    }

    private void onRemoveDeviceClick(View v) {
        removeDevice();
    }

    private void onUnbindClick(View v) {
        unbindDevice();
    }

    /**
     * Acts only on the delete button's id. An owned device gets the remove dialog, which leads to
     * unbindDevice, while a shared device gets the share dialog, which leads to removeDevice.
     */
    public DebouncedClickListener onDeleteClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.tvDeleteDevice) {
                DeviceBean2 devBean2 = getDeviceForDelete(DeviceRobotSettingActivity.this);
                if (devBean2.getShare()) {
                    showRemoveShareDialog();
                } else {
                    showRemoveDialog();
                }
            }
        }
    };

    public static DeviceBean2 getDeviceForDelete(DeviceRobotSettingActivity deviceRobotSettingActivity) {
        return deviceRobotSettingActivity.device;
    }

    /**
     * Registers the request with trackRequest and routes the reply to onUnbindResult.
     */
    public final void unbindDevice() {
        trackRequest(DeviceControlApi.forDevice(this)
                .fetchAll((code, tips, result) -> onUnbindResult(code, tips, result))
        );
    }

    /**
     * On success it shows a toast, returns -4 to the caller and closes. On a false result only the
     * loading indicator is hidden and the screen stays open.
     */
    private void onUnbindResult(int code, String tips, Boolean result) {
        hideLoading();
        if (result) {
            showLongResource(R.string.livi_operation_success);
            setResult(-4);
            finish();
        }
    }

    /**
     * The first button has no action and the second unbinds; the content string inserts the device
     * name.
     */
    public final void showRemoveDialog() {
        TipsDialog dialog = new TipsDialog(getContext())
                .setTitleRes(R.string.livi_remove_device_tips_title)
                .setContent(getString(R.string.livi_remove_what_device_tips_content, device.name));
        dialog.setupButton(dialog.firstButton,
                null,
                null);
        dialog.setupButton(dialog.secondButton,
                null,
                v -> unbindDevice());
        dialog.show();
    }

    /**
     * Same layout as showRemoveDialog, but the second button calls removeDevice.
     */
    public final void showRemoveShareDialog() {
        TipsDialog dialog = new TipsDialog(getContext())
                .setTitleRes(R.string.livi_remove_share_device_tips_title)
                .setContent(getString(R.string.livi_remove_what_share_device_tips_content, device.name));
        dialog.setupButton(dialog.firstButton,
                null,
                null);
        dialog.setupButton(dialog.secondButton,
                null,
                v -> removeDevice());
        dialog.show();
    }

    /**
     * Sends the device id through ShareDeviceApi, tracked like unbindDevice. onRemoveResult
     * handles the reply the same way onUnbindResult does.
     */
    public final void removeDevice() {
        trackRequest(ShareDeviceApi.of(this)
                .shareDevice(device.devId, (code, tips, result) -> onRemoveResult(code, tips, result))
        );
    }

    private void onRemoveResult(int code, String tips, Boolean result) {
        hideLoading();
        if (result) {
            showLongResource(R.string.livi_operation_success);
            setResult(-4);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_robot_setting;
    }

    /**
     * The order of the add calls sets the grid order, and each tile carries its sortOrder code.
     * For example, on a shared device the share tile (2) and the firmware tile (10) are skipped
     * and no upgrade listener is registered.
     */
    @Override
    public void onDeviceReady() {
        initTitleBar();
        setTitleRes(R.string.livi_settings);

        RecyclerView recyclerView = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RobotSettingAdapter(this, onItemClickListener);

        adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_vacuum_setting,
                getString(R.string.a8_vacuum_settings), 1));

        // The share tile also needs a share listener from DorsarelSDK, which the click handler for
        // tile 2 calls.
        if (!device.getShare() && DorsarelSDK.get().getShareDeviceListener() != null) {
            adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_device_share,
                    getString(R.string.livi_device_sharing), 2));
        }

        // Map management appears only when the customer service config's enabled flag is false.
        if (!((CustomerServiceConfig) Settings2.get()).enabled) {
            adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_map_manage,
                    getString(R.string.a8_manage_maps), 3));
        }

        adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_voice,
                getString(R.string.a8_voice_and_volume), 4));
        adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_schedules,
                getString(R.string.a8_schedules), 5));
        // Pin & go is added only when supportsFeatureEight returns false.
        if (!CommonUtils2.supportsFeatureEight()) {
            adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_pin_n_go,
                    getString(R.string.a8_pin_n_go), 6));
        }
        adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_remote_control,
                getString(R.string.a8_remote_control), 7));
        adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_clean_history,
                getString(R.string.a8_cleaning_history), 8));
        adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_maintenance,
                getString(R.string.a8_maintenance), 9));
        if (!device.getShare()) {
            adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_firmware_update,
                    getString(R.string.a8_firmware_update), 10));
        }
        if (getResources().getBoolean(R.bool.a8_show_feedback)) {
            adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_customer_service,
                    getString(R.string.a8_feedback), 11));
        }
        // The manual tile needs both the resource flag and a non-null URL from WebUrlApi for this
        // device.
        if (getResources().getBoolean(R.bool.a8_show_manual)
                && WebUrlApi.get().getUrlForCategory(device) != null) {
            adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_manual,
                    getString(R.string.a8_user_manual), 12));
        }
        adapter.items.add(new DrawableItem(R.drawable.a8_robot_setting_find_robot,
                getString(R.string.a8_find_my_robot), 13));

        // Badge tracking is set up only for owned devices, matching the missing firmware tile on
        // shared ones. The adapter is already created here, as refreshUpdateFlag requires.
        if (!device.getShare()) {
            refreshUpdateFlag();
            DeviceManager.getInstance().addListener(deviceEventListener);
        }

        // Attached only after every item is added.
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tvDeleteDevice).setOnClickListener(onDeleteClickListener);
    }

    public static void onFirmwareStatusChanged(DeviceRobotSettingActivity deviceRobotSettingActivity) {
        deviceRobotSettingActivity.refreshUpdateFlag();
    }

    /**
     * A success event for any devId recomputes the badge from DeviceManager's list.
     */
    public UpgradeCallback deviceEventListener = new UpgradeCallback() {
        @Override
        public void onSuccess(int devId) {
            DeviceRobotSettingActivity.onFirmwareStatusChanged(DeviceRobotSettingActivity.this);
        }
    };

    /**
     * Uses the first entry of type 9, and a non-zero upgradeStatus turns the badge on. Example:
     * entries of type 3 and then type 9 with status 1 give true. A null list or no type 9 entry
     * gives false.
     */
    public final void refreshUpdateFlag() {
        List<UpgradeInfoBean2> items = DeviceManager.getInstance().items;
        if (items != null) {
            for (UpgradeInfoBean2 item : items) {
                if (item.type == 9) {
                    adapter.hasFirmwareUpdate = item.upgradeStatus != 0;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        adapter.hasFirmwareUpdate = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, results -4, -5 and -6 are passed up and this screen closes; any
        // other code keeps it open.
        if (requestCode == 1) {
            switch (resultCode) {
                case -4:
                case -5:
                case -6:
                    setResult(resultCode);
                    finish();
                    break;
                default:
                    break;
            }
        } else if (requestCode == 2) {
            // 固件升级页面
            refreshUpdateFlag();
        }
    }

    /**
     * Static wrapper used by the click handler for tile 12.
     */
    public static void openManual(DeviceRobotSettingActivity deviceRobotSettingActivity) {
        deviceRobotSettingActivity.openManual();
    }

    /**
     * Asks DorsarelApi for the manual URL using the device name from DeviceController and the
     * customer service config index. The reply goes to openPdfManual with the same category.
     */
    public final void openManual() {
        String category = DeviceController.getInstance().getDeviceName(device);
        trackRequest(DorsarelApi.of(this).fetchManualUrl(
                category,
                ((CustomerServiceConfig) Settings2.get()).index,
                (code, tips, url) -> openPdfManual(category, code, tips, url)
        ));
    }

    public final void openPdfManual(String category, int code, String tips, ManualUrlBean url) {
        hideLoading();
        // Only a PDF manual is opened; any other type or a null reply just hides the loading
        // indicator.
        if (url != null && "pdf".equals(url.getType())) {
            Logger2.logObjects(url);
            Bundle data = new Bundle();
            // Config index 2 or a category ending in C7 opens the PDF at scale 3; otherwise no
            // scale is put in the bundle.
            if (((CustomerServiceConfig) Settings2.get()).index == 2
                    || category.endsWith("C7")) {
                data.putFloat("pdfScale", (float) 3);
            }
            NavigableActivity activity = asActivityHost();
            String loadUrl = url.getUrl();
            String title = getString(R.string.a8_user_manual);
            // A null URL opens nothing.
            if (loadUrl != null) {
                data.putString("loadUrl", loadUrl);
                data.putString("title", title);
                // First tries the web module's PdfWeb route. If navigateTo returns false, it
                // starts WebPdfWebActivity directly, and a launch failure is only printed.
                if (!activity.navigateTo(ModuleId.WEB,"PdfWeb",data)) {
                    try {
                        activity.startActivityByClassWithExtras(WebPdfWebActivity.class,data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on every destroy, including for shared devices where onDeviceReady never
        // added the listener.
        DeviceManager.getInstance().removeListener(deviceEventListener);
    }
}
