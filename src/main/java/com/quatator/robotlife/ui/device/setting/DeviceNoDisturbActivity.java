/*
 * Shows and edits a robot's do-not-disturb settings: an on/off switch, a local start and end time,
 * and several per-function flags, with an extra washing flag on M3 devices. Device state arrives
 * as a hex string through the noDisturbData LiveData, is decoded into fields by parseDeviceStatus
 * and drawn by refreshViews. Each user edit goes through setNoDisturbDp, which backs up the one
 * touched field, writes the new value, encodes all fields into one hex frame with a checksum and
 * publishes it as dp "156", restoring the backup on error. The stateLoaded flag blocks every input
 * until a status has been drawn, and each successful publish clears it again.
 */
package com.quatator.robotlife.ui.device.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityDeviceNoDisturbBinding;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.dialog.NoDisturbNewDialog;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.TextUtil;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.SlideSwitch;

import java.util.TimeZone;

public class DeviceNoDisturbActivity extends BaseActivity {
    /**
     * Shown in the description while the mode is off; it is both substituted into the string and
     * looked up as the substring to color, so the two uses must stay the same text.
     */
    public static final String DEFAULT_TIME_RANGE = "22:00 ~ 08:00";

    private ActivityDeviceNoDisturbBinding binding;

    private int switchState;//0关、1开
    /**
     * Local time (offset already applied) as two-digit decimal strings, the form shown in tvTime
     * and passed to the dialog; these defaults stay in use until the first status arrives, and
     * only setNoDisturbDp converts them back to device time.
     */
    private String startHour = "22";
    private String startMinute = "00";
    private String endHour = "08";
    private String endMinute = "00";

    private int breakCleanState;//0关、1开
    private int voiceState;//0关、1开
    private int lightState;//0关、1开
    private int timesState;//0关、1开
    private int washingState;//0关、1开

    /**
     * False until refreshViews has drawn a decoded status, and set back to false after each
     * successful publish; every listener returns early while it is false, so no frame is built
     * from default or half-updated fields.
     */
    private boolean stateLoaded;
    /**
     * Read once at construction; it decides whether the washing flag is parsed, shown and sent,
     * and which length byte starts the frame.
     */
    private final boolean isM3 = SharedPrefs.getInstance().isM3();
    /**
     * Only changes texts: the off-state description and the washing row's title and description.
     */
    private final boolean supportsWashingPause = EquipmentConfig.Companion.isInDeviceSeries(
            SharedPrefs.getInstance().getDeviceModelName(),
            EquipmentConfig.Companion.getM265Series());
    /**
     * In minutes, so a half-hour part counts (+5:30 is 330). It is read once when the activity is
     * created, so a later offset change is not picked up while the screen is open.
     */
    private int timeZoneOffsetMinutes = TimeZone.getDefault()
            .getOffset(System.currentTimeMillis()) / (60 * 1000);

    public static void startActivity(Context activity) {
        ActivityStarter.startActivity(activity, DeviceNoDisturbActivity.class);
    }

