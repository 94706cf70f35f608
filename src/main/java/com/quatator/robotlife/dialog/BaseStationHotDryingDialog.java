/*
 * Bottom sheet for choosing base-station drying: hot air at levels 1 to 4, normal at levels 2 to
 * 5, or off. onCreate reads the current base-station function packet, maps its drying statuses to
 * selectedMode, hotLevel and normalLevel, and wires cards and radio groups that update those
 * fields. refreshSelection redraws the check icons, shows only the active level group and enables
 * confirm once a mode is chosen. On confirm, saveSettings reloads the packet, writes the chosen
 * mode into a new value and sends it through the device command sender or a dps publish, reporting
 * the result by toast.
 */
package com.quatator.robotlife.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.DialogBaseStationHotDryingBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.BaseStationFuncPacket;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import json.JsonBuilder;

public class BaseStationHotDryingDialog extends AlertDialog {
    /**
     * MODE_NONE means no mode is chosen; it keeps confirm disabled and makes saveSettings do
     * nothing.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_HOT = 1;
    public static final int MODE_CLOSE = 2;

    @Nullable
    public final SweeperDevice device;

    public DialogBaseStationHotDryingBinding binding;
    public int selectedMode = MODE_NONE;
    /**
     * Defaults used when the packet is missing or matches no mode; both map to the level-2 radio
     * buttons.
     */
    public int hotLevel = 2;
    public int normalLevel = 2;

    public BaseStationHotDryingDialog(@NonNull Context context, @Nullable SweeperDevice device) {
        super(context, R.style.EdgeBottomDialogStyle);
        this.device = device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBaseStationHotDryingBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        BaseStationFuncPacket packet = loadFuncPacket();
        if (packet != null) {
            // status 5: drying level (0 = off); status 8: 1 = hot air, 0 = normal drying
            int drying = packet.getStatus(5);
            int dryingMode = packet.getStatus(8);
            // Examples: drying 3 with mode 1 gives HOT, hotLevel 3, normalLevel 3; drying 1 with
            // mode 1 gives hotLevel 1 and normalLevel raised to 2; drying 5 with mode 0 gives
            // NORMAL, normalLevel 5, and hotLevel back to 2 since 5 is above the hot range.
            if (drying == 0) {
                selectedMode = MODE_CLOSE;
            } else if (dryingMode == 1 && drying >= 1 && drying <= 4) {
                selectedMode = MODE_HOT;
                hotLevel = drying;
                normalLevel = Math.max(2, drying);
            } else if (dryingMode == 0 && drying >= 2 && drying <= 5) {
                selectedMode = MODE_NORMAL;
                normalLevel = drying;
                hotLevel = drying > 4 ? 2 : drying;
            }
            // A combination outside both ranges, such as drying 1 with mode 0, leaves MODE_NONE;
            // when isExtended() is false this falls back to NORMAL at the current normalLevel.
            if (!packet.isExtended() && selectedMode == MODE_NONE) {
                selectedMode = MODE_NORMAL;
            }
        }

        binding.hotCard.setOnClickListener(this::onHotCardClick);
        binding.normalCard.setOnClickListener(this::onNormalCardClick);
        binding.closeCard.setOnClickListener(this::onCloseCardClick);
        // The initial checks are made before the listeners are attached, so they do not trigger
        // the level handlers.
        binding.hotHours.check(getHotHoursViewId(hotLevel));
        binding.normalHours.check(getNormalHoursViewId(normalLevel));
        binding.hotHours.setOnCheckedChangeListener(this::onHotHoursChanged);
        binding.normalHours.setOnCheckedChangeListener(this::onNormalHoursChanged);
        binding.vBg.setOnClickListener(this::onBackgroundClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);

        refreshSelection();
        // Posted so it runs after the root is attached and laid out; applyEdgeToEdge only acts on
        // API 35 and above.
        binding.dryingRoot.post(this::applyEdgeToEdge);
    }

    public final void onHotCardClick(View view) {
        selectMode(MODE_HOT);
    }

    public final void onNormalCardClick(View view) {
        selectMode(MODE_NORMAL);
    }

    public final void onCloseCardClick(View view) {
        selectMode(MODE_CLOSE);
    }

