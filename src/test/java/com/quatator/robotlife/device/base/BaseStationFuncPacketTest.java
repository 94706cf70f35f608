package com.quatator.robotlife.device.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The base station's DP159 frame, read and written back by its settings dialogs. */
public class BaseStationFuncPacketTest {

    // AA 00, Len 8, Type 00, seven data bytes 01..07, checksum 1C
    private static final String SEVEN = "AA00080001020304050607" + "1C";

    @Test
    public void aSettingIsWrittenIntoTheFrameWithItsChecksum() {
        // BaseStationHotDryingDialog.saveSettings, hot drying at level 3
        BaseStationFuncPacket packet = BaseStationFuncPacket.parse(SEVEN);
        assertFalse(packet.isExtended());
        assertEquals(5, packet.getStatus(BaseStationFuncPacket.DRYING_TIME));
        assertEquals(0, packet.getStatus(BaseStationFuncPacket.STERILIZATION));
        // padded to nine data bytes: 01 02 03 04 03 06 07 01 00, sum 0x1B
        assertEquals("AA000A00010203040306070100" + "1B", packet.withDrying(3, 1));
        assertEquals("AA000A000102030405060700FF" + "1B", packet.withStatus(9, 0x1FF));
        assertEquals(SEVEN, BaseStationFuncPacket.encode(packet.data));
    }

    @Test
    public void anExtendedFrameKeepsItsTailWhenTheFirstSevenChange() {
        BaseStationFuncPacket packet = BaseStationFuncPacket.parse("aa000a01010203040506070809" + "2D");
        assertTrue(packet.isExtended());
        assertEquals("AA000A00" + "0A0B0C0D0E0F10" + "0809" + "6C",
                packet.withFirstSeven("0A0B0C0D0E0F10"));
        assertNull(packet.withFirstSeven("0A0B"));
        assertNull(BaseStationFuncPacket.parse(SEVEN).withFirstSeven("0A0B0C0D0E0F10"));
    }

    @Test
    public void framesThatAreNotDp159AreRefused() {
        assertNull(BaseStationFuncPacket.parse(null));
        assertNull(BaseStationFuncPacket.parse("AB00080001020304050607" + "1C"));
        assertNull(BaseStationFuncPacket.parse("AA00080001020304050607"));
        assertNull(BaseStationFuncPacket.parse("AA00080201020304050607" + "1C"));
        assertNull(BaseStationFuncPacket.parse("AA000800010203040506ZZ" + "1C"));
        assertNull(BaseStationFuncPacket.parse("AA00070001020304050607" + "1C"));
    }
}
