package com.quatator.robotlife.device.brirolin;

import static org.junit.Assert.assertEquals;

import com.brirolin.core.media.source.impl.live.DeviceLiveMediaSource;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.ui.TestApi;
import com.tg.app.camera.OnCustomExtendedDataCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * A camera-SDK robot as the home tab makes it (new BriroLinDevice(bean), init(true)): what its
 * camera stream carries updates it.
 */
@RunWith(RobolectricTestRunner.class)
public class BriroLinDeviceTest extends TestApi {
    @Test
    public void dataPointsThatTheCameraStreamCarriesUpdateTheRobot() throws Exception {
        HomeDeviceInfoBean bean = new HomeDeviceInfoBean();
        bean.setThird_dev_id("cam-2");
        BriroLinDevice device = new BriroLinDevice(bean);
        device.init(true);
        device.getFunctionalityProxy().init();   // what the first connect does
        Field field = BriroLinFunctionality.class.getDeclaredField("liveMediaSource");
        field.setAccessible(true);
        OnCustomExtendedDataCallback stream =
                ((DeviceLiveMediaSource) field.get(device.getFunctionalityProxy())).getOnCustomExtendedDataCallback();

        stream.onCommandExtendedData(0, packet(0x82, "{\"DP_6\":80,\"dp_16\":12}"));
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(80), device.getResidualElectricity().getValue());
        assertEquals(Integer.valueOf(12), device.getClearArea().getValue());
        device.release();
    }

    /** A stream packet: a 12-byte head, the packet type, then the payload. */
    private static byte[] packet(int type, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] p = new byte[13 + body.length];
        p[12] = (byte) type;
        System.arraycopy(body, 0, p, 13, body.length);
        return p;
    }
}
