/*
 * Drives one BLE exchange with a device: connect over LE, ask for a larger MTU, discover services,
 * write the session payload to one characteristic, then read and decode the reply from another.
 * GATT calls run as tasks on the WorkerPool, while BluetoothGattCallback results are posted to the
 * main looper through mainHandler, so the session-facing handlers run on the main thread. Each
 * step starts the next: connection success schedules the MTU request, the MTU callback starts
 * discovery, discovery triggers the write, and a successful write triggers the read. Handlers that
 * cast the listener need it to be a BleActivatorSession; failures report an error code to its
 * response and reset its activator.
 */
package com.dorsarel.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorsarel.lib.livi.base.entity.keep.RespConnectInfo;
import com.dorsarel.lib.livi.sdk.ble.BleActivatorResponse;
import com.dorsarel.log.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("MissingPermission")
public class BleGattManager implements ResponseCodec {

    public Context context;
    public BluetoothDevice device;
    public BleListener listener;
    /**
     * Refilled from gatt.getServices() on each successful discovery, cleared first so it holds
     * only the latest result.
     */
    public List<BluetoothGattService> services = new ArrayList<>();
    /**
     * Assigned on a worker thread by doConnect and read by later worker tasks and callbacks, hence
     * volatile; null until doConnect has run.
     */
    public volatile BluetoothGatt gatt;
    /**
     * Carries callback results onto the main thread, where every session handler in this class
     * runs.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true only on a successful STATE_CONNECTED and false on disconnect; reads, writes and
     * discovery are scheduled only while it is true.
     */
    public volatile boolean connected;
    /**
     * Runs on the Bluetooth callback thread; each override only logs and hands off, doing no
     * session work itself.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Logger2.logObjects("onConnectionStateChange status:", status, ", newState:", newState, Thread.currentThread());
            handleConnectionState(status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Logger2.logObjects("onServicesDiscovered status:", status, Thread.currentThread());
            handleServicesDiscovered(status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Logger2.logObjects("onCharacteristicChanged, characteristic:", Arrays.toString(characteristic.getValue()), Thread.currentThread());
            handleNotification(characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Logger2.logObjects("onCharacteristicRead status:", status, ", characteristic:", Arrays.toString(characteristic.getValue()), Thread.currentThread());
            onReadResult(status, characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Logger2.logObjects("onCharacteristicWrite status:", status, ", characteristic:", Arrays.toString(characteristic.getValue()), Thread.currentThread());
            onWriteResult(status, characteristic);
        }

        // Descriptor results are only logged; no later step depends on them.
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Logger2.logObjects("onDescriptorRead status:", status, ", descriptor:", Arrays.toString(descriptor.getValue()), Thread.currentThread());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Logger2.logObjects("onDescriptorWrite status:", status, ", descriptor:", Arrays.toString(descriptor.getValue()), Thread.currentThread());
        }


        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Logger2.logObjects("onMtuChanged status:", status, ", mtu:", mtu, Thread.currentThread());
            // Discovery starts whatever the MTU status is, so a refused MTU request still moves
            // the flow on.
            mainHandler.post(this::discoverServicesAfterMtu);
        }

        public final void discoverServicesAfterMtu() {
            discoverServices();
        }
    };

    public BleGattManager(Context context, BluetoothDevice device, BleListener listener) {
        this.context = context;
        this.device = device;
        this.listener = listener;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void connect() {
        Logger2.logInfo("connect");
        WorkerPool.getInstance().execute(this::doConnect);
    }

    public final void doConnect() {
        // autoConnect is false, so this is a direct connection attempt; the outcome arrives in
        // onConnectionStateChange.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public void disconnect() {
        Logger2.logInfo("disconnect");
        WorkerPool.getInstance().execute(this::doDisconnect);
    }

    /**
     * Acts only while the connected flag is set and clears it first, so a second disconnect finds
     * false and does nothing.
     */
    public final void doDisconnect() {
        if (isConnected()) {
            setConnected(false);
            gatt.disconnect();
            gatt.close();
        }
    }

    public final void requestMtuAsync() {
        WorkerPool.getInstance().execute(this::doRequestMtu);
    }

    public final void doRequestMtu() {
        if (gatt != null) {
            // Asks for a 256-byte MTU; the granted value arrives in onMtuChanged, which then
            // starts discovery.
            gatt.requestMtu(256);
        }
    }

    /**
     * Only logs; nothing is reported to the session on connect or on disconnect.
     */
    public final void onConnected() {
        // 连接成功
        BleListener l = listener;
        if (l != null) {
            Logger2.logInfo("onConnectionSuccess");
        }
    }

    public final void onDisconnected() {
        BleListener l = listener;
        if (l != null) {
            Logger2.logInfo("disConnection");
        }
    }

