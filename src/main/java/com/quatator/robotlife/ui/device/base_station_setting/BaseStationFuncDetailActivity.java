/*
 * Shows and edits a robot base station's washing, dust collection, drying, cleaning-liquid and
 * sterilization settings, which are all carried in one hex string of two-character fields.
 * initData subscribes to that string, and outside BriroLin multi-function models also to a drying
 * switch. onFuncValueChanged decodes the fields into the public int fields, and
 * refreshDescriptions turns them into row labels and switch states. The cleaning-liquid and
 * sterilization switches rebuild a command from the latest string and send it either through a
 * BRIROLIN device sender or as data point "159". onChildCreate must create the binding before
 * initData and initView, because both lead to refreshDescriptions.
 */
package com.quatator.robotlife.ui.device.base_station_setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityBaseStationFuncDetailBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.AirDryCloseProtocol;
import com.quatator.robotlife.device.base.BaseStationFuncPacket;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.dialog.BaseStationHotDryingDialog;
import com.quatator.robotlife.dialog.SweepMopFuncSettingDialog;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.SlideSwitch;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the decoded settings in public fields that only onFuncValueChanged overwrites. Their
 * defaults are what refreshDescriptions shows until a func value of 16 or more characters arrives.
 */
public class BaseStationFuncDetailActivity extends BaseActivity {
    //洗拖布水箱 频率；
    public int backwashInterval = 1;
    //热水拖地
    public int mopTemp = 0;
    //集尘



    public int dustCollection = 1;
    /**
     * Used only while dustCollection is non-zero: 0 gives the smart label, 1 the energy-saving
     * label, and any other value an empty label.
     */
    public int dustCollectionMode = 0;
    //熱烘乾
    public int dryTime = 2;
    //清洁液
    public int cleaningLiquidState = 0;
    /**
     * Last received func string, stored even when it is too short to decode, so that
     * refreshDescriptions can parse a packet from it for hot-air drying models.
     */
    public String funcValue;
    /**
     * Assigned in onChildCreate. Every refresh and dialog callback writes through it, so nothing
     * may call refreshDescriptions before that assignment.
     */
    public ActivityBaseStationFuncDetailBinding binding;


    /**
     * Starts the screen without a "version" extra, so initData sets currentVersion to null and the
     * close-protocol lookup and drying dialog receive null as the version.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BaseStationFuncDetailActivity.class));
    }

    /**
     * Firmware version from the launching intent. refreshDescriptions uses it to choose how a
     * closed air dryer is shown, and it is passed to the drying-time dialog.
     */
    String currentVersion = "";

    /**
     * Maps a raw backwash interval byte to the form the current model expects, using the model
     * name stored in SharedPrefs. setCleaningLiquid resends the interval byte in that form.
     */
    public final int normalizeBackwashInterval(int value) {
        return DeviceFunctionConfiguration.INSTANCE.normalizeBackwashIntervalValue(
                SharedPrefs.getInstance().getDeviceModelName(),
                value
        );
    }

