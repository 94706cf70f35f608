package com.brirolin.core.cloud.message;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.brirolin.server.SdkCloud;
import com.quatator.robotlife.bean.FaultInfoBean;
import com.quatator.robotlife.device.base.data.DeviceFaultInfoHelper;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera-SDK robot's fault history, as FaultInfoActivity and the notification list ask
 * DeviceFaultInfoHelper for it: the SDK queries the cloud's alarm events of the last seven days and
 * each event's alarm bitmap becomes a fault at its highest set bit.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudMessageTest {
    @Test
    public void alarmEventsOfTheLastWeekBecomeFaultsAtTheirHighestBit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCloud cloud = TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        long now = System.currentTimeMillis() / 1000;
        cloud.addEvent("dev-1", "x:dev_alarm", now - 8 * 24 * 3600, "{\"alarm\":2}", null);   // older than a week
        cloud.addEvent("dev-1", "x:dev_alarm", now - 200, "{\"alarm\":9}", null);
        cloud.addEvent("dev-1", "x:dev_alarm", now - 100, "{\"alarm\":0}", null);
        cloud.addEvent("dev-1", "x:cleaner_record", now - 50, "{\"alarm\":1}", null);
        cloud.addEvent("dev-1", "x:dev_alarm", now, "{\"alarm\":4}", null);
        List<List<FaultInfoBean>> got = new ArrayList<>();
        DeviceFaultInfoHelper.Companion.getDeviceFaultInfoList("dev-1", false, "icon.png", "28", null,
                IOTConfig.IotPlatform.BRIROLIN.value, 500, false, got::add);
        for (int i = 0; i < 400 && got.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        List<FaultInfoBean> faults = got.get(0);
        assertEquals(2, faults.size());
        assertEquals("2", faults.get(0).getValue());
        assertEquals(now, faults.get(0).getTimeStamp());
        assertEquals("icon.png", faults.get(0).getDeviceIconUrl());
        assertEquals("3", faults.get(1).getValue());
    }
}
