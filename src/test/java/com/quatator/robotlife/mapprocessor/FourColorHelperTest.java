package com.quatator.robotlife.mapprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FourColorHelperTest {

    /**
     * One row per string: a digit 5-9 is a cell of room 5-9, '#' a wall (type 0, id 1), '.' free
     * floor (type 1).
     */
    private static Map<Integer, Integer> color(byte mapType, String... rows) {
        int width = rows[0].length();
        byte[] types = new byte[width * rows.length];
        int[] ids = new int[types.length];
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < width; x++) {
                char c = rows[y].charAt(x);
                int i = y * width + x;
                types[i] = (byte) (c == '.' ? 1 : 0);
                ids[i] = Character.isDigit(c) ? c - '0' : (c == '#' ? 1 : 0);
            }
        }
        return FourColorHelper.getFourColorMap(types, ids, width, rows.length, mapType);
    }

    @Test
    public void roomsThatBorderEachOtherGetDifferentColours() {
        // 5 touches 6, 6 is behind a thin wall from 7, 7 touches 8 below it, 9 stands alone
        // beyond a wide gap. 5, 6 and 8 all touch each other's corner region around 7.
        Map<Integer, Integer> colors = color((byte) 0x01,
                "5566#77......99",
                "5566#77......99",
                "558888#......99");
        assertEquals(5, colors.size());
        assertNotEquals(colors.get(5), colors.get(6));
        assertNotEquals(colors.get(6), colors.get(7));
        assertNotEquals(colors.get(5), colors.get(8));
        assertNotEquals(colors.get(6), colors.get(8));
        assertNotEquals(colors.get(7), colors.get(8));
        for (int c : colors.values()) {
            assertTrue(c >= 0 && c < FourColorHelper.COLOR_HIGHLIGHT.length);
        }
    }

    @Test
    public void aMapWithoutRoomsGivesNoColours() {
        assertTrue(color((byte) 0x00, "5566", "5566").isEmpty());
        assertTrue(color((byte) 0x03, "#..#", "#..#").isEmpty());
    }
}
