/*
 * Holds one scanned Bluetooth LE device and the fields parsed from its raw advertising bytes. The
 * scan constructor stores its inputs and runs analysisData, which walks the length/type/value
 * records to fill uuid, manufacturerId and pid. If parsing fails, the error is printed and those
 * fields keep whatever was set before the failure. The name-only constructor skips parsing, and
 * update copies another instance's fields into this one.
 */
package com.dorsarel.lib.livi.sdk.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

import androidx.annotation.RequiresPermission;

import com.dorsarel.connectivity.HexCodec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class BleDevice {
    public BluetoothDevice device;
    public String name;
    public int rssi;

    public byte[] scanRecordBytes;
    public boolean isConnectable;
    public ScanRecord scanRecord;
    public String uuid;
    public int manufacturerId;
    public String pid;

    /**
     * Android guards device.getName() with BLUETOOTH_CONNECT on releases that enforce that
     * permission.
     */
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecordBytes, boolean isConnectable, ScanRecord scanRecord) {
        this.device = device;
        this.name = device.getName();
        this.rssi = rssi;
        this.scanRecordBytes = scanRecordBytes;
        this.isConnectable = isConnectable;
        this.scanRecord = scanRecord;
        // Parsing errors such as a truncated record are caught, so construction still succeeds.
        try {
            analysisData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No parsing happens here: uuid and pid stay null, and manufacturerId and rssi stay 0.
     */
    public BleDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public void analysisData() {
        if (scanRecordBytes != null) {
            HashMap<Byte, byte[]> dataMap = new LinkedHashMap<>();
            ByteBuffer buffer = ByteBuffer.wrap(scanRecordBytes);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // Advertising data is a sequence of length/type/value records
            while (buffer.hasRemaining()) {

                // Lengths are signed bytes, so a value above 127 reads as negative and stops
                // parsing, as zero padding at the end does.
                int length = buffer.get();
                if (length < 2) {
                    break;
                }
                int type = buffer.get();
                // length counts the type byte, so the value has length - 1 bytes. If fewer bytes
                // remain, get throws BufferUnderflowException.
                byte[] bytes = new byte[length - 1];
                buffer.get(bytes);
                dataMap.put((byte) type, bytes);


                // One 2-byte value (type 0x03) or 4-byte value (type 0x05). The value bytes are
                // reversed, so CD AB is hex-encoded as AB CD. A later match replaces uuid.
                if (type == 0x3 && length == 3 || type == 0x5 && length == 5) {
                    // Reverse byte order of the little-endian UUID
                    int len = bytes.length / 2;
                    // In the 4-byte case, 44 33 22 11 becomes 11 22 33 44.
                    for (int i = 0; i < len; i++) {
                        byte value = bytes[i];
                        bytes[i] = bytes[bytes.length - 1 - i];
                        bytes[bytes.length - 1 - i] = value;
                    }
                    uuid = HexCodec.getInstance().toHexString(bytes);
                } else if (type == -1 && bytes.length >= 2) {
                    // The manufacturer-specific type byte 0xFF reads as -1 from a signed byte. The
                    // first two value bytes form a little-endian id, so 34 12 gives 0x1234.
                    manufacturerId = (bytes[0] & 0xFF) | (((bytes[1] & 0xFF) << 8));
                    if (manufacturerId == 0x4C69) {
                        // Offset 2 with count length - 3 covers every value byte after the id,
                        // since bytes holds length - 1 bytes. They are decoded with the platform
                        // default charset.
                        pid = new String(bytes, 2, length - 3);
                    }
                }
            }

        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public int getRssi() {
        return rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public byte[] getScanRecordBytes() {
        return scanRecordBytes;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isConnectable() {
        return isConnectable;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies every parsed and scan field from device but keeps this instance's rssi.
     */
    public void update(BleDevice device) {
        this.device = device.device;
        this.name = device.name;
        this.scanRecordBytes = device.scanRecordBytes;
        this.isConnectable = device.isConnectable;
        this.scanRecord = device.scanRecord;
        this.uuid = device.uuid;
        this.manufacturerId = device.manufacturerId;
        this.pid = device.pid;
    }
}
