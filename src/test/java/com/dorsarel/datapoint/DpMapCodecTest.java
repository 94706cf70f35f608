package com.dorsarel.datapoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorsarel.lib.livi.sdk.DorsarelSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The robot's data point codec, as DeviceRobotPresenter reaches it after the SDK's init. */
@RunWith(RobolectricTestRunner.class)
public class DpMapCodecTest {
    private DpMapCodec codec;

    @Before
    public void setUp() {
        DorsarelSDK.get().init(RuntimeEnvironment.getApplication());
        codec = DeviceController.getInstance();
    }

    @Test
    public void aBase64JsonPointIsReadBackAsTheRobotSentIt() {
        Map<String, Object> status = new HashMap<>();
        status.put("status", "mapSaving");
        Map<String, Object> dps = new HashMap<>();
        dps.put("151", codec.encodeMap(status));
        dps.put("152", codec.encodeDpValue("suction", 3));
        // DeviceRobotPresenter.handleDataUpdate
        assertEquals("mapSaving", codec.getStringValue(codec.getMap(dps, "151"), "status"));
        assertEquals(Integer.valueOf(3), codec.getJsonValue(dps, "152", "suction", -1));
        assertEquals(Integer.valueOf(-1), codec.getJsonValue(dps, "152", "absent", -1));
    }

    @Test
    public void aHexPointDecodesOnlyItsOwnBytesFromTheSharedBuffer() {
        Map<String, Object> big = new LinkedHashMap<>();
        char[] filler = new char[300];
        Arrays.fill(filler, 'x');
        big.put("name", new String(filler));
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", codec.encodeByteArray(big));
        assertEquals(big, codec.decodeByteArrayMap(dps, "1"));

        Map<String, Object> small = new LinkedHashMap<>();
        small.put("on", true);
        dps.put("2", codec.encodeByteArray(small));
        assertEquals("7b226f6e223a747275657d", dps.get("2"));
        assertEquals(small, codec.decodeByteArrayMap(dps, "2"));
        dps.put("3", "7B22" + "6F6E223A747275657D");
        assertEquals(small, codec.decodeByteArrayMap(dps, "3"));
    }

    @Test
    public void badOrMissingPointsGiveTheDefaults() {
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", "%%not base64%%");
        dps.put("2", "5");
        dps.put("3", 2.9);
        dps.put("4", Arrays.asList(1, "a", 3.7));
        dps.put("5", "zz");
        assertTrue(codec.getMap(dps, "1").isEmpty());
        assertTrue(codec.getMap(dps, "absent").isEmpty());
        assertNull(codec.getBase64Value(dps, "1", Map.class));
        assertNull(codec.decodeByteArrayMap(dps, "5"));
        assertEquals(-1, codec.getInt(dps, "2"));
        assertEquals(2, codec.getInt(dps, "3"));
        assertEquals("2.9", codec.getStringValue(dps, "3"));
        assertArrayEquals(new int[]{1, 0, 3}, codec.getIntArray(dps, "4"));
        assertNull(codec.getIntArray(dps, "2"));
    }
}
