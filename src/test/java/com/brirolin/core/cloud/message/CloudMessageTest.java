package com.brirolin.core.cloud.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brirolin.FakeSdkCloud;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.quatator.robotlife.bean.FaultInfoBean;
import com.quatator.robotlife.device.base.data.DeviceFaultInfoHelper;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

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
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        String events = "{\"ok\":1,\"code\":200,\"data\":{\"total\":3,\"items\":["
                + "{\"id\":\"dev-1:1\",\"time\":1700000000,\"tag\":{\"extra\":{\"data\":\"{\\\"alarm\\\":4}\"}}},"
                + "{\"id\":\"dev-1:2\",\"time\":1700000100,\"tag\":{\"extra\":{\"data\":\"{\\\"alarm\\\":0}\"}}},"
                + "{\"id\":\"dev-1:3\",\"time\":1700000200,\"tag\":{\"extra\":{\"data\":\"{\\\"alarm\\\":9}\"}}}]}}";
        List<List<FaultInfoBean>> got = new ArrayList<>();
        try (FakeSdkCloud cloud = new FakeSdkCloud("/v2/cloud/events/", events)) {
            DeviceFaultInfoHelper.Companion.getDeviceFaultInfoList("dev-1", false, "icon.png", "28", null,
                    IOTConfig.IotPlatform.BRIROLIN.value, 500, false, got::add);
            for (int i = 0; i < 400 && got.isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            String today = day.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            String weekAgo = day.format(calendar.getTime());
            String asked = cloud.requests.get(0);
            assertTrue(asked, asked.startsWith("GET /v2/cloud/events/dev-1/" + weekAgo + "/" + today + "?")
                    && asked.contains("offset=0") && asked.contains("limit=30") && asked.contains("tags=x%3Adev_alarm"));
        }
        List<FaultInfoBean> faults = got.get(0);
        assertEquals(2, faults.size());
        assertEquals("2", faults.get(0).getValue());
        assertEquals(1700000000L, faults.get(0).getTimeStamp());
        assertEquals("icon.png", faults.get(0).getDeviceIconUrl());
        assertEquals("3", faults.get(1).getValue());
    }
}