    /**
     * Reports code 11 and resets the activator, then schedules a disconnect;
     * onConnectionStateChanged has already closed the gatt before posting this.
     */
    public final void onConnectionFailed() {
        BleListener l = listener;
        if (l != null) {
            BleActivatorSession session = (BleActivatorSession) l;
            Logger2.logInfo("onConnectionFail");
            session.response.onError(11, "FAIL_CONNECTION");
            session.activator.reset();
        }
        disconnect();
    }

    /**
     * Only the service with the fixed service UUID is scanned; inside it, the characteristic with
     * the write UUID and the PROPERTY_WRITE bit becomes the write target, and the one with the
     * read UUID and the PROPERTY_READ bit becomes the read target. UUID.toString() gives lowercase
     * text, matching the lowercase literals.
     */
    public final void onServicesFound(List<BluetoothGattService> services) {
        BleListener l = listener;
        if (l != null) {
            BleActivatorSession session = (BleActivatorSession) l;
            Logger2.logInfo("discoveredServices");
            for (BluetoothGattService service : services) {
                Logger2.logObjects("service.getUuid():", service.getUuid());
                if (service.getUuid().toString().equals("00001910-0000-1000-8000-00805f9b34fb")) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        Logger2.logObjects("characteristic.getUuid():", characteristic.getUuid(),
                                ", Properties:", characteristic.getProperties(),
                                ", Permissions:", characteristic.getPermissions());
                        if (characteristic.getUuid().toString().equals("00002b11-0000-1000-8000-00805f9b34fb")
                                && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            session.writeCharacteristic = characteristic;
                            // continue keeps a characteristic already taken as the write target
                            // from also being tested for the read role.
                            continue;
                        }
                        if (characteristic.getUuid().toString().equals("00002b10-0000-1000-8000-00805f9b34fb")
                                && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                            session.readCharacteristic = characteristic;
                        }
                    }
                }
            }
            // Both roles must be filled: then step 2 is reported and the payload written;
            // otherwise code 12 is reported and the activator reset.
            if (session.writeCharacteristic != null && session.readCharacteristic != null) {
                session.response.onStep(2);
                // The write goes through the manager the activator currently holds, not
                // necessarily this instance; if it holds none, nothing is written and no error is
                // raised.
                BleGattManager manager = session.activator.session;
                if (manager != null) {
                    manager.writeCharacteristicAsync(session.writeCharacteristic, session.payload);
                }
            } else {
                session.response.onError(12, "FAIL_DISCOVERED_SERVICES_UUID");
                session.activator.reset();
            }
        }
    }

    public final void onServicesDiscoveredFailed() {
        BleListener l = listener;
        if (l != null) {
            BleActivatorSession session = (BleActivatorSession) l;
            Logger2.logInfo("discoveredServicesFail");
            session.response.onError(12, "FAIL_DISCOVERED_SERVICES");
            session.activator.reset();
        }
    }

    /**
     * The status is only logged; read and write failures both report code 13, told apart only by
     * the message.
     */
    public final void onReadFailed(int status) {
        BleListener l = listener;
        Logger2.logObjects("特征读取失败 status:", status);
        if (l != null) {
            BleActivatorSession session = (BleActivatorSession) l;
            session.response.onError(13, "FAIL_COMMUNICATION_READ");
            session.activator.reset();
        }
    }

    public final void onWriteFailed(int status) {
        BleListener l = listener;
        Logger2.logObjects("特征写入失败 status:", status);
        if (l != null) {
            BleActivatorSession session = (BleActivatorSession) l;
            session.response.onError(13, "FAIL_COMMUNICATION_WRITE");
            session.activator.reset();
        }
    }

    /**
     * Notifications are only logged and never reach the session.
     */
    public final void onNotifyReceived(byte[] value) {
        BleListener l = listener;
        Logger2.logInfo("特征改变");
        if (l != null) {
            Logger2.logInfo("characteristicChange");
        }
    }

    /**
     * Runs on the main thread after a successful read. A null data array does nothing at all, with
     * no error, reset or disconnect, because the whole try/finally sits inside that check.
     */
    public final void onCharacteristicReadData(byte[] data) {
        BleListener l = listener;
        Logger2.logInfo("特征读取");
        if (l != null) {
            BleActivatorSession session = (BleActivatorSession) l;
            Logger2.logInfo("readCharacteristic");
            if (data != null) {
                try {
                    // The token gives decodeResponse the RespConnectInfo type, and the whole array
                    // from offset 0 is decoded.
                    Type type = new ActivatorTypeToken(session).getType();
                    RespConnectInfo info = (RespConnectInfo) session.activator.decodeResponse(data, 0, data.length, type);
                    if (info != null) {
                        Logger2.logInfo(info.toString());
                        // Only cmd 2 counts as success; any other cmd, or a null info, falls
                        // through to code 13.
                        if (info.getCmd() == 2) {
                            session.response.onStep(3);
                            BleActivator activator = session.activator;
                            long homeId = session.homeId;
                            String uuid = info.getUuid();
                            BleActivatorResponse response = session.response;
                            // The HomeListener is stored on the activator before its home field is
                            // tested; a null home reports -2 and resets the activator.
                            if ((activator.homeListener = activator.new HomeListener(homeId, uuid, response)).home == null) {
                                response.onError(-2, "FAIL_HOME_NOT_EXIST");
                                activator.reset();
                            }
                            // Returning here still runs the finally block, so the link is released
                            // on success too.
                            return;
                        }
                    }
                    session.response.onError(13, "FAIL_COMMUNICATION_DATA");
                    session.activator.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                    session.response.onError(13, "FAIL_COMMUNICATION_DATA");
                    session.activator.reset();
                } finally {
                    // The GATT link is released once the read has been handled
                    BleGattManager manager = session.activator.session;
                    // Clearing activator.session after disconnect makes later steps that look it
                    // up find null and skip.
                    if (manager != null) {
                        manager.disconnect();
                        session.activator.session = null;
                    }
                }
            }
        }
    }

    /**
     * A successful write leads to reading the reply from the session's read characteristic, again
     * through the activator's current manager; with no read target or no manager the flow stops
     * quietly.
     */
    public final void onWriteSucceeded(byte[] data) {
        BleListener l = listener;
        Logger2.logInfo("特征写入");
        if (l != null) {
            BleActivatorSession session = (BleActivatorSession) l;
            Logger2.logInfo("writeCharacteristic");
            BluetoothGattCharacteristic readCharacteristic = session.readCharacteristic;
            if (readCharacteristic != null) {
                BleGattManager manager = session.activator.session;
                if (manager != null) {
                    manager.readCharacteristic(readCharacteristic);
                }
            }
        }
    }

    public void discoverServices() {
        Logger2.logInfo("discoverServices");
        WorkerPool.getInstance().execute(this::doDiscoverServices);
    }

    /**
     * Scheduled only while connected; otherwise the request is dropped with no callback and no
     * error.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (isConnected()) {
            WorkerPool.getInstance().execute(() -> doReadCharacteristic(characteristic));
        }
    }

    public void writeCharacteristicAsync(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (isConnected()) {
            WorkerPool.getInstance().execute(() -> doWriteCharacteristic(characteristic, value));
        }
    }

    public final void doDiscoverServices() {
        if (isConnected()) {
            gatt.discoverServices();
        }
    }

    /**
     * gatt is not null-checked here; this is reached only through readCharacteristic, which
     * schedules it only while connected.
     */
    public final void doReadCharacteristic(BluetoothGattCharacteristic characteristic) {
        gatt.readCharacteristic(characteristic);
    }

    public final void doWriteCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        // The value is stored on the characteristic first because writeCharacteristic sends the
        // characteristic's stored value.
        characteristic.setValue(value);
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * Moves state handling off the callback thread onto the worker pool.
     */
    public final void handleConnectionState(int status, int newState) {
        // 连接状态发生变化，连接/断开
        WorkerPool.getInstance().execute(() -> onConnectionStateChanged(status, newState));
    }

    public final void onConnectionStateChanged(int status, int newState) {
        // Any non-success status is treated as a failure whatever newState says.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                setConnected(true);
                // 连接成功
                mainHandler.post(this::onConnected);
                // 请求MTU
                mainHandler.postDelayed(this::requestMtuAsync, 100);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // After a clean disconnect the gatt is closed to free the client, and the session
                // gets no error.
                setConnected(false);
                mainHandler.post(this::onDisconnected);
                if (gatt != null) {
                    gatt.close();
                }
            }
        } else {
            // 连接失败
            if (gatt != null) {
                gatt.close();
            }
            mainHandler.post(this::onConnectionFailed);
        }
    }

    /**
     * Runs on the callback thread; the list is copied into services here, and the same list is
     * handed to the main thread.
     */
    public final void handleServicesDiscovered(int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            List<BluetoothGattService> list = gatt.getServices();
            services.clear();
            services.addAll(list);
            mainHandler.post(() -> onServicesFound(list));
        } else {
            mainHandler.post(this::onServicesDiscoveredFailed);
        }
    }

    public final void handleNotification(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        // The value is taken here, before posting, so the main-thread task never reads the
        // characteristic itself later.
        byte[] value = characteristic.getValue();
        mainHandler.post(() -> onNotifyReceived(value));
    }

    /**
     * A successful read with a null characteristic is ignored without an error, so the flow stops
     * there; the write result below behaves the same way.
     */
    public final void onReadResult(final int status, final BluetoothGattCharacteristic characteristic) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (characteristic == null) {
                return;
            }
            final byte[] data = characteristic.getValue();
            mainHandler.post(() -> onCharacteristicReadData(data));
        } else {
            mainHandler.post(() -> onReadFailed(status));
        }
    }

    public final void onWriteResult(int status, BluetoothGattCharacteristic characteristic) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (characteristic == null) {
                return;
            }
            byte[] data = characteristic.getValue();
            mainHandler.post(() -> onWriteSucceeded(data));
        } else {
            mainHandler.post(() -> onWriteFailed(status));
        }
    }
}
