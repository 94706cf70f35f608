/*
 * Shows a slider for the device's volume and sends the chosen level to the device through
 * TuyaDeviceHandleUtils. onChildCreate reads max and min from the cached function setting, which
 * is stored as JSON and parsed into FuncSettingBean, and starts the slider at the last known
 * volume. The shared volume field is updated by onProgressChanged while dragging and read by
 * publishVolume when the drag ends. publishVolume sends either a raw hex command or the plain
 * number, depending on data_type, and stores the volume locally only after the device reports
 * success.
 */
package com.quatator.robotlife.ui.device.volume_control;

import android.content.Context;
import android.os.Build;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.FuncSettingBean;
import com.quatator.robotlife.databinding.ActivityDeviceVolumeControlBinding;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.TitleView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 设备音量控制
 */
public class DeviceVolumeControlActivity extends BaseActivity {
    public DeviceVolumeControlModel viewModel;
    public ActivityDeviceVolumeControlBinding binding;
    /**
     * Current slider level, shared by the listener, publishVolume and its success callback; it
     * holds 1 only until onChildCreate overwrites it with the stored device volume.
     */
    public int volume = 1;
    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context , DeviceVolumeControlActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(mContext, R.layout.activity_device_volume_control);
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceVolumeControlModel.class);
        viewModel.setContext(this);
        // The settings come back as a bean whose func_setting is re-serialised with toString and
        // parsed again, so any change to that JSON shape breaks all three places that repeat this
        // parse.
        DeviceFunConfigBean mDeviceFunConfigBean = SharePrefsUtils.getInstance().getVolumeSettingData();
        FuncSettingBean settingData = JSON.parseObject(mDeviceFunConfigBean.getFunc_setting().toString(), FuncSettingBean.class);
        int max = settingData.getMax();
        int min = settingData.getMin();
        int step = settingData.getStep();
        binding.sbSlider.setMax(max);
        binding.sbSlider.setThumb(ColorUtils.setDrawable(getDrawable(R.mipmap.icon_volume_slide),
                getDrawable(R.mipmap.icon_volume_slide),
                getDrawable(R.mipmap.icon_volume_slide)));
        binding.sbSlider.setProgressDrawable(ColorUtils.setDrawable(getDrawable(R.drawable.seek_style),
                getDrawable(R.drawable.seek_style),
                getDrawable(R.drawable.seek_style)));
        // SeekBar.setMin exists only from API 26. On older devices the slider can reach 0, and
        // publishVolume then raises the value to min before sending it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            binding.sbSlider.setMin(min);
        }
        // Starting from the stored value keeps the slider matching the last volume the device
        // accepted, because that value is only written in the publish success callback.
        volume = TuyaDeviceHandleUtils.getInstance().getVolumeValue();
        binding.sbSlider.setProgress(volume);

        // The percentage is 100 * volume / max, rounded half up: max 10 and volume 3 give 30,
        // shown as "30%". A max of 0 throws ArithmeticException.
        BigDecimal b = new BigDecimal(100 * volume).divide(new BigDecimal(max), 0, RoundingMode.HALF_UP);
        binding.volumeNumber.setText(b + "%");
        initView();
    }

    private void initView() {
        // Model "T1" gets the mop-specific title and tip strings; every other model gets the
        // generic robot texts.
        if ("T1".equals(SharedPrefs.getInstance().getDeviceModelName())){
            binding.tvVolumeTitle.setText(UIUtils.getString(R.string.text_mop_device_volume_title));
            binding.tvVolumeTips.setText(UIUtils.getString(R.string.text_mop_device_volume_control_tip));
        }else {
            binding.tvVolumeTitle.setText(UIUtils.getString(R.string.text_robot_volume));
            binding.tvVolumeTips.setText(UIUtils.getString(R.string.text_robot_volume_control_tip));
        }
        binding.sbSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DeviceFunConfigBean mDeviceFunConfigBean = SharePrefsUtils.getInstance().getVolumeSettingData();
                FuncSettingBean settingData = JSON.parseObject(mDeviceFunConfigBean.getFunc_setting().toString(), FuncSettingBean.class);
                int max = settingData.getMax();
                // Each step during a drag only updates the field and the percentage label. Nothing
                // is sent until onStopTracking.
                volume = progress;
                binding.sbSlider.setProgress(volume);
                BigDecimal b = new BigDecimal(100 * volume).divide(new BigDecimal(max), 0, RoundingMode.HALF_UP);
                binding.volumeNumber.setText(b + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Publishing only on release means a whole drag sends one command, not one per
                // step.
                publishVolume();
            }
        });
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
               finish();
            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    private void publishVolume() {
        DeviceFunConfigBean mDeviceFunConfigBean = SharePrefsUtils.getInstance().getVolumeSettingData();
        FuncSettingBean settingData = JSON.parseObject(mDeviceFunConfigBean.getFunc_setting().toString(), FuncSettingBean.class);
        int max = settingData.getMax();
        int min = settingData.getMin();
        // Raises values below the configured floor, for example min 1 with the thumb at 0 on a
        // pre-API-26 device, so volume becomes 1 and the slider moves to match.
        if (volume < min) {
            volume = min;
            binding.sbSlider.setProgress(volume);
        }
        String data_type = settingData.getData_type();
        BigDecimal b = new BigDecimal(100 * volume).divide(new BigDecimal(max), 0, RoundingMode.HALF_UP);
        binding.volumeNumber.setText(b + "%");
        // b is reused here as the whole-number volume sent when data_type is not "raw".
        b = (new BigDecimal(volume).setScale(0, RoundingMode.HALF_UP));
        String dps = String.valueOf(mDeviceFunConfigBean.getFunc_dp_id());
        JSONObject jsonObject = new JSONObject();
        // Each value is written as two lowercase hex digits with a leading zero when below 16:
        // volume 5 gives "05" and volume+2 = 7 gives "07", so rawStr is "aa0002020507". Volume 15
        // gives "0f" and "11".
        String high = Integer.toHexString(volume);
        if (volume < 0x10) {
            high = "0" + high;
        }
        String low = Integer.toHexString(volume + 2);
        if (volume + 2 < 0x10) {
            low = "0" + low;
        }
        String rawStr = "aa000202" + high + low;
        // The DP id from the cached config is the key, so the same code serves devices that take a
        // raw string and devices that take a number.
        if ("raw".equals(data_type)){
            jsonObject.put(dps , rawStr);
        }else {
            jsonObject.put(dps , b);
        }
        TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onSuccess() {
                // The new level is only remembered once the device confirms it. On error the toast
                // shows the message and the stored value stays as before.
                TuyaDeviceHandleUtils.getInstance().setVolumeValue(volume);
                ToastUtils.show(R.string.text_save_successfully);
            }
        });
    }
}