    public final void onBackgroundClick(View view) {
        dismiss();
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    public final void onConfirmClick(View view) {
        saveSettings();
    }

    public final void onHotHoursChanged(RadioGroup group, int checkedId) {
        // Ids outside the four hot buttons leave hotLevel unchanged.
        if (checkedId == R.id.hot_1) {
            hotLevel = 1;
        } else if (checkedId == R.id.hot_2) {
            hotLevel = 2;
        } else if (checkedId == R.id.hot_3) {
            hotLevel = 3;
        } else if (checkedId == R.id.hot_4) {
            hotLevel = 4;
        }
    }

    public final void onNormalHoursChanged(RadioGroup group, int checkedId) {
        // Normal levels start at 2; ids outside the four normal buttons leave normalLevel
        // unchanged.
        if (checkedId == R.id.normal_2) {
            normalLevel = 2;
        } else if (checkedId == R.id.normal_3) {
            normalLevel = 3;
        } else if (checkedId == R.id.normal_4) {
            normalLevel = 4;
        } else if (checkedId == R.id.normal_5) {
            normalLevel = 5;
        }
    }

    public final void applyEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdgeUtils.INSTANCE.setUpEdgToEdgToDiaLog(this, binding.dryingRoot);
        }
    }

    @Nullable
    public final BaseStationFuncPacket loadFuncPacket() {
        // Falls back to the TuyaDeviceHandleUtils value when the device value is empty and the
        // device is not on the BRIROLIN platform. A null device also takes the fallback.
        String value = device != null ? device.getBaseStationFuncData().getValue() : null;
        // For a BRIROLIN device an empty value is kept and passed to parse unchanged.
        if (TextUtils.isEmpty(value)
                && (device == null || !device.isPlatform(IOTConfig.IotPlatform.BRIROLIN))) {
            value = TuyaDeviceHandleUtils.getInstance().getBaseStationFuncValue();
        }
        // May return null; onCreate then keeps MODE_NONE and the default levels, and saveSettings
        // shows a failure toast.
        return BaseStationFuncPacket.parse(value);
    }

    public final void saveSettings() {
        // Loaded again rather than reused from onCreate, so the new value is built on the current
        // packet state.
        BaseStationFuncPacket packet = loadFuncPacket();
        if (packet == null) {
            ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            return;
        }
        String value;
        if (selectedMode == MODE_CLOSE) {
            // Off writes 0 into status 5, the value onCreate reads as off; no mode flag is passed.
            value = packet.withStatus(5, 0);
        } else if (selectedMode == MODE_HOT) {
            // Mode flags 1 and 0 match the status 8 values read in onCreate.
            value = packet.withDrying(hotLevel, 1);
        } else if (selectedMode == MODE_NORMAL) {
            value = packet.withDrying(normalLevel, 0);
        } else {
            // With MODE_NONE nothing is sent and the dialog stays open.
            return;
        }

        // BRIROLIN devices go through their command sender. Everything else is published as dp "159".
        // The dialog is dismissed right away, and only a toast reports the outcome.
        if (device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            device.commandSendImpl.setBaseStationFunc(value, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                }

                @Override
                public void onSuccess() {
                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                }
            });
        } else {
            JSON json = JsonBuilder.buildJson("159", value);
            TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                }

                @Override
                public void onSuccess() {
                    ToastUtils.show(UIUtils.getString(R.string.text_save_successfully));
                }
            });
        }
        dismiss();
    }

    /**
     * Card clicks only change the selection; nothing is sent until confirm.
     */
    public final void selectMode(int mode) {
        selectedMode = mode;
        refreshSelection();
    }

    public final void refreshSelection() {
        // The checked icon is one of three variants picked by ColorUtils; unchecked uses a single
        // icon.
        int checked = ColorUtils.setImageResource(R.mipmap.icon_checked_pre, R.mipmap.icon_checked_pre_okp, R.mipmap.icon_checked_pre_useer);
        binding.hotSelect.setImageResource(selectedMode == MODE_HOT ? checked : R.mipmap.icon_checked_nor);
        binding.normalSelect.setImageResource(selectedMode == MODE_NORMAL ? checked : R.mipmap.icon_checked_nor);
        binding.closeSelect.setImageResource(selectedMode == MODE_CLOSE ? checked : R.mipmap.icon_checked_nor);
        binding.hotHours.setVisibility(selectedMode == MODE_HOT ? View.VISIBLE : View.GONE);
        binding.normalHours.setVisibility(selectedMode == MODE_NORMAL ? View.VISIBLE : View.GONE);
        // Confirm is disabled and dimmed to half alpha until a mode is chosen.
        binding.tvConfirm.setEnabled(selectedMode != MODE_NONE);
        binding.tvConfirm.setAlpha(selectedMode == MODE_NONE ? 0.5f : 1f);
    }

    /** 热风烘干等级：1..4 对应 1/2/3/4 小时；常规烘干等级：2..5 对应 2/3/4/5 小时 */
    public final int getHotHoursViewId(int level) {
        // Unknown levels, including 0 or 5, fall back to hot_2.
        switch (level) {
            case 1:
                return R.id.hot_1;
            case 3:
                return R.id.hot_3;
            case 4:
                return R.id.hot_4;
            case 2:
            default:
                return R.id.hot_2;
        }
    }

    public final int getNormalHoursViewId(int level) {
        // Levels below 2 or above 5 fall back to normal_2; e.g. level 1 gives normal_2.
        switch (level) {
            case 3:
                return R.id.normal_3;
            case 4:
                return R.id.normal_4;
            case 5:
                return R.id.normal_5;
            case 2:
            default:
                return R.id.normal_2;
        }
    }

}
