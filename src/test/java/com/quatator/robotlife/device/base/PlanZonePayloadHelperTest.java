package com.quatator.robotlife.device.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.uitils.ByteDataUtils;

import org.junit.Test;

import java.util.Collections;

/** The zone-clean command that the device senders build from the zones drawn on the map. */
public class PlanZonePayloadHelperTest {

    /** As CommandSendImpl.publishPlanZoneData sends it. */
    private static String command(java.util.List<DrawSquareBean> zones) {
        byte[] bytes = PlanZonePayloadHelper.INSTANCE.buildPlanZonePayload(zones);
        return bytes == null ? null : ByteDataUtils.byteArrayToHexString(bytes);
    }

    @Test
    public void aZoneGoesOutAsItsFourCornersInDecimetres() {
        // corners rounded half away from zero: (13,-4) (20,-4) (20,4) (13,4), times ten
        String expected = "AA0014" + "28" + "0101" + "04"
                + "0082FFD8" + "00C8FFD8" + "00C80028" + "00820028"
                + "C0";
        assertEquals(expected, command(Collections.singletonList(new DrawSquareBean(12.6f, -3.5f, 20.0f, 4.4f))));
    }

    @Test
    public void noZonesClearTheZonesAndNoListSendsNothing() {
        assertEquals("AA0002280028", command(Collections.emptyList()));
        assertNull(command(null));
    }
}