    /**
     * Each field is two hex characters at a fixed offset from index 8 on: switch, start hour,
     * start minute, end hour, end minute, then four flags, and on M3 a washing flag at 26 when the
     * string is long enough. The loading dialog is closed before any check, so an empty or short
     * status still dismisses it but changes nothing.
     */
    private void parseDeviceStatus(String status) {
        closeLoadingDialog();

        if (TextUtils.isEmpty(status) || isFinishing()) return;

        if (status.length() < 26)
            return;

        // These offsets match the frame setNoDisturbDp writes, whose eight-character prefix puts
        // the switch byte at index 8 as well.
        switchState = Integer.parseInt(status.substring(8, 10), 16);

        // Device times are shifted by the local offset in minutes and wrapped into one day. For
        // example, 14:00 with offset +8 gives 22:00, and 03:00 with offset -5 gives 22:00.
        int start = ((Integer.parseInt(status.substring(10, 12), 16) * 60
                + Integer.parseInt(status.substring(12, 14), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
        int hour = start / 60;
        // Pads to two digits, so 8 gives "08" and 22 gives "22", the format setNoDisturbDp reads
        // back with Integer.parseInt.
        startHour = hour > 9 ? String.valueOf(hour) :"0" + hour;
        int minute = start % 60;
        startMinute = minute > 9 ? String.valueOf(minute) :"0" + minute;
        int end = ((Integer.parseInt(status.substring(14, 16), 16) * 60
                + Integer.parseInt(status.substring(16, 18), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
        int endTime = end / 60;
        endHour = endTime > 9 ? String.valueOf(endTime) :"0" + endTime;
        int endTime1 = end % 60;
        endMinute = endTime1 > 9 ? String.valueOf(endTime1) :"0" + endTime1;

        breakCleanState = Integer.parseInt(status.substring(18, 20), 16);
        voiceState = Integer.parseInt(status.substring(20, 22), 16);
        lightState = Integer.parseInt(status.substring(22, 24), 16);
        timesState = Integer.parseInt(status.substring(24, 26), 16);
        if (isM3 && status.length() >= 28) {
            // Any value above 1 is stored as 1, so 0x02 shows the washing box as selected.
            washingState = Math.min(Integer.parseInt(status.substring(26, 28), 16), 1);
        }

        // Drawing the decoded state is also what sets stateLoaded and re-enables the inputs.
        refreshViews();
    }

    /**
     * The washing-pause series is checked first, so a model that is both M3 and in that series
     * gets the washing-pause text.
     */
    public final int getOpenTextResId() {
        if (supportsWashingPause) {
            return R.string.text_disturb_setting_open_pause_washing;
        }
        return isM3 ? R.string.text_disturb_setting_open_m3 : R.string.text_disturb_setting_open;
    }

    /**
     * The dialog starts from the current local times; its callback parameters shadow the fields,
     * and the -1 passed as value is not used when dpId is 1.
     */
    private void showNoDisturbDialog(View v) {
        NoDisturbNewDialog dialog = new NoDisturbNewDialog(this);
        dialog.setData(startHour, startMinute, endHour, endMinute);
        dialog.showDialog((startHour, startMinute, endHour, endMinute) -> setNoDisturbDp(1, -1, startHour, startMinute, endHour, endMinute));
    }

    /**
     * Every view follows the fields, so after a status arrives the screen shows exactly what was
     * decoded; the time range is the only part hidden while the switch is off.
     */
    private void refreshViews() {
        binding.slideSwitch.setState(switchState == 1);
        binding.llNoDisturbTime.setVisibility(switchState == 1 ? View.VISIBLE : View.GONE);
        binding.tvNoDisturbDesc.setVisibility(switchState == 1 ? View.VISIBLE : View.GONE);
        binding.llFuncClose.setVisibility(switchState == 1 ? View.VISIBLE : View.GONE);
        binding.llNoDisturbCloseDesc.setVisibility(switchState == 1 ? View.GONE : View.VISIBLE);
        binding.tvTime.setText(startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);

        binding.cbBreakCleanClose.setSelected(breakCleanState == 1);
        binding.cbVoiceClose.setSelected(voiceState == 1);
        binding.cbLightClose.setSelected(lightState == 1);
        binding.cbTimesClose.setSelected(timesState == 1);
        binding.cbWashingClose.setSelected(washingState == 1);
        stateLoaded = true;
    }

    private void initData() {
        // Tied to this activity's lifecycle, so statuses are delivered only while it is active and
        // the observer is removed when it is destroyed.
        TuyaDeviceHandleUtils.getInstance().noDisturbData.observe(this, this::parseDeviceStatus);
    }

    private void initView() {
        binding.cbBreakCleanClose.setBackgroundResource(ColorUtils.setImageResource(R.drawable.cb_no_disturb_func_select_lefant,
                R.drawable.cb_no_disturb_func_select,
                R.drawable.cb_no_disturb_func_select));

        binding.cbVoiceClose.setBackgroundResource(ColorUtils.setImageResource(R.drawable.cb_no_disturb_func_select_lefant,
                R.drawable.cb_no_disturb_func_select,
                R.drawable.cb_no_disturb_func_select));

        binding.cbLightClose.setBackgroundResource(ColorUtils.setImageResource(R.drawable.cb_no_disturb_func_select_lefant,
                R.drawable.cb_no_disturb_func_select,
                R.drawable.cb_no_disturb_func_select));

        binding.cbTimesClose.setBackgroundResource(ColorUtils.setImageResource(R.drawable.cb_no_disturb_func_select_lefant,
                R.drawable.cb_no_disturb_func_select,
                R.drawable.cb_no_disturb_func_select));

        // Only M3 shows the washing row; for other models its visibility stays as the layout sets
        // it.
        if (isM3) {
            binding.cbWashingClose.setBackgroundResource(ColorUtils.setImageResource(R.drawable.cb_no_disturb_func_select_lefant,
                    R.drawable.cb_no_disturb_func_select,
                    R.drawable.cb_no_disturb_func_select));
            binding.llWashingClose.setVisibility(View.VISIBLE);
            binding.tvWashing.setVisibility(View.VISIBLE);
        }

        // The range is placed into the open-text string, then that same range is colored with the
        // brand color inside the result.
        String nodisTips = UIUtils.getString(getOpenTextResId(), DEFAULT_TIME_RANGE);
        binding.tvNoDisturbCloseDesc1.setText(TextUtil.getColoredRange(nodisTips, DEFAULT_TIME_RANGE, ColorUtils.getBrandColorMainColor(this)));
        if (supportsWashingPause) {
            binding.tvWashingCloseTitle.setText(AppStrings.getText(R.string.text_no_disturb_pause_washing));
            binding.tvWashing.setText(AppStrings.getText(R.string.text_no_disturb_pause_washing_desc));
        }
        binding.tvNoDisturbCloseDesc2.setText(UIUtils.getString(R.string.text_disturb_setting_close));

        binding.tvTime.setTextColor(ColorUtils.setColor(
                getColor(R.color.color_mian),
                getColor(R.color.color_mian_okp),
                getColor(com.quatator.library.R.color.color_main_useer)
        ));

        binding.llNoDisturbTime.setOnClickListener(v -> showNoDisturbDialog(v));

        // The switch sends dp 2 with 1 for open and 0 for close; its own position is reset only by
        // the error path or the next status.
        binding.slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                if (!stateLoaded) return;
                setNoDisturbDp(2, 1, "", "", "", "");
            }

            @Override
            public void close() {
                if (!stateLoaded) return;
                setNoDisturbDp(2, 0, "", "", "", "");
            }
        });

        binding.cbBreakCleanClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stateLoaded) return;
                // Sends the inverse of the box's current selection, so a selected box sends 0; the
                // box is not reselected here, but follows the next status through refreshViews or
                // is reset on error.
                setNoDisturbDp(3, (binding.cbBreakCleanClose.isSelected()) ? 0 : 1, "", "", "", "");
            }
        });
        binding.cbVoiceClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stateLoaded) return;
                setNoDisturbDp(4, (binding.cbVoiceClose.isSelected()) ? 0 : 1, "", "", "", "");
            }
        });
        binding.cbLightClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stateLoaded) return;
                setNoDisturbDp(5, (binding.cbLightClose.isSelected()) ? 0 : 1, "", "", "", "");
            }
        });
        binding.cbTimesClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stateLoaded) return;
                setNoDisturbDp(6, (binding.cbTimesClose.isSelected()) ? 0 : 1, "", "", "", "");
            }
        });
        binding.cbWashingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!stateLoaded) return;
                setNoDisturbDp(7, (binding.cbWashingClose.isSelected()) ? 0 : 1, "", "", "", "");
            }
        });
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();

        setContentView(R.layout.activity_device_no_disturb);
        // The binding is assigned before initData and initView, because both the status callback
        // and the listeners read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_no_disturb);
        binding.setLifecycleOwner(this);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_F5F5F5));
        initData();
        initView();

    }

    /**
     * dpId picks the field to change: 1 for the time range (from the string arguments), 2 for the
     * switch, and 3 to 7 for break-clean, voice, light, times and washing (from value). Whatever
     * the dpId, the whole state is re-encoded and sent as one frame, so the other fields are sent
     * as last parsed.
     */
    public synchronized void setNoDisturbDp(int dpId, int value, String startHour, String startMinute, String endHour, String endMinute) {
        showLoadingDialog();
        int preSwitchState = 0;
        int preBreakCleanState = 0;
        int preVoiceState = 0;
        int preLightState = 0;
        int preTimesState = 0;
        int preWashingState = 0;
        String preStartHour = "";
        String preStartMinute = "";
        String preEndHour = "";
        String preEndMinute = "";
        //备份
        if (dpId == 1) {
            preStartHour = this.startHour;
            preStartMinute = this.startMinute;
            preEndHour = this.endHour;
            preEndMinute = this.endMinute;

            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
        } else if (dpId == 2) {
            preSwitchState = this.switchState;
            this.switchState = value;
        } else if (dpId == 3) {
            preBreakCleanState = this.breakCleanState;
            this.breakCleanState = value;
        } else if (dpId == 4) {
            preVoiceState = this.voiceState;
            this.voiceState = value;
        } else if (dpId == 5) {
            preLightState = this.lightState;
            this.lightState = value;
        } else if (dpId == 6) {
            preTimesState = this.timesState;
            this.timesState = value;
        } else if (dpId == 7) {
            preWashingState = this.washingState;
            this.washingState = value;
        }


        // The two prefixes differ by one, as does the data, which gains the washing byte on M3.
        String firstStr = isM3 ? "0b" : "0a";

        // Values above 15 already give two hex digits and smaller ones are zero-padded, so each
        // field is exactly two characters for values 0 to 255; hours and minutes stay inside that
        // range after the modulo.
        String sepStr2 = (switchState > 15) ? Integer.toHexString(switchState) :
                "0" + Integer.toHexString(switchState);
        // Local time back to device time, the inverse of the parse step. For example, 22:00 with
        // offset +8 gives 14:00, sent as "0e" and "00"; with +5:30 it gives 16:30, sent as "10"
        // and "1e".
        int start = ((Integer.parseInt(this.startHour) * 60 + Integer.parseInt(this.startMinute)
                - timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
        int startHourIndex = start / 60;
        String startHourStr = (startHourIndex > 15) ? Integer.toHexString(startHourIndex) :
                "0" + Integer.toHexString(startHourIndex);
        String startMinuteStr = (start % 60 > 15) ? Integer.toHexString(start % 60) :
                "0" + Integer.toHexString(start % 60);
        int end = ((Integer.parseInt(this.endHour) * 60 + Integer.parseInt(this.endMinute)
                - timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
        int endHourIndex = end / 60;
        String endHourStr = (endHourIndex > 15) ? Integer.toHexString(endHourIndex) :
                "0" + Integer.toHexString(endHourIndex);
        String endMinuteStr = (end % 60 > 15) ? Integer.toHexString(end % 60) :
                "0" + Integer.toHexString(end % 60);
        String sepStr8 = (breakCleanState > 15) ? Integer.toHexString(breakCleanState) :
                "0" + Integer.toHexString(breakCleanState);
        String sepStr9 = (voiceState > 15) ? Integer.toHexString(voiceState) :
                "0" + Integer.toHexString(voiceState);
        String sepStr10 = (lightState > 15) ? Integer.toHexString(lightState) :
                "0" + Integer.toHexString(lightState);
        String sepStr11 = (timesState > 15) ? Integer.toHexString(timesState) :
                "0" + Integer.toHexString(timesState);
        String sepStr12 = (washingState > 15) ? Integer.toHexString(washingState) :
                "0" + Integer.toHexString(washingState);

        // For example, switch 1, 22:00 to 08:00 at offset 0, and all flags 0 give
        // "011600080000000000" on a non-M3 device.
        String mData = sepStr2 + startHourStr + startMinuteStr + endHourStr + endMinuteStr + sepStr8
                + sepStr9 + sepStr10 + sepStr11;
        if (isM3) {
            mData = mData + sepStr12;
        }
        // The checksum covers "00" plus the data, but not "AA00" or the length byte; its hex is
        // appended as the last field of the frame.
        String mSum = "00" + mData;
        String mPreData = "AA00" + firstStr + "00" + mData;
        mPreData += ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(mSum));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("156", mPreData);
        // Copied into effectively final locals so the anonymous callback below can read the
        // backups.
        String finalStartHour = preStartHour;
        String finalStartMinute = preStartMinute;
        String finalEndHour = preEndHour;
        String finalEndMinute = preEndMinute;
        int finalSwitchState = preSwitchState;
        int finalBreakCleanState = preBreakCleanState;
        int finalVoiceState = preVoiceState;
        int finalLightState = preLightState;
        int finalTimesState = preTimesState;
        int finalWashingState = preWashingState;
        TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                // Clearing stateLoaded blocks further input until the device's updated status
                // arrives and refreshViews runs; the loading dialog stays open until
                // parseDeviceStatus closes it. Only the time text and the switch-dependent
                // visibility are updated here at once.
                stateLoaded = false;
                if (dpId == 1) {
                    binding.tvTime.setText(DeviceNoDisturbActivity.this.startHour + ":"
                            + DeviceNoDisturbActivity.this.startMinute + "-"
                            + DeviceNoDisturbActivity.this.endHour + ":"
                            + DeviceNoDisturbActivity.this.endMinute);
                } else if (dpId == 2) {
                    binding.llNoDisturbTime.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
                    binding.tvNoDisturbDesc.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
                    binding.llFuncClose.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
                    binding.llNoDisturbCloseDesc.setVisibility(value == 1 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(String code, String error) {
                // Restores just the field this call changed and its control; fields changed by
                // other calls are left as they are.
                closeLoadingDialog();
                //失败则回退
                if (dpId == 1) {
                    // For the time range only the fields are reverted, since tvTime is written
                    // only on success and still shows the old range.
                    DeviceNoDisturbActivity.this.startHour = finalStartHour;
                    DeviceNoDisturbActivity.this.endHour = finalEndHour;
                    DeviceNoDisturbActivity.this.endMinute = finalEndMinute;
                    DeviceNoDisturbActivity.this.startMinute = finalStartMinute;
                } else if (dpId == 2) {
                    DeviceNoDisturbActivity.this.switchState = finalSwitchState;
                    binding.slideSwitch.setState(switchState == 1);
                } else if (dpId == 3) {
                    DeviceNoDisturbActivity.this.breakCleanState = finalBreakCleanState;
                    binding.cbBreakCleanClose.setSelected(breakCleanState == 1);
                } else if (dpId == 4) {
                    DeviceNoDisturbActivity.this.voiceState = finalVoiceState;
                    binding.cbVoiceClose.setSelected(voiceState == 1);
                } else if (dpId == 5) {
                    DeviceNoDisturbActivity.this.lightState = finalLightState;
                    binding.cbLightClose.setSelected(lightState == 1);
                } else if (dpId == 6) {
                    DeviceNoDisturbActivity.this.timesState = finalTimesState;
                    binding.cbTimesClose.setSelected(timesState == 1);
                } else if (dpId == 7) {
                    DeviceNoDisturbActivity.this.washingState = finalWashingState;
                    binding.cbWashingClose.setSelected(washingState == 1);
                }
                // The same failure message is shown whichever field failed.
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }
        });

    }
}
