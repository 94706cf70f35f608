package com.dorsarel.lib.livi.sdk.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BleDeviceTest {

    private static BluetoothDevice robot() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
    }

    @Test
    public void scanRecordGivesServiceUuidAndProductId() {
        byte[] record = {
                3, 0x03, (byte) 0xCD, (byte) 0xAB,                  // 16-bit service uuid ABCD
                7, (byte) 0xFF, 0x69, 0x4C, 'p', 'i', 'd', '1',    // manufacturer 0x4C69, pid "pid1"
                0};
        BleDevice device = new BleDevice(robot(), -60, record, true, null);
        assertEquals("abcd", device.getUuid());
        assertEquals(0x4C69, device.getManufacturerId());
        assertEquals("pid1", device.getPid());
        assertEquals(-60, device.getRssi());
    }

    @Test
    public void otherManufacturerGivesNoProductId() {
        byte[] record = {5, (byte) 0xFF, 0x4C, 0x00, 'x', 'y', 0};
        BleDevice device = new BleDevice(robot(), -70, record, true, null);
        assertEquals(0x004C, device.getManufacturerId());
        assertNull(device.getPid());
        assertNull(device.getUuid());
    }
}
