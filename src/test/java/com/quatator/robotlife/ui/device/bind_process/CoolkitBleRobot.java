package com.quatator.robotlife.ui.device.bind_process;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.quatator.robotlife.uitils.BleScanUtils;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test helper, a stand-in for a device: a CoolKit robot's end of the Bluetooth link, in range of
 * one Wi-Fi network. It needs Robolectric's Bluetooth shadows (the phone's scan and GATT link), so
 * it lives with the tests. The robot holds the base info that the platform's stand-in made for it
 * (CoolkitServer.make: its id and secret key) and answers what the app writes over the link
 * (packets of a command byte, a zero, a length and a zero, then the payload; text encrypted with
 * the secret key, AES-CBC with a zero-digit IV, in Base64): a challenge once linked, the session
 * check, the Wi-Fi networks it sees, the Wi-Fi handover (joined when the password is the
 * network's), its id and keys for the bind, and the platform's dispatch address that the app sends
 * last, which ends the pairing. It joins no network and calls no address.
 *
 * The app picks the link's write characteristic by a UUID that its code hides (blank), so no
 * characteristic can match it: once the app has discovered the robot's service, the robot hands
 * its write characteristic to the app (BleScanUtils.setWriteCharacteristic) as that match would.
 */
public final class CoolkitBleRobot {
    private final String deviceId;
    private final String secretKeyHex;
    private final byte[] secretKey;
    private final String ssid;
    private final String password;
    private final byte[] mac = {2, 0, 0, 0, 0, 1};
    private final String challenge = UUID.randomUUID().toString().substring(0, 8);
    private final BluetoothDevice device;
    private final BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final Handler radio = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    /** The platform's dispatch address that the app handed over last; null until then. */
    public String dispatch;

    /** A robot made for the platform (its base info), with "CK-" and its id as Bluetooth name. */
    public CoolkitBleRobot(JSONObject baseInfo, String address, String ssid, String password) {
        deviceId = baseInfo.getString("deviceid");
        secretKeyHex = baseInfo.getString("secretKey");
        secretKey = hex(secretKeyHex);
        this.ssid = ssid;
        this.password = password;
        service.addCharacteristic(write);
        device = BleScanUtils.bluetoothAdapter.getRemoteDevice(address);
        shadowOf(device).setName("CK-" + deviceId);
        shadowOf(device).setGattConnectionInterceptor(this::linked);
    }

    /** Switched on next to the phone: the phone's running scan reports it, as do its later scans. */
    public void switchOn() {
        ScanResult advert = new ScanResult(device, null, -50, 0);
        shadowOf(BleScanUtils.leScanner).addScanResult(advert);
        for (ScanCallback scan : shadowOf(BleScanUtils.leScanner).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
        }
    }

    private void linked(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt link = shadowOf(gatt);
        BluetoothGattCallback app = link.getGattCallback();
        link.addDiscoverableService(service);
        // What the app writes reaches the robot; all else goes to the app's callback.
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                received(characteristic.getValue().clone());
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
                app.onCharacteristicChanged(gatt, characteristic, value);
            }
        });
        radio.post(this::accept);
    }

    /**
     * The link comes up once the app holds this robot's secret key (on a phone the platform
     * answers before the link is up), and the robot sends its challenge.
     */
    private void accept() {
        if (!secretKeyHex.equals(BleScanUtils.secretKey)) {
            radio.postDelayed(this::accept, 50);
            return;
        }
        shadowOf(gatt).notifyConnection(device.getAddress());
        BleScanUtils.setWriteCharacteristic(write);
        notify(0x01, encrypt(challenge));
    }

    private void received(byte[] packet) {
        if (packet[0] == 0x02) {
            boolean sameSession = decrypt(Arrays.copyOfRange(packet, 4, packet.length)).endsWith("_" + challenge);
            notify(0x03, new byte[]{(byte) (sameSession ? 0 : 1)});
            if (sameSession) {
                byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
                notify(0x05, concat(new byte[]{(byte) name.length}, name, mac, new byte[]{0, 3}));
                notify(0x06, new byte[]{0});
            }
        } else if (packet[0] == 0x07) {
            byte[] sealed = Arrays.copyOfRange(packet, 13, 13 + packet[12]);
            boolean joined = Arrays.equals(mac, Arrays.copyOfRange(packet, 4, 10)) && password.equals(decrypt(sealed));
            // 0: joined; 2: the password is wrong.
            notify(0x08, new byte[]{(byte) (joined ? 0 : 2)});
            if (joined) {
                notify(0x0e, new byte[]{0});
                byte[] id = deviceId.getBytes(StandardCharsets.UTF_8);
                // A 256-bit mutual key in hex.
                byte[] mutual = encrypt(UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", ""));
                byte[] nonce = encrypt(challenge + challenge);
                notify(0x0a, concat(new byte[]{(byte) id.length}, id, new byte[]{(byte) mutual.length}, mutual,
                        new byte[]{(byte) nonce.length}, nonce));
            }
        } else {
            dispatch = new String(packet, StandardCharsets.UTF_8);
            notify(0x0c, new byte[]{0});
        }
    }

    /** A notification on the link, as the phone's Bluetooth stack hands it to the app. */
    private void notify(int command, byte[] payload) {
        byte[] value = concat(new byte[]{(byte) command, 0, (byte) payload.length, 0}, payload);
        BluetoothGattCharacteristic notification = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notification.setValue(value);
        radio.post(() -> shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notification, value));
    }

    private byte[] encrypt(String text) {
        return Base64.getEncoder().encode(cipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    private String decrypt(byte[] base64) {
        return new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private byte[] cipher(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(secretKey, "AES"),
                    new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.US_ASCII)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static byte[] concat(byte[]... parts) {
        byte[] all = new byte[0];
        for (byte[] part : parts) {
            all = Arrays.copyOf(all, all.length + part.length);
            System.arraycopy(part, 0, all, all.length - part.length, part.length);
        }
        return all;
    }
}