    /**
     * Sends a command that keeps the current settings and changes only the cleaning-liquid byte. A
     * func value shorter than 22 characters, or an empty one, makes the call do nothing and shows
     * no toast. A failed send only shows a toast, and the switch is not moved back here.
     */
    public final void setCleaningLiquid(boolean enabled) {
        String tuyaFuncValue = TuyaDeviceHandleUtils.getInstance().getBaseStationFuncValue();
        SweeperDevice sweeperDevice = TuyaDeviceHandleUtils.getInstance().getDevice();
        // On the BRIROLIN platform the device's own func data replaces the value held by
        // TuyaDeviceHandleUtils. The send step below uses the same platform check.
        if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            tuyaFuncValue = sweeperDevice.getBaseStationFuncData().getValue();
        }
        // 22 characters cover the 8-character header and seven field bytes. The last of these
        // bytes, characters 20 to 22, is the cleaning-liquid byte being replaced.
        if (!TextUtils.isEmpty(tuyaFuncValue) && tuyaFuncValue.length() >= 22) {
            // The interval is parsed from hex, normalized and re-encoded. For example "0a" parses
            // to 10 and, if normalization keeps 10, becomes "0a" again.
            String byteWashMopInterval = toHexByte(
                    normalizeBackwashInterval(NumberExtKt.toIntOrDefault(
                            tuyaFuncValue.substring(8, 10),
                            16
                    ))
            );
            // The next five bytes are copied unchanged as hex text, including the byte at
            // characters 18 to 20, which onFuncValueChanged never decodes.
            String byteMopTemp = tuyaFuncValue.substring(10, 12);
            String byteDustCollection = tuyaFuncValue.substring(12, 14);
            String byteDustCollectionMode = tuyaFuncValue.substring(14, 16);
            String byteDryTime = tuyaFuncValue.substring(16, 18);
            String byteSixthField = tuyaFuncValue.substring(18, 20);
            // "01" for on and "00" for off, matching onFuncValueChanged, which reads 1 as on.
            String byteCleaningLiquid = enabled ? "01" : "00";

            // Seven bytes, or fourteen hex characters, in the same order as in the received value.
            String buffer = byteWashMopInterval + byteMopTemp + byteDustCollection
                    + byteDustCollectionMode + byteDryTime + byteSixthField + byteCleaningLiquid;

            // Sum of the seven byte values. For example the buffer "01000100020001" gives
            // 1+0+1+0+2+0+1 = 5.
            int bytecode = computeChecksum(buffer);

            // A fixed "AA000800" header, then the body, then the checksum, for example "AA000800"
            // + "01000100020001" + "05". A checksum of 256 or more makes toHexByte return three or
            // more characters.
            String cmd = new StringBuilder("AA000800").append(buffer).append(toHexByte(bytecode)).toString();
            // Only hot-air drying models may swap the short command for one built on their parsed
            // packet.
            if (DeviceFunctionConfiguration.INSTANCE.supportsHotAirDrying(SharedPrefs.getInstance().getDeviceModelName())) {
                // A value that BaseStationFuncPacket cannot parse stops here with the failure
                // toast, so nothing is sent.
                BaseStationFuncPacket packet = BaseStationFuncPacket.parse(tuyaFuncValue);
                if (packet == null) {
                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                    return;
                }
                // For an extended packet the seven-byte body is written over the start of the
                // received packet and the rest is kept. A non-extended packet keeps the short
                // command built above.
                if (packet.isExtended()) {
                    String cleaningLiquidCmd = packet.withFirstSeven(buffer);
                    if (cleaningLiquidCmd == null) {
                        ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                        return;
                    }
                    cmd = cleaningLiquidCmd;
                }
            }

            // BRIROLIN devices take the command through their own sender and return here. All other
            // devices publish it as data point "159".
            if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                // Copied into a final local so the anonymous callback can log the requested state.
                final boolean expected = enabled;
                sweeperDevice.commandSendImpl.setBaseStationFunc(cmd, new TuyaDevice.IDeviceHandelResult() {
                    @Override
                    public void onError(@Nullable String code, @Nullable String error) {
                        ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                    }

                    @Override
                    public void onSuccess() {
                        LogUploadUtils.d("清洁液投放" + expected + "，发送成功");
                    }
                });
                // Returning here keeps BRIROLIN devices from also receiving the DP "159" publish
                // below.
                return;
            }
            // The command is sent as a JSON object whose single key "159" holds the hex command.
            JSONObject sendJson = new JSONObject();
            sendJson.put("159", cmd);
            String sendJsonString = sendJson.toJSONString();

            final boolean expected = enabled;

