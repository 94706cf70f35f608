package com.quatator.robotlife.ui.device.volume_control;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The volume screen takes its slider's range from the model's volume function, read when the device is opened. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVolumeControlActivityTest {

    @Test
    public void sliderFollowsTheModelsVolumeFunction() {
        DeviceFunConfigBean volume = new DeviceFunConfigBean();
        volume.setFunc("volume_set");
        volume.setFunc_setting(JSON.parseObject("{\"max\":10,\"min\":0,\"step\":1,\"data_type\":\"value\"}"));
        HomeDeviceInfoBean device = new HomeDeviceInfoBean();
        device.setDevice_model_func_config_list(new ArrayList<>(List.of(volume)));
        device.setHardware_sdk_source(3);
        // as the home tab does when a device is opened
        TuyaDeviceHandleUtils.getInstance().changeDeviceInit(device);

        DeviceVolumeControlActivity screen = Robolectric.buildActivity(DeviceVolumeControlActivity.class).setup().get();
        assertEquals(10, ((SeekBar) screen.findViewById(R.id.sb_slider)).getMax());
        assertEquals(TuyaDeviceHandleUtils.getInstance().getVolumeValue() * 10 + "%",
                ((TextView) screen.findViewById(R.id.volume_number)).getText().toString());
    }

    @Test
    public void aFullVolumeShowsAHundredPercentWhateverTheMaximum() {
        DeviceFunConfigBean volume = new DeviceFunConfigBean();
        volume.setFunc("volume_set");
        volume.setFunc_setting(JSON.parseObject("{\"max\":15,\"min\":0,\"step\":1,\"data_type\":\"value\"}"));
        HomeDeviceInfoBean device = new HomeDeviceInfoBean();
        device.setDevice_model_func_config_list(new ArrayList<>(List.of(volume)));
        device.setHardware_sdk_source(3);
        TuyaDeviceHandleUtils.getInstance().changeDeviceInit(device);
        TuyaDeviceHandleUtils.getInstance().setVolumeValue(15);

        DeviceVolumeControlActivity screen = Robolectric.buildActivity(DeviceVolumeControlActivity.class).setup().get();
        assertEquals("100%", ((TextView) screen.findViewById(R.id.volume_number)).getText().toString());
    }
}
