package com.quatator.robotlife.device.tuya.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A tapped map point and the cell of the map's room data that it falls on. */
public class MapDataHelperTest {
    @Test
    public void aPointBelowTheLastRowOfAWideMapFallsOnNoCell() {
        // A map 4 cells wide and 3 high: row 2 is its last, and row 3 lies outside it.
        assertEquals(9, MapDataHelper.Companion.convertCoordinatesToIndex(1, 2, 4, 3));
        assertEquals(-1, MapDataHelper.Companion.convertCoordinatesToIndex(1, 3, 4, 3));
    }
}