            TuyaDeviceHandleUtils.getInstance().publishDps(sendJsonString, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                @Override
                public void onError(String code, String error) {
                    ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                }

                @Override
                public void onSuccess() {
                    LogUploadUtils.d("清洁液投放" + expected + "，发送成功");
                }
            });

        }
    }


    /**
     * Sends a packet in which only status 9 changes, to 1 for on or 0 for off. Unlike
     * setCleaningLiquid it has no length check: any value that BaseStationFuncPacket.parse accepts
     * is used.
     */
    public final void setSterilization(boolean enabled) {
        String tuyaFuncValue = TuyaDeviceHandleUtils.getInstance().getBaseStationFuncValue();
        SweeperDevice sweeperDevice = TuyaDeviceHandleUtils.getInstance().getDevice();
        if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            tuyaFuncValue = sweeperDevice.getBaseStationFuncData().getValue();
        }
        BaseStationFuncPacket packet = BaseStationFuncPacket.parse(tuyaFuncValue);
        // An unparsable value first redraws the screen, so the switch returns to the state
        // refreshDescriptions derives, and then shows the failure toast.
        if (packet == null) {
            refreshDescriptions();
            ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            return;
        }
        // withStatus returns the whole command string to send, with the packet's other statuses
        // kept.
        String cmd = packet.withStatus(9, enabled ? 1 : 0);
        if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            final boolean expected = enabled;
            sweeperDevice.commandSendImpl.setBaseStationFunc(cmd, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onError(@Nullable String code, @Nullable String error) {
                    // On failure the switch is restored from status 9 of the parsed packet, read
                    // when the error arrives, by way of the UI thread.
                    runSterilizationResultOnUi(packet.getStatus(9));
                }

                @Override
                public void onSuccess() {
                    LogUploadUtils.d("杀菌" + expected + "，发送成功");
                }
            });
            return;
        }
        JSONObject sendJson = new JSONObject();
        sendJson.put("159", cmd);
        String sendJsonString = sendJson.toJSONString();
        final boolean expected = enabled;
        TuyaDeviceHandleUtils.getInstance().publishDps(sendJsonString, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                LogUploadUtils.d("杀菌" + expected + "，发送成功");
            }

            @Override
            public void onError(String code, String error) {
                runSterilizationResultOnUi(packet.getStatus(9));
            }
        });
    }

    /**
     * Wraps onSterilizationSaveResult in runOnUiThread, so the switch is changed on the UI thread
     * whichever thread the send callback runs on.
     */
    public final void runSterilizationResultOnUi(final int previousSterilization) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSterilizationSaveResult(previousSterilization);
            }
        });
    }

    /**
     * Sets the switch to on when previousSterilization is 1 and to off otherwise. This step is
     * skipped once the activity is finishing or destroyed, but the failure toast shows in either
     * case.
     */
    public final void onSterilizationSaveResult(int previousSterilization) {
        if (!isFinishing() && !isDestroyed()) {
            binding.sterilizationSwitch.setState(previousSterilization == 1);
        }
        ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
    }


    /**
     * Starts true and stays true for BriroLin multi-function models, which never observe the
     * switch. Only the DP175_SWITCH branch of refreshDescriptions reads it.
     */
    boolean dryingSwitch = true;

    /**
     * Recomputes every label and switch from the decoded fields and, for hot-air drying models,
     * from a packet parsed out of funcValue. It is called on each observed update, after a failed
     * sterilization parse, and once from initView for hot-air drying models.
     */
    private void refreshDescriptions() {
        DeviceFunctionConfiguration modelConfig = DeviceFunctionConfiguration.INSTANCE;

        String backwashIntervalDesc = "";
        // Smart-backwashing models compare the display value for the minute labels but the raw
        // byte for 0 and 200. A value outside the listed ones leaves the label empty.
        int displayBackwashInterval = modelConfig.getDisplayBackwashIntervalValue(
                SharedPrefs.getInstance().getDeviceModelName(),
                backwashInterval
        );
        if (modelConfig.isSupportSmartBackwashing(SharedPrefs.getInstance().getDeviceModelName())) {
            if (backwashInterval == 0) {
                backwashIntervalDesc = UIUtils.getString(R.string.pet_samrt);
            } else if (10 == displayBackwashInterval || 15 == displayBackwashInterval ||
                    20 == displayBackwashInterval || 25 == displayBackwashInterval ||
                    45 == displayBackwashInterval) {
                backwashIntervalDesc = UIUtils.getString(R.string.minutes, displayBackwashInterval);
            } else if (200 == backwashInterval) {
                backwashIntervalDesc = UIUtils.getString(R.string.text_WashBack_OnlyRefill_Type);
            }
        } else if (backwashInterval == 0) {
            // Other models label raw 0 as one-drag and show 5, 10, 15 or 20 as that many minutes,
            // so 15 shows as 15 minutes.
            backwashIntervalDesc = UIUtils.getString(R.string.text_One_drag);
        } else if (backwashInterval == 5) {
            backwashIntervalDesc = UIUtils.getString(R.string.minutes, backwashInterval);
        } else if (backwashInterval == 10) {
            backwashIntervalDesc = UIUtils.getString(R.string.minutes, backwashInterval);
        } else if (backwashInterval == 15) {
            backwashIntervalDesc = UIUtils.getString(R.string.minutes, backwashInterval);
        } else if (backwashInterval == 20) {
            backwashIntervalDesc = UIUtils.getString(R.string.minutes, backwashInterval);
        }
        // Mop temperature 0 is room temperature and 1 is hot water. Any other value gives an empty
        // label.
        String mopTempDesc = "";
        if (mopTemp == 0) {
            mopTempDesc = UIUtils.getString(R.string.room_temperature);
        } else if (mopTemp == 1) {
            mopTempDesc = UIUtils.getString(R.string.hot_water);
        }


        String dustCollectionDesc = "";
        if (dustCollectionMode == 0) {
            dustCollectionDesc = UIUtils.getString(R.string.pet_samrt);
        } else if (dustCollectionMode == 1) {
            dustCollectionDesc = UIUtils.getString(R.string.energy_saving);
        }

        String dryTimeDesc = "";
        // Drying times of 2 to 5 become hour labels. Other values leave dryTimeDesc empty, and the
        // close-protocol branch below may then show that empty text.
        if (dryTime == 2) {
            dryTimeDesc = UIUtils.getString(R.string.hours, dryTime);
        } else if (dryTime == 3) {
            dryTimeDesc = UIUtils.getString(R.string.hours, dryTime);
        } else if (dryTime == 4) {
            dryTimeDesc = UIUtils.getString(R.string.hours, dryTime);
        } else if (dryTime == 5) {
            dryTimeDesc = UIUtils.getString(R.string.hours, dryTime);
        }

        binding.tvCleanIntervalDesc.setText(backwashIntervalDesc);
        binding.tvMopTempDesc.setText(mopTempDesc);

        // Dust collection 0 means off and overrides the mode label.
        if (dustCollection == 0) {
            binding.tvDustCollectionDesc.setText(UIUtils.getString(R.string.text_close));
        } else {
            binding.tvDustCollectionDesc.setText(dustCollectionDesc);
        }

        String deviceModel = SharedPrefs.getInstance().getDeviceModelName();
        if (modelConfig.supportsHotAirDrying(deviceModel)) {
            // If this parse fails, the dry-time row is disabled below.
            BaseStationFuncPacket packet = BaseStationFuncPacket.parse(funcValue);
            SweeperDevice sweeperDevice = TuyaDeviceHandleUtils.getInstance().getDevice();
            // Hot-air drying needs a parsable packet. For BriroLin multi-function models it also
            // needs a device on the BRIROLIN platform.
            boolean supportHotAirDrying = !modelConfig.supportMapMultiFuncDeviceBriroLin(deviceModel)
                    || (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN));
            // The null check also guards every packet.getStatus call below, since those calls only
            // run while this flag is true.
            supportHotAirDrying = supportHotAirDrying && packet != null;
            // A disabled row is drawn at half opacity.
            binding.llDryTime.setEnabled(supportHotAirDrying);
            binding.llDryTime.setAlpha(supportHotAirDrying ? 1f : 0.5f);
            if (!supportHotAirDrying) {
                binding.tvDryTimeDesc.setText("");
            } else {
                int dryingTime = packet.getStatus(5);
                int hotDryingFlag = packet.getStatus(8);
                // Status 5 is formatted as hours and status 8 chooses hot or normal drying. Hot
                // drying accepts 1 to 4 hours and normal drying 2 to 5. For example status 5 = 3
                // with status 8 = 1 gives the hot-drying summary for 3 hours, while 1 hour with
                // flag 0 gives an empty label.
                if (dryingTime == 0) {
                    binding.tvDryTimeDesc.setText(UIUtils.getString(R.string.text_close));
                } else if (hotDryingFlag == 1 && dryingTime >= 1 && dryingTime <= 4) {
                    binding.tvDryTimeDesc.setText(UIUtils.getString(
                            R.string.base_station_hot_drying_summary,
                            UIUtils.getString(R.string.hours, dryingTime)
                    ));
                } else if (hotDryingFlag == 0 && dryingTime >= 2 && dryingTime <= 5) {
                    binding.tvDryTimeDesc.setText(UIUtils.getString(
                            R.string.base_station_normal_drying_summary,
                            UIUtils.getString(R.string.hours, dryingTime)
                    ));
                } else {
                    binding.tvDryTimeDesc.setText("");
                }
            }
            if (modelConfig.supportsBaseStationSterilization(deviceModel)) {
                // The switch is usable only with a parsed packet whose status 9 is at most 1.
                // Otherwise it is locked at half opacity and its state is left unchanged.
                boolean sterilizationVisible = supportHotAirDrying && packet.getStatus(9) <= 1;
                binding.sterilizationSwitch.setSlideable(sterilizationVisible);
                binding.sterilizationSwitch.setAlpha(sterilizationVisible ? 1f : 0.5f);
                if (sterilizationVisible) {
                    binding.sterilizationSwitch.setState(packet.getStatus(9) == 1);
                }
            }
        } else {
            // Models without hot-air drying choose, by model and currentVersion, how a closed
            // dryer is shown. DP159_TIME_ZERO treats dryTime 0 as closed, DP175_SWITCH treats a
            // false dryingSwitch or dryTime 0 as closed, and any other protocol shows dryTimeDesc
            // as is.
            AirDryCloseProtocol dryCloseProtocol = modelConfig.getAirDryCloseProtocol(deviceModel, currentVersion);
            if (dryCloseProtocol == AirDryCloseProtocol.DP159_TIME_ZERO) {
                binding.tvDryTimeDesc.setText(dryTime == 0 ? UIUtils.getString(R.string.text_close) : dryTimeDesc);
            } else if (dryCloseProtocol == AirDryCloseProtocol.DP175_SWITCH) {
                binding.tvDryTimeDesc.setText(dryingSwitch && dryTime != 0 ? dryTimeDesc : UIUtils.getString(R.string.text_close));
            } else {
                binding.tvDryTimeDesc.setText(dryTimeDesc);
            }
        }
        // Shown as on only when the byte is exactly 1.
        binding.cleaningLiquid.setState(cleaningLiquidState == 1);
    }

    /**
     * Observers registered here call refreshDescriptions, which writes to the views, so binding
     * must already exist.
     */
    private void initData() {
        // getStringExtra returns null when the extra is absent, and that null replaces the empty
        // default.
        currentVersion = getIntent().getStringExtra("version");
        SweeperDevice sweeperDevice = TuyaDeviceHandleUtils.getInstance().getDevice();
        // BriroLin multi-function models only observe the device's func data. The drying switch is
        // not observed, so dryingSwitch stays true.
        if (DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(SharedPrefs.getInstance().getDeviceModelName()) &&
                sweeperDevice != null) {
            sweeperDevice.getBaseStationFuncData().observe(this, this::onFuncValueChanged);
            return;
        }
        // Both sources are observed with the activity as owner, and each update redraws the whole
        // screen.
        TuyaDeviceHandleUtils.getInstance().baseStationFuncData.observe(this, this::onFuncValueChanged);
        TuyaDeviceHandleUtils.getInstance().dryingSwitchValue.observe(this, this::onDryingSwitchChanged);
    }

    /**
     * Reads fields at hex offsets 8 to 22. The interval, mop temperature, dust collection and mode
     * need at least 16 characters, drying time needs 18 and cleaning liquid needs 22. A field
     * whose characters are missing keeps its previous value. For example "AA000800" +
     * "0a010100030101" sets backwashInterval 10, mopTemp 1, dustCollection 1, dustCollectionMode
     * 0, dryTime 3 and cleaningLiquidState 1.
     */
    public final void onFuncValueChanged(String funcValue) {
        // 每两位十六进制字符为一个功能字段
        Log.e("基站清洁选项Activity", funcValue + "  监听BaseStationFuncDetailActivity");
        this.funcValue = funcValue;
        if (!TextUtils.isEmpty(funcValue) && funcValue.length() >= 16) {

            String backwashIntervalHex = funcValue.substring(8, 10);
            backwashInterval = NumberExtKt.toIntOrDefault(backwashIntervalHex, 16);

            String mopTempHex = funcValue.substring(10, 12);
            mopTemp = NumberExtKt.toIntOrDefault(mopTempHex, 16);

            String dustCollectionHex = funcValue.substring(12, 14);
            dustCollection = NumberExtKt.toIntOrDefault(dustCollectionHex, 16);

            String dustCollectionModeHex = funcValue.substring(14, 16);
            dustCollectionMode = NumberExtKt.toIntOrDefault(dustCollectionModeHex, 16);
            if (funcValue.length() >= 18) {
                String dryTimeHex = funcValue.substring(16, 18);
                dryTime = NumberExtKt.toIntOrDefault(dryTimeHex, 16);
            }

            if (funcValue.length() >= 22) {
                String cleaningLiquidHex = funcValue.substring(20, 22);
                cleaningLiquidState = NumberExtKt.toIntOrDefault(cleaningLiquidHex, 16);
            }
        }

        // Runs even for empty or short values, so the labels are redrawn from the retained fields.
        refreshDescriptions();

    }

    /**
     * Stores the switch value and redraws the screen.
     */
    public final void onDryingSwitchChanged(Boolean dryingSwitch) {
        this.dryingSwitch = dryingSwitch;
        refreshDescriptions();
    }


    /**
     * Hides rows by model and fills text by app type, then wires the listeners. The two switches
     * send commands at once, while the four rows open selection dialogs.
     */
    private void initView() {

        // Fills in the brand name of the first app type flag equal to 1. If none equals 1, the
        // layout's own text is kept.
        if (Config.AppType.Lefant == 1) {
            binding.tvCleaningLiquidDesc.setText(UIUtils.getString(R.string.base_station_settings_cleaning_liquid_desc, "Lefant"));
        } else if (Config.AppType.OKP == 1) {
            binding.tvCleaningLiquidDesc.setText(UIUtils.getString(R.string.base_station_settings_cleaning_liquid_desc, "OKP"));
        } else if (Config.AppType.USEER == 1) {
            binding.tvCleaningLiquidDesc.setText(UIUtils.getString(R.string.base_station_settings_cleaning_liquid_desc, "USEER"));
        }

        // Rows the model does not support are hidden together with their explanation text.
        if (DeviceFunctionConfiguration.INSTANCE.unsupportedDustCollection(SharedPrefs.getInstance().getDeviceModelName())) {
            binding.llDustCollection.setVisibility(View.GONE);
            binding.tvDustCollectionTypeDesc.setVisibility(View.GONE);

        }

        if (DeviceFunctionConfiguration.INSTANCE.unsupportedCleaningMopSettings(SharedPrefs.getInstance().getDeviceModelName())) {
            binding.llMopTemp.setVisibility(View.GONE);
            binding.tvWashMopDesc.setVisibility(View.GONE);
        }
        if (TuyaDeviceHandleUtils.getInstance().isSupportAddCleaningSolution()) {
            binding.cleaningLiquidFrame.setVisibility(View.VISIBLE);
        } else {
            binding.cleaningLiquidFrame.setVisibility(View.GONE);
        }

        boolean supportsBaseStationSterilization = DeviceFunctionConfiguration.INSTANCE.supportsBaseStationSterilization(
                SharedPrefs.getInstance().getDeviceModelName()
        );
        binding.sterilizationFrame.setVisibility(supportsBaseStationSterilization ? View.VISIBLE : View.GONE);
        // The listener is attached only when the frame is shown.
        if (supportsBaseStationSterilization) {
            binding.sterilizationSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void open() {
                    setSterilization(true);
                }

                @Override
                public void close() {
                    setSterilization(false);
                }
            });
        }

        binding.llCleanInterval.setOnClickListener(this::showCleanIntervalDialog);
        binding.llMopTemp.setOnClickListener(this::showMopTempDialog);
        binding.llDustCollection.setOnClickListener(this::showDustCollectionDialog);
        binding.llDryTime.setOnClickListener(this::showDryTimeDialog);
        binding.cleaningLiquid.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                setCleaningLiquid(true);
            }

            @Override
            public void close() {
                setCleaningLiquid(false);
            }
        });
        // Hot-air drying models get a first redraw here, so the dry-time row's enabled state and
        // the sterilization switch follow the funcValue held at this point.
        if (DeviceFunctionConfiguration.INSTANCE.supportsHotAirDrying(SharedPrefs.getInstance().getDeviceModelName())) {
            refreshDescriptions();
        }

    }

    /**
     * Each row dialog only writes the chosen text into its label, and the returned index is
     * unused. The stored fields change only when a new func value is observed.
     */
    private void showCleanIntervalDialog(View view) {
        //拖壁更换频率
        new SweepMopFuncSettingDialog(this, 2).showDialog(
                (choiceStr, index) -> {
                    binding.tvCleanIntervalDesc.setText(choiceStr);
                });
    }


    private void showMopTempDialog(View view) {
        //清洁拖布设置
        new SweepMopFuncSettingDialog(this, 3).showDialog(
                (choiceStr, index) -> {
                    binding.tvMopTempDesc.setText(choiceStr);
                });
    }

    public final void showDustCollectionDialog(View view) {
        //集尘频率选择
        new SweepMopFuncSettingDialog(this, 4).showDialog(
                (choiceStr, index) -> {
                    binding.tvDustCollectionDesc.setText(choiceStr);
                });
    }

    public final void showDryTimeDialog(View view) {
        //烘干时间
        String deviceModel = SharedPrefs.getInstance().getDeviceModelName();
        // Hot-air drying models get their own dialog instead of the list dialog, and no label is
        // set here. refreshDescriptions redraws the label when a new func value is observed.
        if (DeviceFunctionConfiguration.INSTANCE.supportsHotAirDrying(deviceModel)) {
            // The device is passed only for BriroLin multi-function models. Other models get null.
            SweeperDevice brirolinDevice = DeviceFunctionConfiguration.INSTANCE.supportMapMultiFuncDeviceBriroLin(deviceModel) ?
                    TuyaDeviceHandleUtils.getInstance().getDevice() : null;
            new BaseStationHotDryingDialog(this, brirolinDevice).show();
            return;
        }
        // Other models pass currentVersion to the list dialog, and it is null when the screen was
        // started without a version.
        new SweepMopFuncSettingDialog(this, 5, currentVersion).showDialog(
                (choiceStr, index) -> {
                    binding.tvDryTimeDesc.setText(choiceStr);
                });
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_base_station_func_detail);
        // DataBindingUtil.setContentView inflates the layout again and makes it the content, so
        // the binding's views are the ones shown.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_station_func_detail);
        binding.setLifecycleOwner(this);
        // initData runs before initView. For hot-air drying models, initView's own refresh then
        // follows the registration.
        initData();
        initView();
    }

    /**
     * Formats as lowercase hex with at least two characters: 5 becomes "05", 26 becomes "1a" and
     * 300 becomes "12c".
     */
    public final String toHexByte(int value) {
        if (value >= 16) {
            return Integer.toHexString(value);
        }
        return "0" + Integer.toHexString(value);
    }

    /**
     * Adds the value of each two-character hex pair, and an odd trailing character is parsed on
     * its own, so "0a0b1" gives 10 + 11 + 1 = 22. Empty or null input returns 0. The sum is not
     * reduced to one byte, so "ffff" gives 510.
     */
    public final int computeChecksum(String commandBody) {
        int checksum = 0;
        if (TextUtils.isEmpty(commandBody)) {
            return checksum;
        }
        // 按两位十六进制字符累加
        for (int i = 0; i < commandBody.length(); i += 2) {
            String str;
            if ((i + 2) <= commandBody.length()) {
                str = commandBody.substring(i, i + 2);
            } else {
                str = commandBody.substring(i, i + 1);
            }
            checksum += NumberExtKt.toIntOrDefault(str, 16);
        }
        return checksum;
    }

    /**
     * Puts the version into the intent, where initData reads it into currentVersion.
     */
    public static void startActivity(Context context, String version) {
        Intent intent = new Intent(context, BaseStationFuncDetailActivity.class);
        intent.putExtra("version", version);
        context.startActivity(intent);
    }
}
