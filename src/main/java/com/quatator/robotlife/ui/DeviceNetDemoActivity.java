/*
 * Provides a test screen for two links to a device: a LAN TCP socket and a BLE connection. The TCP
 * path connects to a typed host and port, then repeats mRunnable on mUiHandler every 200 ms until
 * TcpClient reports a connection, at which point it sends a {"model":"1"} JSON request; replies
 * appear through dataReceiveListener. The BLE path makes sure Bluetooth is on, scans by name,
 * connects to each match, and looks for the fff0 service. On fff1 it subscribes to notifications,
 * and on fff2 it writes the same request after two seconds. onChildDestroy stops the polling and
 * tears down both links.
 */
package com.quatator.robotlife.ui;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityDeviceNetDemoBinding;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.uitils.TcpClient;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TcpClient and BleManager are process-wide singletons, so this activity registers its listener on
 * them and shuts them down when it is destroyed.
 */
public class DeviceNetDemoActivity extends BaseActivity {

    public ActivityDeviceNetDemoBinding binding;

    /**
     * Sends the request once when connected and does not repost itself afterwards. While not
     * connected it reposts every 200 ms with no limit until it is removed in onChildDestroy.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (TcpClient.getInstance().isConnect()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("model", "1");
                    String temp = jsonObject.toString();
                    sendTcpString(temp);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                mUiHandler.postDelayed(mRunnable, 200);
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context, DeviceNetDemoActivity.class);
    }


    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_net_demo);
        setupButtons();
        bindBlueConnectButton();
    }

    /**
     * Both the IP and the port must be non-empty, and the port must parse as an int, or a toast is
     * shown and nothing connects.
     */
    public final void setupButtons() {
        binding.btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 连接局域网Socket
                String ip = binding.etHost.getText().toString();
                String port = binding.etUrl.getText().toString();

                if (TextUtils.isEmpty(ip)) {
                    Toast.makeText(getApplication(), "IP地址为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(port)) {
                    Toast.makeText(getApplication(), "端口号为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An empty port is rejected above, and a non-numeric one is rejected here.
                int portNum;
                try {
                    portNum = Integer.parseInt(port);
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplication(), "端口号无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                // mRunnable is posted after this call whatever connect() did, so if the connection
                // is already up the request goes out here and again 200 ms later.
                connectTcpAndPoll(ip, portNum);

                // 定时检查连接，连上后发送模式请求
                mUiHandler.postDelayed(mRunnable, 200);
            }
        });

        // Registers the TCP listener once, during setup, before any connect button press.
        registerDataReceiveListener();

        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvResult.setText("");
            }
        });
    }

    /**
     * Runs TcpClient's callbacks: it shows the received text in tvResult and the link state in
     * tvStatus.
     */
    public TcpClient.OnDataReceiveListener dataReceiveListener = new TcpClient.OnDataReceiveListener() {
        @Override
        public void onDataReceive(byte[] buf, int len, int requestCode) {
            // Only the first len bytes of buf are valid, so they are copied before being decoded
            // as UTF-8.
            byte[] temp = new byte[len];
            System.arraycopy(buf, 0, temp, 0, len);

            String content = null;
            try {
                content = new String(temp, "UTF-8");
                binding.tvResult.setText(content);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.i(TAG, "onDataReceive requestCode = " + requestCode + ", content = " + content);
        }

        @Override
        public void onConnectSuccess() {
            Log.i(TAG, "onDataReceive connect success");
            binding.tvStatus.setText("已连接");
        }

        @Override
        public void onConnectFail() {
            Log.e(TAG, "onDataReceive connect fail");
            binding.tvStatus.setText("未连接");
        }
    };

    public final void onBlueConnectClick(View view) {
        checkBluetoothAndScan();
    }

    /**
     * The scan lasts at most 10000 ms, which is 10 s. The true flag lets FastBle match names
     * loosely against "HLK-BLE".
     */
    public final void scanBleDevices() {
        // 设置要连接的设备别名
        String[] names = new String[]{"HLK-BLE"};
        // 设置扫描规则
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, names)
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        //开始扫描
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Toast.makeText(UIUtils.getContext(), "扫描：" + success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                Toast.makeText(UIUtils.getContext(), "" + bleDevice.getName(), Toast.LENGTH_SHORT).show();
                // Connects to every matching device the moment it is found, without waiting for
                // the scan to finish.
                connectBle(bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                //扫描结束的回调
            }
        });
    }

    /**
     * Once the connection succeeds, services and characteristics are told apart by their 16-bit
     * short UUIDs, found inside the full Bluetooth base UUID strings.
     */
    public final void connectBle(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                // 开始连接的回调
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // 连接失败的回调

                ToastUtils2.showToast("连接失败", Toast.LENGTH_SHORT);
                binding.tvResult.setText("蓝牙连接失败");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // 连接成功之后，通过BluetoothGatt获取到BluetoothGattService集合：
                List<BluetoothGattService> serviceList = gatt.getServices();
                Toast.makeText(UIUtils.getContext(), "连接成功:" + serviceList.size(), Toast.LENGTH_SHORT).show();
                // 这里需要遍历这个集合获取uuid：
                for (BluetoothGattService gattService : serviceList) {
                    UUID uuidService = gattService.getUuid();
                    String uuidServiceString = uuidService.toString();

                    // Characters 4 to 7 of the UUID string hold the short id. For example,
                    // "0000fff0-0000-1000-8000-00805f9b34fb".substring(4, 8) gives "fff0".
                    String type = uuidServiceString.substring(4, 8);
                    if (type.equals("fff0")) {
                        Toast.makeText(UIUtils.getContext(), "找到了service：" + uuidService.toString(), Toast.LENGTH_SHORT).show();

                        List<BluetoothGattCharacteristic> characteristicList = gattService.getCharacteristics();

                        for (BluetoothGattCharacteristic characteristic : characteristicList) {
                            String uuidCharString = characteristic.getUuid().toString();
                            LogUtil.d("onConnectSuccess", "characteristic:" + uuidCharString);

                            // fff1 is treated as the notify characteristic and fff2 as the write
                            // characteristic. Other characteristics are only logged.
                            if (uuidCharString.substring(4, 8).equals("fff1")) {
                                Toast.makeText(UIUtils.getContext(), "找到了read：：" + uuidCharString, Toast.LENGTH_SHORT).show();
                                // 启用通知
                                subscribeNotify(bleDevice, characteristic);
                            } else if (uuidCharString.substring(4, 8).equals("fff2")) {
                                Toast.makeText(UIUtils.getContext(), "找到了write：：" + uuidCharString, Toast.LENGTH_SHORT).show();
                                // 写入指令  延迟2s再发
                                mUiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        writeDemoCommand(bleDevice, characteristic);
                                    }
                                }, 2000);
                            }
                        }
                    }
                }

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // 已连接的设备断开连接的回调
            }
        });
    }

    /**
     * Subscribes by service UUID and characteristic UUID strings taken from the characteristic
     * itself. Incoming notifications replace the text in tvResult.
     */
    public final void subscribeNotify(BleDevice device, BluetoothGattCharacteristic characteristic) {
        BleManager.getInstance().notify(
                device,
                characteristic.getService().getUuid().toString(),
                characteristic.getUuid().toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        ToastUtils2.showToast("订阅成功", Toast.LENGTH_SHORT);

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        ToastUtils2.showToast("订阅失败", Toast.LENGTH_SHORT);
                        binding.tvResult.setText("蓝牙订阅失败");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        try {
                            // The first decode uses the platform default charset and the toast
                            // decodes as UTF-8, so the two can differ for bytes that are not
                            // ASCII.
                            binding.tvResult.setText(new String(data));
                            Toast.makeText(UIUtils.getContext(), "接收到数据：" + new String(data, "utf-8"), Toast.LENGTH_SHORT).show();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes the raw bytes of the fixed single-quoted string to the same service and
     * characteristic pair.
     */
    public final void writeDemoCommand(BleDevice device, BluetoothGattCharacteristic characteristic) {
        BleManager.getInstance().write(
                device,
                characteristic.getService().getUuid().toString(),
                characteristic.getUuid().toString(),
                "{'model' : '1'}".getBytes(),
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToastUtils2.showToast("onWriteSuccess", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                        binding.tvResult.setText("蓝牙数据发送失败");
                        Toast.makeText(UIUtils.getContext(), "onWriteFailure:" + exception.getDescription(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the request right away only if connect() already reports a connection when it returns.
     * Otherwise delivery is left to mRunnable.
     */
    public final void connectTcpAndPoll(String hostname, int port) {
        // 连接Socket
        TcpClient.getInstance().connect(hostname, port);

        // 已连接时发送一次模式请求
        if (TcpClient.getInstance().isConnect()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("model", "1");
                sendTcpString(jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both send helpers tag their command with request code 1001.
     */
    public final void sendTcpString(String text) {
        TcpClient.getInstance().sendStrCmds(text, 1001);
    }

    public final void sendTcpBytes(byte[] bytes) {
        TcpClient.getInstance().sendByteCmd(bytes, 1001);
    }

    public final void registerDataReceiveListener() {
        TcpClient.getInstance().setOnDataReceiveListener(dataReceiveListener);
    }

    public final void disconnectTcp() {
        TcpClient.getInstance().disconnect();

        binding.tvStatus.setText("未连接");
    }

    /**
     * The poll is removed before the socket closes, so it cannot keep retrying. BLE devices are
     * disconnected before BleManager is destroyed.
     */
    @Override
    public void onChildDestroy() {
        mUiHandler.removeCallbacks(mRunnable);
        // 退出断开Socket
        TcpClient.getInstance().disconnect();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    /**
     * Returns early with a toast on hardware without BLE. If Bluetooth is off, it asks BleManager
     * to enable it and scans once it reports enabled.
     */
    public final void checkBluetoothAndScan() {
        // 判断是否支持蓝牙功能
        boolean isSupportBle = BleManager.getInstance().isSupportBle();

        if (!isSupportBle) {
            ToastUtils2.showToast("当前设备不支持蓝牙", Toast.LENGTH_SHORT);
            return;
        }
        // 判断蓝牙是否开启
        boolean isBlueEnable = BleManager.getInstance().isBlueEnable();
        if (isBlueEnable) {
            // 蓝牙可用时，进入扫描
            scanBleDevices();
        } else {
            Toast.makeText(UIUtils.getContext(), "当前设备蓝牙未打开，正在为您打开", Toast.LENGTH_SHORT).show();
            // 打开蓝牙
            BleManager.getInstance().enableBluetooth();

            // Checks straight away, then reposts every 200 ms until Bluetooth reports enabled, and
            // scans only after that.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 等待蓝牙打开后再扫描
                    if (BleManager.getInstance().isBlueEnable()) {
                        ToastUtils2.showToast("蓝牙已打开", Toast.LENGTH_SHORT);
                        scanBleDevices();
                    } else {
                        mUiHandler.postDelayed(this, 200);
                    }
                }
            });

        }
    }

    /**
     * Routes the BLE button to onBlueConnectClick, which runs checkBluetoothAndScan.
     */
    public final void bindBlueConnectButton() {
        binding.btnBlueConnect.setOnClickListener(this::onBlueConnectClick);
    }

    public final void onGattStateChanged(BleDevice bleDevice, BluetoothGatt gatt) {
    }
}
